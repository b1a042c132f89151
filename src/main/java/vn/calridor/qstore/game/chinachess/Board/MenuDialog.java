/*
 * Builds and shows two overlay menus on the controller's shared scene: a settings panel with
 * choiTiep, menu, music and sound buttons, and a result panel with a mode-dependent banner, menu
 * and replay buttons. Both panels reuse the one bangKQ item, detaching its children on each build
 * and nulling the fields of sprites the other panel owns, so the null checks in onAreaTouched act
 * only on the current panel's buttons. The menu button asks for confirmation before returning to
 * UIActivity, replay spends coins before rebuilding the pieces, and the toggles update piece
 * sounds, the music and UIActivity.obj flags. Set the sound and music flags before the settings
 * panel is first built, because createSound reads them to pick each button's starting frame.
 */
package vn.calridor.qstore.game.chinachess.Board;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

import vn.calridor.qstore.game.chinachess.ChinaChessActivity;
import vn.calridor.qstore.game.chinachess.Controler.AbsControler;
import vn.calridor.qstore.game.chinachess.Piece.Piece;
import vn.calridor.qstore.game.chinachess.Resource.DataBoard;
import vn.calridor.qstore.game.chinachess.Resource.DataPiece;
import vn.calridor.qstore.game.chinachess.Resource.DataSound;
import vn.calridor.qstore.game.chinachess.UIActivity;

public class MenuDialog implements Scene.IOnAreaTouchListener {

	private Camera myCamera;
	public MenuScene myMenuSceneSetting;
	private boolean turnOnMusic, turnOnSound;
	private ChinaChessActivity context;
	private AbsControler controler;
	/**
	 * Set to null whenever the result panel is built, so touches skip them.
	 */
	AnimatedSprite sound, music;
	Sprite menu, choiTiep, rePlay;
	SpriteMenuItem bangKQ;

	/**
	 * bangKQ is created once and shared by both panels, which swap its children each time they are
	 * built.
	 */
	public MenuDialog(Camera camera, AbsControler _controler) {
		this.myCamera = camera;
		this.controler = _controler;
		context = controler.context;
		bangKQ = new SpriteMenuItem(0,
				DataBoard.mBangKetQua);
	}

	/**
	 * Read only when the settings panel is built and when a toggle is touched; calling it does not
	 * change a panel already on screen.
	 */
	public void setTurnOnSound(boolean turn) {
		turnOnSound = turn;
	}

	public void setTurnOnMusic(boolean turn) {
		turnOnMusic = turn;
	}

	private MenuScene createMenuSetting() {
		// / bang setting

		myMenuSceneSetting = new MenuScene(myCamera);
		myMenuSceneSetting.addMenuItem(bangKQ);
		// Removes sprites left by the previous panel, and rePlay is nulled so a touch can no
		// longer reach the result panel's replay button.
		bangKQ.detachChildren();
		rePlay = null;
		choiTiep = new Sprite(42, 88, DataBoard.mBtnChoiTiep);
		bangKQ.attachChild(choiTiep);
		menu = new Sprite(42, 164, DataBoard.mBtnMenu);
		bangKQ.attachChild(menu);
		// The starting frame follows the current flag: frame 0 when on, frame 1 when off.
		music = createSound(turnOnMusic,
				DataBoard.mMusicTextureRegion, 100, 275);
		bangKQ.attachChild(music);

		sound = createSound(turnOnSound,
				DataBoard.mSoundTextureRegion, 170, 275);
		bangKQ.attachChild(sound);

		myMenuSceneSetting.setMenuAnimator(new SlideMenuAnimator(20));
		myMenuSceneSetting.buildAnimations();
		myMenuSceneSetting.setBackgroundEnabled(false);
		// Only these four sprites deliver touches, and onAreaTouched then uses isTouch to decide
		// which one was hit.
		myMenuSceneSetting.registerTouchArea(choiTiep);
		myMenuSceneSetting.registerTouchArea(menu);
		myMenuSceneSetting.registerTouchArea(sound);
		myMenuSceneSetting.registerTouchArea(music);
		myMenuSceneSetting.setOnAreaTouchListener(this);
		return myMenuSceneSetting;
	}

	/**
	 * The settings scene is built once and cached, and built again when the result panel has
	 * taken the shared item since (choiTiep is then null).
	 */
	public void showMenuSetting() {
		if (myMenuSceneSetting == null || choiTiep == null)
			createMenuSetting();
		// The animator is rebuilt on every show, the cached scene included.
		myMenuSceneSetting.setMenuAnimator(new SlideMenuAnimator(20));
		myMenuSceneSetting.buildAnimations();
		// With AndEngine's (pModalDraw, pModalUpdate, pModalTouch) arguments, the scene below
		// stops updating and gets no touches; showMenu lets it keep updating.
		AbsControler.scene.setChildScene(myMenuSceneSetting, false, true, true);
	}

	private MenuScene createMenuResult(int mode) {

		MenuScene myMenuScene = new MenuScene(myCamera);
		myMenuScene.addMenuItem(bangKQ);
		bangKQ.detachChildren();
		// Nulling the settings-only sprites also makes showMenuSetting rebuild its panel next
		// time.
		choiTiep = null;
		sound = null;
		music = null;

		Sprite kequa = new Sprite(0, 0, DataBoard.chooseMode(mode));
		// Centres the banner horizontally, e.g. a 400-wide bangKQ and a 300-wide banner give x =
		// 50.
		float x = (bangKQ.getWidth() - kequa.getWidth()) / 2;
		kequa.setPosition(x, 0);
		bangKQ.attachChild(kequa);

		Sprite line = new Sprite(55, 200, DataBoard.mLine);
		bangKQ.attachChild(line);

		menu = new Sprite(46, 225, DataBoard.mBtnMenu);
		bangKQ.attachChild(menu);

		rePlay = new Sprite(46, 320, DataBoard.mBtnReplay);
		bangKQ.attachChild(rePlay);

		myMenuScene.setMenuAnimator(new SlideMenuAnimator(20));
		myMenuScene.buildAnimations();
		myMenuScene.setBackgroundEnabled(false);
		myMenuScene.registerTouchArea(rePlay);
		myMenuScene.registerTouchArea(menu);
		myMenuScene.setOnAreaTouchListener(this);
		return myMenuScene;
	}

	public void showMenu(int mode) {
		// A new result scene is built on every call and is not cached.
		MenuScene myMenuScene = createMenuResult(mode);
		AbsControler.scene.setChildScene(myMenuScene, false, false, true);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			Scene.ITouchArea pTouchArea, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		// Only ACTION_DOWN is handled; every other action falls through and returns false.
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {

			System.out.println(pTouchAreaLocalX + "  " + pTouchAreaLocalY);
				if (this.menu != null
						&& isTouch(menu, pTouchAreaLocalX, pTouchAreaLocalY)) {
					// AlertDialog must be built on the Android UI thread, so its creation is
					// posted there.
					context.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							new AlertDialog.Builder(context)
									.setIcon(android.R.drawable.ic_dialog_alert)
									.setTitle("返回主菜单")
									.setMessage("回到主菜单会打断正在进行的棋局！")
									.setPositiveButton(
											"确定",
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface dialog,
														int which) {
													// Music is stopped first; CLEAR_TOP then brings back
													// an existing UIActivity and clears the activities
													// above it.
													DataPiece.mMusic.stop();
													Intent intent = new Intent(
															context,
															UIActivity.class);
													intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
													context.startActivity(intent);

												}
											}).setNegativeButton("取消", null)
									.show();
						}
					});
					
					// The touch is consumed at once while the dialog is still waiting for an
					// answer.
					return true;
				}
				if (rePlay != null
						&& isTouch(rePlay, pTouchAreaLocalX, pTouchAreaLocalY)) {
					// When a coin can be spent, the overlay closes and the pieces are removed
					// before being created again; otherwise message 1 goes to the activity's
					// handler.
					if (context.descreaseReplayCoins()) {
						AbsControler.scene.clearChildScene();
						controler.removePiece();
						controler.reCreatePiece();
						return true;
					} else {
						context.mHandler.sendEmptyMessage(1);
						return true;
					}
				}
				if (choiTiep != null
						&& isTouch(choiTiep, pTouchAreaLocalX, pTouchAreaLocalY)) {
					AbsControler.scene.clearChildScene();
					return true;
				}
				if (sound != null
						&& isTouch(sound, pTouchAreaLocalX, pTouchAreaLocalY)) {
					// Frame 1 means off and frame 0 means on, matching createSound.
					turnOnSound = !turnOnSound;
					if (!turnOnSound) {
						sound.animate(new long[] { 1l }, new int[] { 1 }, 1);
						soundOff();
						// The flag is stored on UIActivity.obj as well as locally.
						UIActivity.obj.sound=false;
					} else {
						sound.animate(new long[] { 1l }, new int[] { 0 }, 1);
						soundOn();
						UIActivity.obj.sound=true;
					}
					return true;
				}
				if (music != null
						&& isTouch(music, pTouchAreaLocalX, pTouchAreaLocalY)) {
					turnOnMusic = !turnOnMusic;

					if (!turnOnMusic) {
						music.animate(new long[] { 1l }, new int[] { 1 }, 1);
						DataPiece.mMusic.pause();
						UIActivity.obj.music=false;
					} else {
						music.animate(new long[] { 1l }, new int[] { 0 }, 1);
						if (DataPiece.mMusic.isPlaying()) {
							DataPiece.mMusic.resume();
						} else {
							DataPiece.mMusic.play();
						}
						UIActivity.obj.music=true;
					}
					return true;
				}
			
		}
		return false;
	}

	/**
	 * The bounds are strict, so a sprite at x 42 with width 100 misses a touch at 42 but catches
	 * one at 42.5.
	 */
	private boolean isTouch(BaseSprite sprite, float x, float y) {
		return (x > sprite.getX() && x < sprite.getX() + sprite.getWidth()
				&& y > sprite.getY() && y < sprite.getY() + sprite.getHeight());
	}

	private AnimatedSprite createSound(boolean SoundOn,
			TiledTextureRegion mAnimTextureRegion, float x, float y) {
		AnimatedSprite sound = new AnimatedSprite(x, y, mAnimTextureRegion);
		if (SoundOn) {
			sound.animate(new long[] { 1l }, new int[] { 0 }, 1);
		} else {
			sound.animate(new long[] { 1l }, new int[] { 1 }, 1);
		}

		return sound;
	}

	/**
	 * Mutes every piece in both lists and sets the five game sounds to volume 0; soundOn reverses
	 * this by setting them to 100.
	 */
	public static void soundOff() {

		for (Piece p : AbsControler.pieces1)
			p.soundOff();
		for (Piece p : AbsControler.pieces2)
			p.soundOff();

		DataSound.mFirst.setVolume(0);
		DataSound.mChieu.setVolume(0);
		DataSound.mWin.setVolume(0);
		DataSound.mDraw.setVolume(0);
		DataSound.mLose.setVolume(0);

	}

	public static void soundOn() {
		for (Piece p : AbsControler.pieces1)
			p.soundOn();
		for (Piece p : AbsControler.pieces2)
			p.soundOn();
		DataSound.mFirst.setVolume(100);
		DataSound.mChieu.setVolume(100);
		DataSound.mWin.setVolume(100);
		DataSound.mDraw.setVolume(100);
		DataSound.mLose.setVolume(100);
	}

}
