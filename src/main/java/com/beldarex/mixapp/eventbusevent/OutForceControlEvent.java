package com.beldarex.mixapp.eventbusevent;

/**
 * 强制管控头部点击事件
 */
public class OutForceControlEvent {
}
