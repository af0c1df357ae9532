package com.belnolia.HappyKTVMobile;

import android.app.Activity;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.tencent.weibo.oauthv1.OAuthV1;

/**
 * The karaoke screen: a GL view that KaraokeRenderer draws and drives the native engine from.
 */
public class TabWidget1 extends Activity implements MyListener {
	enum SkyKTVState {
		SkyKTV_Init,
		SkyKTV_Start
	};

	/** 1 while the screen runs, 0 while it is paused: the renderer steps the engine only at 1. */
	public static int RenderStatus = 0;
	public static SkyKTVState m_SkyKTVState;
	public static OAuthV1 oAuth = new OAuthV1();
	public static String myPassword = "";
	public static String SinaBindAccount = "";
	public static String QQBindAccount = "";
	public static int bQQ1 = 0;

	GLSurfaceView mGLView;
	KaraokeRenderer mRenderer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tabwidget_1);
		MUtils.updateButtonBar(this, R.id.tab1);
		mGLView = (GLSurfaceView) findViewById(R.id.surfaceView1);
		mGLView.setEGLContextClientVersion(2);
		mRenderer = new KaraokeRenderer(this);
		mRenderer.SetListener(this);
		mGLView.setRenderer(mRenderer);
	}

	@Override
	protected void onResume() {
		super.onResume();
		RenderStatus = 1;
		mGLView.onResume();
	}

	@Override
	protected void onPause() {
		RenderStatus = 0;
		mGLView.onPause();
		super.onPause();
	}

	@Override
	public void ControlUART(int what) {
	}

	@Override
	public void FinishActivity() {
		finish();
	}
}
