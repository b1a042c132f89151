/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/** A region is sized from its asset image; a missing asset throws. */
public class BitmapTextureAtlasTextureRegionFactory {
	public static TextureRegion createFromAsset(BitmapTextureAtlas pTexture, Context pContext,
			String pAssetPath, int pTexturePositionX, int pTexturePositionY) {
		// The atlas and the position are ignored here, while AndEngine places the image into the
		// atlas at that spot.
		Bitmap bitmap = decode(pContext, pAssetPath);
		return new TextureRegion(bitmap.getWidth(), bitmap.getHeight());
	}

	public static TiledTextureRegion createTiledFromAsset(BitmapTextureAtlas pTexture,
			Context pContext, String pAssetPath, int pTexturePositionX, int pTexturePositionY,
			int pTileColumns, int pTileRows) {
		Bitmap bitmap = decode(pContext, pAssetPath);
		return new TiledTextureRegion(bitmap.getWidth() / pTileColumns,
				bitmap.getHeight() / pTileRows, pTileColumns * pTileRows);
	}

	private static Bitmap decode(Context pContext, String pAssetPath) {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + pAssetPath, e);
		}
	}
}
