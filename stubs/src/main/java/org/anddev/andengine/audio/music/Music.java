/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it plays nothing aloud. */
package org.anddev.andengine.audio.music;

/** Keeps the playing and paused state of one piece of music. */
public class Music {
	private boolean mPlaying;
	private boolean mPaused;

	Music() {
	}

	public void play() {
		mPlaying = true;
		mPaused = false;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused)
			play();
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	public boolean isPaused() {
		return mPaused;
	}
}
