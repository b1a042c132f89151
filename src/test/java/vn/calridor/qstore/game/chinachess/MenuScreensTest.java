/*
 * Tests the screens before the game by building each activity alone with Robolectric and pressing
 * its views. A press is a lone ACTION_DOWN at (1, 1) inside the view, and started() reads and
 * consumes the next activity the screen launched, so null after a press means nothing new started.
 * Choices are checked through the shared UIActivity.obj, dialogs through the latest AlertDialog
 * Robolectric recorded, and timings by advancing the main looper clock with idle.
 */
package vn.calridor.qstore.game.chinachess;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The splash, main menu, settings, mode and avatar screens. */
public class MenuScreensTest extends GameTestBase {
	@Before
	public void clearDialogs() {
		// The latest-dialog record is static, so it is cleared before any test reads it.
		ShadowAlertDialog.reset();
	}

	private static void touch(View view, int action) {
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 1, 1, 0));
	}

	private static void press(View view) {
		touch(view, MotionEvent.ACTION_DOWN);
	}

	private static String started(Activity activity) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// getNextStartedActivity removes the intent it returns; a short class name in the app's
		// package starts with a dot, so ".UIActivity" becomes "UIActivity".
		return intent == null ? null : intent.getComponent().getShortClassName().substring(1);
	}

	private static int image(View view) {
		// The resource the drawable was loaded from, so icons compare as R.drawable ids.
		return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
	}

	// the launcher's activity, as the home screen starts it
	private static SplashScreen launch() {
		// Also checks that the manifest's launcher entry is SplashScreen, then starts it with that
		// same intent.
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreen.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
	}

	@Test
	public void splashOpensTheMenuOnceAfterItsTime() {
		SplashScreen splash = launch();
		// Nothing at 3100 ms but the menu at 3300 ms puts the splash's delay between those two
		// times.
		idle(3100);
		assertNull(started(splash));
		idle(200);
		assertEquals("UIActivity", started(splash));
		assertTrue(splash.isFinishing());
	}

	@Test
	public void aTouchSkipsTheSplash() {
		SplashScreen splash = launch();
		splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertEquals("UIActivity", started(splash));
		// After a touch has opened the menu, the splash's own timer must not open it a second
		// time.
		idle(4000);
		assertNull(started(splash));
	}

	@Test
	public void backDuringTheSplashOpensNothing() {
		ActivityController<SplashScreen> splash = Robolectric.buildActivity(SplashScreen.class).setup();
		splash.get().onBackPressed();
		// Destroyed well before its delay, so nothing may start even after 4 seconds.
		splash.pause().stop().destroy();
		idle(4000);
		assertNull(started(splash.get()));
	}

	@Test
	public void mainMenuButtons() {
		ActivityController<UIActivity> controller = Robolectric.buildActivity(UIActivity.class).setup();
		UIActivity menu = controller.get();
		View play = menu.findViewById(R.id.imgChoi);
		// The ACTION_DOWN alone launches the screen, as the later single presses show; the
		// ACTION_UP only clears the selection.
		press(play);
		assertTrue(play.isSelected());
		touch(play, MotionEvent.ACTION_UP);
		assertFalse(play.isSelected());
		assertEquals("ActivityPlay", started(menu));
		press(play);
		assertNull(started(menu)); // once until the menu resumes
		// A pause and resume lets the button launch again.
		controller.pause().resume();
		press(play);
		assertEquals("ActivityPlay", started(menu));
		press(menu.findViewById(R.id.imgTuyChon));
		assertEquals("ActivitySetting", started(menu));
		// Back asks first; the negative button keeps the menu open.
		menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(menu.isFinishing());
		press(menu.findViewById(R.id.imgExit));
		confirm("离开游戏");
		assertTrue(menu.isFinishing());
		menu.share();
		assertEquals(menu.getString(R.string.title_share),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
	}

	@Test
	public void settingsAreKeptAndShownAgain() {
		ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		((Gallery) setting.findViewById(R.id.gallery1)).setSelection(2);
		// The Gallery's selection reaches UIActivity.obj only after the looper has run.
		idle(100);
		assertEquals(2, UIActivity.obj.styleBoard);
		// One press moves level from the fresh object's value to 2.
		press(setting.findViewById(R.id.imgLevel));
		assertEquals(2, UIActivity.obj.level);
		press(setting.findViewById(R.id.imgMusic));
		assertFalse(UIActivity.obj.music);
		press(setting.findViewById(R.id.imgSound));
		assertFalse(UIActivity.obj.sound);
		press(setting.findViewById(R.id.imgLevel));
		press(setting.findViewById(R.id.imgLevel));
		// A new screen must show what was chosen: after three level presses in all it shows
		// dokho_kho, and both sound switches are off.
		setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
		assertEquals(2, ((Gallery) setting.findViewById(R.id.gallery1)).getSelectedItemPosition());
		assertEquals(R.drawable.dokho_kho, image(setting.findViewById(R.id.imgLevel)));
		assertEquals(R.drawable.amthanh_tat, image(setting.findViewById(R.id.imgMusic)));
		assertEquals(R.drawable.amthanh_tat, image(setting.findViewById(R.id.imgSound)));
		// A second press turns music back on.
		press(setting.findViewById(R.id.imgMusic));
		assertTrue(UIActivity.obj.music);
		press(setting.findViewById(R.id.imgChoi2));
		assertEquals("ActivityPlay", started(setting));
	}

	@Test
	public void modeButtonsOpenTheAvatarsOnce() {
		ActivityController<ActivityPlay> controller = Robolectric.buildActivity(ActivityPlay.class).setup();
		ActivityPlay play = controller.get();
		press(play.findViewById(R.id.imgSingle));
		assertEquals("ActivitySelectAvatar", started(play));
		assertTrue(UIActivity.obj.isPlayVScomputer);
		// Ignored until the screen resumes, as with the main menu's play button.
		press(play.findViewById(R.id.imgMutilPlayer));
		assertNull(started(play));
		controller.pause().resume();
		press(play.findViewById(R.id.imgMutilPlayer));
		assertEquals("ActivitySelectAvatar", started(play));
		assertFalse(UIActivity.obj.isPlayVScomputer);
		play.findViewById(R.id.btn_buy_game).performClick();
		AlertDialog buy = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("购买金币", shadowOf(buy).getTitle());
		buy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After the exit dialog the screen sends the home intent instead of finishing; only the
		// back key finishes it.
		press(play.findViewById(R.id.imgExit));
		confirm("退出");
		assertTrue(shadowOf(play).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
		play.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(play.isFinishing());
	}

	@Test
	public void twoPlayersPickDarkThenRed() {
		ActivitySelectAvatar avatars = Robolectric.buildActivity(ActivitySelectAvatar.class).setup().get();
		// Dark picks first: imgHo gives avatar_dark 1, and pressing it again for red opens nothing
		// even after 2 seconds.
		press(avatars.findViewById(R.id.imgHo));
		assertEquals(1, UIActivity.obj.avatar_dark);
		press(avatars.findViewById(R.id.imgHo)); // taken already
		idle(2000);
		assertNull(started(avatars));
		// Red's pick imgRua gives 3, and the game opens within a second.
		press(avatars.findViewById(R.id.imgRua));
		assertEquals(3, UIActivity.obj.avatar_red);
		idle(1000);
		assertEquals("ChinaChessActivity", started(avatars));
	}

	@Test
	public void againstTheComputerItPicksRed() {
		UIActivity.obj.isPlayVScomputer = true;
		// Red starts at -1; within 700 ms the computer has set a positive value, and the game
		// opens a second later.
		UIActivity.obj.avatar_red = -1;
		ActivitySelectAvatar avatars = Robolectric.buildActivity(ActivitySelectAvatar.class).setup().get();
		press(avatars.findViewById(R.id.imgPhuong));
		assertEquals(0, UIActivity.obj.avatar_dark);
		idle(700);
		assertTrue(UIActivity.obj.avatar_red > 0);
		idle(1000);
		assertEquals("ChinaChessActivity", started(avatars));
	}
}
