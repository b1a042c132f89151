/* Stand-in for AndEngine GLES1 (stubs/): written from this project's calls; it draws nothing. */
package org.anddev.andengine.entity;

import java.util.ArrayList;

import org.anddev.andengine.entity.modifier.MoveModifier;

/**
 * Keeps position (relative to its parent), visibility, rotation, scale, children and modifiers.
 */
public class Entity {
	protected float mX;
	protected float mY;
	private boolean mVisible = true;
	private float mRotation;
	private float mScale = 1;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<MoveModifier> mEntityModifiers = new ArrayList<MoveModifier>();

	public Entity(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	/**
	 * Width and height are fixed at 0 in this stub, unlike AndEngine, where a shape such as a
	 * sprite reports its real size.
	 */
	public float getWidth() {
		return 0;
	}

	public float getHeight() {
		return 0;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(boolean pVisible) {
		mVisible = pVisible;
	}

	public float getRotation() {
		return mRotation;
	}

	public void setRotation(float pRotation) {
		mRotation = pRotation;
	}

	public float getScale() {
		return mScale;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	/** Only drawing would use the scale center. */
	public void setScaleCenter(float pScaleCenterX, float pScaleCenterY) {
	}

	public Entity getParent() {
		return mParent;
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChild(int pIndex) {
		return mChildren.get(pIndex);
	}

	/** An entity that has a parent leaves it first. */
	public void attachChild(Entity pEntity) {
		if (pEntity.mParent != null)
			pEntity.mParent.detachChild(pEntity);
		mChildren.add(pEntity);
		pEntity.mParent = this;
	}

	public boolean detachChild(Entity pEntity) {
		if (!mChildren.remove(pEntity))
			return false;
		pEntity.mParent = null;
		return true;
	}

	public void detachChildren() {
		for (Entity child : mChildren)
			child.mParent = null;
		mChildren.clear();
	}

	public void registerEntityModifier(MoveModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void onUpdate(float pSecondsElapsed) {
		for (MoveModifier modifier : new ArrayList<MoveModifier>(mEntityModifiers))
			if (modifier.onUpdate(pSecondsElapsed, this))
				mEntityModifiers.remove(modifier);
		for (Entity child : new ArrayList<Entity>(mChildren))
			child.onUpdate(pSecondsElapsed);
	}
}
