/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.opengl.texture.region;

/** Its width and height are one tile's. */
public class TiledTextureRegion extends TextureRegion {
	private final int mTileCount;

	/**
	 * AndEngine's tiled region keeps the whole image's size and gives a single tile's size through
	 * getTileWidth and getTileHeight.
	 */
	public TiledTextureRegion(int pTileWidth, int pTileHeight, int pTileCount) {
		super(pTileWidth, pTileHeight);
		mTileCount = pTileCount;
	}

	public int getTileCount() {
		return mTileCount;
	}
}
