/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it plays nothing aloud. */
package org.anddev.andengine.audio.sound;

/** Keeps the volume of a sound effect and how often it was played. */
public class Sound {
	private float mVolume = 1;
	private int mPlayCount;

	Sound() {
	}

	public void play() {
		// Only counts; AndEngine plays the sound through its SoundPool.
		mPlayCount++;
	}

	public int getPlayCount() {
		return mPlayCount;
	}

	public void setVolume(float pVolume) {
		mVolume = pVolume;
	}

	public float getVolume() {
		return mVolume;
	}
}
