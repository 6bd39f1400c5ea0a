package shared.MobileVoip;

import android.util.Log;

/**
 * Debug lines in the Android log, tagged with the caller's class.
 */
public class Debug {
	public static void Trace(Object caller, String format, Object... args) {
		Log.d(caller.getClass().getSimpleName(), String.format(format, args));
	}
}
