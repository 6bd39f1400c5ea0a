/*
 * Contract for starting and stopping the VoIP engine and reporting its lifecycle state. Start
 * hands over fourteen callback interfaces, Stop ends the run, and GetVCCBState returns the current
 * state.
 */
package shared.MobileVoip;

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

/**
 * Start/stop control of the VoIP common codebase.
 */
public interface VCCBControl {

	/**
	 * In AppVCCBControl, a second Start while already started returns false and does nothing, as
	 * AppVCCBControlTest checks.
	 */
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
			ITest itfTest );

	public boolean Stop();

	public EVCCBState GetVCCBState();

	enum EVCCBState {
		/**
		 * Ids 0 to 4 follow the lifecycle order, and these ints are what AppVCCBControl
		 * broadcasts, so renumbering them changes what receivers see.
		 */
		Unstarted(0), Starting(1), Started(2), Stopping(3), Stopped(4);
		private final int id;
		EVCCBState(int id) { this.id = id; }
		public int getId() { return this.id; }
	}
}
