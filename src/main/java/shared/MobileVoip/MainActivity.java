/*
 * Builds a one-button screen and keeps the button's look in step with the Bluetooth button state
 * that getButtonState reports. A click goes to toggleBluetooth, and the look is redrawn each time
 * a BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED broadcast arrives. onCreate starts the VoIP engine
 * through an AppVCCBControl with every callback interface null, and onDestroy stops it and
 * unregisters the receiver, so engine and receiver live exactly as long as the activity.
 */
package shared.MobileVoip;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * The app's launcher: starts the VoIP engine for the activity's life and shows the Bluetooth
 * button that BlueToothControlActivity drives.
 */
public class MainActivity extends BlueToothControlActivity {

	AppVCCBControl mVCCBControl;
	Button mBluetoothButton;

	/**
	 * The broadcast carries nothing the receiver reads: it only triggers a fresh getButtonState
	 * query through showButtonState.
	 */
	private BroadcastReceiver mButtonStateReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			showButtonState();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mBluetoothButton = new Button(this);
		mBluetoothButton.setText("Bluetooth");
		mBluetoothButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				toggleBluetooth();
			}
		});
		LinearLayout layout = new LinearLayout(this);
		layout.addView(mBluetoothButton);
		setContentView(layout);
		// Draws the starting state before the receiver is registered, so the button is right even
		// if no change broadcast ever comes.
		showButtonState();
		registerReceiver(mButtonStateReceiver, new IntentFilter(BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED));

		// This code holds no implementations of the engine's callback interfaces
		mVCCBControl = new AppVCCBControl(this);
		mVCCBControl.Start(null, null, null, null, null, null, null, null, null, null, null, null, null, null);
	}

	@Override
	protected void onDestroy() {
		// Pairs with Start in onCreate; LaunchTest expects the engine to report Stopped once the
		// activity is destroyed.
		mVCCBControl.Stop();
		unregisterReceiver(mButtonStateReceiver);
		super.onDestroy();
	}

	/**
	 * Maps the state to the button's look: Hide gives GONE; NotClickable gives a disabled button
	 * with grey text; Active gives a green background with white text; any other state, such as
	 * Inactive, gives a light grey background with black text.
	 */
	void showButtonState() {
		EButtonState state = getButtonState();
		mBluetoothButton.setVisibility(state == EButtonState.Hide ? View.GONE : View.VISIBLE);
		mBluetoothButton.setEnabled(state != EButtonState.NotClickable);
		mBluetoothButton.setBackgroundColor(state == EButtonState.Active ? Color.rgb(46, 125, 50) : Color.LTGRAY);
		mBluetoothButton.setTextColor(state == EButtonState.Active ? Color.WHITE
				: state == EButtonState.NotClickable ? Color.GRAY : Color.BLACK);
	}
}
