/*
 * Computer subclass that also takes the IPlayer role and passes the rule set to the Computer
 * constructor.
 */
package vn.calridor.qstore.game.chinachess.Computer;

import vn.calridor.qstore.game.chinachess.Piece.Piece;
import vn.calridor.qstore.game.chinachess.Player.IPlayer;
import vn.calridor.qstore.game.chinachess.Rule.IRule;

public class Computer1 extends Computer implements IPlayer {

	public Computer1(IRule _iRule) {
		super(_iRule);
	}

	@Override
	public void play(IRule iRule, Piece piece, int col, int row) {

	}

}
