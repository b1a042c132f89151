/*
 * Lets players pick avatars from four image views, then starts ChinaChessActivity. The first touch
 * stores the dark side's avatar index in UIActivity.obj. Against the computer, a posted task picks
 * a different random avatar for red after 700 ms and starts the game one second later. In
 * two-player mode, a second touch picks red instead. pickCount tracks which pick comes next, and
 * touch listeners are removed so a taken avatar can't be chosen again.
 */
package vn.calridor.qstore.game.chinachess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Random;

public class ActivitySelectAvatar extends Activity implements
		View.OnTouchListener {
	ImageView imgHo;
	ImageView imgRong;
	ImageView imgPhuong;
	ImageView imgRua;
	Intent intent;
	/**
	 * The order matches myImageResource, so index num ties a view to its avatar picture: imgPhuong
	 * is 0 with avatar_1, up to imgRua as 3 with avatar_4.
	 */
	ImageView[] myImage;
	int[] myImageResource = { R.drawable.avatar_1, R.drawable.avatar_2,
			R.drawable.avatar_3, R.drawable.avatar_4 };
	private int pickCount = 0;
	/**
	 * Pause in milliseconds between the last pick and the start of the game, so the chosen avatars
	 * stay visible for a moment.
	 */
	private final long delay = 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN,
		                     WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		setContentView(R.layout.choose_avatar);
		// Picks made: 0 before the first, 1 after it.
		pickCount = 0;
		imgPhuong = (ImageView) findViewById(R.id.imgPhuong);
		imgPhuong.setOnTouchListener(this);
		imgHo = (ImageView) findViewById(R.id.imgHo);
		imgHo.setOnTouchListener(this);
		imgRong = (ImageView) findViewById(R.id.imgRong);
		imgRong.setOnTouchListener(this);
		imgRua = (ImageView) findViewById(R.id.imgRua);
		imgRua.setOnTouchListener(this);
		myImage = new ImageView[4];
		myImage[0] = imgPhuong;
		myImage[1] = imgHo;
		myImage[2] = imgRong;
		myImage[3] = imgRua;
		// Built once and reused by the delayed tasks that start the game.
		intent = new Intent(this, ChinaChessActivity.class);
	}

	/**
	 * Only the four avatar views register this listener, so onTouch always gets an index from 0 to
	 * 3 from this scan.
	 */
	private int getAvatar(int id) {
		for (int i = 0; i < 4; i++) {
			if (myImage[i].getId() == id)
				return i;
		}
		return -1;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			int num = getAvatar(v.getId());
			if (pickCount == 0) {
				myImage[num].playSoundEffect(android.view.SoundEffectConstants.CLICK);
				// The p2 overlay marks the dark side's pick; red's pick gets p1.
				myImage[num].setImageResource(R.drawable.p2);
				myImage[num].setBackgroundResource(myImageResource[num]);
				// Removing this view's listener stops the second player in two-player mode from
				// taking the same avatar.
				myImage[num].setOnTouchListener(null);
				UIActivity.obj.avatar_dark = num;
				if (UIActivity.obj.isPlayVScomputer) {
					// Against the computer, every listener is removed so no touch can interfere
					// while the computer picks.
					for (ImageView imgv : myImage) {
						imgv.setOnTouchListener(null);
					}
					// The computer picks a random avatar other than the player's
					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							int select;
							// Redraws until the result differs from the player's pick; with
							// avatar_dark 2, only 0, 1 or 3 end the loop.
							do {
								Random random = new Random();
								select = random.nextInt(4);
							} while (select == UIActivity.obj.avatar_dark);
							myImage[select].playSoundEffect(android.view.SoundEffectConstants.CLICK);
							myImage[select].setImageResource(R.drawable.p1);
							myImage[select]
									.setBackgroundResource(myImageResource[select]);
							UIActivity.obj.avatar_red = select;
							// A second delay of 1000 ms leaves red's pick on screen before the
							// game opens.
							new Handler().postDelayed(
									new Runnable() {
										@Override
										public void run() {
											startActivity(intent);
										}
									}, delay);
						}
					}, 700);
				}
				// Also increments against the computer, but all listeners are gone by then, so the
				// second branch is not reached in that mode.
				pickCount++;
			} else if (pickCount == 1) {
				myImage[num].playSoundEffect(android.view.SoundEffectConstants.CLICK);
				myImage[num].setImageResource(R.drawable.p1);
				myImage[num].setBackgroundResource(myImageResource[num]);
				for (ImageView imgv : myImage) {
					imgv.setOnTouchListener(null);
				}
				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						intent.putExtra("objInit", UIActivity.obj);
						startActivity(intent);
					}
				}, delay);
				// Stored right away, before the delayed task runs, so the value is already in
				// UIActivity.obj when it is attached as "objInit" one second later.
				UIActivity.obj.avatar_red = num;
				return false;
			}
		}
		return false;
	}
}
