/*
 * Stand-in for the channel SDK jar (com.jinwan), which no registry serves: just what this adapter calls.
 */
package com.jinwan.user;

public class LoginInfo {
	private int appid;
	private String appkey, agent, serverId, oritation;

	public int getAppid() {
		return appid;
	}

	public void setAppid(int appid) {
		this.appid = appid;
	}

	public String getAppkey() {
		return appkey;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setAgent(String agent) {
		this.agent = agent;
	}

	public void setServer_id(String serverId) {
		this.serverId = serverId;
	}

	public void setOritation(String oritation) {
		this.oritation = oritation;
	}
}
