/*
 * Runs the main menu. Three images act as buttons that stay highlighted while pressed, and on
 * touch-down they either open an exit confirmation dialog, start the play screen or open the
 * settings screen. The back key shows the same exit dialog. gameStarted blocks repeated taps from
 * starting several play screens. onResume clears that flag and the pressed highlights, so the menu
 * works again when the user returns to it.
 */
package vn.calridor.qstore.game.chinachess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SoundEffectConstants;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class UIActivity extends Activity implements View.OnTouchListener {
	ImageView imgChoi;
	ImageView imgTuyChon;
	ImageView imgExit;
	public static ObjInit obj = new ObjInit();
	private boolean gameStarted;
	public static final boolean HAS_PAYMENT = true;
	public static final boolean NO_UPDATE = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.menu);
		imgChoi = (ImageView) findViewById(R.id.imgChoi);
		imgChoi.setOnTouchListener(this);
		imgTuyChon = (ImageView) findViewById(R.id.imgTuyChon);
		imgTuyChon.setOnTouchListener(this);
		imgExit = (ImageView) findViewById(R.id.imgExit);
		imgExit.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Actions fire on ACTION_DOWN; ACTION_UP only clears the highlight of the released view.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (view.getId()) {
			case R.id.imgExit:
				imgExit.playSoundEffect(SoundEffectConstants.CLICK);
				imgExit.setSelected(true);
				new AlertDialog.Builder(this)
						.setIcon(android.R.drawable.ic_dialog_alert)
						.setTitle("离开游戏")
						.setMessage("确定要退出游戏吗")
						.setPositiveButton("确定",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).setNegativeButton("取消", null).show();
				break;
			case R.id.imgChoi:
				imgChoi.playSoundEffect(SoundEffectConstants.CLICK);
				imgChoi.setSelected(true);
				// Only the first tap launches ActivityPlay, and later taps are ignored until
				// onResume resets the flag.
				if (!gameStarted) {
					Intent intent = new Intent(UIActivity.this,
							ActivityPlay.class);
					startActivity(intent);
					gameStarted = true;
				}
				break;
			case R.id.imgTuyChon:
				imgTuyChon.playSoundEffect(SoundEffectConstants.CLICK);
				imgTuyChon.setSelected(true);
				Intent settingIntent = new Intent(UIActivity.this,
						ActivitySetting.class);
				startActivity(settingIntent);
				break;
			default:
				break;

			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			switch (view.getId()) {
			case R.id.imgExit:
				imgExit.setSelected(false);
				break;
			case R.id.imgChoi:
				imgChoi.setSelected(false);
				break;
			case R.id.imgTuyChon:
				imgTuyChon.setSelected(false);
				break;
			default:
				break;
			}
		}
		// Consuming the down event is what makes the view receive the matching ACTION_UP that
		// clears its highlight.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean bConsumed = false;
		// Only the back key press is handled; for any other key the method returns false, leaving
		// the event unconsumed.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			new AlertDialog.Builder(this)
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("离开游戏").setMessage("确定要退出游戏吗")
					.setPositiveButton("确定", new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							finish();
						}
					}).setNegativeButton("取消", null).show();
			bConsumed = true;
		}
		return bConsumed;
	}

	@Override
	protected void onRestart() {
		super.onRestart();

	}

	@Override
	protected void onResume() {
		// Clears any highlight still set from the tap that left the menu.
		imgChoi.setSelected(false);
		imgTuyChon.setSelected(false);
		imgExit.setSelected(false);
		super.onResume();
		gameStarted = false;
	}

	public void download() { }

	/**
	 * Shows the share dialog
	 */
	public void share() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.title_share);
		builder.setMessage(R.string.message_share_title);
		// The dialog cannot be closed with back or by tapping outside it; only its buttons close
		// it.
		builder.setCancelable(false);
		builder.setPositiveButton(R.string.yes,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
					}
				}).setNegativeButton(R.string.no,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		builder.show();
	}

}
