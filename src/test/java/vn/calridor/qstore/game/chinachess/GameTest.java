/*
 * Plays the game screen between two people through touches, keys and broadcasts on the test
 * activity. It checks the setup, move rules, check and mate, perpetual check, undo, the panels,
 * the score and the music.
 */
package vn.calridor.qstore.game.chinachess;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;

import org.anddev.andengine.entity.Entity;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.junit.Test;

import vn.calridor.qstore.game.chinachess.Board.Board;
import vn.calridor.qstore.game.chinachess.Computer.Computer;
import vn.calridor.qstore.game.chinachess.Controler.AbsControler;
import vn.calridor.qstore.game.chinachess.Piece.Piece;
import vn.calridor.qstore.game.chinachess.Resource.DataBoard;
import vn.calridor.qstore.game.chinachess.Resource.DataPiece;
import vn.calridor.qstore.game.chinachess.Resource.DataSound;

/** The game screen between two players. */
public class GameTest extends GameTestBase {
	// red mates in five plies; dark's cannon takes red's horse on the way
	static final int[][] MATE = { { 1, 2, 1, 4 }, { 1, 7, 1, 0 }, { 1, 4, 2, 4 }, { 5, 9, 4, 8 },
			{ 2, 4, 2, 9 } };

	private void playMate() {
		for (int[] m : MATE)
			move(m);
	}

	private void key(int keyCode) {
		// Sends a key-down straight to the activity, then idles so the result can show.
		game.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		idle(100);
	}

	private Entity panel() {
		// The first child of the open panel scene, whose children are the panel's buttons and
		// pictures.
		return scene().getChildScene().getChild(0);
	}

	@Test
	public void gameScreenOpensWithTheChosenSettings() {
		// Style 2, level 2 and sound off must show up as board style 2, a search of 4 plies and a
		// muted check sound.
		UIActivity.obj.styleBoard = 2;
		UIActivity.obj.level = 2;
		UIActivity.obj.sound = false;
		start(false);
		assertSame(DataBoard.mBackGroudTextureRegion, ((Sprite) scene().getChild(0)).getTextureRegion());
		assertNotNull(find(scene(), DataBoard.chooseBorder(2)));
		assertSame(DataBoard.chooseBoard(2), game.board.getTextureRegion());
		assertSame(scene(), game.board.getParent());
		assertSame(DataBoard.chooseAvatar(2), game.board.avatarRed.getTextureRegion());
		assertSame(game.board.bangGo, game.board.avatarRed.getParent());
		assertSame(DataBoard.chooseAvatar(1), game.board.avatarDark.getTextureRegion());
		assertSame(game.board.bangGoDark, game.board.avatarDark.getParent());
		assertSame(scene(), game.board.setting.getParent());
		assertNotNull(find(scene(), DataBoard.mUndoPressTextureRegion));
		assertEquals(33, game.board.getChildCount()); // 32 pieces and the trace
		for (Piece[] side : new Piece[][] { AbsControler.pieces1, AbsControler.pieces2 })
			for (Piece p : side) {
				assertSame(game.board, p.getParent());
				// Each piece's centre must land on its grid point.
				assertEquals(p.pC * Board.dX, p.getX() + p.getWidth() / 2, 0.01);
				assertEquals(p.pR * Board.dY, p.getY() + p.getHeight() / 2, 0.01);
			}
		// Dark's pieces stand mirrored: its cannon on (7, 7) and a pawn on (8, 6).
		assertEquals(6, at(4, 0).getType());
		assertEquals(4, at(7, 7).getType());
		assertEquals(0, at(8, 6).getType());
		assertTrue(DataPiece.mMusic.isPlaying());
		assertEquals(0, DataSound.mChieu.getVolume(), 0);
		assertEquals(4, Computer.MAX_PLY);
	}

	@Test
	public void twoPlayersPlayAWholeGame() {
		start(false);
		Piece horse = at(1, 0);
		move(0, 0, 0, 5); // the chariot is blocked by its pawn
		assertEquals(0, at(0, 0).pR);
		move(1, 9, 2, 7); // dark's horse, on red's turn
		assertEquals(3, at(1, 9).getType());
		assertTrue(game.controler.isRed);
		move(MATE[0]);
		assertEquals(4, at(1, 4).getType());
		assertEquals(4 * Board.dY, at(1, 4).getY() + at(1, 4).getHeight() / 2, 0.01); // slid there
		assertFalse(game.controler.isRed);
		move(MATE[1]);
		// Dark's cannon on (1, 7) jumps its screen and takes red's horse on (1, 0), which ends
		// with status 0 and hidden after the slide.
		assertEquals(0, horse.getStatus());
		assertFalse(horse.isVisible());
		move(MATE[2]);
		move(MATE[3]);
		int checks = DataSound.mChieu.getPlayCount();
		// The fifth ply mates: the check notice, the red-wins picture and the check sound all
		// appear, but the result panel waits for a touch.
		move(MATE[4]);
		assertNotNull(find(scene(), DataBoard.mChieuTextureRegion));
		assertNotNull(find(scene(), DataBoard.chooseMode(1)));
		assertTrue(DataSound.mChieu.getPlayCount() > checks);
		assertFalse(scene().hasChildScene());
		move(4, 8, 4, 9); // the game is over
		assertEquals(1, at(4, 8).getType());
		assertSame(DataBoard.chooseMode(1), ((Sprite) panel().getChild(0)).getTextureRegion());
		touchOn(panel().getChild(3)); // replay
		touchOn(game.board.bangGo);
		Entity info = find(scene(), DataBoard.mInfoTextureRegion);
		// Red's win is counted as 1 - 0 and survives the replay.
		assertEquals("1 - 0", ((Text) info.getChild(3)).getText());
	}

	@Test
	public void perpetualCheckLosesForTheSideThatChecks() {
		start(false);
		// Red's chariot steps onto dark's king file at (4, 5) and then follows the king from file
		// to file, checking with every move.
		position(new int[] { 0, 0, 3, 0 }, new int[] { 1, 0, 4, 9 }, new int[] { 0, 7, 0, 5 });
		move(0, 5, 4, 5);
		for (int i = 0; i < 2; i++) {
			move(4, 9, 5, 9);
			move(4, 5, 5, 5);
			move(5, 9, 4, 9);
			move(5, 5, 4, 5);
		}
		// After five checks in a row, dark has not won yet.
		assertNull(find(scene(), DataBoard.chooseMode(0)));
		move(4, 9, 5, 9);
		move(4, 5, 5, 5); // the sixth check in a row
		// The checking side, red, loses, and the dark-wins picture appears.
		assertNotNull(find(scene(), DataBoard.chooseMode(0)));
	}

	@Test
	public void twoCheckNoticesBothGoAfterASecond() {
		start(false);
		// The two notices overlap, and both must be gone after 1.1 seconds.
		game.board.notifyChieu(false);
		game.board.notifyChieu(true);
		idle(1100);
		assertNull(find(scene(), DataBoard.mChieuTextureRegion));
	}

	@Test
	public void undoTakesBackTheLastMoveAndItsCapture() {
		start(false);
		Piece horse = at(1, 0);
		assertFalse(game.board.isUndo());
		move(MATE[0]);
		move(MATE[1]);
		assertTrue(game.board.isUndo());
		touchOn(game.board.undo);
		// With two players, exactly one move is taken back: dark's cannon returns to (1, 7), red's
		// horse comes back visible, and it is dark's turn again.
		confirm("悔棋");
		assertSame(horse, at(1, 0));
		assertTrue(horse.isVisible());
		assertEquals(4, at(1, 7).getType());
		assertFalse(game.controler.isRed);
	}

	@Test
	public void settingsPanelSwitchesAndLeavesToTheMenu() {
		start(false);
		touchOn(game.board.setting);
		touchOn(panel().getChild(2)); // music
		assertFalse(UIActivity.obj.music);
		assertFalse(DataPiece.mMusic.isPlaying());
		touchOn(panel().getChild(2));
		assertTrue(DataPiece.mMusic.isPlaying());
		touchOn(panel().getChild(3)); // sound
		assertFalse(UIActivity.obj.sound);
		// Sound off mutes the effects, so mWin's volume is 0.
		assertEquals(0, DataSound.mWin.getVolume(), 0);
		touchOn(panel().getChild(0)); // continue
		assertFalse(scene().hasChildScene());
		key(KeyEvent.KEYCODE_MENU);
		touchOn(panel().getChild(1)); // menu
		// Leaving to the menu starts UIActivity and stops the music rather than pausing it.
		confirm("返回主菜单");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(UIActivity.class.getName(), intent.getComponent().getClassName());
		assertFalse(DataPiece.mMusic.isPlaying() || DataPiece.mMusic.isPaused());
	}

	@Test
	public void resultPanelReplaysAndSettingsShowAgain() {
		start(false);
		key(KeyEvent.KEYCODE_MENU);
		touchOn(panel().getChild(0)); // continue
		playMate();
		touch(4, 4);
		touchOn(panel().getChild(3)); // replay
		assertFalse(scene().hasChildScene());
		// Replay rebuilds the 32 pieces on their start points, with red to move.
		assertEquals(33, game.board.getChildCount());
		assertEquals(3, at(1, 0).getType());
		assertEquals(1, at(5, 9).getType());
		assertTrue(game.controler.isRed);
		touchOn(game.board.setting);
		// The settings panel shows again, with its continue button as the first child.
		assertSame(DataBoard.mBtnChoiTiep, ((Sprite) panel().getChild(0)).getTextureRegion());
	}

	@Test
	public void aTouchOnAnAvatarShowsTheScore() {
		start(false);
		touchOn(game.board.avatarDark);
		Entity info = find(scene(), DataBoard.mInfoTextureRegion);
		assertEquals("0 - 0", ((Text) info.getChild(3)).getText());
		idle(400);
		// The score panel goes away by itself within 400 ms.
		assertNull(find(scene(), DataBoard.mInfoTextureRegion));
	}

	@Test
	public void backClosesThePanelThenLeavesTheGame() {
		start(false);
		key(KeyEvent.KEYCODE_MENU);
		// The first back only closes the open panel. The second asks to leave, then starts
		// ActivityPlay and finishes the game.
		key(KeyEvent.KEYCODE_BACK);
		assertFalse(scene().hasChildScene());
		key(KeyEvent.KEYCODE_BACK);
		confirm("离开棋局");
		Intent intent = shadowOf(game).getNextStartedActivity();
		assertEquals(ActivityPlay.class.getName(), intent.getComponent().getClassName());
		assertTrue(game.isFinishing());
	}

	@Test
	public void musicPausesWithTheScreenAndTheActivity() {
		start(false);
		// Screen off pauses the music and screen on resumes it. Pausing and stopping the activity
		// pauses it, and restarting resumes it.
		game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		idle(0);
		assertTrue(DataPiece.mMusic.isPaused());
		game.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle(0);
		assertTrue(DataPiece.mMusic.isPlaying());
		controller.pause().stop();
		assertTrue(DataPiece.mMusic.isPaused());
		controller.restart().resume();
		assertTrue(DataPiece.mMusic.isPlaying());
	}
}
