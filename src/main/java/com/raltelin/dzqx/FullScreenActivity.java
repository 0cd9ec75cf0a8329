/*
 * Hosts a web game page in an X5WebView and connects it to the QuickSDK platform for login,
 * logout, role reporting and payment. onCreate registers the SDK notifiers, initialises the SDK,
 * loads the page and exposes named JavaScript objects. Page scripts call those objects, which turn
 * JSON strings into GameRoleInfo and OrderInfo and hand them to the SDK. Results come back through
 * the notifiers, which call page functions (getUID, logout, payAfter) through javascript: URLs on
 * the UI thread. Every activity lifecycle event is also forwarded to the Sdk singleton.
 */
package com.raltelin.dzqx;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import org.json.JSONObject;

public class FullScreenActivity extends Activity {
	/**
	 * Assigned in onCreate from the layout; the bridge objects, notifiers and video helpers all
	 * reach the page through it, so none of them may run before onCreate has set it.
	 */
	X5WebView webView;

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		// Only the first key-down of a back press is handled, so holding the key doesn't stack
		// dialogs; returning true in this branch keeps the press away from the default handling in
		// super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            // When the SDK provides its own exit dialog, exit is handed to it and the activity
            // finishes later in ExitNotifier.onSuccess; otherwise a local confirm dialog decides.
            if (QuickSDK.getInstance().isShowExitDialog()) {
				Sdk.getInstance().exit(this);
			} else {
				new AlertDialog.Builder(this)
						.setTitle("退出")
						.setMessage("是否退出游戏?")
						.setNegativeButton("取消",new DialogInterface.OnClickListener() {
									// Empty handler: the dialog just dismisses and the game keeps
									// running.
									public void onClick(DialogInterface dialog, int which) {

									}
						})
						.setPositiveButton("确定",new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
														int whichButton) {
										// Finishes directly without Sdk.exit; the SDK still sees
										// onDestroy through the forwarded lifecycle call.
										finish();
									}
						}).show();
			}
			return true;
		} else {
			return super.dispatchKeyEvent(event);
		}

	}
	/**
	 * Read once in onCreate and passed to the SDK before init, so the SDK is told portrait;
	 * changing it after onCreate has no effect.
	 */
	boolean isLandscape = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Orientation and notifiers are set before Sdk.init so the InitNotifier is already in
		// place when init reports success or failure.
		QuickSDK.getInstance().setIsLandScape(isLandscape);
		initQkNotifiers();
		String productcode = "YOUR_PRODUCT_CODE";
		String productkey = "YOUR_PRODUCT_KEY";

		Sdk.getInstance().init(this, productcode, productkey);

		// Forwards onCreate right after init, in line with the other lifecycle forwards below.
		Sdk.getInstance().onCreate(this);
		setContentView(R.layout.filechooser_layout);

		// The layout's web_filechooser view must be an X5WebView, since the result is assigned to
		// that type.
		webView = findViewById(R.id.web_filechooser);
		setExternalInterfaces();
		// JavaScript must be on both for the bridge objects and for the javascript: URLs that the
		// notifiers load; it is set before loadUrl starts the page.
		webView.getSettings().setJavaScriptEnabled(true);

		webView.loadUrl("https://cdn.example/game/");

		getWindow().setFormat(PixelFormat.TRANSLUCENT);

		webView.getView().setOverScrollMode(View.OVER_SCROLL_ALWAYS);
		setExternalInterfaces(); // 设置与js通信的接口
		// Exposed as "Android": each button method calls one of the four video helpers, which
		// differ only in the Bundle values passed to setVideoParams.
		webView.addJavascriptInterface(new WebViewJavaScriptFunction() {
			@Override
			public void onJsFunctionCalled(String tag) {
			}

			@JavascriptInterface
			public void onX5ButtonClicked() {
				Log.d("haha", "onX5ButtonClicked");
				enableX5FullscreenFunc();
			}

			@JavascriptInterface
			public void onCustomButtonClicked() {
				disableX5FullscreenFunc();
			}

			@JavascriptInterface
			public void onLiteWndButtonClicked() {
				enableLiteWndFunc();
			}

			@JavascriptInterface
			public void onPageVideoClicked() {
				enablePageVideoFunc();
			}
		}, "Android");
	}

	/**
	 * Registers the page-facing objects callX5, quickLogin, updateUser, quicklogout and pay. Their
	 * methods run on a WebView background thread, so loadUrl and SDK login and logout are posted
	 * with runOnUiThread.
	 */
	private void setExternalInterfaces() { // 设置与外部通信接口

		webView.addJavascriptInterface(new WebViewJavaScriptFunction() {

			// Only methods marked @JavascriptInterface can be called from the page, so this
			// required interface method, left unannotated and empty, can't be reached from script.
			@Override
			public void onJsFunctionCalled(String tag) {

			}

			// Only logs its argument, then answers by calling the page's javaCallJs('1').
			@JavascriptInterface
			public void theJs(String string) {
				Log.d("quick say", string);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						Log.d("current thread", Thread.currentThread().getName());
						webView.loadUrl("javascript:javaCallJs('1')");
					}
				});

			}

		}, "callX5");

		//quick登录
		webView.addJavascriptInterface(new WebViewJavaScriptFunction() {

			@Override
			public void onJsFunctionCalled(String tag) {

			}

			// The argument is only logged; the login result reaches the page later through
			// LoginNotifier calling getUID.
			@JavascriptInterface
			public void login(String string) {
				Log.d("quick say", string);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						User.getInstance().login(FullScreenActivity.this);
					}
				});

			}

		}, "quickLogin");

		//更新角色信息
		webView.addJavascriptInterface(new WebViewJavaScriptFunction() {

			@Override
			public void onJsFunctionCalled(String tag) {
			}

			// Expects a JSON object with the camelCase keys read below; any missing key or
			// non-JSON input throws inside the try, so nothing is reported, e.g. a payload without
			// "partyRoleName" sends no role info at all.
			@JavascriptInterface
			public void updateUserdata(String str) {
				Log.d("Quick Say", "角色信息" + str);
				try{
					JSONObject obj= new JSONObject(str);

					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					gameRoleInfo.setServerID(obj.getString("serverID")); //游戏服务器ID
					gameRoleInfo.setServerName(obj.getString("serverName"));//游戏服务器名称
					gameRoleInfo.setGameRoleName(obj.getString("gameRoleName"));//游戏角色名称
					gameRoleInfo.setGameRoleID(obj.getString("gameRoleID"));//游戏角色ID
					// The JSON key gameRoleLevel feeds the user-level setter, and gameRoleBalance
					// on the next lines feeds the balance, so page keys and setter names differ.
					gameRoleInfo.setGameUserLevel(obj.getString("gameRoleLevel"));//游戏角色等级
					gameRoleInfo.setVipLevel(obj.getString("vipLevel"));//游戏角色vip等级
					gameRoleInfo.setGameBalance(obj.getString("gameRoleBalance"));//游戏里的货币
					gameRoleInfo.setPartyName(obj.getString("partyName"));
					gameRoleInfo.setRoleCreateTime(obj.getString("roleCreateTime"));//角色创建时间
					gameRoleInfo.setPartyId(obj.getString("partyId"));
					gameRoleInfo.setGameRoleGender(obj.getString("gameRoleGender"));//性别
					gameRoleInfo.setGameRolePower(obj.getString("gameRolePower"));//角色的战力值
					gameRoleInfo.setPartyRoleId(obj.getString("partyRoleId"));//角色在帮派里的id
					gameRoleInfo.setPartyRoleName(obj.getString("partyRoleName"));//角色在帮派中的名称
					// Profession and friend list are always sent as empty strings and are never
					// read from the JSON.
					gameRoleInfo.setProfessionId("");
					gameRoleInfo.setProfession("");
					gameRoleInfo.setFriendlist("");
					// isCreateRole is read with getBoolean, which accepts true or the string
					// "true"; unlike login and logout, this call runs directly on the bridge
					// thread.
					User.getInstance().setGameRoleInfo(FullScreenActivity.this, gameRoleInfo, obj.getBoolean("isCreateRole"));//isCreateRole 是否为新角色
				}catch(Exception e){
					e.printStackTrace();
				}
			}

		}, "updateUser");

		//注销
		webView.addJavascriptInterface(new WebViewJavaScriptFunction() {

			@Override
			public void onJsFunctionCalled(String tag) {
			}

			// Logs its argument only; on success LogoutNotifier calls the page's logout function.
			@JavascriptInterface
			public void callLogout(String string) {
				Log.d("quick say", string);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						User.getInstance().logout(FullScreenActivity.this);
					}
				});

			}

		}, "quicklogout");
		//支付
		webView.addJavascriptInterface(new WebViewJavaScriptFunction() {

			@Override
			public void onJsFunctionCalled(String tag) {
			}

			// Uses different key casing from updateUserdata: capitalised keys for the seven role
			// fields and lowercase keys for the order; the party name is fixed instead of read.
			@JavascriptInterface
			public void thePay(String str) {
				Log.d("Quick Say", str);
				try{
					JSONObject payobj= new JSONObject(str);

					GameRoleInfo gameRoleInfo = new GameRoleInfo();
					gameRoleInfo.setServerID(payobj.getString("ServerID") ); //游戏服务器ID
					gameRoleInfo.setServerName(payobj.getString("ServerName"));//游戏服务器名称
					gameRoleInfo.setGameRoleName(payobj.getString("GameRoleName"));//游戏角色名称
					gameRoleInfo.setGameRoleID(payobj.getString("GameRoleID"));//游戏角色ID
					gameRoleInfo.setGameUserLevel(payobj.getString("GameUserLevel"));//游戏角色等级
					gameRoleInfo.setVipLevel(payobj.getString("VipLevel"));//游戏角色vip等级
					gameRoleInfo.setGameBalance(payobj.getString("GameBalance"));//游戏里的货币
					gameRoleInfo.setPartyName("xx联盟");//当前角色所属的帮派名

					OrderInfo orderInfo = new OrderInfo();
					orderInfo.setCpOrderID(payobj.getString("cpOrderNo"));//订单号, 即游戏自身后台平台生成的订单号
					orderInfo.setGoodsName(payobj.getString("subject"));//商品名称
					// getInt truncates non-integers, e.g. "amount": 6.5 or "6.5" becomes 6.
					orderInfo.setCount(payobj.getInt("count"));//购买数量
					orderInfo.setAmount(payobj.getInt("amount"));//金额
					orderInfo.setGoodsID(payobj.getString("goodsId"));//游戏平台中的商品ID
					orderInfo.setExtrasParams(payobj.getString("extrasParams"));//透传字段
					// Called on the bridge thread; the outcome returns through PayNotifier as
					// payAfter('1') or payAfter('0').
					Payment.getInstance().pay(FullScreenActivity.this, orderInfo,gameRoleInfo);

				}catch(Exception e){
					// A missing key or bad JSON means pay is never called, so the page gets no
					// payAfter callback for that attempt.
					e.printStackTrace();
				}
			}

		}, "pay");
	}

	/**
	 * Each lifecycle method below calls super first and then forwards the same event to the Sdk
	 * singleton with this activity.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		Log.d("Quick Say", "onStart");
		Sdk.getInstance().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		Log.d("Quick Say", "ResStart");
		Sdk.getInstance().onRestart(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Log.d("Quick Say", "onPause");
		Sdk.getInstance().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.d("Quick Say", "onResume");
		Sdk.getInstance().onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.d("Quick Say", "onStop");
		Sdk.getInstance().onStop(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d("Quick Say", "onDestroy");
		Sdk.getInstance().onDestroy(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		Log.d("Quick Say", "onNewIntent");
		Sdk.getInstance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.d("Quick Say", "onActivityResult");
		// All request codes are passed on unfiltered, so results of activities that the SDK
		// started reach it.
		Sdk.getInstance().onActivityResult(this, requestCode, resultCode, data);
	}

	/**
	 * The set calls chain on the value that each setter returns; this runs once from onCreate,
	 * before Sdk.init.
	 */
	private void initQkNotifiers() {
		QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
					@Override
					public void onSuccess() {
						Log.d("Quick Say", "chushihuacheng");
					}
					@Override
					public void onFailed(String message, String trace) {
						Log.d("Quick Say", "chushihuashibai");
					}
		}).setLoginNotifier(new LoginNotifier() {

					@Override
					public void onSuccess(UserInfo userInfo) { // 登陆成功的回调
						// With a null userInfo the page isn't told about the login.
						if (userInfo != null) {
							Log.d("Quick Say", "登陆成功\n\rUserID:  " + userInfo.getUID()
															+ "\n\rUserName:  " + userInfo.getUserName());
							// The UID is placed between single quotes in the script URL, e.g. UID
							// 12345 gives javascript:getUID('12345').
							String uid = userInfo.getUID();
							// Posted to the UI thread so loadUrl runs there whichever thread
							// delivers the callback.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {

									Log.d("current thread", Thread.currentThread().getName());
									webView.loadUrl("javascript:getUID('"+ uid +"')");
								}
							});
						}

					}

					@Override
					public void onCancel() {
						// 取消登录
						Log.d("Quick Say", "quxiaodenglu");
					}

					@Override
					public void onFailed(String message, String trace) {// 登陆失败
						Log.d("Quick Say", "denglushibai");
					}
		}).setLogoutNotifier(new LogoutNotifier() {

					@Override
					public void onSuccess() { // 注销成功
						// Only a successful logout reaches the page, with a fixed message; a
						// failure is only logged.
						Log.d("Quick Say", "zhuxiaochenggong");
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								Log.d("current thread", Thread.currentThread().getName());
								webView.loadUrl("javascript:logout('注销账号')");
							}
						});
					}

					@Override
					public void onFailed(String message, String trace) {
						Log.d("Quick Say", "zhuxiaoshibai");
					}
		}).setSwitchAccountNotifier(new SwitchAccountNotifier() {
					@Override
					public void onSuccess(UserInfo userInfo) {
						if (userInfo != null) {
							Log.d("Quick Say", "切换账号\n\rUserID:  " + userInfo.getUID()
															+ "\n\rUserName:  " + userInfo.getUserName());
						}
					}

					@Override
					public void onFailed(String message, String trace) {
						Log.d("Quick Say", "qiehuanzhanghaoshibai");
					}

					@Override
					public void onCancel() {
						Log.d("Quick Say", "quxiaoqiehuanzhanghao");
					}
		}).setPayNotifier(new PayNotifier() {

					@Override
					public void onSuccess(String sdkOrderID, String cpOrderID, String extrasParams) {
						Log.d("Quick Say","支付成功，sdkOrderID:" + sdkOrderID +",cpOrderID:" + cpOrderID);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								Log.d("current thread", Thread.currentThread().getName());
								webView.loadUrl("javascript:payAfter('1')");
							}
						});
					}

					@Override
					public void onCancel(String cpOrderID) {
						Log.d("Quick Say", "zhifuquxiao，cpOrderID:" + cpOrderID);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								Log.d("current thread", Thread.currentThread().getName());
								webView.loadUrl("javascript:payAfter('0')");
							}
						});
					}

					@Override
					public void onFailed(String cpOrderID, String message, String trace) {
						Log.d("Quick Say",
									"zhifushibai:pay failed,cpOrderID:" + cpOrderID + ",message:" + message);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {

								Log.d("current thread", Thread.currentThread().getName());
								webView.loadUrl("javascript:payAfter('0')");
							}
						});
					}
		}).setExitNotifier(new ExitNotifier() {
					@Override
					public void onSuccess() {
						finish();
					}

					@Override
					public void onFailed(String message, String trace) {
						Log.d("Quick Say","tuichushibai：" + message);
					}
		});

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Both orientation branches are empty, so apart from super this method has no effect; any
		// exception is printed and swallowed.
		try {
			super.onConfigurationChanged(newConfig);
			// 检测屏幕的方向：纵向或横向
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				//当前为横屏
			} else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				//当前为竖屏
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Each video helper does nothing when the X5 extension is null. Settings: X5 full screen is
	 * standard false, lite window false, default 2; disable is true, false, 2; lite window is
	 * false, true, 2; page video is false, false, 1.
	 */
	private void enableX5FullscreenFunc() {

		if (webView.getX5WebViewExtension() != null) {
			Toast.makeText(this, "开启X5全屏播放模式", Toast.LENGTH_LONG).show();
			Bundle data = new Bundle();

			data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏
			data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
			data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放

			webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);

		}
	}

 	private void disableX5FullscreenFunc() {
		if (webView.getX5WebViewExtension() != null) {
			Toast.makeText(this, "恢复webkit初始状态", Toast.LENGTH_LONG).show();
			Bundle data = new Bundle();

			data.putBoolean("standardFullScreen", true);// true表示标准全屏，false表示X5全屏
			data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
			data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放

			webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
		}
	}

	private void enableLiteWndFunc() {

		if (webView.getX5WebViewExtension() != null) {
			Toast.makeText(this, "开启小窗模式", Toast.LENGTH_LONG).show();
			Bundle data = new Bundle();

			data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏
			data.putBoolean("supportLiteWnd", true);// false：关闭小窗；true：开启小窗
			data.putInt("DefaultVideoScreen", 2);// 1：以页面内开始播放，2：以全屏开始播放

			webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
		}
	}

	private void enablePageVideoFunc() {

		if (webView.getX5WebViewExtension() != null) {
			Toast.makeText(this, "页面内全屏播放模式", Toast.LENGTH_LONG).show();
			Bundle data = new Bundle();

			data.putBoolean("standardFullScreen", false);// true表示标准全屏，false表示X5全屏
			data.putBoolean("supportLiteWnd", false);// false：关闭小窗；true：开启小窗
			data.putInt("DefaultVideoScreen", 1);// 1：以页面内开始播放，2：以全屏开始播放

			webView.getX5WebViewExtension().invokeMiscMethod("setVideoParams", data);
		}
	}
}
