/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.ArrayList;

import org.anddev.andengine.entity.scene.menu.item.SpriteMenuItem;

/** Places the items at once, one under another, centred on the camera; nothing slides. */
public class SlideMenuAnimator {
	private final float mMenuItemSpacing;

	public SlideMenuAnimator(float pMenuItemSpacing) {
		mMenuItemSpacing = pMenuItemSpacing;
	}

	public void buildAnimations(ArrayList<SpriteMenuItem> pMenuItems, float pCameraWidth,
			float pCameraHeight) {
		float height = -mMenuItemSpacing;
		for (SpriteMenuItem item : pMenuItems)
			height += item.getHeight() + mMenuItemSpacing;
		float y = (pCameraHeight - height) / 2;
		for (SpriteMenuItem item : pMenuItems) {
			item.setPosition((pCameraWidth - item.getWidth()) / 2, y);
			y += item.getHeight() + mMenuItemSpacing;
		}
	}
}
