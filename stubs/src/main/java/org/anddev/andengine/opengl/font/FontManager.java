/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.opengl.font;

/** Nothing is uploaded to a GPU, so loading a font does nothing. */
public class FontManager {
	public void loadFont(Font pFont) {
	}
}
