/*
 * Drives a native karaoke library from the GL render thread, coordinated through state held in
 * TabWidget1. onSurfaceChanged stores the surface size and, for a landscape surface that has not
 * yet started, sets the viewport and marks the shared state Init. While TabWidget1.RenderStatus is
 * nonzero, onDrawFrame advances the library one step per frame and maps the returned code to a
 * shell state, calling exit on the Exit state. A code outside 0..254 instead starts the library
 * with the stored size and moves the shared state from Init to Start.
 */
package com.belnolia.HappyKTVMobile;

import android.content.Context;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.util.Log;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class KaraokeRenderer implements GLSurfaceView.Renderer {
	public KaraokeRenderer(Context context)
	{
		mContext = context;
	}
	public void SetListener(MyListener listener){
		RenderListener = listener;
	}
	private static String TAG = "KaraokeRenderer";
	private Context mContext;
	private String RootDirName = HappyKTVMActivity.HappyKTVFilePath;
	private int m_width,m_height;
	int nGameType;
	private MyListener RenderListener;
	enum EMULShellState{
		eMULShellInitApp,
		eMULShellInitInstance,
		eMULShellRender,
		eMULShellReleaseView,
		eMULShellReleaseOS,
		eMULShellQuitApp,
		eMULShellExit
	};
	EMULShellState m_state ;
	EMULShellState m_laststate = EMULShellState.eMULShellExit;
	private static EMULShellState m_AllStates[] = {
		EMULShellState.eMULShellInitApp,
		EMULShellState.eMULShellInitInstance,
		EMULShellState.eMULShellRender,
		EMULShellState.eMULShellReleaseView,
		EMULShellState.eMULShellReleaseOS,
		EMULShellState.eMULShellQuitApp,
		EMULShellState.eMULShellExit
	};

	@Override
	public void onDrawFrame(GL10 gl) 
	{
		if (TabWidget1.RenderStatus != 0){
			short nstate = KaraokeLib.step();
			if( (nstate<255) && (nstate>=0) )
			{
				// The code indexes m_AllStates in declaration order, so 2 becomes eMULShellRender.
				m_state = m_AllStates[nstate];
				// Only changes are logged, so a state repeated over many frames stays quiet.
				if(m_laststate != m_state)
				{
					BaseHelper.log(TAG, String.format("GameStep %d",nstate));
					m_laststate = m_state;
					
					if( m_state == EMULShellState.eMULShellExit )
		 			{
						KaraokeLib.exit();
		 			}
				}
			}
			else
			{
				Log.w(TAG, "Game init");
				// init runs once per Init, because the state is switched to Start straight after.
				if( TabWidget1.m_SkyKTVState == TabWidget1.SkyKTVState.SkyKTV_Init ){
					nGameType = KaraokeLib.init(m_width, m_height, "", RootDirName);
					TabWidget1.m_SkyKTVState = TabWidget1.SkyKTVState.SkyKTV_Start;
				}
		 			
			}
		}
	 			    		
	}

	@Override
	public void onSurfaceChanged(GL10 gl, int width, int height)
	{
		Log.w(TAG, String.format("W: %d, H: %d",width, height));
		
		m_width = width;
		m_height = height;
		// Portrait surfaces (width < height) are ignored, and after Start a later surface change
		// neither resets the viewport nor reinitialises.
		if( (m_width >= m_height) && ( TabWidget1.m_SkyKTVState != TabWidget1.SkyKTVState.SkyKTV_Start ) )
		{
		    GLES20.glViewport(0,0,width, height);
		    TabWidget1.m_SkyKTVState = TabWidget1.SkyKTVState.SkyKTV_Init;
		}		
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	{
		Log.w(TAG, "onSurfaceCreated");
		
	}
}
