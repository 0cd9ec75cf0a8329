/*
 * Checks that SplashActivity shows a white screen and that, once its delay has passed, it starts
 * FullScreenActivity and finishes.
 */
package com.raltelin.dzqx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void splashStartsTheGameScreenAndFinishes() {
		SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
		ViewGroup content = splash.findViewById(android.R.id.content);
		assertEquals(Color.WHITE, ((ColorDrawable) content.getChildAt(0).getBackground()).getColor());
		// Five seconds is longer than the splash base class's delay, so the posted onSplashStop
		// has run by the time the assertions are checked.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

		assertEquals(FullScreenActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
