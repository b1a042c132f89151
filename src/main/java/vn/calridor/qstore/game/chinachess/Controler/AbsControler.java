/*
 * Holds the game state that the controller, the rule and the menus reach through static fields,
 * and finds the piece standing on a board point.
 */
package vn.calridor.qstore.game.chinachess.Controler;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

import vn.calridor.qstore.game.chinachess.ChinaChessActivity;
import vn.calridor.qstore.game.chinachess.Computer.Computer;
import vn.calridor.qstore.game.chinachess.Piece.Piece;
import vn.calridor.qstore.game.chinachess.Rule.RuleChinaChess;

/**
 * What the rule, the board and the menus share: the scene and engine, both sides' pieces (pieces1
 * red, pieces2 dark, index 0 the king) and the side to move.
 */
public abstract class AbsControler {
	public static Scene scene;
	public static Engine engine;
	public static Piece[] pieces1;
	public static Piece[] pieces2;
	public ChinaChessActivity context;
	public boolean isRed = true; // the side to move, red first
	public Computer computer;

	// the piece standing on (col, row), or null
	public Piece findPiece(int col, int row) {
		// Checks red and dark at the same index, so pieces1 and pieces2 must be the same length. A
		// piece with status 0 is off the board and never matches.
		for (int i = 0; i < pieces1.length; i++) {
			if (pieces1[i].getStatus() != 0 && pieces1[i].pC == col && pieces1[i].pR == row)
				return pieces1[i];
			if (pieces2[i].getStatus() != 0 && pieces2[i].pC == col && pieces2[i].pR == row)
				return pieces2[i];
		}
		return null;
	}

	// copies the pieces onto Computer's board, which is static, so no Computer is handed over
	public static void loadBoardStatus() {
		RuleChinaChess.loadBoardStatus(null);
	}

	public abstract void removePiece();

	public abstract void reCreatePiece();
}
