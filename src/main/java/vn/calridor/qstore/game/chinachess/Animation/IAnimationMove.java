/*
 * Contract for building a piece's move animation toward a target point and reporting how long that
 * move takes.
 */
package vn.calridor.qstore.game.chinachess.Animation;

import org.anddev.andengine.entity.modifier.MoveModifier;

import vn.calridor.qstore.game.chinachess.Piece.Piece;

public interface IAnimationMove {
	public MoveModifier Move(Piece piece, float xCell, float yCell);
	public float getTimeMove();

}
