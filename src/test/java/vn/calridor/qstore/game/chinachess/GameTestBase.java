/*
 * Shared setup for Robolectric tests that drive the chess screen with real touch events. Before
 * each test a fresh ObjInit replaces UIActivity.obj, and start then builds ChinaChessActivity.
 * Board cells become camera coordinates, touchAt scales them to the view's pixels, and each touch
 * advances the main looper clock, which runs the engine's queued ticks. position writes straight
 * into AbsControler's static piece arrays.
 */
package vn.calridor.qstore.game.chinachess;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.BaseSprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import vn.calridor.qstore.game.chinachess.Board.Board;
import vn.calridor.qstore.game.chinachess.Controler.AbsControler;
import vn.calridor.qstore.game.chinachess.Piece.Piece;

/** Opens the game screen and touches it as a player would. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	ActivityController<ChinaChessActivity> controller;
	ChinaChessActivity game;

	@Before
	public void newChoices() {
		// A new object per test, so settings changed by one test never carry into the next.
		UIActivity.obj = new ObjInit();
		UIActivity.obj.avatar_red = 2;
		UIActivity.obj.avatar_dark = 1;
	}

	void start(boolean vsComputer) {
		UIActivity.obj.isPlayVScomputer = vsComputer;
		// setup() takes the activity through create, start and resume, so the engine view exists
		// on return.
		controller = Robolectric.buildActivity(ChinaChessActivity.class).setup();
		game = controller.get();
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	// a touch at camera coordinates, then time for the piece to slide
	void touchAt(float x, float y) {
		// The content frame's first child is taken as the engine's view. Example: a camera 480
		// wide on a view 960 pixels wide sends x = 100 as 200, and Engine.onTouch scales it back
		// to 100.
		View view = ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		Camera camera = game.getEngine().getCamera();
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN,
				x * view.getWidth() / camera.getWidth(), y * view.getHeight() / camera.getHeight(), 0));
		// 1200 ms of looper time is sixty of the engine's 20 ms ticks, enough for the touch and
		// the slide to finish.
		idle(1200);
	}

	void touchOn(Entity entity) {
		float x = entity.getWidth() / 2, y = entity.getHeight() / 2;
		// Adds each ancestor's position to the entity's centre; this gives camera coordinates only
		// while no ancestor is scaled or rotated.
		for (Entity e = entity; e != null; e = e.getParent()) {
			x += e.getX();
			y += e.getY();
		}
		touchAt(x, y);
	}

	void touch(int col, int row) {
		touchAt(game.board.getX() + col * Board.dX, game.board.getY() + row * Board.dY);
	}

	void move(int... fromTo) {
		// fromTo is {fromCol, fromRow, toCol, toRow}; fewer than four values throws
		// ArrayIndexOutOfBoundsException.
		touch(fromTo[0], fromTo[1]);
		touch(fromTo[2], fromTo[3]);
	}

	Piece at(int col, int row) {
		return game.controler.findPiece(col, row);
	}

	Scene scene() {
		return game.getEngine().getScene();
	}

	static Entity find(Entity parent, TextureRegion textureRegion) {
		// Only direct children are searched, and the region is matched by identity; null when no
		// child uses it.
		for (int i = 0; i < parent.getChildCount(); i++)
			if (parent.getChild(i) instanceof BaseSprite
					&& ((BaseSprite) parent.getChild(i)).getTextureRegion() == textureRegion)
				return parent.getChild(i);
		return null;
	}

	static void confirm(String title) {
		// Fails if the latest dialog's title differs; idle(0) then runs whatever the click queued
		// without moving the clock.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(title, shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
	}

	// only the given pieces stay on the board: {0 red or 1 dark, index, col, row}
	void position(int[]... pieces) {
		// Every piece of both sides gets status 0 first, so only the listed ones end with status
		// 1. Example: {0, 11, 4, 3} puts red piece 11 on column 4, row 3; nothing checks for two
		// pieces on one cell.
		for (int i = 0; i < Board.NUM_PIECE; i++) {
			AbsControler.pieces1[i].setStatus(0);
			AbsControler.pieces2[i].setStatus(0);
		}
		for (int[] p : pieces) {
			Piece piece = (p[0] == 0 ? AbsControler.pieces1 : AbsControler.pieces2)[p[1]];
			piece.setStatus(1);
			piece.pC = p[2];
			piece.pR = p[3];
		}
	}
}
