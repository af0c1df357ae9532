package com.belnolia.HappyKTVMobile;

import java.util.HashMap;

/**
 * Stand-in for the JNI binding of the native karaoke engine, which can't be had here. It walks the
 * engine's shell states and registers accounts as the engine's server would; nothing is rendered
 * or sung.
 */
public class KaraokeLib {
	/** The game type that init answers. */
	public static final int GAME_TYPE = 1;

	static int state = -1;
	static boolean quitting = false;
	public static int width, height;
	public static String rootDir;
	static int registerStatus = 0;
	/** Registered accounts, user name to "la,lo,sex,age,uid,password,nickname,area". */
	public static HashMap<String, String> accounts = new HashMap<String, String>();

	public static int init(int w, int h, String param, String root) {
		width = w;
		height = h;
		rootDir = root;
		state = 0;
		quitting = false;
		return GAME_TYPE;
	}

	/**
	 * Negative until init, then the shell state index: 0 InitApp, 1 InitInstance, then 2 Render
	 * while it renders; after quit() 3, 4, 5 to 6 Exit.
	 */
	public static short step() {
		if (quitting && state == 2)
			state = 3;
		int current = state;
		if (state >= 0 && state < 6 && state != 2)
			state++;
		return (short) current;
	}

	/** Tells the engine to quit, as its own UI would. */
	public static void quit() {
		quitting = true;
	}

	public static void exit() {
		state = -1;
	}

	public static synchronized void userRegister(double la, double lo, int sex, int age, String uid, String user,
			String password, String nickname, String area) {
		if (accounts.containsKey(user)) {
			registerStatus = 2;
			return;
		}
		accounts.put(user, String.format("%s,%s,%d,%d,%s,%s,%s,%s", la, lo, sex, age, uid, password, nickname, area));
		registerStatus = 1;
	}

	public static synchronized int getRegisterStatus() {
		return registerStatus;
	}

	public static synchronized void setRegisterStatus(int status) {
		registerStatus = status;
	}
}
