/*
 * Tests the search two ways: through whole games against the computer, which plays red by itself,
 * and on small positions loaded straight into Computer's static board.
 */
package vn.calridor.qstore.game.chinachess;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

import vn.calridor.qstore.game.chinachess.Computer.Computer;
import vn.calridor.qstore.game.chinachess.Controler.AbsControler;
import vn.calridor.qstore.game.chinachess.Piece.Piece;
import vn.calridor.qstore.game.chinachess.Resource.DataBoard;

/** The computer playing red, and its board. */
public class ComputerTest extends GameTestBase {
	/**
	 * Every square starts as 7, empty in both arrays. Each {type, colour, col, row} is then placed
	 * at row * 9 + col.
	 */
	private static byte[][] board(int[]... pieces) { // {type, colour, col, row}
		byte[] type = new byte[90], color = new byte[90];
		Arrays.fill(type, (byte) 7);
		Arrays.fill(color, (byte) 7);
		for (int[] p : pieces) {
			type[p[3] * 9 + p[2]] = (byte) p[0];
			color[p[3] * 9 + p[2]] = (byte) p[1];
		}
		return new byte[][] { type, color };
	}

	/**
	 * Snapshots red's points in pieces1 order, with x for a captured piece, to tell whether red
	 * has moved.
	 */
	private String red() {
		StringBuilder s = new StringBuilder();
		for (Piece p : AbsControler.pieces1)
			s.append(p.getStatus() == 0 ? "x" : p.pC + "" + p.pR).append(' ');
		return s.toString();
	}

	@Test
	public void computerOpensAndAnswersEveryMove() {
		start(true);
		String opening = red();
		AnimatedSprite thinking = (AnimatedSprite) scene().getChild(5);
		assertTrue(thinking.isVisible() && thinking.isAnimationRunning());
		move(0, 6, 0, 5); // touches wait until the computer has moved
		// The dark pawn still standing on (0, 6) shows that the touch made while the computer
		// thought was dropped, not kept for later.
		assertNotNull(at(0, 6));
		assertFalse(thinking.isVisible());
		assertFalse(game.controler.isRed);
		assertNotEquals(opening, red());
		for (int[] m : new int[][] { { 0, 6, 0, 5 }, { 8, 6, 8, 5 }, { 4, 6, 4, 5 } }) {
			String before = red();
			move(m);
			idle(1500);
			assertFalse(game.controler.isRed);
			assertNotEquals(before, red());
		}
		String answered = red();
		touchOn(game.board.undo);
		// Undo takes back red's last reply and dark's pawn step from (4, 6), leaving dark to move.
		confirm("悔棋");
		assertNull(at(4, 5));
		assertEquals(0, at(4, 6).getType());
		assertNotEquals(answered, red());
		assertFalse(game.controler.isRed);
	}

	@Test
	public void levelOneTakesAnUndefendedPiece() {
		Computer.MAX_PLY = 2;
		// Red's chariot on (0, 0) faces dark's horse on (0, 6) down an open file. The expected
		// play is the chariot taking it, reported rows first: (0, 0) to (6, 0).
		byte[][] b = board(new int[] { 6, 0, 3, 0 }, new int[] { 6, 1, 4, 9 },
				new int[] { 5, 0, 0, 0 }, new int[] { 3, 1, 0, 6 }, new int[] { 0, 1, 8, 5 });
		Computer.LoadBoard(b[0], b[1]);
		final int[] played = new int[4];
		new Computer().think(0, (rule, r0, c0, r1, c1) -> {
			played[0] = r0;
			played[1] = c0;
			played[2] = r1;
			played[3] = c1;
		});
		assertArrayEquals(new int[] { 0, 0, 6, 0 }, played);
	}

	@Test
	public void kingsFacingOnAnOpenFileCountAsCheck() {
		Computer computer = new Computer();
		byte[][] b = board(new int[] { 6, 0, 4, 0 }, new int[] { 6, 1, 4, 9 });
		Computer.LoadBoard(b[0], b[1]);
		assertTrue(computer.IsInCheck(0));
		assertTrue(computer.IsInCheck(1));
		// Dark's horse on (4, 5) blocks the kings' file, and dark's cannon on (4, 7) uses that
		// horse as a screen against red's king.
		b = board(new int[] { 6, 0, 4, 0 }, new int[] { 6, 1, 4, 9 }, new int[] { 3, 1, 4, 5 },
				new int[] { 4, 1, 4, 7 });
		Computer.LoadBoard(b[0], b[1]);
		assertFalse(computer.IsInCheck(1));
		assertTrue(computer.IsInCheck(0)); // the cannon over its screen
		// Squares 49 and 30 are (4, 5) and (3, 3).
		computer.move(5 * 9 + 4, 3 * 9 + 3); // the horse leaves: no screen, so no check
		assertFalse(computer.IsInCheck(0));
	}

	@Test
	public void aGameAgainstTheComputerEndsWithTheResultPanel() {
		start(true);
		position(new int[] { 0, 0, 3, 0 }, new int[] { 1, 0, 4, 9 }, new int[] { 0, 7, 0, 8 },
				new int[] { 0, 8, 8, 7 });
		// No touch is made. Within two seconds the computer, playing red, has ended the game with
		// the red-wins picture, and the next touch brings up the result panel as a child scene.
		idle(2000);
		assertNotNull(find(scene(), DataBoard.chooseMode(1)));
		touch(4, 4);
		assertTrue(scene().hasChildScene());
	}
}
