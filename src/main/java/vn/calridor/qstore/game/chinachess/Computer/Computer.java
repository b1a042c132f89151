/*
 * Picks the computer's move. generate lists each side's moves as from * 90 + to, captures first.
 * think tries every move that does not leave its own king in check and scores the reply with
 * search, a negamax with alpha-beta bounds that ends in evaluate at depth 0. Every method reads
 * and writes the static type and color arrays in place, so each move must be paired with an unmove
 * to leave the position as it was before the search. LoadBoard must have filled the board before
 * think or IsInCheck.
 */
package vn.calridor.qstore.game.chinachess.Computer;

import vn.calridor.qstore.game.chinachess.Rule.IRule;

/**
 * Xiangqi on a board of 90 squares (square = row * 9 + col; colour 0 red on rows 0 to 4, colour 1
 * dark; type and colour 7 empty): moves, check, and an alpha-beta search of MAX_PLY plies that
 * judges positions by material and by where the pieces stand. The board is static: LoadBoard
 * fills it for every Computer.
 */
public class Computer {
	/**
	 * This is read on every think. think plays one ply itself and hands MAX_PLY - 1 to search, so
	 * 2 means the computer's move, one reply, then evaluate.
	 */
	public static int MAX_PLY = 2;
	private static final byte EMPTY = 7;
	/**
	 * This is the mate score. search returns WIN + depth, so a win found with more plies still to
	 * go (a quicker one) scores higher, and -2 * WIN lies below every score search can return.
	 */
	private static final int WIN = 100000;
	// pawn, advisor, elephant, horse, cannon, chariot, king
	private static final int[] VALUE = { 30, 20, 20, 40, 45, 90, 0 };
	private static final int[][] STEP = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
	private static final int[][] HORSE = { { 2, 1 }, { 2, -1 }, { -2, 1 }, { -2, -1 }, { 1, 2 },
			{ 1, -2 }, { -1, 2 }, { -1, -2 } };
	/**
	 * Both arrays are indexed by square, row * 9 + col. EMPTY (7) in both marks an empty square.
	 */
	private static byte[] type = new byte[90];
	private static byte[] color = new byte[90];
	private IRule iRule;

	public Computer() {
	}

	public Computer(IRule _iRule) {
		iRule = _iRule;
	}

	public void setiRule(IRule _iRule) {
		iRule = _iRule;
	}

	/**
	 * This keeps the caller's arrays themselves rather than copies, so move and unmove write
	 * straight into them, and every Computer shares them.
	 */
	public static void LoadBoard(byte[] _type, byte[] _color) {
		type = _type;
		color = _color;
	}

	public void move(int from, int to) {
		type[to] = type[from];
		color[to] = color[from];
		type[from] = EMPTY;
		color[from] = EMPTY;
	}

	/**
	 * Undoes move(from, to). The piece goes back to from, and to gets back the bytes it held,
	 * EMPTY or the captured piece, which callers must save before calling move.
	 */
	private void unmove(int from, int to, byte capturedType, byte capturedColor) {
		move(to, from);
		type[to] = capturedType;
		color[to] = capturedColor;
	}

	// side's king can be taken: by a move of the other side, or by the kings facing
	public boolean IsInCheck(int side) {
		int[] moves = new int[160];
		// Generates the other side's moves with 1 - side. A target holding a king means side's
		// king can be taken; the king's file move also targets a king, so facing kings count as
		// check too.
		return takesKing(moves, generate(1 - side, moves));
	}

	/**
	 * add never lets a move end on the mover's own colour, so a king found on a target square is
	 * always the opponent's.
	 */
	private static boolean takesKing(int[] moves, int n) {
		for (int i = 0; i < n; i++)
			if (type[moves[i] % 90] == 6)
				return true;
		return false;
	}

	/**
	 * Searches side's legal moves and hands the best back, rows first, through computerPlay.
	 */
	public void think(int side, IComputerPlay computerPlay) {
		// Each call, and each depth of search, has its own 160-slot array, so recursion never
		// overwrites a caller's list.
		int[] moves = new int[160];
		int n = generate(side, moves);
		int best = -2 * WIN;
		int bestMove = -1;
		for (int i = 0; i < n; i++) {
			// Decodes the move. For example, 54 is from square 0 (row 0, col 0) to square 54 (row
			// 6, col 0).
			int from = moves[i] / 90, to = moves[i] % 90;
			byte capturedType = type[to], capturedColor = color[to];
			move(from, to);
			// Only a move that leaves side's own king out of check is scored. If every move fails
			// this test, bestMove stays -1 and nothing is played.
			if (!IsInCheck(side)) {
				// Negates the reply's score into side's view. Passing -best as the bound lets the
				// reply's search stop early once this move can no longer beat the best found so
				// far.
				int score = -search(1 - side, MAX_PLY - 1, -2 * WIN, -best);
				if (score > best) {
					best = score;
					bestMove = moves[i];
				}
			}
			unmove(from, to, capturedType, capturedColor);
		}
		// Reports the row and column of from, then the row and column of to. For example, 54 gives
		// (0, 0, 6, 0).
		if (bestMove >= 0)
			computerPlay.play(iRule, bestMove / 90 / 9, bestMove / 90 % 9, bestMove % 90 / 9,
					bestMove % 90 % 9);
	}

	// negamax: a side that can take the other king has won, since the last move was not legal
	private int search(int side, int depth, int alpha, int beta) {
		int[] moves = new int[160];
		int n = generate(side, moves);
		// The king capture is tested before the depth, so even at depth 0 a side to move that can
		// take the king scores a win.
		if (takesKing(moves, n))
			return WIN + depth;
		if (depth == 0)
			return evaluate(side);
		// Stops once alpha reaches beta. The opponent already has a better line elsewhere, so the
		// remaining moves cannot change the result.
		for (int i = 0; i < n && alpha < beta; i++) {
			int from = moves[i] / 90, to = moves[i] % 90;
			byte capturedType = type[to], capturedColor = color[to];
			move(from, to);
			int score = -search(1 - side, depth - 1, -beta, -alpha);
			unmove(from, to, capturedType, capturedColor);
			if (score > alpha)
				alpha = score;
		}
		return alpha;
	}

	private int evaluate(int side) {
		int score = 0;
		for (int sq = 0; sq < 90; sq++)
			if (type[sq] != EMPTY) {
				// Red counts rows up from row 0 and dark counts down from row 9, so forward is how
				// far the piece has advanced.
				int forward = color[sq] == 0 ? sq / 9 : 9 - sq / 9; // rows from its own back row
				int centre = Math.abs(sq % 9 - 4);
				int value = VALUE[type[sq]];
				// Example: a red pawn on row 5, col 4 has forward 5 and centre 0, so it is worth
				// 30 + 20 = 50; on col 8 it would be worth 30 + 20 - 8 = 42.
				if (type[sq] == 0 && forward > 4) // a pawn over the river
					value += 20 - 2 * centre;
				else if (type[sq] >= 3 && type[sq] <= 5) // horse, cannon, chariot
					value += forward - centre;
				// Pieces of side add and the opponent's subtract, so the score is from side's
				// view, as negamax needs.
				score += color[sq] == side ? value : -value;
			}
		return score;
	}

	// side's moves that break no piece's rule, each from * 90 + to, captures first
	private int generate(int side, int[] moves) {
		int n = 0;
		for (int from = 0; from < 90; from++) {
			if (color[from] != side)
				continue;
			int r = from / 9, c = from % 9;
			switch (type[from]) {
			case 0: // pawn: forward, and sideways once over the river
				n = add(side, from, r + (side == 0 ? 1 : -1), c, moves, n);
				// A pawn has crossed the river on row 5 or beyond for red, or on row 4 or below
				// for dark. Only then may it step sideways.
				if (side == 0 ? r > 4 : r < 5) {
					n = add(side, from, r, c - 1, moves, n);
					n = add(side, from, r, c + 1, moves, n);
				}
				break;
			case 1: // advisor: one diagonal step in the palace
				for (int dr = -1; dr <= 1; dr += 2)
					for (int dc = -1; dc <= 1; dc += 2)
						if (inPalace(side, r + dr, c + dc))
							n = add(side, from, r + dr, c + dc, moves, n);
				break;
			case 2: // elephant: two diagonal steps over an empty eye, on its own side
				for (int dr = -2; dr <= 2; dr += 4)
					for (int dc = -2; dc <= 2; dc += 4)
						if ((side == 0 ? r + dr <= 4 : r + dr >= 5) && onBoard(r + dr, c + dc)
								&& type[(r + dr / 2) * 9 + c + dc / 2] == EMPTY)
							n = add(side, from, r + dr, c + dc, moves, n);
				break;
			case 3: // horse: the leg next to it must be empty
				for (int[] h : HORSE) {
					// The leg is one step along the long arm of the L: one row ahead for (2, 1),
					// one column aside for (1, 2). It is only read after the target is known to be
					// on the board, and that keeps the leg on the board too.
					int leg = Math.abs(h[0]) == 2 ? (r + h[0] / 2) * 9 + c : r * 9 + c + h[1] / 2;
					if (onBoard(r + h[0], c + h[1]) && type[leg] == EMPTY)
						n = add(side, from, r + h[0], c + h[1], moves, n);
				}
				break;
			case 4: // cannon: slides, takes over exactly one screen
			case 5: // chariot: slides, takes the first piece
				for (int[] s : STEP) {
					boolean screen = false;
					// Before a screen, every empty square is a move. After the cannon's screen,
					// empty squares are passed over and the next piece ends the ray, taken if it
					// is of the other colour. For a chariot, the first piece met ends the ray in
					// the same way.
					for (int rr = r + s[0], cc = c + s[1]; onBoard(rr, cc); rr += s[0], cc += s[1]) {
						if (type[rr * 9 + cc] == EMPTY) {
							if (!screen)
								n = add(side, from, rr, cc, moves, n);
						} else if (type[from] == 4 && !screen) {
							screen = true;
						} else {
							n = add(side, from, rr, cc, moves, n);
							break;
						}
					}
				}
				break;
			case 6: // king: one step in the palace, or along an open file onto the other king
				for (int[] s : STEP)
					if (inPalace(side, r + s[0], c + s[1]))
						n = add(side, from, r + s[0], c + s[1], moves, n);
				int dir = side == 0 ? 1 : -1;
				// Walks toward the other half of the board. The first piece met ends the walk and
				// counts as a move only when it is a king, which is how takesKing sees facing
				// kings.
				for (int rr = r + dir; onBoard(rr, c); rr += dir)
					if (type[rr * 9 + c] != EMPTY) {
						if (type[rr * 9 + c] == 6)
							n = add(side, from, rr, c, moves, n);
						break;
					}
				break;
			}
		}
		// Swaps every capture to the front, with k marking the end of the captures. The order
		// within each group is not kept. search then meets captures first.
		for (int i = 0, k = 0; i < n; i++)
			if (type[moves[i] % 90] != EMPTY) {
				int capture = moves[i];
				moves[i] = moves[k];
				moves[k++] = capture;
			}
		return n;
	}

	private static int add(int side, int from, int r, int c, int[] moves, int n) {
		// Drops targets off the board and squares holding side's own piece. n grows only when a
		// move is written.
		if (!onBoard(r, c) || color[r * 9 + c] == side)
			return n;
		moves[n] = from * 90 + r * 9 + c;
		return n + 1;
	}

	private static boolean onBoard(int r, int c) {
		return r >= 0 && r <= 9 && c >= 0 && c <= 8;
	}

	private static boolean inPalace(int side, int r, int c) {
		// The palace is cols 3 to 5, on rows 0 to 2 for red and rows 7 to 9 for dark.
		return c >= 3 && c <= 5 && (side == 0 ? r <= 2 : r >= 7) && r >= 0 && r <= 9;
	}
}
