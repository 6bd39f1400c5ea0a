/*
 * Drives MainActivity under Robolectric through a shadow Bluetooth adapter and system broadcasts.
 * It checks the button state, the audio routing (read from AudioManager's Bluetooth SCO flag) and
 * when the receiver is registered. Each test sets up the shadow adapter, then launches through
 * LaunchTest.launch, and lets broadcasts through by idling the main looper.
 */
package shared.MobileVoip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowBluetoothAdapter;

import shared.MobileVoip.BlueToothControlActivity.EButtonState;

@RunWith(RobolectricTestRunner.class)
public class BlueToothControlActivityTest {

	/**
	 * The application's AudioManager; its SCO flag is read as the routing result.
	 */
	private final AudioManager audioManager =
			(AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE);

	/**
	 * The adapter is set up before launch so the activity's first state read sees it; connected
	 * means the headset profile reports STATE_CONNECTED.
	 */
	private static MainActivity launchWithHeadset(boolean connected) throws Exception {
		ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
		adapter.setEnabled(true);
		adapter.setProfileConnectionState(BluetoothProfile.HEADSET,
				connected ? BluetoothAdapter.STATE_CONNECTED : BluetoothAdapter.STATE_DISCONNECTED);
		return LaunchTest.launch().get();
	}

	private static void send(Intent intent) {
		RuntimeEnvironment.getApplication().sendBroadcast(intent);
		// sendBroadcast only queues the intent; idling the main looper delivers it to registered
		// receivers before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Routing is checked three ways that must agree: the SCO flag, Active or Inactive, and white
	 * or black text as drawn by showButtonState.
	 */
	private void assertRouted(MainActivity activity, boolean toBluetooth) {
		assertEquals(toBluetooth, audioManager.isBluetoothScoOn());
		assertEquals(toBluetooth ? EButtonState.Active : EButtonState.Inactive, activity.getButtonState());
		assertEquals(toBluetooth ? Color.WHITE : Color.BLACK, activity.mBluetoothButton.getCurrentTextColor());
	}

	@Test
	public void buttonIsHiddenWithoutAdapter() throws Exception {
		ShadowBluetoothAdapter.setIsBluetoothSupported(false);
		MainActivity activity = LaunchTest.launch().get();
		assertEquals(EButtonState.Hide, activity.getButtonState());
		assertEquals(View.GONE, activity.mBluetoothButton.getVisibility());
	}

	@Test
	public void clicksRouteAudioToHeadsetAndBack() throws Exception {
		MainActivity activity = launchWithHeadset(true);
		assertEquals(EButtonState.Inactive, activity.getButtonState());

		activity.mBluetoothButton.performClick();
		// Lets queued work from the click run before the routing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertRouted(activity, true);
		activity.mBluetoothButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertRouted(activity, false);
	}

	@Test
	public void clickWithoutHeadsetOpensBluetoothSettings() throws Exception {
		MainActivity activity = launchWithHeadset(false);
		activity.mBluetoothButton.performClick();
		// With no headset connected, the click opens Bluetooth settings and the state turns
		// NotClickable at once. The disabled look appears only after the looper runs, so the idle
		// comes before the isEnabled check.
		assertEquals(Settings.ACTION_BLUETOOTH_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
		assertEquals(EButtonState.NotClickable, activity.getButtonState());
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.mBluetoothButton.isEnabled());
	}

	@Test
	public void headsetDisconnectRoutesAudioBackWhileBluetoothWanted() throws Exception {
		MainActivity activity = launchWithHeadset(true);
		// No idle here, because send idles the looper after delivering the disconnect.
		activity.mBluetoothButton.performClick();
		send(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED)
				.putExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED));
		assertRouted(activity, false);
	}

	@Test
	public void headsetReceiverIsGoneAfterPause() throws Exception {
		ActivityController<MainActivity> controller = LaunchTest.launch();
		Intent headsetChange = new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		// The headset receiver is expected to be registered while resumed and gone after pause.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(headsetChange));
		controller.pause();
		assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(headsetChange));
	}

	@Test
	public void scoStateChangesMoveTheAudio() throws Exception {
		MainActivity activity = launchWithHeadset(true);
		// SCO state broadcasts alone, with no click, are expected to move the routing both ways.
		send(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)
				.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
		assertRouted(activity, true);
		send(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED)
				.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
		assertRouted(activity, false);
	}
}
