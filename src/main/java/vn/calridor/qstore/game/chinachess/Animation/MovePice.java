/*
 * Builds a straight-line move animation for a piece at a fixed speed of 480 pixels per second. It
 * stores the resulting duration in a field, so getTimeMove reports the time of the latest Move
 * call and returns 0 before any call.
 */
package vn.calridor.qstore.game.chinachess.Animation;

import org.anddev.andengine.entity.modifier.MoveModifier;

import vn.calridor.qstore.game.chinachess.Piece.Piece;

// Chieu huong di chuyen cua quan co

public class MovePice implements IAnimationMove {
    public float realMoveDuration;

    public MoveModifier Move(Piece piece, float xCell, float yCell) {
        // Offsets are cut to whole pixels: an offset of 300 by 400 gives 500 px, so the move lasts
        // 500 / 480 ≈ 1.04 s.
        int distanceX = (int) (xCell - piece.getX());
        int distanceY = (int) (yCell - piece.getY());
        float distance = (float) Math.sqrt(distanceX * distanceX + distanceY
                * distanceY);
        float velocity = 480;
        this.realMoveDuration = distance / velocity;// distance theo pixel Velocity tinh = pixel/second => tra ve second.
        MoveModifier mod = new MoveModifier(realMoveDuration, piece.getX(),
                xCell, piece.getY(), yCell);
        return mod;
    }

    public float getTimeMove() {
        return realMoveDuration;

    }

}
