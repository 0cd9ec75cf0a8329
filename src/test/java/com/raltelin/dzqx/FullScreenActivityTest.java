/*
 * Robolectric tests that drive FullScreenActivity the way its game page would: each test calls one
 * of the JavaScript bridge objects the activity registers, then checks the URL the activity loads
 * in reply and the state left behind in the SDK singletons. The call helper finds a bridge by name
 * and invokes its method by reflection. It then runs the main looper and reads the WebView's last
 * loaded URL as the page's answer. User and Payment are static singletons shared by all tests, so
 * the @After method puts Payment back to its unpaid default.
 */
package com.raltelin.dzqx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;

import com.quicksdk.Payment;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FullScreenActivityTest {
	/**
	 * A complete order that the pay bridge turns into the SDK's OrderInfo and GameRoleInfo; its
	 * cpOrderNo "A1" and GameRoleName "a" are read back from Payment in
	 * payAnswersWhetherTheOrderWasPaid.
	 */
	private static final String PAY_JSON = "{\"ServerID\":\"1\",\"ServerName\":\"s1\",\"GameRoleName\":\"a\",\"GameRoleID\":\"9\",\"GameUserLevel\":\"3\",\"VipLevel\":\"0\",\"GameBalance\":\"0\",\"cpOrderNo\":\"A1\",\"subject\":\"gems\",\"count\":1,\"amount\":6,\"goodsId\":\"g1\",\"extrasParams\":\"\"}";

	/**
	 * JUnit builds a new test instance for each test, so each test gets its own activity; setup()
	 * runs create, start and resume, which is why the lifecycle log begins with onCreate, onStart,
	 * onResume.
	 */
	private final ActivityController<FullScreenActivity> controller = Robolectric.buildActivity(FullScreenActivity.class);
	private final FullScreenActivity activity = controller.setup().get();

	@After
	public void unpaid() {
		// Payment keeps its flag across tests, so without this a test that made it pay would also
		// make later tests' payments succeed.
		Payment.getInstance().setPays(false);
	}

	/**
	 * The cast to the platform WebView is what gives access to the ShadowWebView, which records
	 * the registered interfaces and the URLs loaded.
	 */
	private ShadowWebView page() {
		return shadowOf((android.webkit.WebView) activity.webView.getView());
	}

	/** Calls a bridge's method as the page would, and returns the page's reply. */
	private String call(String bridge, String method, String... argument) throws Exception {
		Object object = page().getJavascriptInterface(bridge);
		// Only two shapes of bridge method are supported: no parameters, or a single String
		// parameter; any other signature fails the getMethod lookup.
		Class<?>[] types = argument.length == 0 ? new Class<?>[0] : new Class<?>[] {String.class};
		object.getClass().getMethod(method, types).invoke(object, (Object[]) argument);
		// Running the main looper executes whatever the bridge posted to the UI thread, so the
		// reply URL has been loaded before it is read.
		shadowOf(Looper.getMainLooper()).idle();
		return page().getLastLoadedUrl();
	}

	@Test
	public void gameScreenLoadsTheGameWithItsBridges() {
		assertEquals("https://cdn.example/game/", page().getLastLoadedUrl());
		// Each of the six names must have an interface registered; the name is passed as the
		// assertion message so a failure shows which one is missing.
		for (String bridge : new String[] {"callX5", "quickLogin", "updateUser", "quicklogout", "pay", "Android"}) {
			assertTrue(bridge, page().getJavascriptInterface(bridge) != null);
		}
		assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
	}

	@Test
	public void theJsAnswersThePage() throws Exception {
		assertEquals("javascript:javaCallJs('1')", call("callX5", "theJs", "hi"));
	}

	@Test
	public void loginHandsTheUidToThePage() throws Exception {
		String reply = call("quickLogin", "login", "");
		// The UID is not fixed, because the SDK makes a new one at sign-in, so the expected URL is
		// built from the user that User now holds.
		assertEquals("javascript:getUID('" + User.getInstance().getUserInfo().getUID() + "')", reply);
	}

	@Test
	public void logoutSignsOutAndTellsThePage() throws Exception {
		// Signing in first matters, because logout with no signed-in user fails instead of telling
		// the page.
		call("quickLogin", "login", "");
		// The page's calls arrive on a WebView thread; the SDK logout must wait for the UI thread.
		Object bridge = page().getJavascriptInterface("quicklogout");
		Thread webViewThread = new Thread(() -> {
			try {
				bridge.getClass().getMethod("callLogout", String.class).invoke(bridge, "");
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
		webViewThread.start();
		webViewThread.join();
		// The user is still signed in after the thread returns, which shows that the bridge posted
		// the logout instead of running it on the calling thread.
		assertTrue(User.getInstance().getUserInfo() != null);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("javascript:logout('注销账号')", page().getLastLoadedUrl());
		assertNull(User.getInstance().getUserInfo());
	}

	@Test
	public void roleDataReachesTheSdkOnlyWithEveryKey() throws Exception {
		String role = "{\"serverID\":\"1\",\"serverName\":\"s1\",\"gameRoleName\":\"a\",\"gameRoleID\":\"9\",\"gameRoleLevel\":\"3\",\"vipLevel\":\"0\",\"gameRoleBalance\":\"0\",\"partyName\":\"p\",\"roleCreateTime\":\"0\",\"partyId\":\"2\",\"gameRoleGender\":\"m\",\"gameRolePower\":\"5\",\"partyRoleId\":\"7\",\"partyRoleName\":\"leader\",\"isCreateRole\":true}";
		call("updateUser", "updateUserdata", role);
		GameRoleInfo info = User.getInstance().getGameRoleInfo();
		assertEquals("1", info.getServerID());
		assertEquals("a", info.getGameRoleName());
		assertEquals("leader", info.getPartyRoleName());
		assertTrue(User.getInstance().isCreateRole());

		// With the serverID key removed, the bridge must not pass a new role to the SDK, so the
		// same GameRoleInfo object remains.
		call("updateUser", "updateUserdata", role.replace("\"serverID\":\"1\",", ""));
		assertSame(info, User.getInstance().getGameRoleInfo());
	}

	@Test
	public void payAnswersWhetherTheOrderWasPaid() throws Exception {
		// Payment pays only after setPays(true), so the first order fails and the page receives
		// '0'.
		assertEquals("javascript:payAfter('0')", call("pay", "thePay", PAY_JSON));
		assertEquals("A1", Payment.getInstance().getOrderInfo().getCpOrderID());
		assertEquals("a", Payment.getInstance().getGameRoleInfo().getGameRoleName());

		Payment.getInstance().setPays(true);
		assertEquals("javascript:payAfter('1')", call("pay", "thePay", PAY_JSON));

		OrderInfo paid = Payment.getInstance().getOrderInfo();
		// Malformed JSON never reaches Payment.pay, so the last paid order stays the same object.
		call("pay", "thePay", "{not json");
		assertSame(paid, Payment.getInstance().getOrderInfo());
	}

	@Test
	public void videoModesDoNothingWithoutAnX5Core() throws Exception {
		for (String method : new String[] {"onX5ButtonClicked", "onCustomButtonClicked", "onLiteWndButtonClicked", "onPageVideoClicked"}) {
			call("Android", method);
		}
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void backAsksBeforeLeavingTheGame() {
		// The dispatch returning true shows that the back key was consumed and a confirmation
		// dialog was shown instead of the activity closing.
		assertTrue(activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("是否退出游戏?", shadowOf(dialog).getMessage());

		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.isFinishing());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void lifecycleReachesTheSdkAndRotationDoesNotRestart() throws Exception {
		// setup() has already logged three calls, and this chain adds nine more, which makes the
		// twelve expected below; restart() logs both onRestart and onStart.
		controller.pause().stop().restart().resume().newIntent(new Intent()).pause().stop().destroy();
		List<String> calls = new ArrayList<>();
		// The Sdk methods write each lifecycle call to the log under Sdk.TAG, and ShadowLog keeps
		// those entries in the order they were written.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Sdk.TAG)) {
			calls.add(item.msg);
		}
		assertEquals("[onCreate, onStart, onResume, onPause, onStop, onRestart, onStart, onResume, onNewIntent, onPause, onStop, onDestroy]", calls.toString());

		ActivityInfo info = activity.getPackageManager().getActivityInfo(new ComponentName(activity, FullScreenActivity.class), PackageManager.GET_META_DATA);
		int taken = ActivityInfo.CONFIG_ORIENTATION | ActivityInfo.CONFIG_SCREEN_SIZE | ActivityInfo.CONFIG_KEYBOARD_HIDDEN;
		// The mask requires all three flags to be declared while allowing others; for example, if
		// keyboardHidden were missing, the AND would drop that bit and the result would no longer
		// equal taken.
		assertEquals(taken, info.configChanges & taken);
	}
}
