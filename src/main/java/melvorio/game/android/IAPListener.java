package melvorio.game.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import billing.Purchase;

/**
 * The shop's payment listener: orders an item's pay code from the billing SDK and, once it is
 * paid, credits the item to the "player" file.
 */
public class IAPListener implements Purchase.OnPurchaseListener {
	// What orders 1-15 credit, five to a key, in the order of the shop's items.
	private static final String[] KEYS = {"Coins", "Tips", "Refreshs"};
	private static final int[] AMOUNTS = {10, 500, 2000, 10000, 20000, 30, 100, 500, 1000, 1500,
			10, 50, 500, 1000, 1500};
	private Context mContext;

	public IAPListener(Context context) {
		mContext = context;
	}

	public void Unity_Init() {
		Purchase.init(this);
	}

	//按道具代号下单
	public void Unity_Order(int order) {
		// Pay codes are two digits, so order 7 is sent as "07".
		Purchase.order(String.format("%02d", order));
	}

	@Override
	public void onBillingFinish(String payCode, boolean paid) {
		if (!paid) {
			Toast.makeText(mContext, "购买失败", Toast.LENGTH_SHORT).show();
			return;
		}
		// Pay code "07" gives i = 6, which credits Tips (6 / 5 = 1) by AMOUNTS[6] = 100. A code
		// outside 01-15 throws instead of crediting.
		int i = Integer.parseInt(payCode) - 1;
		SharedPreferences player = mContext.getSharedPreferences("player", Context.MODE_PRIVATE);
		// Adds to the stored count, which counts as 0 when the key is absent.
		player.edit().putInt(KEYS[i / 5], player.getInt(KEYS[i / 5], 0) + AMOUNTS[i]).commit();
		Toast.makeText(mContext, "购买成功", Toast.LENGTH_SHORT).show();
	}
}
