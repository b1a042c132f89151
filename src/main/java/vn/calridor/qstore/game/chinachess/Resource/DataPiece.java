/*
 * Loads the fourteen piece pictures, red and dark for each type, into one 512 by 512 atlas, and
 * the background music. choosePiece picks the picture by side and type.
 */
package vn.calridor.qstore.game.chinachess.Resource;

import android.content.Context;
import android.util.Log;

import java.io.IOException;

import org.anddev.andengine.audio.music.Music;
import org.anddev.andengine.audio.music.MusicFactory;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/**
 * The pieces' textures, one for each colour and type, and the background music.
 */
public class DataPiece {
	public static Music mMusic;
	/**
	 * [0] is red and [1] is dark, followed by type 0 to 6 as in Piece.
	 */
	private static TextureRegion[][] mPiece = new TextureRegion[2][7];

	public static void loadResource(Context context, Engine engine) {
		BitmapTextureAtlas texture = new BitmapTextureAtlas(512, 512,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		for (int type = 0; type < 7; type++) {
			mPiece[0][type] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
					context, "gfx/piece/red" + type + ".png", 0, 0);
			mPiece[1][type] = BitmapTextureAtlasTextureRegionFactory.createFromAsset(texture,
					context, "gfx/piece/dark" + type + ".png", 0, 0);
		}
		engine.getTextureManager().loadTexture(texture);
		// A missing music asset is only logged and leaves mMusic as it was, null on the first
		// load. The textures are already loaded by then.
		try {
			mMusic = MusicFactory.createMusicFromAsset(context, "mfx/music.wav");
		} catch (IOException e) {
			Log.e("DataPiece", "music", e);
		}
	}

	public static TextureRegion choosePiece(boolean isRed, int type) {
		return mPiece[isRed ? 0 : 1][type];
	}
}
