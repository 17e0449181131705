package com.app.model.protocol.bean;

/**
 * 访客：列表中的用户
 */
public class VisitorB extends UserSimpleB {
}
