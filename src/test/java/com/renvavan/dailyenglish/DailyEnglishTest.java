/*
 * Checks the launcher menu under Robolectric: its buttons, their shared fade-in, the banner, what
 * each button opens and the two network checks. tap clicks a button on a fresh menu, checks which
 * screen the queued intent names, and builds that screen from the same intent. network plants
 * states in the shadow ConnectivityManager that both checks read.
 */
package com.renvavan.dailyenglish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DailyEnglishTest {

	private static DailyEnglish menu() {
		return Robolectric.buildActivity(DailyEnglish.class).setup().get();
	}

	/** Taps a button of the main menu, then starts the activity from the intent that it sent. */
	private static <T extends Activity> T tap(int button, Class<T> screen) {
		DailyEnglish menu = menu();
		menu.findViewById(button).performClick();
		// Takes the oldest intent not yet read; if the click started nothing, it is null and the
		// next line fails.
		Intent sent = shadowOf(menu).getNextStartedActivity();
		assertEquals(screen.getName(), sent.getComponent().getClassName());
		// Building from the sent intent hands the screen its extras, such as "url", as a real
		// start would.
		return Robolectric.buildActivity(screen, sent).setup().get();
	}

	@Test
	public void mainMenuShowsItsButtonsFadingInAndTheBanner() {
		// Only create() has run, so the animations are read as onCreate leaves them, before start
		// and resume.
		ActivityController<DailyEnglish> controller = Robolectric.buildActivity(DailyEnglish.class).create();
		DailyEnglish menu = controller.get();
		Button get = menu.findViewById(R.id.btnGetMyEnglish);
		assertTrue(get.getAnimation() instanceof AlphaAnimation);
		// assertSame needs one AlphaAnimation object shared by all three buttons, not equal
		// copies.
		assertSame(get.getAnimation(), menu.findViewById(R.id.btnHelp).getAnimation());
		assertSame(get.getAnimation(), menu.findViewById(R.id.btnAbout).getAnimation());
		controller.start().resume().visible();
		assertEquals("Daily English - Alex Example", menu.getTitle());
		assertEquals("Get My English", get.getText().toString());
		assertTrue(get.isShown());
		LinearLayout reklam = menu.findViewById(R.id.reklam);
		assertTrue(reklam.getChildAt(0) instanceof AdView);
	}

	@Test
	public void getMyEnglishOpensTodaysPageOfTheLessonsServer() {
		// The lessons base is expected to follow this property; its trailing slash lets "data/..."
		// follow directly.
		System.setProperty("lessons.url", "http://127.0.0.1:8000/lessons/");
		try {
			WebActivity web = tap(R.id.btnGetMyEnglish, WebActivity.class);
			// On 5 March this gives "05-03" and so data/b05-03.html; Locale.US fixes the digits
			// whatever the default locale is.
			String today = new SimpleDateFormat("dd-MM", Locale.US).format(new Date());
			assertEquals("http://127.0.0.1:8000/lessons/data/b" + today + ".html",
					shadowOf(web.webComp).getLastLoadedUrl());
		} finally {
			System.clearProperty("lessons.url");
		}
	}

	@Test
	public void helpShowsTheHelpAsset() {
		HelpActivity help = tap(R.id.btnHelp, HelpActivity.class);
		TextView text = help.findViewById(R.id.txtHelp);
		assertTrue(text.getText().toString().startsWith("Daily English\n\nGet My English opens"));
	}

	@Test
	public void aboutShowsTheAboutText() {
		AboutActivity about = tap(R.id.btnAbout, AboutActivity.class);
		TextView text = about.findViewById(R.id.AboutText);
		assertEquals(AboutActivity.aboutme, text.getText().toString());
	}

	/**
	 * State becomes the DetailedState of the same name. That exists for CONNECTING, CONNECTED and
	 * DISCONNECTED but not for UNKNOWN, where valueOf throws. A later call for the same type
	 * replaces the entry.
	 */
	private static void network(Context context, int type, NetworkInfo.State state) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo.DetailedState detail = NetworkInfo.DetailedState.valueOf(state.name());
		shadowOf(manager).setNetworkInfo(type, ShadowNetworkInfo.newInstance(detail, type, 0, true, state));
	}

	@Test
	public void networkStateFollowsMobileAndForInternetAlsoWifi() {
		DailyEnglish menu = menu();
		network(menu, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTING);
		network(menu, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		// Mobile CONNECTING already counts as up, though wifi is down.
		assertTrue(DailyEnglish.getNetworkState(menu));
		assertTrue(menu.isInternetOn());

		network(menu, ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.DISCONNECTED);
		network(menu, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		// getNetworkState reads only mobile, so wifi CONNECTED alone gives false there, while
		// isInternetOn accepts wifi.
		assertFalse(DailyEnglish.getNetworkState(menu));
		assertTrue(menu.isInternetOn());

		network(menu, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED);
		// Mobile is still DISCONNECTED from above, so with wifi down nothing counts.
		assertFalse(menu.isInternetOn());

		// a device with no mobile radio
		ConnectivityManager manager = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		// getNetworkInfo(TYPE_MOBILE) now gives null. getNetworkState must answer false rather
		// than throw, and isInternetOn falls back to wifi.
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		network(menu, ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED);
		assertFalse(DailyEnglish.getNetworkState(menu));
		assertTrue(menu.isInternetOn());
	}
}
