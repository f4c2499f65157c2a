// Stand-in for the billing SDK, a payment service that can't be had here. It takes each order
// and answers it unpaid; only a test's own call to setPaid makes it answer paid.
package billing;

public class Purchase {
	public interface OnPurchaseListener {
		void onBillingFinish(String payCode, boolean paid);
	}

	private static OnPurchaseListener listener;
	private static boolean paid;

	public static void setPaid(boolean value) {
		paid = value;
	}

	public static void init(OnPurchaseListener purchaseListener) {
		listener = purchaseListener;
	}

	public static void order(String payCode) {
		listener.onBillingFinish(payCode, paid);
	}
}
