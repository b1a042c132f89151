/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Entity {
	protected String mText;

	/**
	 * The size stays zero here, while AndEngine measures the text with the font.
	 */
	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY);
		mText = pText;
	}

	public String getText() {
		return mText;
	}
}
