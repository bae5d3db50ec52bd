package com.pelnono.im.model;

/**
 * 获取Im离线消息
 */
public class GetImOfflineMessageEvent {
}
