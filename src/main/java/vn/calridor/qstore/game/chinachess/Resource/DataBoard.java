/*
 * Loads every texture of the game screen into one 2048 by 2048 atlas, plus a separate font atlas,
 * and hands them out through static fields and choose methods. loadResource must run before any
 * field or choose method is used, since the arrays hold nothing until then. All regions are
 * created first, and the atlas goes to the texture manager only after them.
 */
package vn.calridor.qstore.game.chinachess.Resource;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Textures of the board screen, its panels and notices, from assets/gfx. The four board styles
 * each have a board and a border; avatars 0 to 3 match the avatar screen's order.
 */
public class DataBoard {
	public static TextureRegion mBackGroudTextureRegion;
	public static TextureRegion mChieuTextureRegion;
	public static TextureRegion mChieuHetTextureRegion;
	public static TextureRegion mBangTextureRegion;
	public static TextureRegion mUndoTextureRegion;
	public static TextureRegion mUndoPressTextureRegion;
	public static TextureRegion mSettingTextureRegion;
	public static TextureRegion mTracepieceTexture;
	public static TextureRegion mInfoTextureRegion;
	public static TextureRegion mBangKetQua;
	public static TextureRegion mBtnChoiTiep;
	public static TextureRegion mBtnMenu;
	public static TextureRegion mBtnReplay;
	public static TextureRegion mLine;
	public static TiledTextureRegion mThinkTextureRegion;
	public static TiledTextureRegion mMusicTextureRegion;
	public static TiledTextureRegion mSoundTextureRegion;
	public static Font mTimesNewFont;
	/**
	 * These three arrays are indexed 0 to 3: board and border by style, avatar in the avatar
	 * screen's order.
	 */
	private static TextureRegion[] mBoard = new TextureRegion[4];
	private static TextureRegion[] mBorder = new TextureRegion[4];
	private static TextureRegion[] mAvatar = new TextureRegion[4];
	// result pictures: 0 dark wins, 1 red wins
	private static TextureRegion[] mMode = new TextureRegion[2];
	private static BitmapTextureAtlas mTexture;

	public static void loadResource(Context context, Engine engine) {
		// The atlas must exist before load and loadTiled place regions on it.
		mTexture = new BitmapTextureAtlas(2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackGroudTextureRegion = load(context, "background.png");
		for (int i = 0; i < 4; i++) {
			mBoard[i] = load(context, "board" + i + ".png");
			mBorder[i] = load(context, "border" + i + ".png");
			mAvatar[i] = load(context, "avatar" + i + ".png");
		}
		mMode[0] = load(context, "dark_wins.png");
		mMode[1] = load(context, "red_wins.png");
		mChieuTextureRegion = load(context, "check.png");
		mChieuHetTextureRegion = load(context, "checkmate.png");
		mBangTextureRegion = load(context, "plate.png");
		mUndoTextureRegion = load(context, "undo.png");
		mUndoPressTextureRegion = load(context, "undo_press.png");
		mSettingTextureRegion = load(context, "setting.png");
		mTracepieceTexture = load(context, "trace.png");
		mInfoTextureRegion = load(context, "info.png");
		mBangKetQua = load(context, "panel.png");
		mBtnChoiTiep = load(context, "btn_continue.png");
		mBtnMenu = load(context, "btn_menu.png");
		mBtnReplay = load(context, "btn_replay.png");
		mLine = load(context, "line.png");
		mThinkTextureRegion = loadTiled(context, "thinking.png");
		mMusicTextureRegion = loadTiled(context, "music.png");
		mSoundTextureRegion = loadTiled(context, "sound.png");
		// Loaded once every region has been placed on the atlas.
		engine.getTextureManager().loadTexture(mTexture);
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(256, 256,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Bold serif at size 40, drawn in black. The font uses its own 256 by 256 atlas, which is
		// loaded before the font manager takes the font.
		mTimesNewFont = new Font(fontTexture, Typeface.create(Typeface.SERIF, Typeface.BOLD), 40,
				true, Color.BLACK);
		engine.getTextureManager().loadTexture(fontTexture);
		engine.getFontManager().loadFont(mTimesNewFont);
	}

	private static TextureRegion load(Context context, String name) {
		// Reads the picture from assets/gfx/ and places it at atlas position (0, 0).
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(mTexture, context, "gfx/"
				+ name, 0, 0);
	}

	// two tiles side by side: frame 0 and frame 1 (on and off for the switches)
	private static TiledTextureRegion loadTiled(Context context, String name) {
		// Splits the picture into 2 columns and 1 row.
		return BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mTexture, context,
				"gfx/" + name, 0, 0, 2, 1);
	}

	public static TextureRegion chooseBoard(int style) {
		// No range check is made: style must be 0 to 3, and chooseMode needs 0 or 1.
		return mBoard[style];
	}

	public static TextureRegion chooseBorder(int style) {
		return mBorder[style];
	}

	public static TextureRegion chooseAvatar(int avatar) {
		return mAvatar[avatar];
	}

	public static TextureRegion chooseMode(int mode) {
		return mMode[mode];
	}
}
