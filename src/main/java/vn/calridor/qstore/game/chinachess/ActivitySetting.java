/*
 * Settings screen that toggles difficulty, music and sound and picks a board style, writing each
 * choice directly into UIActivity.obj. onCreate sets each button's image and toggle flag from the
 * current values there, so the first touch switches away from what is shown. The gallery's
 * selected item id becomes the board style. A touch on the play button opens ActivityPlay.
 */
package vn.calridor.qstore.game.chinachess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;

public class ActivitySetting extends Activity implements
		View.OnTouchListener, AdapterView.OnItemSelectedListener {
	Gallery gallery;
	ImageView imgLevel;
	ImageView imgMusic;
	ImageView imgSound;
	ImageView imgChoi;
	/**
	 * True while easy is shown, so the next touch switches to hard (level 2). Each of the three
	 * flags is flipped after every toggle to stay in step with its image.
	 */
	boolean touchLevel = true;
	boolean touchMusic = true;
	boolean touchSound = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
								WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.setting);
		gallery = (Gallery) findViewById(R.id.gallery1);
		gallery.setAdapter(new ImageAdapter(getApplicationContext()));
		gallery.setOnItemSelectedListener(this); 
		// Style 0 is left at the gallery's starting position; any other stored style is shown as
		// selected.
		if(UIActivity.obj.styleBoard!=0)
			gallery.setSelection(UIActivity.obj.styleBoard);
		imgLevel = (ImageView) findViewById(R.id.imgLevel);
		imgLevel.setOnTouchListener(this);
		if (UIActivity.obj.level == 2) {
			imgLevel.setImageResource(R.drawable.dokho_kho);
			touchLevel = false;
		}
		imgMusic = (ImageView) findViewById(R.id.imgMusic);
		imgMusic.setOnTouchListener(this);
		if (UIActivity.obj.music == false) {
			imgMusic.setImageResource(R.drawable.amthanh_tat);
			touchMusic = false;
		}
		imgSound = (ImageView) findViewById(R.id.imgSound);
		imgSound.setOnTouchListener(this);
		if (UIActivity.obj.sound == false) {
			imgSound.setImageResource(R.drawable.amthanh_tat);
			touchSound = false;
		}
		imgChoi = (ImageView) findViewById(R.id.imgChoi2);
		imgChoi.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Each branch flips both its image and the value in UIActivity.obj together, so what is
		// shown and what is stored stay equal.
		switch (v.getId()) {
		case R.id.imgLevel:
			imgLevel.playSoundEffect(android.view.SoundEffectConstants.CLICK);
			if (touchLevel) {
				imgLevel.setImageResource(R.drawable.dokho_kho);
				UIActivity.obj.level = 2;
			} else {
				imgLevel.setImageResource(R.drawable.dokho_de);
				UIActivity.obj.level = 1;
			}
			touchLevel = !touchLevel;
			break;

		case R.id.imgMusic:
			imgMusic.playSoundEffect(android.view.SoundEffectConstants.CLICK);
			if (touchMusic) {
				imgMusic.setImageResource(R.drawable.amthanh_tat);
				UIActivity.obj.music = false;
			} else {
				imgMusic.setImageResource(R.drawable.amthanh_bat);
				UIActivity.obj.music = true;
			}
			touchMusic = !touchMusic;
			break;

		case R.id.imgSound:
			imgSound.playSoundEffect(android.view.SoundEffectConstants.CLICK);
			if (touchSound) {
				imgSound.setImageResource(R.drawable.amthanh_tat);
				UIActivity.obj.sound = false;
			} else {
				imgSound.setImageResource(R.drawable.amthanh_bat);
				UIActivity.obj.sound = true;
			}
			touchSound = !touchSound;
			break;
		// Any view other than the three toggles lands here, which in this layout is the play
		// button. It stays marked selected until onRestart clears it.
		default:
			imgChoi.playSoundEffect(android.view.SoundEffectConstants.CLICK);
			imgChoi.setSelected(true);
			Intent intent = new Intent(ActivitySetting.this,
					ActivityPlay.class);
			startActivity(intent);
			break;
		}

		return false;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		// Stores the adapter's item id, cast to int, rather than the position.
		UIActivity.obj.styleBoard = (int)id;
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	protected void onRestart() {
		// Restores the play button's normal look when the user comes back to this screen.
		imgChoi.setSelected(false);
		super.onRestart();
	}
}
