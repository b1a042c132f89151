/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it plays nothing aloud. */
package org.anddev.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

/** The asset must exist, or loading throws as on a device. */
public class MusicFactory {
	public static Music createMusicFromAsset(Context pContext, String pAssetPath) throws IOException {
		// Only proves the asset opens; AndEngine loads it into a MediaPlayer.
		pContext.getAssets().open(pAssetPath).close();
		return new Music();
	}
}
