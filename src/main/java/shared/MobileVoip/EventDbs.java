package shared.MobileVoip;

import android.util.Log;

/**
 * The app's event record: each event goes, with its type, to the Android log.
 */
public class EventDbs {
	public static final EventDbs instance = new EventDbs();

	public enum EventType { Application }

	public void Add(EventType type, String text) {
		Log.i("mobilevoip", type + ": " + text);
	}
}
