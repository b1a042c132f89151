/*
 * Declares one play callback that takes a rule set and two row and column pairs.
 */
package vn.calridor.qstore.game.chinachess.Computer;

import vn.calridor.qstore.game.chinachess.Rule.IRule;

public interface IComputerPlay {
	void play(IRule iRule, int r0, int c0, int r1, int c1);
}
