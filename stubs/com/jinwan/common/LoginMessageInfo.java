/*
 * Stand-in for the channel SDK jar (com.jinwan), which no registry serves: just what this adapter calls.
 */
package com.jinwan.common;

public class LoginMessageInfo {
	private String result, message, userName, uid, timestamp, sign, token;

	LoginMessageInfo(String result, String message, String userName, String uid, String timestamp, String sign, String token) {
		this.result = result;
		this.message = message;
		this.userName = userName;
		this.uid = uid;
		this.timestamp = timestamp;
		this.sign = sign;
		this.token = token;
	}

	public String getResult() {
		return result;
	}

	public String getMessage() {
		return message;
	}

	public String getUserName() {
		return userName;
	}

	public String getUid() {
		return uid;
	}

	public String getTimestamp() {
		return timestamp;
	}

	public String getSign() {
		return sign;
	}

	public String getToken() {
		return token;
	}
}
