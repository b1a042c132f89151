/*
 * Checks RuleChinaChess.isMove and its perpetual-check count on positions built with position() in
 * a started two-player game. Columns run 0 to 8 and rows 0 to 9, with red from row 0, dark from
 * row 9, and the river between rows 4 and 5, as the pawn and elephant cases show. Each case asks
 * the rule about one piece and one target cell.
 */
package vn.calridor.qstore.game.chinachess;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import vn.calridor.qstore.game.chinachess.Controler.AbsControler;
import vn.calridor.qstore.game.chinachess.Piece.Piece;
import vn.calridor.qstore.game.chinachess.Rule.RuleChinaChess;

/** RuleChinaChess on positions of the game's own pieces: red at the top, dark at the bottom. */
public class RuleTest extends GameTestBase {
	/**
	 * JUnit makes a new instance for each test, so each test gets a new rule whose check counts
	 * start empty.
	 */
	private final RuleChinaChess rule = new RuleChinaChess();

	@Before
	public void game() {
		start(false);
	}

	private boolean allows(Piece piece, int col, int row) {
		// The side to move becomes the piece's side, so one position can test the moves of both.
		game.controler.isRed = piece.isRed;
		return rule.isMove(game.controler, piece, col, row);
	}

	/**
	 * Rows are {side, index, col, row}; the kings stand on different files, so they never face.
	 */
	private static final int[] RED_KING = { 0, 0, 3, 0 }, DARK_KING = { 1, 0, 5, 9 };

	@Test
	public void pawnsAdvisorsAndElephants() {
		position(RED_KING, DARK_KING, new int[] { 0, 11, 4, 3 }, new int[] { 0, 12, 2, 5 },
				new int[] { 1, 11, 6, 6 }, new int[] { 0, 1, 4, 1 }, new int[] { 0, 3, 2, 4 },
				new int[] { 0, 4, 6, 2 }, new int[] { 1, 15, 5, 3 });
		Piece pawn = at(4, 3), crossed = at(2, 5), darkPawn = at(6, 6);
		// Red pawns advance by rising rows: (4, 4) is forward, (4, 2) backward.
		assertTrue(allows(pawn, 4, 4));
		assertFalse(allows(pawn, 3, 3)); // sideways before the river
		assertFalse(allows(pawn, 4, 2));
		// Past the river on row 5 it may step sideways, but still not back.
		assertTrue(allows(crossed, 1, 5));
		assertFalse(allows(crossed, 2, 4));
		// Dark pawns advance toward row 0.
		assertTrue(allows(darkPawn, 6, 5));
		assertFalse(allows(darkPawn, 6, 7));
		Piece advisor = at(4, 1);
		// One diagonal step inside the palace; never straight, never staying put.
		assertTrue(allows(advisor, 5, 2));
		assertFalse(allows(advisor, 4, 2));
		assertFalse(allows(advisor, 4, 1));
		Piece elephant = at(2, 4), blocked = at(6, 2);
		assertTrue(allows(elephant, 0, 2));
		assertFalse(allows(elephant, 4, 6)); // over the river
		assertFalse(allows(blocked, 4, 4)); // its eye (5, 3) is taken
		assertTrue(allows(blocked, 8, 4));
	}

	@Test
	public void horsesCannonsAndChariots() {
		position(RED_KING, DARK_KING, new int[] { 0, 5, 1, 0 }, new int[] { 0, 11, 1, 1 },
				new int[] { 0, 9, 7, 2 }, new int[] { 1, 11, 7, 6 }, new int[] { 1, 5, 7, 9 },
				new int[] { 0, 7, 0, 4 }, new int[] { 1, 12, 0, 6 });
		Piece horse = at(1, 0), cannon = at(7, 2), chariot = at(0, 4);
		// (2, 0) is free, so the leg toward (3, 1) is open.
		assertTrue(allows(horse, 3, 1));
		assertFalse(allows(horse, 2, 2)); // its leg (1, 1) is taken
		assertFalse(allows(horse, 1, 2));
		// The path (7, 3) to (7, 5) is empty; the dark pawn on (7, 6) screens the dark horse on
		// (7, 9).
		assertTrue(allows(cannon, 7, 5));
		assertFalse(allows(cannon, 7, 6)); // a capture needs a screen
		assertTrue(allows(cannon, 7, 9)); // over the pawn
		assertFalse(allows(cannon, 8, 3));
		// Takes the dark pawn on (0, 6).
		assertTrue(allows(chariot, 0, 6));
		assertFalse(allows(chariot, 0, 7)); // behind the pawn
		assertTrue(allows(chariot, 8, 4));
		assertFalse(allows(chariot, 1, 5));
	}

	@Test
	public void kingsKeepToThePalaceAndNeverFace() {
		position(new int[] { 0, 0, 4, 0 }, new int[] { 1, 0, 4, 9 }, new int[] { 0, 7, 4, 5 });
		Piece chariot = at(4, 5);
		// Leaving file 4 would let the kings on (4, 0) and (4, 9) face; moving along it keeps the
		// chariot between them.
		assertFalse(allows(chariot, 3, 5)); // alone between the kings on their file
		assertTrue(allows(chariot, 4, 8));
		position(RED_KING, new int[] { 1, 0, 4, 9 });
		Piece king = at(3, 0);
		assertTrue(allows(king, 3, 1));
		assertFalse(allows(king, 3, 2)); // one step only
		assertFalse(allows(king, 2, 0)); // out of the palace
		assertFalse(allows(king, 4, 0)); // facing the other king
	}

	@Test
	public void aMoveThatLeavesTheKingInCheckIsRefused() {
		position(new int[] { 0, 0, 4, 0 }, DARK_KING, new int[] { 1, 7, 4, 6 },
				new int[] { 0, 8, 0, 3 });
		Piece king = at(4, 0), chariot = at(0, 3);
		// The dark chariot on (4, 6) checks the king on file 4; (0, 4) leaves that check standing.
		assertFalse(allows(chariot, 0, 4));
		assertTrue(allows(chariot, 4, 3)); // blocks the check
		// Stepping off file 4 escapes; (4, 1) stays in the chariot's line.
		assertTrue(allows(king, 3, 0));
		assertFalse(allows(king, 4, 1));
	}

	@Test
	public void perpetualCheckCountsTheChecksOfOneSide() {
		Piece red = AbsControler.pieces1[7], redToo = AbsControler.pieces1[8];
		rule.addPieceCheck(red);
		rule.addPieceCheck(red);
		assertFalse(rule.violating(5));
		assertTrue(rule.violating(6));
		// A check by a second red piece changes the outcome: 6 no longer violates, 12 does.
		rule.addPieceCheck(redToo);
		assertFalse(rule.violating(6));
		assertTrue(rule.violating(12));
		assertTrue(rule.isRedVolating());
		// Refreshing with false keeps red's checks; with true they are cleared.
		rule.refeshPieceCheck(false);
		assertTrue(rule.violating(12));
		rule.refeshPieceCheck(true);
		assertFalse(rule.violating(12));
	}
}
