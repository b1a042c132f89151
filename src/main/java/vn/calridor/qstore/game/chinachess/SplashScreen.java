/*
 * Shows the splash layout full-screen, then opens UIActivity and finishes. The switch happens when
 * the delayed stop message arrives after SPLASH_TIME ms, or earlier on the first touch. The
 * blnIsStopAnim flag lets only the first of these switch screens.
 */
package vn.calridor.qstore.game.chinachess;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.umeng.example.analytics.MyUm;

public class SplashScreen extends Activity{
	
	/**
	 * The delay in milliseconds before the stop message switches screens.
	 */
	public static int SPLASH_TIME = 3200; //Số mLiSecond logo splash sẽ hiển thị
	
	private FrameLayout mlayout;
	private boolean blnIsStopAnim = false;
	
	private Handler hRefresh;
	public static final int MSG_START_ANIM = 0;
	public static final int MSG_STOP_ANIM = 1;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyUm.ac(this);
		// Volume keys adjust the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Must run before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
		setContentView(R.layout.splash);
		
		blnIsStopAnim = false;
		hRefresh = new Handler(){
			public void handleMessage(Message msg){
				switch(msg.what){
				case MSG_START_ANIM:
					runAnimation();
					break;
				case MSG_STOP_ANIM:
					stopAnimation();
					break;
				}
			}
		};
		hRefresh.sendEmptyMessage(MSG_START_ANIM);
		// The delayed stop runs stopAnimation; onDestroy removes it if the activity ends first.
		hRefresh.sendEmptyMessageDelayed(MSG_STOP_ANIM, SPLASH_TIME);
	}
	public void runAnimation(){
		
	  
	  	blnIsStopAnim = false;
	}
	public void stopAnimation(){
		// Both the timer and a touch call this, and the flag keeps a second call from launching
		// UIActivity again.
		if(blnIsStopAnim == false){
			blnIsStopAnim = true;
	    	//Chuyển hướng đến UIActivity
			
	    	Intent intent = new Intent(this, UIActivity.class);
	    	startActivity(intent);
	    	finish();
		}
	}
	
	@Override
	protected void onDestroy() {
		// A back press during the wait must not open the menu later.
		hRefresh.removeMessages(MSG_STOP_ANIM);
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Only a press skips the wait; the event is always consumed.
		if(event.getAction()==MotionEvent.ACTION_DOWN)
		    stopAnimation();
		return true;
	}

}
