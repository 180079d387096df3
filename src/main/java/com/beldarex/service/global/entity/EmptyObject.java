package com.beldarex.service.global.entity;

/**
 * 空对象
 */

public class EmptyObject {
}
