/*
 * A sprite that keeps its board point, side, type and ID, places its centre on its point, and
 * plays its move sound unless switched off.
 */
package vn.calridor.qstore.game.chinachess.Piece;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import vn.calridor.qstore.game.chinachess.Board.Board;

/**
 * A piece on the board: a child of the Board sprite, centred on its point (pC, pR). Types: 0 pawn,
 * 1 advisor, 2 elephant, 3 horse, 4 cannon, 5 chariot, 6 king. Status 0 is off the board.
 */
public class Piece extends Sprite {
	public int pC;
	public int pR;
	public boolean isRed;
	private int ID;
	private int type;
	/**
	 * 1 means on the board. Controler sets 0 on a capture and 1 again on undo.
	 */
	private int status = 1;
	private Sound sound;
	private boolean isSound = true;

	public Piece(int col, int row, int ID, boolean isRed, int type,
			TextureRegion pieceTextureRegion) {
		// The top-left corner is col * dX minus half the texture width (rows alike), the same
		// formula as getXCell, so the centre sits on the grid crossing.
		super(col * Board.dX - pieceTextureRegion.getWidth() / 2f, row * Board.dY
				- pieceTextureRegion.getHeight() / 2f, pieceTextureRegion);
		this.pC = col;
		this.pR = row;
		this.ID = ID;
		this.isRed = isRed;
		this.type = type;
	}

	public int getID() {
		return ID;
	}

	public int getType() {
		return type;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	// board-local pixel position of the piece standing on (col, row)
	public float getXCell(int col) {
		return col * Board.dX - getWidth() / 2;
	}

	public float getYCell(int row) {
		return row * Board.dY - getHeight() / 2;
	}

	public void setSound(Sound sound) {
		this.sound = sound;
	}

	public void playSound() {
		// No sound plays before setSound or after soundOff.
		if (isSound && sound != null)
			sound.play();
	}

	public void soundOn() {
		isSound = true;
	}

	public void soundOff() {
		isSound = false;
	}
}
