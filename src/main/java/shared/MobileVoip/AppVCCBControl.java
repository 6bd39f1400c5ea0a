/*
 * Gives the app one start/stop switch over the shared CJavaVoipCommonCodebaseItf singleton. Start
 * hands the fourteen host interfaces to the singleton's Init, and Stop calls its Exit. The
 * mJVCCBItfStarted flag lets each of them act only once per cycle, so a repeated call does nothing
 * and returns false. Every transition goes through setVCCBState, which logs an event, stores the
 * state and broadcasts its numeric id. Other components can follow the lifecycle from those
 * broadcasts or by polling GetVCCBState.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CJavaVoipCommonCodebaseItf;
import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.Chat.IChat;
import JavaVoipCommonCodebaseItf.Chat.IStorage;
import JavaVoipCommonCodebaseItf.ConfigurationStorage.IConfigurationStorage;
import JavaVoipCommonCodebaseItf.Connections.IConnections;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.Media.IMedia;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;
import JavaVoipCommonCodebaseItf.Test.ITest;
import JavaVoipCommonCodebaseItf.UserAccount.IUserAccount;
import JavaVoipCommonCodebaseItf.UserAlert.IUserAlert;

import android.content.Context;
import android.content.Intent;

public class AppVCCBControl implements VCCBControl {
	// objects
	private Context mContext;

	// variables
	private boolean			mJVCCBItfStarted = false;
	/**
	 * Read and written only through the synchronized accessor and setter, so both use this
	 * object's lock.
	 */
	private EVCCBState 		mVCCBState = EVCCBState.Unstarted;

	public AppVCCBControl(Context context) {	
		mContext = context;
        // Creates the singleton up front and discards the returned reference, so it already exists
        // when Start calls Init.
        CJavaVoipCommonCodebaseItf.getInstance();//init singleton
	}
	
	public boolean Start( ICallControl itfCallControl,
			IConnections itfConnections,
			IUserAlert itfUserAlert,
			IConfigurationStorage itfConfigurationStorage,
			IMedia itfMedia,
			IUserAccount itfUserAccount,
			IP2P itfP2P,
			IChat itfChat,
			IStorage itfStorage,
			ICharge itfCharge,
			IPhone2PhoneControl itfPhone2PhoneControl,
			ISms itfSms,
			ILocalAccess itfLocalAccess,
			ITest itfTest ) {
		boolean bSuccess = false;
		// A second Start before Stop returns false and does not call Init again.
		if(!mJVCCBItfStarted) {
	        //start
			setVCCBState(EVCCBState.Starting);
            CJavaVoipCommonCodebaseItf.getInstance().Init(itfCallControl,
                    itfConnections,
                    itfUserAlert,
                    itfConfigurationStorage,
                    itfMedia,
                    itfUserAccount,
                    itfP2P,
                    itfChat,
                    itfStorage,
                    itfCharge,
                    itfPhone2PhoneControl,
                    itfSms,
                    itfLocalAccess,
                    itfTest);        
			// Started is set only after Init returns. If Init throws, the state stays Starting and
			// the flag stays false, so Start can be tried again.
			setVCCBState(EVCCBState.Started);
			mJVCCBItfStarted = true;
			bSuccess = true;
		} 
		return bSuccess;
	}
	
	public boolean Stop() {
		boolean bSuccess = false;
		// Stop on an instance that never started, or has already stopped, returns false without
		// calling Exit.
		if(mJVCCBItfStarted) {
	        //stop
			setVCCBState(EVCCBState.Stopping);
                CJavaVoipCommonCodebaseItf.getInstance().Exit();            
			setVCCBState(EVCCBState.Stopped);
			mJVCCBItfStarted = false;
			bSuccess = true;
		}
		return bSuccess;
	}

	public synchronized EVCCBState GetVCCBState() {
		return mVCCBState;			
	}

	private synchronized void setVCCBState(EVCCBState eCurrent) {
		// The event is logged before the new state is stored and before listeners are told.
		EventDbs.instance.Add(EventDbs.EventType.Application,"Voip base is " + eCurrent.toString() );
		mVCCBState = eCurrent;
		// Notify listeners
		Intent iIntent = new Intent("com.CallsLandVoip.Value.VCCB_STATE");
		// Listeners get the enum's numeric id from getId rather than its name, so they must map it
		// back to an EVCCBState.
		iIntent.putExtra("com.CallsLandVoip.Value.CURRENT_STATE", eCurrent.getId());
		Debug.Trace(this,"SENDING VALUE_CURRENT_VCCB_STATE{%s}", eCurrent.toString());
		mContext.sendBroadcast(iIntent);
	}

}
