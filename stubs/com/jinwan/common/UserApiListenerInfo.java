/*
 * Stand-in for the channel SDK jar (com.jinwan), which no registry serves: just what this adapter calls.
 */
package com.jinwan.common;

public class UserApiListenerInfo {
	public void onLogout(Object obj) {
	}
}
