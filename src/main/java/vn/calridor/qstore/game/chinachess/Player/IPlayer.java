/*
 * A single method, which Controler implements to play piece to (col, row) once the rule agrees.
 */
package vn.calridor.qstore.game.chinachess.Player;

import vn.calridor.qstore.game.chinachess.Piece.Piece;
import vn.calridor.qstore.game.chinachess.Rule.IRule;

/**
 * Plays a piece to a point (column first), when the rule allows it.
 */
public interface IPlayer {
	public void play(IRule iRule, Piece piece, int col, int row);
}
