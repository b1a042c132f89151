/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
	public void onUpdate(float pSecondsElapsed);

	public void reset();
}
