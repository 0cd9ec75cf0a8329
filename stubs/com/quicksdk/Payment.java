/* Stand-in for QuickSDK (the game channel's SDK, served by no registry): not the real SDK. */
package com.quicksdk;

import android.app.Activity;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Billing stand-in: every payment fails as unpaid unless a test's own call has made it pay.
 */
public class Payment {
	private static final Payment instance = new Payment();

	private boolean pays;
	private OrderInfo orderInfo;
	private GameRoleInfo gameRoleInfo;

	public static Payment getInstance() {
		return instance;
	}

	/** Only tests call this; no start, example or setting does. */
	public void setPays(boolean pays) {
		this.pays = pays;
	}

	public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
		this.orderInfo = orderInfo;
		this.gameRoleInfo = gameRoleInfo;
		if (!pays) {
			QuickSDK.getInstance().payNotifier.onFailed(orderInfo.getCpOrderID(), "unpaid", "");
			return;
		}
		QuickSDK.getInstance().payNotifier.onSuccess(UUID.randomUUID().toString(), orderInfo.getCpOrderID(), orderInfo.getExtrasParams());
	}

	/** The last order handed to pay, or null. */
	public OrderInfo getOrderInfo() {
		return orderInfo;
	}

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}
}
