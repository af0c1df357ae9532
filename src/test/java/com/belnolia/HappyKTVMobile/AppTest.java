/*
 * Base for Robolectric tests that drive the app from HappyKTVMActivity against a StubServer that
 * serves stubs/data. Before each test the server starts and the KaraokeLib accounts and register
 * status are reset. Every screen opened through next is recorded, so stopAll can pause, stop and
 * destroy it before the server stops. The helpers run the main looper by hand, so posted UI work
 * has run before a check, and they read the newest alert dialog.
 */
package com.belnolia.HappyKTVMobile;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import stubs.StubServer;

/** Runs the app from its launcher against the stand-in server on stubs/data. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	StubServer server;
	ArrayList<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

	@Before
	public void startServer() throws Exception {
		server = new StubServer(new File("stubs/data"));
		server.start();
		// Gives every run the same ANDROID_ID, which the launcher copies into Uid and
		// AlarmReceiver posts as uuid.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "9f3b2c1d0e4a5b6c");
		KaraokeLib.accounts.clear();
		KaraokeLib.setRegisterStatus(0);
	}

	@After
	public void stopAll() {
		for (ActivityController<?> controller : opened)
			controller.pause().stop().destroy();
		server.stop();
	}

	/** Starts the app from its launcher; returns the screen that it opens. */
	TabWidget5 start() throws Exception {
		// setup takes the launcher through create, start and resume; it finishes at once, so it is
		// not added to opened.
		return (TabWidget5) next(Robolectric.buildActivity(HappyKTVMActivity.class).setup().get());
	}

	/** Opens the screen that from started last. */
	Activity next(Activity from) throws Exception {
		// getNextStartedActivity consumes the intent, so a second next on the same screen needs a
		// second start; building with the intent keeps its action, which TabWidget3 checks.
		Intent intent = shadowOf(from).getNextStartedActivity();
		ActivityController<? extends Activity> controller = Robolectric
				.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
		opened.add(controller);
		return controller.get();
	}

	static void touch(View view) {
		// A DOWN followed by an UP at the same point makes the view run its click listener.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		idle();
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The message of the alert shown last, "" for none. */
	static String latestMessage() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return dialog == null ? "" : String.valueOf(shadowOf(dialog).getMessage());
	}

	static void clickPositive() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Runs the main looper until condition holds, for at most 10 s. */
	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// 100 rounds of 100 ms bound the wait to about 10 s, and idle runs whatever the worker
		// threads posted in the meantime.
		for (int i = 0; i < 100 && !condition.getAsBoolean(); ++i) {
			Thread.sleep(100);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
