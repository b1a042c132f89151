/*
 * Loads the six effect sounds from assets/mfx into static fields.
 */
package vn.calridor.qstore.game.chinachess.Resource;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundFactory;
import org.anddev.andengine.engine.Engine;

/**
 * Sound effects: mFirst when a piece is picked up, mMove when it moves, mChieu for check and the
 * end notice, mWin and mLose when a game ends. mDraw is muted with the others.
 */
public class DataSound {
	public static Sound mFirst;
	public static Sound mChieu;
	public static Sound mWin;
	public static Sound mDraw;
	public static Sound mLose;
	public static Sound mMove;

	public static void loadResource(Context context, Engine engine) {
		// One try block covers all six loads, so if one fails, the sounds after it are not loaded
		// this time and keep their old values.
		try {
			mFirst = SoundFactory.createSoundFromAsset(context, "mfx/first.wav");
			mChieu = SoundFactory.createSoundFromAsset(context, "mfx/check.wav");
			mWin = SoundFactory.createSoundFromAsset(context, "mfx/win.wav");
			mDraw = SoundFactory.createSoundFromAsset(context, "mfx/draw.wav");
			mLose = SoundFactory.createSoundFromAsset(context, "mfx/lose.wav");
			mMove = SoundFactory.createSoundFromAsset(context, "mfx/move.wav");
		} catch (IOException e) {
			Log.e("DataSound", "sound", e);
		}
	}
}
