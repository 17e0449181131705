package com.app.model.protocol.bean;

/**
 * 推送消息
 */
public class PushB {
}
