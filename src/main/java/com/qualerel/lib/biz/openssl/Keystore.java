/*
 * Returns two fixed strings: a global encryption key and the salt Generator appends before
 * hashing.
 */
package com.qualerel.lib.biz.openssl;

/**
 * 加解密的密码
 *
 */
public class Keystore {

	/**
	 * 全局加密密钥
	 */
	public final static String getSecureKey() {
		return "SECURE_KEY_PLACEHOLDER";
	}
	
	/**
	 * 生成设备UDID的SALT
	 */
	public static String getDeviceSalt() {
		return "DEVICE_SALT_PLACEHOLDER";
	}
	
}
