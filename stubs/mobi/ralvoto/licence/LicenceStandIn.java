/*
 * Stand-in for the licence / full-version purchase service, which is not rebuilt here. It always
 * answers "not paid"; only a test's own call to setPaidForTest may change that.
 */
package mobi.ralvoto.licence;

public final class LicenceStandIn {
	private static boolean paid = false;
	private static Runnable listener;

	private LicenceStandIn() {
	}

	public static boolean isPaid() {
		return paid;
	}

	/** Hears every change of the answer. */
	public static void setListener(Runnable changeListener) {
		listener = changeListener;
	}

	public static void setPaidForTest(boolean value) {
		paid = value;
		if (listener != null) {
			listener.run();
		}
	}
}
