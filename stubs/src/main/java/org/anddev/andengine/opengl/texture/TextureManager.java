/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

/** Nothing is uploaded to a GPU, so loading a texture does nothing. */
public class TextureManager {
	public void loadTexture(BitmapTextureAtlas pTexture) {
	}
}
