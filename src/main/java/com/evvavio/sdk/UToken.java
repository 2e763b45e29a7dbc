/*
 * Holds the uid from the latest login result that carried one; YHSDK replaces it on each such
 * result.
 */
package com.evvavio.sdk;

/**
 * 本次会话的用户凭证
 */
public class UToken {
	private String suid;

	public UToken(String suid) {
		this.suid = suid;
	}

	public String getSuid() {
		return suid;
	}
}
