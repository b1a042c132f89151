/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

/** Sized by its texture region; as a touch area it takes scene coordinates. */
public class BaseSprite extends Entity implements Scene.ITouchArea {
	protected final TextureRegion mTextureRegion;

	public BaseSprite(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY);
		mTextureRegion = pTextureRegion;
	}

	@Override
	public float getWidth() {
		return mTextureRegion.getWidth();
	}

	@Override
	public float getHeight() {
		return mTextureRegion.getHeight();
	}

	public TextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	@Override
	public float[] convertSceneToLocalCoordinates(float pX, float pY) {
		// Only positions are subtracted, so rotation and scale are ignored here. AndEngine inverts
		// the entity's full transform, which includes both.
		for (Entity entity = this; entity != null; entity = entity.getParent()) {
			pX -= entity.getX();
			pY -= entity.getY();
		}
		return new float[] { pX, pY };
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[1] >= 0 && local[0] < getWidth() && local[1] < getHeight();
	}
}
