/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.engine.handler.timer;

public interface ITimerCallback {
	public void onTimePassed(TimerHandler pTimerHandler);
}
