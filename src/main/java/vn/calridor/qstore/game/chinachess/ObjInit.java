package vn.calridor.qstore.game.chinachess;

import java.io.Serializable;

// đối tượng Chứa các dữ liệu xuyên suốt toàn app
public class ObjInit implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Level 1 makes the computer search 2 plies, and any other value makes it search 4.
	 */
	public int level = 1;
	//các Ô tick khởi đầu mặc  định
	public boolean sound = true;//âm thanh
	public boolean music = true;//nhạc
	public int styleBoard = 0;//kiẻu bàn cờ
	public boolean isPlayVScomputer;//có chơi với máy hay không
	public int avatar_red;
	public int avatar_dark;
}
