/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.entity.scene.menu;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.scene.menu.animator.SlideMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;

/** A menu item is attached and becomes a touch area; the animator lays the items out. */
public class MenuScene extends Scene {
	private final Camera mCamera;
	private final ArrayList<SpriteMenuItem> mMenuItems = new ArrayList<SpriteMenuItem>();
	private SlideMenuAnimator mMenuAnimator = new SlideMenuAnimator(0);

	/**
	 * AndEngine makes the menu its own area-touch listener, but no such listener is set here.
	 */
	public MenuScene(Camera pCamera) {
		mCamera = pCamera;
	}

	public void addMenuItem(SpriteMenuItem pMenuItem) {
		mMenuItems.add(pMenuItem);
		attachChild(pMenuItem);
		registerTouchArea(pMenuItem);
	}

	public void setMenuAnimator(SlideMenuAnimator pMenuAnimator) {
		mMenuAnimator = pMenuAnimator;
	}

	public void buildAnimations() {
		mMenuAnimator.buildAnimations(mMenuItems, mCamera.getWidth(), mCamera.getHeight());
	}
}
