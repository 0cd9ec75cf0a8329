/* Stand-in for QuickSDK (the game channel's SDK, served by no registry): not the real SDK. */
package com.quicksdk.entity;

/**
 * A signed-in user.
 */
public class UserInfo {
	private final String uid;
	private final String userName;

	public UserInfo(String uid, String userName) {
		this.uid = uid;
		this.userName = userName;
	}

	public String getUID() {
		return uid;
	}

	public String getUserName() {
		return userName;
	}
}
