/*
 * Forms an abstract activity base that routes in-call audio between the phone and a Bluetooth
 * headset. It tracks two things: the user's wish (m_eUserWishState) and what the Bluetooth button
 * should show (m_eButtonState). onCreate gets the adapter and registers a SCO audio receiver that
 * lives until onDestroy. Each onResume works out the button state from the headset connection and
 * registers a headset connection receiver, which onPause removes. toggleBluetooth flips the wish
 * and either routes to the phone or asks for Bluetooth routing. Every button change is announced
 * by broadcastButtonState, whose intent carries no data, so listeners read the state back through
 * getButtonState.
 */
package shared.MobileVoip;

import android.annotation.TargetApi;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import java.security.InvalidParameterException;

/**
 * Control Bluetooth.
 * Bluetooth is available if the android version (api version >=14) supports it
 * and the adapter exists.
 */
@TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
abstract public class BlueToothControlActivity extends MobileApplicationActivity {

	
    /**
     * Action of the button-state broadcast. The intent has no extras.
     */
    public static final String  BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED = "com.CallsLandVoip.BroadCastId.BLUETOOTH_BUTTON_STATE_CHANGED";

    private BluetoothAdapter    bluetoothAdapter = null;
    /**
     * Starts at BluetoothOff and is forced back to it in onResume when no headset is connected or
     * Bluetooth is unsupported.
     */
    EUserWishState  m_eUserWishState = EUserWishState.BluetoothOff;
    /**
     * Non-null only between onResume and onPause, and only when an adapter exists.
     */
    BluetoothConnectActivityReceiver  mBluetoothPickerReceiver = null;
    
    private AudioManager audioManager;

    /**
     * Stays Hide until the first onResume decides otherwise.
     */
    private EButtonState m_eButtonState = EButtonState.Hide;
    
    public enum EUserWishState {
        BluetoothOn(0),
        BluetoothOff(1);
        private final int id;
        EUserWishState(int id) { this.id = id; }
        public int getId() { return this.id; }
        /**
         * Inverse of getId: 0 gives BluetoothOn, 1 gives BluetoothOff, and any other id throws.
         */
        public static EUserWishState parse(int id) {
            EUserWishState val=null;
            switch(id) {
                case 0: val = EUserWishState.BluetoothOn; break;
                case 1: val = EUserWishState.BluetoothOff; break;
                default: throw new InvalidParameterException();
            }
            return val;
        }
    };
    
    public enum EButtonState {
        Inactive(0),
        Active(1),
        NotClickable(2),
        Hide(3);
        
        private final int id;
        EButtonState(int id) { this.id = id; }
        public int getId() { return this.id; }
        /**
         * Inverse of getId for ids 0 to 3. Any other id throws InvalidParameterException.
         */
        public static EButtonState parse(int id) {
            EButtonState val=null;
            switch(id) {
                case 0: val = EButtonState.Inactive; break;
                case 1: val = EButtonState.Active; break;
                case 2: val = EButtonState.NotClickable; break;
                case 3: val = EButtonState.Hide; break;
                default: throw new InvalidParameterException();
            }
            return val;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        
        try {
            // Returns null on a device without a Bluetooth adapter. Like the exception case below,
            // that leaves the button hidden in onResume.
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        catch(RuntimeException e) {
            //it is possible that the bluetooth service cannot be called to determine the default adapter.
            Log.e("mobilevoip","", e);
            bluetoothAdapter = null;
        }
        // Registered here and released in onDestroy, so SCO changes are handled even while the
        // activity is paused.
        registerReceiver(mediaStateReceiver, new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED));
    }

    @Override
    protected void  onResume() {
        super.onResume();

        // Example: a headset is connected and the wish is On, giving Active; connected and Off
        // gives Inactive. With no headset the button is Inactive and the wish is reset to Off, so
        // a headset that connects later is not routed automatically.
        if (bluetoothAdapter!=null && Build.VERSION.SDK_INT>=Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            //enable of disable bluetooth button
            if (isBluetoothDeviceConnected() && m_eUserWishState == EUserWishState.BluetoothOn) {
                m_eButtonState = EButtonState.Active;
            }
            else if (isBluetoothDeviceConnected()) {
                m_eButtonState = EButtonState.Inactive;
            }
            else {
                m_eButtonState = EButtonState.Inactive;
                m_eUserWishState = EUserWishState.BluetoothOff;
            }

            // Register for broadcasts on Bluetooth state change
            mBluetoothPickerReceiver = new BluetoothConnectActivityReceiver();
            // A fresh receiver is registered on every resume and paired with the unregister in
            // onPause.
            registerReceiver(mBluetoothPickerReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
            
        }
        else {
            // Bluetooth isn't supported on this device.
            // A pre-requirement for Bluetooth is that the platform supports at least APIs
            // Level >= 14.
            m_eButtonState = EButtonState.Hide;
            m_eUserWishState = EUserWishState.BluetoothOff;
            mBluetoothPickerReceiver = null;
        }

        // Sent on every resume, even when the state has not changed, so listeners can refresh.
        broadCastButtonState(); 
        
    }
    

    @Override
    protected void  onPause() {
        super.onPause();
        if (mBluetoothPickerReceiver!=null) {
            // De-register broadcasts
            unregisterReceiver(mBluetoothPickerReceiver);
            mBluetoothPickerReceiver = null;
        }
    }

    @Override
    protected void  onDestroy() {
        super.onDestroy();
        // Releases the receiver that onCreate registered.
        unregisterReceiver(mediaStateReceiver);
    }
    
    //
    // Methods to manipulate the state of the bluetooth connection
    //

    /** Check if an external bluetooth device is connected */
    public boolean isBluetoothDeviceConnected() {
        boolean retval = false;
        // A missing or disabled adapter counts as not connected without querying the headset
        // profile.
        if (bluetoothAdapter!=null && bluetoothAdapter.isEnabled())
        {
            try {
                // The headset profile may not be available on every platform, in which case this throws.
                retval = bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)==BluetoothAdapter.STATE_CONNECTED;
            }
            catch(Exception e){
                // treat as not connected
            }
        }
        return retval;
    }

    public void toggleBluetooth() {
        // Example: the wish is Off and no headset is connected, so the wish becomes On and
        // Bluetooth settings open. When the activity resumes, a connected headset makes the button
        // Active. Without one, the wish falls back to Off.
        switch(m_eUserWishState)
        {
            case 	BluetoothOn:
                m_eUserWishState = EUserWishState.BluetoothOff;
                routeAudioPhone();
                break;
            case 	BluetoothOff:
                m_eUserWishState = EUserWishState.BluetoothOn;
                routeAudioBluetoothRequest();
                break;
        }

    };
    
    public void routeAudioBluetoothRequest() {
        if (isBluetoothDeviceConnected()) {
            routeAudioBlueTooth();

        } else {
            // No device connected: open the Bluetooth settings so the user can connect one
            m_eButtonState = EButtonState.NotClickable;
            broadCastButtonState();
            Intent            intentBluetooth = new Intent();
            intentBluetooth.setAction(Settings.ACTION_BLUETOOTH_SETTINGS);
            startActivity(intentBluetooth);
        }
    }

    private void routeAudioBlueTooth() {
        // Checks the connection again, because it is also called from receivers. If the headset is
        // gone, nothing changes and nothing is broadcast.
        if (isBluetoothDeviceConnected()) {
            audioManager.setBluetoothScoOn(true);  //route the audio in-call to bluetooth
            audioManager.startBluetoothSco();
            m_eButtonState = EButtonState.Active;
            broadCastButtonState();
        }
    }

    public void routeAudioPhone() {
        // Runs unconditionally, so it also applies when SCO was never started.
        audioManager.setBluetoothScoOn(false); //route the audio in-call to phone speaker
        audioManager.stopBluetoothSco();
        m_eButtonState = EButtonState.Inactive;
        broadCastButtonState();
    }

    public EButtonState getButtonState() {
        return m_eButtonState;
    }

    /**
     * Package-private. Listeners call getButtonState after receiving it.
     */
    void broadCastButtonState() {
        Intent iIntent = new Intent(BROADCASTID_BLUETOOTH_BUTTON_STATE_CHANGED);
        sendBroadcast(iIntent);
    }

    //
    // Receivers
    //

    /**
     * Receives notifications when the Bluetooth device is connected or disconnected.
     */
    public class BluetoothConnectActivityReceiver extends BroadcastReceiver {
        @Override
        @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
        public void onReceive(Context context, Intent intent) {

            // Check if new device is connected
            if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction()))
            {
                // Connection changes are ignored while the user has not asked for Bluetooth.
                if (m_eUserWishState==EUserWishState.BluetoothOn)
                {
                    // A missing state extra defaults to disconnected, which routes audio back to
                    // the phone.
                    int state = intent.getIntExtra(BluetoothHeadset.EXTRA_STATE, BluetoothHeadset.STATE_DISCONNECTED);
                    if (state == BluetoothHeadset.STATE_CONNECTED)  
                        routeAudioBlueTooth();

                    // Disconnecting is treated like disconnected, so audio leaves the headset
                    // before the link drops.
                    if (state == BluetoothHeadset.STATE_DISCONNECTED || state == BluetoothHeadset.STATE_DISCONNECTING)  
                        routeAudioPhone();
                }
            }
        }

    }
    
    /**
     * Unlike the headset receiver, this one does not check the user's wish. A SCO connect routes
     * to Bluetooth and a SCO disconnect routes to the phone whatever the wish is.
     */
    private BroadcastReceiver mediaStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (AudioManager.ACTION_SCO_AUDIO_STATE_CHANGED.equals(action)) {
                // A missing extra gives SCO_AUDIO_STATE_ERROR, which matches neither branch, so
                // routing is left as it is.
                int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_ERROR);
                if (state == AudioManager.SCO_AUDIO_STATE_CONNECTED) {
                    routeAudioBlueTooth();
                } else if (state == AudioManager.SCO_AUDIO_STATE_DISCONNECTED) {
                    routeAudioPhone();
                }
            }
        }
    };
    
    
}
