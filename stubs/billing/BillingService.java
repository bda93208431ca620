package billing;

/**
 * Stand-in for the operator's billing service, which is not rebuilt here. It keeps the last
 * order it is handed and answers unpaid. Only a test's own call to setPaid may make it answer
 * paid; no start, setting or game code calls it.
 */
public class BillingService {
	/** The last order: payStr, price, tool id, cpCode, gameID, gameName. */
	public static String[] order;
	private static boolean paid = false;

	public static void order(String payStr, String price, String toolID, String cpCode,
			String gameID, String gameName) {
		order = new String[] { payStr, price, toolID, cpCode, gameID, gameName };
	}

	/** The answer to the last order: unpaid unless a test set it to paid. */
	public static boolean isPaid() {
		return paid;
	}

	/** For tests only. */
	public static void setPaid(boolean p) {
		paid = p;
	}
}
