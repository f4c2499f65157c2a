/*
 * Robolectric tests of MarketActivity's shop list, its buy buttons and its exits, with
 * Purchase.setPaid choosing whether an order answers paid or unpaid.
 */
package melvorio.game.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import billing.Purchase;

@RunWith(RobolectricTestRunner.class)
public class MarketActivityTest {
	/**
	 * JUnit builds a new test instance for each test, so every test gets a fresh activity and its
	 * own handle on the "player" file.
	 */
	private final MarketActivity market = Robolectric.buildActivity(MarketActivity.class).setup().get();
	private final SharedPreferences player = market.getSharedPreferences("player", Context.MODE_PRIVATE);

	private View row(int position) {
		ListView list = market.findViewById(R.id.list_market);
		// A null convertView makes the adapter build a new row, which can be searched and clicked
		// without being on screen.
		return list.getAdapter().getView(position, null, list);
	}

	/**
	 * Returns how much one click on the row's buy button added to the key, e.g. 0 when the order
	 * is unpaid.
	 */
	private int gainAfterBuying(int position, String key) {
		int before = player.getInt(key, 0);
		row(position).findViewById(R.id.item_buy).performClick();
		return player.getInt(key, 0) - before;
	}

	@After
	public void unpaid() {
		// Purchase keeps paid in a static field that outlives the test instance, so it is reset to
		// keep a paid answer from leaking into the next test.
		Purchase.setPaid(false);
	}

	@Test
	public void listsFifteenItems() {
		assertEquals(15, ((ListView) market.findViewById(R.id.list_market)).getAdapter().getCount());
		View row = row(2);
		assertNotNull(((ImageView) row.findViewById(R.id.item_icon)).getDrawable());
		assertEquals("金币X2000", ((TextView) row.findViewById(R.id.item_name)).getText().toString());
		assertEquals("1.9元", ((TextView) row.findViewById(R.id.item_price)).getText().toString());
	}

	@Test
	public void unpaidOrderCreditsNothing() {
		assertEquals(0, gainAfterBuying(0, "Coins"));
		assertEquals("购买失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void paidOrderCreditsItsItem() {
		Purchase.setPaid(true);
		assertEquals(10, gainAfterBuying(0, "Coins"));
		// In IAPListener, pay code 06 gives i = 5, so KEYS[5 / 5] is Tips and AMOUNTS[5] is 30;
		// pay code 15 gives i = 14, so KEYS[2] is Refreshs and AMOUNTS[14] is 1500.
		assertEquals(30, gainAfterBuying(5, "Tips"));
		assertEquals(1500, gainAfterBuying(14, "Refreshs"));
		assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void exitAndBackCloseShop() {
		market.findViewById(R.id.but_exit).performClick();
		assertTrue(market.isFinishing());
		MarketActivity other = Robolectric.buildActivity(MarketActivity.class).setup().get();
		other.findViewById(R.id.back).performClick();
		assertTrue(other.isFinishing());
	}
}
