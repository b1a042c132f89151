/*
 * Shows the mode menu with single-player, two-player and exit buttons, and handles touches on
 * them. Pressing a mode button records in the shared UIActivity.obj whether the game is against
 * the computer, then opens ActivitySelectAvatar with a "mode" extra of 1 or 2. The gameStarted
 * flag blocks a second launch until onResume clears it. Exit asks for confirmation and then sends
 * the user to the home screen. A coin check gates each mode start and falls back to a buy dialog
 * shown by ChinaChessActivity, and a share dialog is also built here.
 */
package vn.calridor.qstore.game.chinachess;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;
import java.text.NumberFormat;

public class ActivityPlay extends Activity implements View.OnTouchListener {
    ImageView imgExit;
    ImageView imgSingle;
    ImageView imgMutilPlayer;
    ImageView imgChoiTiep;
    TextView txtNumberOfCoins;
    Intent intent;
    public static final int DEFAULT_COINS = 3000;
    /**
     * This is the balance a mode start needs. coinAvalable starts at DEFAULT_COINS_UNDO, which is
     * 0, and 0 >= -1 passes, so with the starting balance a mode button opens the avatar screen
     * rather than the buy dialog.
     */
    public static final int DEFAULT_COINS_PLAYING = -1;
    public static final int DEFAULT_COINS_UNDO = 0;
    public static final int DEFAULT_ADD_COINS = 30000;
    public static final String DEFAULT_PREFIX_NUMBER = "6711";
    public static final String SMS_EXTRA_CODE = "calridor_co_tuong";
    public static final String SMS_EXTRA_VALUE = "calridor_co_tuong_undo";
    private int mAddCoins = DEFAULT_ADD_COINS;
    private boolean purchased;
    /**
     * Set once a mode launch has fired and cleared in onResume, so a second press before this
     * screen returns does not open the avatar screen twice.
     */
    private boolean gameStarted;
    private int coinAvalable = DEFAULT_COINS_UNDO;
    /**
     * Formats coin counts with digit grouping and a dollar sign, so 30000 becomes "$30,000".
     */
    private NumberFormat formatter = new DecimalFormat("$###,###");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, which is why these calls come
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.chooseplayer);

        imgSingle = (ImageView) findViewById(R.id.imgSingle);
        imgSingle.setOnTouchListener(this);
        imgMutilPlayer = (ImageView) findViewById(R.id.imgMutilPlayer);
        imgMutilPlayer.setOnTouchListener(this);
        imgExit = (ImageView) findViewById(R.id.imgExit);
        imgExit.setOnTouchListener(this);
        txtNumberOfCoins = (TextView) findViewById(R.id.txt_coin);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Khi nhấn vào nút exit
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            switch (view.getId()) {
                case R.id.imgExit:

                    imgExit.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    imgExit.setSelected(true);
                    // The confirm button sends a HOME intent, so the app goes to the background
                    // instead of finishing. The cancel button has no listener and only closes the
                    // dialog.
                    new AlertDialog.Builder(this)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .setTitle("退出") // Thoát
                            .setMessage("确认要退出吗?") // Bạn có chắc chắn muốn thoát?
                            .setPositiveButton("确定", // Đồng ý
                                    new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog,
                                                            int which) {
                                            // Back home
                                            Intent intent = new Intent(
                                                    Intent.ACTION_MAIN);
                                            intent.addCategory(Intent.CATEGORY_HOME);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                            startActivity(intent);
                                        }
                                    }).setNegativeButton("取消", null).show();
                    break;

                case R.id.imgSingle:
                    Log.d("Evan", "Single player");
                    imgSingle.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    if (coinAvalable >= DEFAULT_COINS_PLAYING) {
                        if (!gameStarted) {
                            imgSingle.setSelected(true);
                            // Mở activity chọn avatar (chơi với máy)
                            intent = new Intent(this, ActivitySelectAvatar.class);
                            intent.putExtra("mode", 1); // 1: single
                            // ActivitySelectAvatar reads this shared flag to decide whether the
                            // computer picks the second avatar.
                            UIActivity.obj.isPlayVScomputer = true;
                            startActivity(intent);
                            gameStarted = true;
                        }
                    } else {
                        showBuyDialog(1);
                    }

                    break;
                case R.id.imgMutilPlayer:
                    Log.d("Evan", "Multiple player");
                    imgMutilPlayer.playSoundEffect(android.view.SoundEffectConstants.CLICK);
                    if (coinAvalable >= DEFAULT_COINS_PLAYING) {
                        if (!gameStarted) {
                            imgMutilPlayer.setSelected(true);
                            // Mở activity chọn avatar (hai người chơi)
                            intent = new Intent(this, ActivitySelectAvatar.class);
                            intent.putExtra("mode", 2); // 2: Multiple
                            UIActivity.obj.isPlayVScomputer = false;
                            startActivity(intent);
                            gameStarted = true;
                        }
                    } else {
                        showBuyDialog(1);
                    }

                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // On release only the exit button's pressed look is restored here; the mode buttons
            // are reset in onRestart when the user comes back.
            switch (view.getId()) {
                case R.id.imgExit:
                    imgExit.setSelected(false);
                    break;
                case R.id.imgChoi:
                    imgSingle.setSelected(false);
                    break;
                case R.id.imgTuyChon:
                    imgMutilPlayer.setSelected(false);
                    break;
            }
        }
        // Returning true consumes the event, so this listener keeps getting the rest of the
        // gesture, including the ACTION_UP handled above.
        return true;
    }

    @Override
    protected void onRestart() {
        // Coming back from another activity resets the pressed look on all three buttons.
        imgSingle.setSelected(false);
        imgMutilPlayer.setSelected(false);
        imgExit.setSelected(false);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show after onCreate and on every return, re-enabling the mode buttons
        // each time.
        gameStarted = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back closes this screen. Returning false leaves the key unmarked as consumed.
                finish();
        }
        return false;
    }

    public void download() {
    }

    public void share() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.title_share);
        builder.setMessage(R.string.message_share_title);
        // With cancelable off, a back press or an outside touch does not close the dialog; only
        // its buttons do. The yes handler is empty, so yes just dismisses it.
        builder.setCancelable(false);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        }).setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        builder.show();
    }

    public void onPaymentSuccess(int type,
                                 String strRecognizeCode,
                                 int resultCode,
                                 String strResultMsg,
                                 int value,
                                 String valueType,
                                 String server,
                                 String requestContent) {
    }

    public void buy(View v) {
        // Picks style 0 when the balance meets the -1 threshold and style 1 otherwise.
        // showBuyDialog opens the same dialog in either case.
        if (coinAvalable >= DEFAULT_COINS_PLAYING) {
            showBuyDialog(0);
        } else {
            showBuyDialog(1);
        }
    }

    /**
     * Billing is not built in, so the dialog's buttons only close it and nothing is bought.
     */
    private void showBuyDialog(int style) {
        // Resets the amount to 30000 before each dialog is shown.
        mAddCoins = DEFAULT_ADD_COINS;
        ChinaChessActivity.showBuyCoinsDialog(this);
    }
}
