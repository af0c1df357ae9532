/*
 * Registers a guest so TabWidget1 opens, then calls KaraokeRenderer's GL callbacks by hand. The
 * checks are that the engine starts only from a landscape surface, steps through its states,
 * resets after it exits and is not stepped while the screen is paused.
 */
package com.belnolia.HappyKTVMobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class KaraokeScreenTest extends AppTest {
	/** Frames as the GL thread draws them; returns the renderer's shell state after each. */
	static String frames(KaraokeRenderer renderer, int n) {
		String states = "";
		for (int i = 0; i < n; ++i) {
			renderer.onDrawFrame(null);
			// Each frame appends the ordinal of m_laststate as one digit, so four frames give a
			// string like "0122".
			states += renderer.m_laststate.ordinal();
		}
		return states;
	}

	@Test
	public void rendererInitsTheEngineOnceAndStepsItToExit() throws Exception {
		TabWidget1.m_SkyKTVState = null;
		KaraokeLib.exit();
		KaraokeLib.width = 0;
		TabWidget5 register = start();
		touch(register.findViewById(R.id.Button_Jump1));
		waitFor(() -> latestMessage().equals("欢迎加入51卡拉PK!"));
		clickPositive();
		TabWidget1 karaoke = (TabWidget1) next(register);
		KaraokeRenderer renderer = karaoke.mRenderer;
		assertEquals(1, TabWidget1.RenderStatus);

		renderer.onSurfaceChanged(null, 480, 800);
		// A portrait 480x800 surface leaves width at 0, so no init happens; the landscape 800x480
		// one that follows inits with the launcher's HappyKTV folder.
		renderer.onDrawFrame(null);
		assertEquals(0, KaraokeLib.width);

		renderer.onSurfaceChanged(null, 800, 480);
		renderer.onDrawFrame(null);
		assertEquals(800, KaraokeLib.width);
		assertEquals(480, KaraokeLib.height);
		assertEquals(HappyKTVMActivity.HappyKTVFilePath, KaraokeLib.rootDir);
		assertEquals("0122", frames(renderer, 4));

		KaraokeLib.width = 0;
		renderer.onSurfaceChanged(null, 800, 480);
		KaraokeLib.quit();
		assertEquals("3456", frames(renderer, 4));
		assertTrue(KaraokeLib.step() < 0);
		frames(renderer, 2);
		assertEquals(0, KaraokeLib.width);

		KaraokeLib.init(800, 480, "", "");
		ActivityController<?> controller = opened.remove(opened.size() - 1);
		// Pausing sets RenderStatus to 0, after which frames must not step the engine, so step
		// still returns 0 after the fresh init.
		controller.pause();
		assertEquals(0, TabWidget1.RenderStatus);
		frames(renderer, 3);
		assertEquals(0, KaraokeLib.step());
		controller.stop().destroy();
	}
}
