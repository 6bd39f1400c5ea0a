/*
 * Checks under Robolectric that AppVCCBControl's Start and Stop each take effect once until the
 * other is called. Each transition is checked through the state-id broadcasts it sends.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shared.MobileVoip.VCCBControl.EVCCBState;

@RunWith(RobolectricTestRunner.class)
public class AppVCCBControlTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Passes null for all fourteen callback interfaces, just as MainActivity does.
	 */
	private static boolean start(AppVCCBControl control) {
		return control.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	/** The state ids broadcast since the last call. */
	private List<Integer> broadcastStates() {
		List<Integer> ids = new ArrayList<>();
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if ("com.CallsLandVoip.Value.VCCB_STATE".equals(intent.getAction())) {
				// A missing extra reads as -1, which matches no state id, so such an intent fails
				// the list comparison.
				ids.add(intent.getIntExtra("com.CallsLandVoip.Value.CURRENT_STATE", -1));
			}
		}
		// Clearing makes each call see only the broadcasts sent since the previous call; without
		// it the lists would pile up across steps.
		shadowOf(app).clearBroadcastIntents();
		return ids;
	}

	@Test
	public void startAndStopEachRunOnceUntilTheOtherRuns() {
		AppVCCBControl control = new AppVCCBControl(app);
		assertTrue(start(control));
		assertEquals(Arrays.asList(EVCCBState.Starting.getId(), EVCCBState.Started.getId()), broadcastStates());
		assertEquals(EVCCBState.Started, control.GetVCCBState());

		// A repeated Start while Started returns false and sends no broadcast.
		assertFalse(start(control));
		assertEquals(Arrays.asList(), broadcastStates());

		assertTrue(control.Stop());
		assertEquals(Arrays.asList(EVCCBState.Stopping.getId(), EVCCBState.Stopped.getId()), broadcastStates());
		assertEquals(EVCCBState.Stopped, control.GetVCCBState());
		assertFalse(control.Stop());

		// After Stop, the same control can be started again.
		assertTrue(start(control));
		assertEquals(EVCCBState.Started, control.GetVCCBState());
	}
}
