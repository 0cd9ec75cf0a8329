/*
 * Launches the app the way the device launcher would. The launch intent is read from the manifest,
 * the activity it names is built, and the splash delay is allowed to pass. The game screen is then
 * opened from the intent the splash recorded. Each step is printed rather than asserted.
 */
package com.raltelin.dzqx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as the device would, from its launcher entry; the default test run leaves it out.
 * Run it with: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

	@Test
	public void start() throws Exception {
		// The result is null when the manifest declares no launcher activity, and the next line
		// would then throw.
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.raltelin.dzqx");
		// asSubclass throws ClassCastException if the launcher entry names a class that is not an
		// Activity.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
		System.out.println("application: " + splash.getApplication().getClass().getSimpleName());
		System.out.println("opened: " + splash.getClass().getSimpleName());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("splash finishing: " + splash.isFinishing());
		// Robolectric only records the splash's startActivity, so the game activity has to be
		// built here from that recorded intent.
		FullScreenActivity game = Robolectric.buildActivity(FullScreenActivity.class, next).setup().get();
		System.out.println("opened: " + game.getClass().getSimpleName());
		System.out.println("loaded: " + shadowOf((WebView) game.webView.getView()).getLastLoadedUrl());
	}
}
