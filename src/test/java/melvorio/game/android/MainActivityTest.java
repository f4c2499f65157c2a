/*
 * Robolectric tests of MainActivity's start screen: a launch seeds the "player" preferences only
 * where no value is stored, the start and shop buttons start GameActivity and MarketActivity, and
 * both the exit button and the back key ask in a dialog that can't be cancelled before finishing.
 */
package melvorio.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Reads the same "player" file on the application context that the activities write, so a test
	 * can seed it before launch and check it after.
	 */
	private static SharedPreferences player() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("player", Context.MODE_PRIVATE);
	}

	private static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Clicks the button and returns the class name of the activity it started; if the click
	 * started nothing, getNextStartedActivity returns null and the test fails with an exception.
	 */
	private static String opened(MainActivity main, int button) {
		main.findViewById(button).performClick();
		return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void firstLaunchShowsButtonsAndSeedsPlayer() {
		MainActivity main = launch();
		assertTrue(main.findViewById(R.id.but_start).isShown());
		assertEquals(2005, player().getInt("Coins", 0));
		assertEquals(3, player().getInt("Refreshs", 0));
		assertEquals(3, player().getInt("Tips", 0));
	}

	@Test
	public void spentCoinsAreNotReseeded() {
		player().edit().putInt("Coins", 0).putInt("Tips", 40).commit();
		launch();
		// The -1 default makes a missing key fail the test, so the stored 0 must survive the
		// launch rather than be seeded to 2005.
		assertEquals(0, player().getInt("Coins", -1));
		assertEquals(40, player().getInt("Tips", 0));
	}

	@Test
	public void startOpensGame() {
		assertEquals(GameActivity.class.getName(), opened(launch(), R.id.but_start));
	}

	@Test
	public void shopOpensMarket() {
		assertEquals(MarketActivity.class.getName(), opened(launch(), R.id.but_shop));
	}

	@Test
	public void exitAndBackAskBeforeFinishing() {
		MainActivity main = launch();
		main.findViewById(R.id.but_exit).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("确定要退出游戏吗?", shadowOf(dialog).getMessage());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// The dialog is dismissed through the main looper, so queued tasks must run before
		// isShowing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
