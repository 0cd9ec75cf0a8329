/* Stand-in for QuickSDK (the game channel's SDK, served by no registry): not the real SDK. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Signs in a local guest, whose UID is made at sign-in and kept until logout, and keeps the role.
 */
public class User {
	private static final User instance = new User();

	private UserInfo userInfo;
	private GameRoleInfo gameRoleInfo;
	private boolean isCreateRole;

	public static User getInstance() {
		return instance;
	}

	public void login(Activity activity) {
		if (!Sdk.getInstance().initialised) {
			QuickSDK.getInstance().loginNotifier.onFailed("SDK not initialised", "");
			return;
		}
		if (userInfo == null) {
			userInfo = new UserInfo(UUID.randomUUID().toString(), "guest");
		}
		QuickSDK.getInstance().loginNotifier.onSuccess(userInfo);
	}

	public void logout(Activity activity) {
		if (userInfo == null) {
			QuickSDK.getInstance().logoutNotifier.onFailed("not signed in", "");
			return;
		}
		userInfo = null;
		QuickSDK.getInstance().logoutNotifier.onSuccess();
	}

	public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
		this.gameRoleInfo = gameRoleInfo;
		this.isCreateRole = isCreateRole;
	}

	/** The signed-in user, or null. */
	public UserInfo getUserInfo() {
		return userInfo;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	public boolean isCreateRole() {
		return isCreateRole;
	}
}
