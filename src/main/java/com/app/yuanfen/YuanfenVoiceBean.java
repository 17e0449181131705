package com.app.yuanfen;

/**
 * 缘分列表中的语音（YuanfenAdapter 的 voiceList 元素）
 */
public class YuanfenVoiceBean {
}
