/*
 * Returns the MD5 of the input string with Keystore's device salt appended.
 */
package com.qualerel.lib.biz.openssl;

import com.qualerel.lib.core.encode.md5.MD5;

/**
 * 设备标识生成器
 *
 */
public class Generator {

	public static String generateDeviceProfile(String str) {
		return MD5.getMD5(str+Keystore.getDeviceSalt());
	}
	
}
