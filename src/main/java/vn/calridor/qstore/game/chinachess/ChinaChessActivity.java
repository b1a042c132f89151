/*
 * Runs the Chinese chess game screen on AndEngine. The engine calls onLoadEngine, then
 * onLoadResources, then onLoadScene. onLoadEngine sizes the camera to the display's aspect ratio.
 * onLoadResources loads the font and the board and piece textures. onLoadScene reads settings from
 * the shared UIActivity.obj, builds Board, Computer and Controler with one shared RuleChinaChess,
 * and sends each touch to the Controler as a board cell. Background music is paused and resumed
 * around screen-off, onStop and onStart through the turnMusic flag. Undo and coin dialogs are
 * posted through Handlers instead of being shown directly from touch code.
 */
package vn.calridor.qstore.game.chinachess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;

import java.text.DecimalFormat;
import java.text.NumberFormat;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.timer.TimerHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.util.FPSLogger;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import vn.calridor.qstore.game.chinachess.Board.Board;
import vn.calridor.qstore.game.chinachess.Board.MenuDialog;
import vn.calridor.qstore.game.chinachess.Computer.Computer;
import vn.calridor.qstore.game.chinachess.Controler.Controler;
import vn.calridor.qstore.game.chinachess.Resource.DataBoard;
import vn.calridor.qstore.game.chinachess.Resource.DataPiece;
import vn.calridor.qstore.game.chinachess.Resource.DataSound;
import vn.calridor.qstore.game.chinachess.Rule.RuleChinaChess;

/**
 * The game Activity; settings come from the static objBase, filled from UIActivity.obj in
 * onLoadScene.
 */
public class ChinaChessActivity extends BaseGameActivity {
	// ===========================================================
	// Constants
	// ===========================================================

	private static float CAMERA_WIDTH = 480;

	/**
	 * These camera sizes are static and onLoadEngine overwrites one of them, so the adjusted size
	 * carries over to later instances in the same process.
	 */
	private static float CAMERA_HEIGHT = 800;

	// ===========================================================
	// Fields
	// ===========================================================
	public static ObjInit objBase;

	private Scene mainScene; // bàn cờ chính
	public int style = 1; // màn hình chọn 1 máy hay 2 người

	Board board; // đối tượng Board
	Computer computer; // đối tượng Computer
	Controler controler; // đối tượng Controler
	TimerHandler splash;
	/**
	 * Set true only when music was playing at pause time, so a later resume never starts music the
	 * player had stopped.
	 */
	boolean turnMusic=false; // biến bật tắt nhạc
	/**
	 * Registered in onLoadScene and unregistered in onDestroy.
	 */
	private BroadcastReceiver screenoff;

	private BitmapTextureAtlas mFontTexture;
	private Font mFont;
	ChangeableText txtNumberOfCoins;
	/**
	 * Reset to 30000 each time showBuyDialog runs.
	 */
	private int mAddCoins = 30000;
	/**
	 * Coin label updates happen only while this is true.
	 */
	private boolean purchased;
	private int coinAvalable = 0;
	/**
	 * Groups thousands with the default locale's separator, so 30000 shows as 30,000 in an English
	 * locale.
	 */
	private NumberFormat formatter = new DecimalFormat("###,###");
	public static final String Screenoff = Intent.ACTION_SCREEN_OFF;
	// ===========================================================
	// onLoadEngine
	// ===========================================================

	@Override
	public Engine onLoadEngine() {
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "Your Tag");
		wl.acquire();
		wl.release();

		Display display = getWindowManager().getDefaultDisplay();

		// The scale factor from the design size 480x800 to the real display, per axis.
		float rX = display.getWidth() / CAMERA_WIDTH;
		float rY = display.getHeight() / CAMERA_HEIGHT;
		// Stretches only the axis with spare room so the camera matches the display's aspect. For
		// example, on 720x1280, rX=1.5 and rY=1.6, so the height becomes 1280/1.5 ≈ 853.3 and the
		// width stays 480. When the ratios are equal, nothing changes.
		if (rX > rY)
			CAMERA_WIDTH = display.getWidth() / rY;
		else if (rX < rY)
			CAMERA_HEIGHT = display.getHeight() / rX;

		Log.v("dx", rX + "  " + rY);
		final Camera mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);

		// RatioResolutionPolicy keeps the camera aspect, which the code above has already matched
		// to the display.
		EngineOptions engineOptions = new EngineOptions(true,
				EngineOptions.ScreenOrientation.PORTRAIT,
				new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT),
				mCamera).setNeedsSound(true);

		// Touch callbacks run on the update thread, the same thread that changes scene entities.
		// For the same reason, dialogs are shown through Handlers further down.
		engineOptions.getTouchOptions().setRunOnUpdateThread(true);
		engineOptions.setNeedsMusic(true);

		return new Engine(engineOptions);
	}

	// ===========================================================
	// onLoadResources
	// ===========================================================

	@Override
	public void onLoadResources() {
		// resourse to dialog
		this.mFontTexture = new BitmapTextureAtlas(256, 256,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A bold 25px black font on a 256x256 atlas. It is used for the coin label.
		this.mFont = new Font(this.mFontTexture, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 25, true, Color.BLACK);
		// The texture and font must be loaded into the engine before any text using mFont is
		// drawn.
		mEngine.getTextureManager().loadTexture(this.mFontTexture);
		mEngine.getFontManager().loadFont(this.mFont);
		// end
		DataBoard.loadResource(this, mEngine); // lấy tài nguyên vào đối tượng
		
		DataPiece.loadResource(this, mEngine); // lấy tài nguyên vào đối tượng
		
	}

	// ===========================================================
	// onLoadScene
	// ===========================================================

	@Override
	public Scene onLoadScene() {
		// Logs frame rate statistics each update.
		mEngine.registerUpdateHandler(new FPSLogger());
		// set đối tượng tĩnh
		objBase = UIActivity.obj;
		// đổ hậu cảnh
		mainScene = new Scene();

		Sprite backgroud = new Sprite(0, 0,
				DataBoard.mBackGroudTextureRegion);
		
		// Attached first, so the background is drawn beneath the border and pieces.
		mainScene.attachChild(backgroud);
		// gọi vẽ viền vào scene
		mainScene.attachChild(Board.initBoder(objBase.styleBoard, CAMERA_WIDTH,	CAMERA_HEIGHT));

		// đối tượng board
		board = new Board(DataBoard.chooseBoard(objBase.styleBoard),objBase.avatar_red, objBase.avatar_dark);

		// đối tượng Computer
		computer = new Computer();

		// đối tượng Controler
		controler = new Controler(board, // Board
				objBase.isPlayVScomputer, // có chơi với máy không
				computer, // Computer
				mEngine, // mEngine
				mainScene, // scene vẽ
				this); // Chỗ để chứa các sự kiện của luồng
		// đối tượng RuleChinaChess
		RuleChinaChess ruleChinaChess = new RuleChinaChess();

		// set đối tượng RuleChinaChess cho đối tượng Coltroler và Computer
		controler.setiRule(ruleChinaChess);
		// The Controler and the Computer share one rule instance.
		computer.setiRule(ruleChinaChess);

		// lấy âm thanh vào đối tượng
		DataSound.loadResource(this, mEngine);
		// để âm thanh nếu bật
		controler.setSoundAll();

		// thiets lap nhac nen
		if (objBase.music && DataPiece.mMusic != null) {
			// Music plays only when enabled and the music asset actually loaded.
			DataPiece.mMusic.play();
		}

		// thiet lap am  thanh
		if (objBase.sound) {
			MenuDialog.soundOn();
		}
		else
		{
			MenuDialog.soundOff();
		}
		//choi voi may
		 if(objBase.level==1)
		 {
			 // Sets the search depth on the static Computer.MAX_PLY: level 1 uses 2 plies and any
			 // other level uses 4. Because it is static, it affects every Computer.
			 Computer.MAX_PLY = 2;
		 }
		 else
		 {
			 Computer.MAX_PLY = 4;
		 }
		
		// set sự kiện ấn cho Scene: chuyển tọa độ chạm thành ô cờ và gửi cho Controler
		mainScene.setOnSceneTouchListener(new Scene.IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				// Only the initial press is handled. Moves and releases are consumed but ignored.
				if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					// goi phuong thuc touch cua Controler
					int x = (int) ((int) (pSceneTouchEvent.getX() - board.getX()) / Board.dX + 0.5f);
					int y = (int) ((int) (pSceneTouchEvent.getY() - board.getY()) / Board.dY + 0.5f);
					// Every press goes to all five Controler calls, in this order, with board
					// indexes for the piece and raw scene coordinates for the others.
					controler.touchPiece(ruleChinaChess, x, y);
					controler.touchUndo(pSceneTouchEvent.getX(), pSceneTouchEvent.getY(), ChinaChessActivity.this);
					controler.touchSetting(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());
					controler.notifyMenuEnd();
					controler.showInfo(pSceneTouchEvent.getX(), pSceneTouchEvent.getY());

				}
				// Returning true consumes every touch event on the scene.
				return true;
			}
		});
		// On screen-off, pauses the music and records whether it was playing. On screen-on, which
		// is the only other action the filter admits, resumes only if it had been playing.
		screenoff = new BroadcastReceiver() {  
            public void onReceive(Context context, Intent intent) {  
                if(intent.getAction().equals(Screenoff)){  
                    if(DataPiece.mMusic.isPlaying())
                    {
                    	DataPiece.mMusic.pause();
                    	turnMusic=true;
                    }
                    else
                    	turnMusic=false;
                }
                else	
                {
                	if(turnMusic)
                		DataPiece.mMusic.resume();
                }
            }
		};
        IntentFilter offfilter = new IntentFilter(Screenoff);
        offfilter.addAction(Intent.ACTION_SCREEN_ON);  
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(screenoff, offfilter);
       
        //set number of coins
    	txtNumberOfCoins = new ChangeableText(10, 10, mFont,new String(new char[50]));
    	// The coin label is filled here only when purchased is true, and it is set false just
    	// before the check.
    	this.purchased = false;
    	this.mainScene.attachChild(txtNumberOfCoins);
    	if(this.purchased)
    	{
    		txtNumberOfCoins.setText(formatter.format(coinAvalable)+" xu"); 
    	}
		return mainScene;
	}

	// ===========================================================
	// onLoadComplete
	// ===========================================================

	@Override
	public void onLoadComplete() {

	}

	// ===========================================================
	// onKeyDown
	// ===========================================================

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A child scene such as the menu is closed first. Only with no child scene does back
			// ask to leave.
			if (mainScene.hasChildScene()) {
				// Remove the menu and reset it.
				mainScene.clearChildScene();
			} else {
				new AlertDialog.Builder(this)
				.setIcon(android.R.drawable.ic_dialog_alert)
				.setTitle("离开棋局")
				.setMessage("确定要退出棋局吗")
				.setPositiveButton("确定",new DialogInterface.OnClickListener() {
	                 	@Override
	                 	public void onClick(DialogInterface arg0,int arg1) {
	                 	    Intent intent=new Intent(ChinaChessActivity.this,ActivityPlay.class);
	                 	    // CLEAR_TOP returns to an existing ActivityPlay, removing activities
	                 	    // above it, and finish ends this game.
	                 	    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	            	    	startActivity(intent);
	            	    	finish();
	                 	}
	                }).setNegativeButton("取消",null).show();
			}
		} else if (keyCode == KeyEvent.KEYCODE_MENU) {
			// The menu key opens the Controler's menu instead of the system menu.
			controler.showMenu();
		} else {
			// Other keys keep default handling and may return false.
			return super.onKeyDown(keyCode, event);
		}

		// So we have handled the key-event!
		return true;
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
	}

	@Override
	protected void onStop() {
		
		// Mirrors the screen-off branch, so leaving the app pauses music and remembers whether to
		// resume it.
		if(DataPiece.mMusic.isPlaying())
        {
        	DataPiece.mMusic.pause();
        	turnMusic=true;
        }
        else
        	turnMusic=false;
		super.onStop();
	}



	@Override
	protected void onDestroy() {
		unregisterReceiver(screenoff);
		super.onDestroy();
	}

	@Override
	protected void onStart() {
		// On the first start, turnMusic is still false, so nothing resumes before the scene loads
		// music.
		if(turnMusic)
    		DataPiece.mMusic.resume();
		System.out.println("onstart");
		super.onStart();
	}

	@Override
	protected void onPause() {//khi Activity bị ẩn
		System.out.println("onpause");
		super.onPause();
	}

	
	//khi cho biet se hien canh bao hoac khong
	private Handler mUndoHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// The cost shown in the dialog text is fixed at 0.
			String coin = String.valueOf(0);
			new AlertDialog.Builder(ChinaChessActivity.this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("悔棋")
			.setMessage("悔棋将消耗" + coin + "个金币，确认要继续吗?")
			.setPositiveButton("确定",new DialogInterface.OnClickListener() {
                 	@Override
                 	public void onClick(DialogInterface arg0,int arg1) {
                 		descreaseUndoCoins();
                		controler.undo();
                 	}
                }).setNegativeButton("取消",null).show();
			
		}
	};
	/**
	 * Posts to a Handler so the dialog is built on the thread that created the activity, not the
	 * update thread where touches run. A non-negative balance gets the undo confirmation and a
	 * negative one gets the buy dialog with what=1.
	 */
	public void showUndoConfirm(){
		if(coinAvalable>=0){
			mUndoHandler.sendEmptyMessage(0);
		}else{
			mHandler.sendEmptyMessage(1);
		}
	}
	/**
	 * Returns true and refreshes the label when the balance covers the cost used, and false
	 * otherwise. The caller above ignores the result.
	 */
	public boolean descreaseUndoCoins(){
		int used=0;
		if(coinAvalable>=used){
			coinAvalable+=0;
			if(purchased)
			{
				txtNumberOfCoins.setText(formatter.format(coinAvalable)+" xu");
			}
			return true;
		}else
		{
			return false;
		}
	}
	/**
	 * Accepts any balance of at least -1, adds one to it, and refreshes the label when purchased.
	 */
	public boolean descreaseReplayCoins(){
		if(coinAvalable>=-1){
			coinAvalable+=1;
			if(purchased)
			{
				txtNumberOfCoins.setText(formatter.format(coinAvalable)+" xu");
			}
			return true;
		}else
		{
			return false;
		}
	}
	/**
	 * The message code is passed along, but showBuyDialog does not use it.
	 */
	public Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			showBuyDialog(msg.what);
		}
	};
	public void showBuyDialog(int what){
		mAddCoins=30000;
		showBuyCoinsDialog(this);
	}

	/**
	 * The buy-coins dialog itself, shown here and by ActivityPlay.
	 */
	static void showBuyCoinsDialog(Activity activity){
		// Both buttons have null listeners, so either one only closes the dialog. The method is
		// static so that another Activity can pass itself.
		new AlertDialog.Builder(activity)
		.setIcon(android.R.drawable.ic_dialog_alert)
		.setTitle("购买金币")
		.setMessage("金币不够时弹出此窗口， 集成内购或积分墙。")
		.setPositiveButton("确定",null)
		.setNegativeButton("取消",null).show();
	}
}
