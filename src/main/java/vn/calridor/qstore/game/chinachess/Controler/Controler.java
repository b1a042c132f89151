/*
 * Drives a game from touch to result. touchPiece selects a piece, play asks the rule and starts
 * the slide, and after the slide checkMove refreshes the board, counts checks and looks for a move
 * left. It then either ends the game or lets the computer reply through computerTurn. isMoving and
 * isEnd block touches and undo; history keeps each move so undo can put pieces and captures back.
 * When vsComputer is set, Computer.think calls play back with rows and columns.
 */
package vn.calridor.qstore.game.chinachess.Controler;

import java.util.ArrayList;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.handler.timer.ITimerCallback;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.entity.scene.Scene;

import vn.calridor.qstore.game.chinachess.ChinaChessActivity;
import vn.calridor.qstore.game.chinachess.UIActivity;
import vn.calridor.qstore.game.chinachess.Animation.MovePice;
import vn.calridor.qstore.game.chinachess.Board.Board;
import vn.calridor.qstore.game.chinachess.Board.MenuDialog;
import vn.calridor.qstore.game.chinachess.Computer.Computer;
import vn.calridor.qstore.game.chinachess.Computer.IComputerPlay;
import vn.calridor.qstore.game.chinachess.Piece.Piece;
import vn.calridor.qstore.game.chinachess.Player.IPlayer;
import vn.calridor.qstore.game.chinachess.Resource.DataPiece;
import vn.calridor.qstore.game.chinachess.Resource.DataSound;
import vn.calridor.qstore.game.chinachess.Rule.IRule;
import vn.calridor.qstore.game.chinachess.Rule.RuleChinaChess;

/**
 * Runs a game on the board: touches select and move pieces, the rule judges each move, and
 * checks, the end, undo, the panels and the score follow. Against the computer it plays red.
 */
public class Controler extends AbsControler implements IPlayer, IComputerPlay {
	// type, column and row of red's pieces; dark's stand mirrored, on row 9 - row
	private static final int[][] START = { { 6, 4, 0 }, { 1, 3, 0 }, { 1, 5, 0 }, { 2, 2, 0 },
			{ 2, 6, 0 }, { 3, 1, 0 }, { 3, 7, 0 }, { 5, 0, 0 }, { 5, 8, 0 }, { 4, 1, 2 },
			{ 4, 7, 2 }, { 0, 0, 3 }, { 0, 2, 3 }, { 0, 4, 3 }, { 0, 6, 3 }, { 0, 8, 3 } };
	// seconds the computer shows that it is thinking before it searches
	private static final float THINK_TIME = 0.5f;
	private Board board;
	private boolean vsComputer;
	private IRule iRule;
	private MenuDialog menuDialog;
	private MovePice movePice = new MovePice();
	private Piece selected;
	private boolean isMoving;
	private boolean isEnd;
	private int mode; // result picture: 0 dark wins, 1 red wins
	private int scoreRed;
	private int scoreDark;
	private int countCheck; // checks in a row by one side
	private boolean checkByRed;
	private ArrayList<Move> history = new ArrayList<Move>();

	// a move played: the piece, the point it came from and what it took
	private static class Move {
		Piece piece;
		Piece captured;
		int col;
		int row;

		Move(Piece piece, Piece captured) {
			this.piece = piece;
			this.captured = captured;
			// pC and pR are read here, before play moves the piece, so the record keeps the point
			// the piece came from.
			this.col = piece.pC;
			this.row = piece.pR;
		}
	}

	public Controler(Board board, boolean vsComputer, Computer computer, Engine engine,
			Scene scene, ChinaChessActivity context) {
		AbsControler.scene = scene;
		AbsControler.engine = engine;
		this.board = board;
		this.vsComputer = vsComputer;
		this.computer = computer;
		this.context = context;
		board.createBoard(engine.getCamera().getWidth(), engine.getCamera().getHeight());
		menuDialog = new MenuDialog(engine.getCamera(), this);
		newGame();
	}

	private void newGame() {
		pieces1 = new Piece[Board.NUM_PIECE];
		pieces2 = new Piece[Board.NUM_PIECE];
		for (int i = 0; i < Board.NUM_PIECE; i++) {
			int[] p = START[i];
			pieces1[i] = new Piece(p[1], p[2], i, true, p[0], DataPiece.choosePiece(true, p[0]));
			// Dark's IDs follow red's, and dark's pieces stand on Board.ROW minus red's row, so
			// the two sides mirror each other.
			pieces2[i] = new Piece(p[1], Board.ROW - p[2], i + Board.NUM_PIECE, false, p[0],
					DataPiece.choosePiece(false, p[0]));
			board.attachChild(pieces1[i]);
			board.attachChild(pieces2[i]);
		}
		isRed = true;
		isEnd = false;
		selected = null;
		countCheck = 0;
		history.clear();
		// This starts the computer's opening when it plays red and does nothing otherwise.
		computerTurn();
	}

	public void setiRule(IRule iRule) {
		this.iRule = iRule;
	}

	// hands the loaded move sound to every piece, and the switches' states to the settings panel
	public void setSoundAll() {
		for (Piece[] pieces : new Piece[][] { pieces1, pieces2 })
			for (Piece piece : pieces) {
				piece.setSound(DataSound.mMove);
				if (!UIActivity.obj.sound)
					piece.soundOff();
			}
		menuDialog.setTurnOnMusic(UIActivity.obj.music);
		menuDialog.setTurnOnSound(UIActivity.obj.sound);
	}

	@Override
	public void removePiece() {
		for (int i = 0; i < Board.NUM_PIECE; i++) {
			board.detachChild(pieces1[i]);
			board.detachChild(pieces2[i]);
		}
	}

	@Override
	public void reCreatePiece() {
		// Clears both sides' recorded checking pieces before the fresh set is built.
		iRule.refeshPieceCheck(true);
		iRule.refeshPieceCheck(false);
		newGame();
		setSoundAll();
		showUndo();
	}

	/**
	 * A touch on a piece of the side to move selects it; a touch on a point then moves it there.
	 * Touches wait while a piece slides, while the computer is to move and after the end.
	 */
	public void touchPiece(RuleChinaChess rule, int col, int row) {
		if (isMoving || isEnd || (vsComputer && isRed))
			return;
		Piece piece = findPiece(col, row);
		// A touch on one of the moving side's own pieces always reselects, even when another piece
		// is selected. Anything else, an empty point or the other side's piece, is tried as the
		// selected piece's target.
		if (piece != null && piece.isRed == isRed) {
			selected = piece;
			board.setVisibleTrace(col, row);
			DataSound.mFirst.play();
		} else if (selected != null) {
			play(rule, selected, col, row);
		}
	}

	@Override
	public void play(IRule rule, int r0, int c0, int r1, int c1) {
		// Computer passes rows before columns, so (r0, c0) becomes findPiece(c0, r0).
		play(rule, findPiece(c0, r0), c1, r1);
	}

	@Override
	public void play(final IRule rule, final Piece piece, int col, int row) {
		if (!rule.isMove(this, piece, col, row))
			return;
		final Piece captured = findPiece(col, row);
		// The capture is looked up and recorded before pC and pR change. Its status drops to 0 at
		// once, so findPiece no longer sees it, but it stays drawn until the slide ends.
		history.add(new Move(piece, captured));
		if (captured != null)
			captured.setStatus(0);
		piece.pC = col;
		piece.pR = row;
		piece.registerEntityModifier(movePice.Move(piece, piece.getXCell(col),
				piece.getYCell(row)));
		piece.playSound();
		board.setVisibleTrace(col, row);
		selected = null;
		// The turn passes at once, but isMoving keeps touches and undo off until the timer below
		// fires.
		isRed = !isRed;
		isMoving = true;
		// the rest follows once the piece has slid there
		scene.registerUpdateHandler(new TimerHandler(movePice.getTimeMove(),
				new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						scene.unregisterUpdateHandler(pTimerHandler);
						if (captured != null)
							captured.setVisible(false);
						isMoving = false;
						checkMove(rule, piece);
					}
				}));
	}

	// after a move by piece: check, perpetual check, no legal move left, then the next turn
	private void checkMove(IRule rule, Piece piece) {
		// The rule judges from Computer's board, so the board must be refreshed before the checks
		// below.
		loadBoardStatus();
		if (rule.checkWin(this)) {
			// the other side's run of checks is over
			rule.refeshPieceCheck(!piece.isRed);
			// A check by the other colour starts a new run. For example, checks by red, red, then
			// dark leave dark with a count of 1.
			if (checkByRed != piece.isRed)
				countCheck = 0;
			checkByRed = piece.isRed;
			rule.addPieceCheck(piece);
			// violating decides from the run's length. In the tests, red loses on its sixth check
			// in a row.
			if (rule.violating(++countCheck)) {
				endGame(rule.isRedVolating());
				return;
			}
			board.notifyChieu(RuleChinaChess.getIsRedLose());
			DataSound.mChieu.play();
		} else {
			// The move gave no check, so if the mover's side held the run, the run is broken.
			rule.refeshPieceCheck(piece.isRed);
			if (checkByRed == piece.isRed)
				countCheck = 0;
		}
		if (!hasMove(rule)) {
			// isRed has already passed to the other side, so the side left with no legal move
			// loses.
			endGame(isRed);
			return;
		}
		showUndo();
		computerTurn();
	}

	private boolean hasMove(IRule rule) {
		// Tries every point for every piece still on the board and stops at the first move the
		// rule allows.
		for (Piece piece : isRed ? pieces1 : pieces2)
			if (piece.getStatus() != 0)
				for (int col = 0; col <= Board.COL; col++)
					for (int row = 0; row <= Board.ROW; row++)
						if (rule.isMove(this, piece, col, row))
							return true;
		return false;
	}

	private void endGame(boolean redLose) {
		isEnd = true;
		mode = redLose ? 0 : 1;
		if (redLose)
			scoreDark++;
		else
			scoreRed++;
		board.notifyEnd(mode, engine.getCamera().getWidth(), engine.getCamera().getHeight());
		// against the computer the player is dark
		(vsComputer && !redLose ? DataSound.mLose : DataSound.mWin).play();
		showUndo();
	}

	private void computerTurn() {
		// Only red's turns belong to the computer.
		if (!vsComputer || !isRed)
			return;
		board.thinkingStart(true);
		// The think is put off by THINK_TIME on the scene's update thread so the thinking
		// animation shows first. think then calls play, which runs the usual slide and checkMove.
		scene.registerUpdateHandler(new TimerHandler(THINK_TIME, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				scene.unregisterUpdateHandler(pTimerHandler);
				loadBoardStatus();
				computer.think(0, Controler.this);
				board.thinkingStop();
			}
		}));
	}

	// the result panel comes on the touch after the end
	public void notifyMenuEnd() {
		// The panel opens only when the game is over and no other panel is open.
		if (isEnd && !scene.hasChildScene())
			menuDialog.showMenu(mode);
	}

	private boolean canUndo() {
		return !isEnd && !isMoving && !(vsComputer && isRed)
				&& history.size() > (vsComputer ? 2 : 0);
	}

	private void showUndo() {
		// The button is changed only when its state differs from canUndo.
		if (canUndo() != board.isUndo())
			board.visibleUndo(canUndo());
	}

	public void touchUndo(float x, float y, ChinaChessActivity activity) {
		if (board.isUndo() && canUndo() && board.isTouchSprite(board.undo, x, y))
			activity.showUndoConfirm();
	}

	// takes back the last move; against the computer, its reply and the player's move
	public void undo() {
		if (!canUndo())
			return;
		// Takes back exactly one move between two players. Against the computer it pops until it
		// is dark's turn again: popping red's reply sets isRed to true, so dark's move is popped
		// too.
		do {
			Move move = history.remove(history.size() - 1);
			move.piece.pC = move.col;
			move.piece.pR = move.row;
			move.piece.setPosition(move.piece.getXCell(move.col), move.piece.getYCell(move.row));
			if (move.captured != null) {
				move.captured.setStatus(1);
				move.captured.setVisible(true);
			}
			isRed = !isRed;
		} while (vsComputer && isRed);
		selected = null;
		showUndo();
	}

	public void touchSetting(float x, float y) {
		if (board.isTouchSprite(board.setting, x, y))
			showMenu();
	}

	public void showMenu() {
		menuDialog.showMenuSetting();
	}

	// a touch on a plate (or its avatar) shows the score
	public void showInfo(float x, float y) {
		if (!scene.hasChildScene()
				&& (board.isTouchSprite(board.bangGo, x, y) || board.isTouchSprite(
						board.bangGoDark, x, y)))
			board.showInfo(scoreRed, scoreDark);
	}
}
