/*
 * Validates Xiangqi moves on a 9-column by 10-row board and tracks repeated checks. isMove rejects
 * off-board targets and captures of own pieces, applies the facing-kings rule and each piece
 * type's geometry, then has the Computer engine play the move and asks checkWin whether the mover
 * is left in check. addPieceCheck, refeshPieceCheck, violating and isRedVolating share
 * arrPieceCheck, a list of checking pieces used to judge repeated-check violations.
 * loadBoardStatus flattens both 16-piece arrays into type and colour arrays for the engine.
 */
package vn.calridor.qstore.game.chinachess.Rule;

import java.util.ArrayList;

import vn.calridor.qstore.game.chinachess.Computer.Computer;
import vn.calridor.qstore.game.chinachess.Controler.AbsControler;
import vn.calridor.qstore.game.chinachess.Piece.Piece;

public class RuleChinaChess implements IRule{
	/**
	 * Check counts that mark a violation for one, two or three checking pieces; violating compares
	 * the caller's count against them.
	 */
	private final int ONE_PIECE = 6;
	private final int TWO_PIECE = 12;
	private final int THREE_PIECE = 18;
	/**
	 * Static, so shared by all instances; checkWin sets it true when red is in check and false
	 * when the other side is.
	 */
	public static boolean isRedLose = false;
	/**
	 * Checking pieces in order, with no two neighbours sharing an ID; a piece can still appear
	 * twice if another came between.
	 */
	public ArrayList<Piece> arrPieceCheck = new ArrayList<Piece>();
	
	/**
	 * Appends the piece unless the last entry has the same ID, so one piece checking on successive
	 * turns counts once; an empty list always takes the piece.
	 */
	public void addPieceCheck(Piece piece)
	{
		if(arrPieceCheck.size() != 0){
			Piece prePiece = arrPieceCheck.get(arrPieceCheck.size() -1);
			
			if(piece.getID() != prePiece.getID())
			{
				arrPieceCheck.add(piece);
			}
		}else 
		{
			arrPieceCheck.add(piece);
		}
			
	}
	
	/**
	 * Clears the list only when its first piece has the given colour; an empty list or a first
	 * piece of the other colour is left as is.
	 */
	public void refeshPieceCheck (boolean isRed) {
		if(arrPieceCheck.size() != 0) {
			if(arrPieceCheck.get(0).isRed == isRed) {
				arrPieceCheck.removeAll(arrPieceCheck);
			}
		}

	}
	
	/**
	 * With the fall-through, one listed piece matches a count of 6, 12 or 18, two pieces match 12
	 * or 18, three match 18, and any other list size gives false.
	 */
	public boolean violating(int countCheck) {
		
		System.out.println(arrPieceCheck.size() + ": so phan tu mang");
		// each case falls through to the checks of the larger counts
		switch(arrPieceCheck.size()) {
		case 1: 
			if(countCheck == ONE_PIECE){
				return true;
			}
		case 2: 
			if(countCheck == TWO_PIECE){
				return true;
			}
		case 3: 
			if(countCheck == THREE_PIECE){
				return true;
			}
		}
			
		return false;
	}
	
	/**
	 * The list must not be empty, since get(0) on an empty ArrayList throws.
	 */
	public boolean isRedVolating() {
		return arrPieceCheck.get(0).isRed;
	}

	@Override
	public boolean isMove(AbsControler controler,Piece piece, int moveToCol, int moveToRow) {
		
		
		// Columns run 0 to 8 and rows 0 to 9; targets outside are refused before any lookup.
		if(moveToCol < 0 || moveToCol > 8 || moveToRow < 0 || moveToRow > 9) return false;
		
		Piece pieceFind = controler.findPiece(moveToCol, moveToRow);
		
		// An empty target or an enemy piece is allowed; a same-colour piece blocks the move.
		if(pieceFind != null && piece.isRed == pieceFind.isRed) return false;
		
		// xu li tuong nuot
		if(AbsControler.pieces1[0].pC == AbsControler.pieces2[0].pC 
				&& piece.pC == AbsControler.pieces1[0].pC 
				&& piece.pR > AbsControler.pieces1[0].pR
				&& piece.pR < AbsControler.pieces2[0].pR
				&& piece.pC != moveToCol){
			// pieces1[0] and pieces2[0] act as the two kings; when they share a column and this
			// piece stands between them and leaves it, a count of 1 means this piece is the only
			// screen, so moving it would leave the kings facing.
			int count = 0;
			for(int i = AbsControler.pieces1[0].pR + 1; i < AbsControler.pieces2[0].pR; i++){
				Piece p = controler.findPiece(AbsControler.pieces1[0].pC, i);
				if(p != null){
					count +=1;
				}
			}
			if(count == 1) return false;
		}
		
		// xu li TUONG
		if (piece.getType() == 6) {
			// King (type 6): one orthogonal step, kept inside palace columns 3 to 5 and rows 0 to
			// 2 for red or 7 to 9 for the other side.
			if(Math.abs(piece.pC - moveToCol) + Math.abs(piece.pR - moveToRow) > 1)
				return false;
			
			if(piece.isRed) {
				if (moveToRow > 2 || moveToCol > 5 || moveToCol < 3)
					return false;
				
				// xu li tuong gap
				if (moveToCol == AbsControler.pieces2[0].pC) {
					
					// Zero pieces between the kings on the enemy king's column means they would
					// face each other, so the move is refused.
					int count = 0;
					for(int i = AbsControler.pieces1[0].pR + 1; i < AbsControler.pieces2[0].pR; i++){
						Piece p = controler.findPiece(AbsControler.pieces2[0].pC, i);
						if(p != null){
							count +=1;
						}
					}
					if(count == 0) return false;
					
				} 
			}
			
			if(piece.isRed == false) {
				if (moveToRow < 7 || moveToCol > 5 || moveToCol < 3)
					return false;
				
				// xu li tuong gap
				if (moveToCol == AbsControler.pieces1[0].pC) {
					
					// Same facing test for the other king moving onto the red king's column.
					int count = 0;
					for(int i = AbsControler.pieces1[0].pR + 1; i < AbsControler.pieces2[0].pR; i++){
						Piece p = controler.findPiece(AbsControler.pieces1[0].pC, i);
						if(p != null){
							count +=1;
						}
					}
					if(count == 0) return false;
					
				}
			}
		
		}
		
		//CHU 
		if (piece.getType() == 5) {
			// Chariot (type 5): moves along a row or column, and every square strictly between
			// start and target must be empty.
			if(piece.pC != moveToCol && piece.pR != moveToRow)
				return false;
			
			if(piece.pC == moveToCol){
				if(piece.pR < moveToRow){
					for(int i = piece.pR + 1; i < moveToRow; i++){
						Piece p = controler.findPiece(moveToCol, i);
						if(p != null){
							return false;
						}
					}
				}else{
					for(int i = moveToRow + 1; i < piece.pR; i++){
						Piece p = controler.findPiece(moveToCol, i);
						if(p != null){
							return false;
						}
					}
				}				
			}
			
			if(piece.pR == moveToRow){
				if(piece.pC < moveToCol){
					for(int i = piece.pC + 1; i < moveToCol; i++){
						Piece p = controler.findPiece(i, moveToRow);
						if(p != null){
							return false;
						}
					}
				}else{
					for(int i = moveToCol + 1; i < piece.pC; i++){
						Piece p = controler.findPiece(i, moveToRow);
						if(p != null){
							return false;
						}
					}
				}				
			}
			
		}
		
		//MA
		if (piece.getType() == 3) {
			// Knight (type 3): a step sum of 3 with neither axis zero leaves only the 1+2 and 2+1
			// shapes, e.g. column 4 row 0 to column 5 row 2.
			if(Math.abs(piece.pC - moveToCol) + Math.abs(piece.pR - moveToRow) !=3)
				return false;
			if(piece.pC == moveToCol || piece.pR == moveToRow )return false;
									
			// The blocking point is the square next to the knight toward the long leg; moving left
			// by 2, moveToCol + 1 equals piece.pC - 1.
			if(Math.abs(piece.pC - moveToCol) == 2){
				if(piece.pC < moveToCol){
						Piece p = controler.findPiece(piece.pC + 1, piece.pR);
						if(p != null){
							return false;
						}			
				}else{
						Piece p = controler.findPiece(moveToCol + 1, piece.pR);
						if(p != null){
							return false;
						}			
				}
			}
			
			// Same blocking test along rows for a two-row leg.
			if(Math.abs(piece.pR - moveToRow) == 2){
				if(piece.pR < moveToRow){
						Piece p = controler.findPiece(piece.pC, piece.pR + 1);
						if(p != null){
							return false;
						}			
				}else{
						Piece p = controler.findPiece(piece.pC, moveToRow + 1);
						if(p != null){
							return false;
						}			
				}
			}
			
		}
		
		//TIEN
		if (piece.getType() == 2) {
			// Elephant (type 2): exactly two steps diagonally.
			if(Math.abs(piece.pC - moveToCol) != 2 || Math.abs(piece.pR - moveToRow)!= 2)
				return false;
			
			// The midpoint is the blocking eye, e.g. column 2 row 0 to column 4 row 2 gives column
			// 3 row 1.
			int elephantX = (piece.pC + moveToCol) / 2;
			int elephantY = (piece.pR + moveToRow) / 2;
			Piece p = controler.findPiece(elephantX, elephantY);
			
			if(p != null) return false;
						
			// Elephants stay on their own side: red in rows 0 to 4, the other side in rows 5 to 9.
			if(piece.isRed){
				if(moveToRow > 4) return false;
			}else{
				if(moveToRow < 5) return false;
			}
			 
		}
		
		//PHAO
		if (piece.getType() == 4) {		
			// Cannon (type 4): counts pieces strictly between start and target along the line.
			int count = 0;
			
			if(piece.pC != moveToCol && piece.pR != moveToRow)
				return false;
			
			if(piece.pC == moveToCol){
				if(piece.pR < moveToRow){
					for(int i = piece.pR + 1; i < moveToRow; i++){
						Piece p = controler.findPiece(moveToCol, i);
						if(p != null){
							count +=1;
						}
					}
				}else{
					for(int i = moveToRow + 1; i < piece.pR; i++){
						Piece p = controler.findPiece(moveToCol, i);
						if(p != null){
							count +=1;
						}
					}
				}				
			}
			
			if(piece.pR == moveToRow){
				if(piece.pC < moveToCol){
					for(int i = piece.pC + 1; i < moveToCol; i++){
						Piece p = controler.findPiece(i, moveToRow);
						if(p != null){
							count +=1;
						}
					}
				}else{
					for(int i = moveToCol + 1; i < piece.pC; i++){
						Piece p = controler.findPiece(i, moveToRow);
						if(p != null){
							count +=1;
						}
					}
				}				
			}
			
			Piece p = controler.findPiece(moveToCol, moveToRow);
			
			// A quiet move needs a clear path and a capture exactly one screen; with one piece
			// between, an empty target fails and a capture beyond it passes.
			if(p == null && count != 0)
			return false;
			
			if(p != null && count != 1)
				return false;
		}
		
		//SI
		if (piece.getType() == 1) {
					
			// Advisor (type 1): one diagonal step inside palace columns 3 to 5 and the mover's
			// three palace rows.
			if(Math.abs(piece.pC - moveToCol) != 1 || Math.abs(piece.pR - moveToRow)!= 1)
				return false;
						
			if(moveToCol < 3 || moveToCol > 5) return false;
			
			if(piece.isRed){
				if(moveToRow > 2) return false;
			}else{
				if(moveToRow < 7) return false;
			}			
		}
		
		//TOT
		if (piece.getType() == 0) {
			// Pawn (type 0): one orthogonal step, never backward; red advances toward higher rows,
			// the other side toward lower ones.
			if(Math.abs(piece.pC - moveToCol) + Math.abs(piece.pR - moveToRow)> 1)
				return false;
			
			if(piece.isRed){
				if(moveToRow < piece.pR) return false;
				// Sideways steps need the pawn across the river: red at row 5 or more, the other
				// side at row 4 or less.
				if(piece.pR < 5 && moveToRow == piece.pR ) return false;
			}else{
				if(moveToRow > piece.pR) return false;
				if(piece.pR > 4 && moveToRow == piece.pR ) return false;
			}	
		}
		
		//check if move piece out of check or not's valid chessboard
		AbsControler.loadBoardStatus();
		// Squares are numbered row*9 + col, so column 4 row 2 is 22; the engine plays the move and
		// it is refused if checkWin then finds the controller's side in check.
		int bef = piece.pR*9 + piece.pC;
		int aft = moveToRow*9 + moveToCol;
		controler.computer.move(bef, aft);

		if(checkWin(controler)) {
			System.out.println(" dang bi chieu tuong");
			return false;
		} else {
			return true;
		}
		
	}
	
	public static boolean getIsRedLose() {
		return isRedLose;
	}
	
	/**
	 * Passes 0 to IsInCheck when controler.isRed is set and 1 otherwise; isRedLose changes only
	 * when that side is in check.
	 */
	public boolean checkWin(AbsControler controler) {
		if (controler.isRed) {
			if(controler.computer.IsInCheck(0)){				
				
				System.out.println("chieu tuong do  ");
				isRedLose = true;
				
				return true;
			}
		} else {
			if(controler.computer.IsInCheck(1)){
				
				System.out.println("chieu tuong xanh");
				isRedLose = false;
				
				return true;
			}
		}
		return false;
	}
		
	/**
	 * Both 90-cell arrays are indexed row*9 + col and preset to 7 for empty; each piece with
	 * status not 0 gets colour 0 from pieces1 or 1 from pieces2 and its type 0 to 6, a type
	 * outside that range leaving 7.
	 */
	public static void loadBoardStatus(Computer computer) {

		//encodes board pieces' type and color
		//0-6 code: Pawn, Advisor, Elephant, Knight, Cannon, Chariot, King respectively; 7 if no piece
		byte[] type = new byte[90];
		byte[] color = new byte[90];
		for(int i = 0; i<90; i++){
			type[i] = 7;
			color[i] = 7;
			
		}
		// Both piece arrays are read at indices 0 to 15, so each must hold at least 16 pieces.
		for(int i = 0; i<16; i++) {

			if(AbsControler.pieces1[i].getStatus() != 0){
				int index = AbsControler.pieces1[i].pR*9 + AbsControler.pieces1[i].pC;
				color[index] = 0;
				switch(AbsControler.pieces1[i].getType()) {
					case 0 : type[index] = 0; break;
					case 1 : type[index] = 1; break;
					case 2 : type[index] = 2; break;
					case 3 : type[index] = 3; break;
					case 4 : type[index] = 4; break;
					case 5 : type[index] = 5; break;
					case 6 : type[index] = 6; break;

				}
			}
			
			if(AbsControler.pieces2[i].getStatus() != 0){
				
				int index = AbsControler.pieces2[i].pR*9 + AbsControler.pieces2[i].pC;
				color[index] = 1;
				switch(AbsControler.pieces2[i].getType()) {
					case 0 : type[index] = 0; break;
					case 1 : type[index] = 1; break;
					case 2 : type[index] = 2; break;
					case 3 : type[index] = 3; break;
					case 4 : type[index] = 4; break;
					case 5 : type[index] = 5; break;
					case 6 : type[index] = 6; break;

				}
			}
			
		}
		
	
		Computer.LoadBoard(type,color);
	}
	
	
}
