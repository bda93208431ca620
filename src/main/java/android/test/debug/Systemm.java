package android.test.debug;

import android.race.ayx.tools.Tools;

/**
 * Debug print; logs only when the activity's debug flag is set.
 */
public class Systemm {
	/**
	 * Forwards the string unchanged to Tools.println.
	 */
	public static void print(String string) {
		Tools.println(string);
	}
}
