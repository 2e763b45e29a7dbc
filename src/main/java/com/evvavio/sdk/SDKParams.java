/*
 * Typed reads over the properties YHSDK.init loaded; each value stays a string until it is read.
 */
package com.evvavio.sdk;

import java.util.Properties;

/**
 * 渠道参数
 */
public class SDKParams {
	private Properties properties;

	public SDKParams(Properties properties) {
		this.properties = properties;
	}

	public String getString(String key) {
		return properties.getProperty(key);
	}

	/** 缺少的参数为0 */
	public int getInt(String key) {
		String value = getString(key);
		// The value is trimmed first, so " 1001 " gives 1001. A present but non-numeric value
		// throws NumberFormatException.
		return value == null ? 0 : Integer.parseInt(value.trim());
	}

	public boolean getBoolean(String key) {
		// Only "true", in any letter case, reads as true; a missing key reads as false.
		return Boolean.parseBoolean(getString(key));
	}
}
