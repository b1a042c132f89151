/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.entity.sprite;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Shows one tile at a time and steps through frames on the engine's clock. A loop count of -1
 * repeats for ever; otherwise the frames play that many times more, and the last one stays.
 */
public class AnimatedSprite extends BaseSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private int mLoopCount;
	private int mFrame;
	private long mMillisInFrame;
	private int mCurrentTileIndex;
	private boolean mAnimationRunning;

	public AnimatedSprite(float pX, float pY, TiledTextureRegion pTiledTextureRegion) {
		super(pX, pY, pTiledTextureRegion);
	}

	public void animate(long pFrameDurationEach) {
		int count = ((TiledTextureRegion) mTextureRegion).getTileCount();
		long[] durations = new long[count];
		int[] frames = new int[count];
		for (int i = 0; i < count; i++) {
			durations[i] = pFrameDurationEach;
			frames[i] = i;
		}
		animate(durations, frames, -1);
	}

	public void animate(long[] pFrameDurations, int[] pFrames, int pLoopCount) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoopCount = pLoopCount;
		mFrame = 0;
		mMillisInFrame = 0;
		mCurrentTileIndex = pFrames[0];
		mAnimationRunning = true;
	}

	public void stopAnimation() {
		mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return mAnimationRunning;
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (!mAnimationRunning)
			return;
		mMillisInFrame += (long) (pSecondsElapsed * 1000);
		while (mAnimationRunning && mMillisInFrame >= mFrameDurations[mFrame]) {
			mMillisInFrame -= mFrameDurations[mFrame];
			if (++mFrame == mFrames.length) {
				if (mLoopCount == 0) {
					mAnimationRunning = false;
					mFrame--;
				} else {
					if (mLoopCount > 0)
						mLoopCount--;
					mFrame = 0;
				}
			}
			mCurrentTileIndex = mFrames[mFrame];
		}
	}
}
