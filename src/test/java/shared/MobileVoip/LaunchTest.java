/*
 * Provides the launch helper that the other tests share, and a test that launching starts the
 * engine and closing the activity stops it. The test prints the engine and button state to
 * standard output at both points.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app as Android does: the package's launch intent, resolved from the manifest, starts
 * its activity. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

	/** Creates, starts and resumes the activity that the launch intent names. */
	static ActivityController<MainActivity> launch() throws ClassNotFoundException {
		// Returns null when the manifest declares no launcher activity for the package, and then
		// getComponent throws.
		Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("shared.MobileVoip");
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		// The cast to MainActivity is unchecked; if the manifest names another activity, the
		// failure only shows when get() is used as a MainActivity.
		@SuppressWarnings("unchecked")
		ActivityController<MainActivity> controller =
				(ActivityController<MainActivity>) Robolectric.buildActivity(activityClass, intent);
		// setup runs create, start, postCreate, resume and visible in Android's order.
		return controller.setup();
	}

	@Test
	public void launchStartsTheEngineAndClosingStopsIt() throws Exception {
		ActivityController<MainActivity> controller = launch();
		MainActivity activity = controller.get();
		System.out.println("VoIP engine: " + activity.mVCCBControl.GetVCCBState());
		System.out.println("Bluetooth button: " + activity.getButtonState() + ", "
				+ (activity.mBluetoothButton.isShown() ? "shown" : "not shown"));
		assertEquals(VCCBControl.EVCCBState.Started, activity.mVCCBControl.GetVCCBState());

		// Follows Android's closing order; destroy runs MainActivity.onDestroy, which calls Stop.
		controller.pause().stop().destroy();
		System.out.println("VoIP engine after closing: " + activity.mVCCBControl.GetVCCBState());
		assertEquals(VCCBControl.EVCCBState.Stopped, activity.mVCCBControl.GetVCCBState());
	}
}
