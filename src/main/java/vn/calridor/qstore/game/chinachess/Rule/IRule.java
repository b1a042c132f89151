/*
 * Declares the rule operations a controller uses: validating a move, testing whether a side is in
 * check, and tracking checking pieces to detect repeated-check violations.
 */
package vn.calridor.qstore.game.chinachess.Rule;

import vn.calridor.qstore.game.chinachess.Controler.AbsControler;
import vn.calridor.qstore.game.chinachess.Piece.Piece;

public interface IRule {
	
	public boolean isMove(AbsControler controler,Piece piece, int moveToCol, int moveToRow);
	public void addPieceCheck(Piece p);
	public void refeshPieceCheck(boolean isRed);
	public boolean checkWin(AbsControler controler);
	public boolean violating(int countCheck);
	public boolean isRedVolating();
}
