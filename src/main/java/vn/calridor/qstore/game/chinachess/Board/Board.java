/*
 * Places and manages the board sprite and the scene elements around it: two player panels with
 * avatars, an undo button, a settings button, a thinking indicator, a move trace marker and pop-up
 * notices that remove themselves on a timer. createBoard must run once after construction and
 * after AbsControler.scene exists, because it attaches everything to that shared scene and sets
 * the positions the later methods read. Cell sizes are static, so every Board shares the values
 * set by the most recently constructed one.
 */
package vn.calridor.qstore.game.chinachess.Board;

import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

import vn.calridor.qstore.game.chinachess.Controler.AbsControler;
import vn.calridor.qstore.game.chinachess.Piece.Piece;
import vn.calridor.qstore.game.chinachess.Resource.DataBoard;
import vn.calridor.qstore.game.chinachess.Resource.DataSound;

public class Board extends Sprite {

	/**
	 * Turns true as soon as undo is shown, but turns false only once the update thread runs the
	 * queued detach, so isUndo can still report true just after visibleUndo(false).
	 */
	private boolean isVisibleUndo;
	public static final int NUM_PIECE = 16;
	public static final int COL = 8;
	public static final int ROW = 9;
	/**
	 * Width of one cell in pixels (board width / COL), set by the constructor and shared by all
	 * instances.
	 */
	public static float dX;
	/**
	 * Height of one cell in pixels (board height / ROW), set the same way as dX.
	 */
	public static float dY;
	public Sprite chieu;
	public int style;
	public Sprite bangGo;
	public Sprite bangGoDark;
	public Sprite setting;
	public Sprite undo;
	public Sprite avatarRed;
	public Sprite avatarDark;
	/**
	 * Scene position that centers the check notice, computed once in createBoard from the chieu
	 * texture size.
	 */
	private float xchieu;
	private float ychieu;
	private int avatar1;
	private int avatar2;

	/**
	 * Marker for a board intersection; it is a child of the board, so its position is in board
	 * coordinates.
	 */
	private Piece tracePiece;
	private AnimatedSprite thinking;
	AnimatedSprite volume;

	public boolean isUndo() {
		return isVisibleUndo;
	}

	public Board(TextureRegion boardTextureRegion, int avatar1, int avatar2) {
		super(0, 0, boardTextureRegion);
		// A 320-pixel-wide board gives dX = 320 / 8 = 40, and every later cell-to-pixel conversion
		// uses this value.
		Board.dX = this.getWidth() / COL;
		Board.dY = this.getHeight() / ROW;
		this.avatar1 = avatar1;
		this.avatar2 = avatar2;
	}

	public void createBoard(float CAMERA_WIDTH, float CAMERA_HEIGHT) {
		float x = (CAMERA_WIDTH - this.getWidth()) / 2;
		float y = (CAMERA_HEIGHT - this.getHeight()) / 2;
		this.setPosition(x, y);
		AbsControler.scene.attachChild(this);
		// This first chieu sprite is never attached; it only supplies the size used to compute
		// xchieu and ychieu.
		chieu = new Sprite(0, 0, DataBoard.mChieuTextureRegion);
		xchieu = (CAMERA_WIDTH - chieu.getWidth()) / 2;
		ychieu = (CAMERA_HEIGHT - chieu.getHeight()) / 2;
		// Tao bang go
		bangGo = new Sprite(0, 0, DataBoard.mBangTextureRegion);
		float xBangGo = (CAMERA_WIDTH - bangGo.getWidth()) / 2;
		float yBangGo = CAMERA_HEIGHT - bangGo.getHeight();
		// The red panel is centered along the top edge, while the dark panel uses yBangGo so that
		// it sits against the bottom edge.
		bangGo.setPosition(xBangGo, 0);
		AbsControler.scene.attachChild(bangGo);
		// Tao bang go mau den
		bangGoDark = new Sprite(xBangGo, yBangGo, DataBoard.mBangTextureRegion);
		AbsControler.scene.attachChild(bangGoDark);
		// Tao avatar
		this.avatarRed = new Sprite(0, 0, DataBoard.chooseAvatar(avatar1));
		this.avatarDark = new Sprite(0, 0, DataBoard.chooseAvatar(avatar2));

		// Avatars are children of their panels, so these offsets center each avatar inside its
		// panel rather than on the screen.
		float xAvatar = (bangGo.getWidth() - avatarRed.getWidth()) / 2;
		float yAvatar = (bangGo.getHeight() - avatarRed.getHeight()) / 2;
		avatarRed.setPosition(xAvatar, yAvatar);
		bangGo.attachChild(avatarRed);

		float xAvatar1 = (bangGo.getWidth() - avatarDark.getWidth()) / 2;
		float yAvatar1 = (bangGo.getHeight() - avatarDark.getHeight()) / 2;
		avatarDark.setPosition(xAvatar1, yAvatar1);
		bangGoDark.attachChild(avatarDark);
		thinking = new AnimatedSprite(0, 0, DataBoard.mThinkTextureRegion);
		AbsControler.scene.attachChild(thinking);
		thinking.setVisible(false);
		// Undo is placed at the left edge, one third of the way down the dark panel. Its pressed
		// image is attached permanently at the same spot, and undo is attached later, so it draws
		// on top when shown.
		undo = new Sprite(0, 0, DataBoard.mUndoTextureRegion);
		undo.setPosition(0, bangGoDark.getY() + bangGoDark.getHeight() / 3);
		Sprite undopress = new Sprite(0, undo.getY(),
				DataBoard.mUndoPressTextureRegion);
		AbsControler.scene.attachChild(undopress);
		// Starts hidden, but the detach is only queued here and runs later on the update thread.
		visibleUndo(false);
		setting = new Sprite(0, 0, DataBoard.mSettingTextureRegion);
		float xSound = CAMERA_WIDTH - setting.getWidth() - 5;
		float ySound = 10;
		setting.setPosition(xSound, ySound);
		// Registering the touch area lets the scene report touches on the settings button; nothing
		// here ever unregisters it.
		AbsControler.scene.registerTouchArea(setting);
		AbsControler.scene.attachChild(setting);
		createTracePiece();
	}

	/**
	 * Returns a border sprite centered on the camera for the given style; it is not attached, so
	 * the caller must add it to a scene.
	 */
	public static Sprite initBoder(int style, float CAMERA_WIDTH,
			float CAMERA_HEIGHT) {
		Sprite vien = new Sprite(0, 0, DataBoard.chooseBorder(style));
		float xVien = (CAMERA_WIDTH - vien.getWidth()) / 2;
		float yVien = (CAMERA_HEIGHT - vien.getHeight()) / 2;
		vien.setPosition(xVien, yVien);
		return vien;
	}

	// kiem tra va cham
	public boolean isTouchSprite(Sprite sp, float x, float y) {
		// The strict comparisons leave out the edges: for a sprite at x 10 with width 50, a touch
		// at x 10 or x 60 misses. getX is relative to the parent, so x and y must be in the same
		// space as the sprite's parent.
		return x > sp.getX() && x < sp.getX() + sp.getWidth()
				&& y > sp.getY() && y < sp.getY() + sp.getHeight();

	}

	public void createTracePiece() {
		this.tracePiece = new Piece(0, 0, 0, true, 0,
				DataBoard.mTracepieceTexture);
		this.tracePiece.setVisible(false);
		this.attachChild(tracePiece);
	}

	/**
	 * Showing attaches the button and registers its touch area at once. Hiding is posted to the
	 * engine's update thread, so the detach and unregister run between scene updates.
	 */
	public void visibleUndo(final boolean isVisible) {
		if (isVisible) {
			AbsControler.scene.attachChild(undo);
			isVisibleUndo = true;
			AbsControler.scene.registerTouchArea(undo);
		} else {
			AbsControler.engine.runOnUpdateThread(new Runnable() {

				@Override
				public void run() {
					AbsControler.scene.detachChild(undo);
					isVisibleUndo = false;
					AbsControler.scene.unregisterTouchArea(undo);
				}
			});

		}
	}

	public void setVisibleTrace(int col, int row) {
		// Centers the marker on the intersection: col 2 with dX 40 and a 30-pixel marker gives x =
		// 80 - 15 = 65.
		float x = col * Board.dX - tracePiece.getWidth() / 2;
		float y = row * Board.dY - tracePiece.getHeight() / 2;
		tracePiece.setPosition(x, y);
		tracePiece.setVisible(true);
	}

	public void thinkingStart(boolean isRed) {
		if (isRed) {
			// Adds the panel position to the avatar's offset to get scene coordinates, which
			// places the indicator just right of the avatar and level with its top.
			thinking.setPosition(bangGo.getX() + avatarRed.getX()
					+ avatarRed.getWidth(), bangGo.getY() + avatarRed.getY());
		} else {
			thinking.setPosition(bangGoDark.getX() + avatarDark.getX()
					+ avatarDark.getWidth(),
					bangGoDark.getY() + avatarDark.getY());

		}
		thinking.setVisible(true);
		// Each animation frame lasts 800 ms.
		thinking.animate(800);
	}

	public void thinkingStop() {
		thinking.stopAnimation();
		thinking.setVisible(false);
	}

	public void showInfo(int red, int dark) {
		final Sprite mes = new Sprite(0, 0, DataBoard.mInfoTextureRegion);
		// Centered horizontally on the dark panel, with the message's bottom edge at the panel's
		// vertical middle.
		float x = bangGoDark.getX() + bangGoDark.getWidth() / 2
				- mes.getWidth() / 2;
		float y = bangGoDark.getY() + bangGoDark.getHeight() / 2
				- mes.getHeight();
		// Child positions are fixed pixel offsets inside the message sprite, and scaling around
		// (0, 0) keeps each child's top-left corner where it was placed.
		Text text = new Text(85, 10, DataBoard.mTimesNewFont, "比 分");
		text.setScaleCenter(0, 0);
		text.setScale(0.5f);
		mes.attachChild(text);

		Sprite icon_Red = new Sprite(25, text.getY() + 40,
				DataBoard.chooseAvatar(avatar1));
		icon_Red.setScaleCenter(0, 0);
		icon_Red.setScale(0.4f);
		mes.attachChild(icon_Red);

		Sprite icon_Dark = new Sprite(170, icon_Red.getY(),
				DataBoard.chooseAvatar(avatar2));
		icon_Dark.setScaleCenter(0, 0);
		icon_Dark.setScale(0.4f);
		mes.attachChild(icon_Dark);

		// The score text sits between the two scaled icons, with red's score first.
		Text tiso = new Text(85, icon_Red.getY() + 2, DataBoard.mTimesNewFont,
				red + " - " + dark);
		tiso.setScaleCenter(0, 0);
		tiso.setScale(0.6f);
		mes.attachChild(tiso);
		mes.setPosition(x, y);
		AbsControler.scene.attachChild(mes);
		// After 1.5 s the callback removes the message and unregisters its own handler, so it
		// fires only once.
		final TimerHandler w = new TimerHandler(1.5f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				AbsControler.scene.detachChild(mes);
				AbsControler.scene.unregisterUpdateHandler(pTimerHandler);
			}
		});

		AbsControler.scene.registerUpdateHandler(w);
	}

	public void notifyChieu(boolean isRedLose) {
		// A new sprite is created on each call and its own timer detaches it when it fires.
		final Sprite shown = chieu = new Sprite(0, 0, DataBoard.mChieuTextureRegion);
		chieu.setPosition(xchieu, ychieu);
		if (isRedLose) {
			chieu.setRotation(180);
		}
		AbsControler.scene.attachChild(chieu);
		// With auto-reset off, after 1 s the callback detaches the sprite created by this call and
		// removes its own handler.
		TimerHandler visible = new TimerHandler(1f, false,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						AbsControler.scene.detachChild(shown);
						AbsControler.scene.unregisterUpdateHandler(pTimerHandler);
					}

				});
		AbsControler.scene.registerUpdateHandler(visible);
	}

	public void notifyEnd(int mode, float CAMERA_WIDTH, float CAMERA_HEIGHT) {
		// DataBoard.chooseMode picks the end image according to mode.
		final Sprite notifyE = new Sprite(0, 0, DataBoard.chooseMode(mode));
		float x = (CAMERA_WIDTH - notifyE.getWidth()) / 2;
		float y = (CAMERA_HEIGHT - notifyE.getHeight()) / 2;
		notifyE.setPosition(x, y);
		AbsControler.scene.attachChild(notifyE);
		DataSound.mChieu.play();
		// The notice stays for 5 seconds while DataSound.mChieu plays, and then the timer removes
		// it.
		TimerHandler visible = new TimerHandler(5f, false,
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						AbsControler.scene.detachChild(notifyE);
						AbsControler.scene.unregisterUpdateHandler(pTimerHandler);
					}
				});
		AbsControler.scene.registerUpdateHandler(visible);
	}

	public void notifyChieuHet() {
		// Unlike the other notices, no timer is registered here, so this sprite stays on the scene
		// after the call.
		Sprite chieuHet = new Sprite(xchieu, ychieu,
				DataBoard.mChieuHetTextureRegion);
		AbsControler.scene.attachChild(chieuHet);
	}
}
