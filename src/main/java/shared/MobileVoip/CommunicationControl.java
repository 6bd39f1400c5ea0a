/*
 * Declares the communication surface the app sees. It extends six codebase interfaces: call
 * control, P2P, charge, phone to phone, SMS and local access. On top of them it adds call, P2P
 * session, SMS, phone-to-phone, requested-call, local-access and test methods. It also fixes the
 * broadcast action names and extra keys that carry call, P2P, charge and phone-to-phone updates
 * between components. Its enums pair each constant with an int id and a parse method, so states
 * can travel as ints in intents and be turned back into constants. Invalid ids throw.
 */
package shared.MobileVoip;

import JavaVoipCommonCodebaseItf.CallControl.ICallControl;
import JavaVoipCommonCodebaseItf.Charge.ICharge;
import JavaVoipCommonCodebaseItf.LocalAccess.ILocalAccess;
import JavaVoipCommonCodebaseItf.P2P.IP2P;
import JavaVoipCommonCodebaseItf.Phone2PhoneControl.IPhone2PhoneControl;
import JavaVoipCommonCodebaseItf.Sms.ISms;

import android.content.Context;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;

public interface CommunicationControl extends
		ICallControl,
		IP2P,
		ICharge,
		IPhone2PhoneControl,
		ISms,
		ILocalAccess
		 {

	/**
	 * Action of the call-state broadcast. Its extras use the VALUE_CURRENT_* keys below.
	 */
	public static final String BROADCASTID_CURRENT_CALLSTATE = "com.CallsLandVoip.BroadCastId.CURRENT_CALLSTATE";
	public static final String VALUE_CURRENT_CALLSTATE = "com.CallsLandVoip.Value.CURRENT_CALLSTATE";
	public static final String VALUE_CURRENT_CALLTYPE = "com.CallsLandVoip.Value.CURRENT_CALLTYPE";
	public static final String VALUE_CURRENT_PHONENUMBER = "com.CallsLandVoip.Value.CURRENT_PHONENUMBER";
	public static final String VALUE_CURRENT_END_CAUSE = "com.CallsLandVoip.Value.CURRENT_END_CAUSE";
	/**
	 * Value -1, which lies outside the ids of the call enums below and differs from
	 * END_CAUSE_NO_CREDIT.
	 */
	public static final int VALUE_NO_END_CAUSE = -1;

	public static final String BROADCASTID_SELECTED_PHONENUMBER = "com.CallsLandVoip.BroadCastId.SELECTED_PHONENUMBER";
	public static final String VALUE_SELECTED_PHONENUMBER = "com.CallsLandVoip.Value.SELECTED_PHONENUMBER";

	public static final String BROADCAST_START_CALL_REQUESTED = "com.CallsLandVoip.BroadcastId.CALL_REQUESTED";

	public static final String BROADCAST_SMS_REQUESTED = "com.CallsLandVoip.BroadcastId.SMS_REQUESTED";
	public static final String VALUE_SMS_FULLNAME = "com.CallsLandVoip.Sms.FULLNAME";
	public static final String VALUE_SMS_BNR = "com.CallsLandVoip.Sms.BNR";

	// Values
	final static String VALUE_CHARGE = "com.CallsLandVoip.Value.CHARGE";
	/**
	 * Interface fields are implicitly public static final, so these keys without the public
	 * modifier are as visible as the ones above.
	 */
	final static String VALUE_SETUP_CHARGE = "com.CallsLandVoip.Value.SETUP_CHARGE";

	// value
	final static String VALUE_P2P_EVENT_TYPE = "com.CallsLandVoip.Value.P2P_EVENT_TYPE";
	final static String VALUE_P2P_EVENT_INFO = "com.CallsLandVoip.Value.P2P_EVENT_INFO";
	final static String VALUE_P2P_EVENT_BNR = "com.CallsLandVoip.Value.P2P_EVENT_BNR";
	final static String VALUE_P2P_EVENT_OTHER_PARTY_NR = "com.CallsLandVoip.Value.P2P_OTHER_PARTY_NR";
	final static String VALUE_P2P_EVENT_OTHER_PARTY_NAME = "com.CallsLandVoip.Value.P2P_OTHER_PARTY_NAME";
	final static String VALUE_P2P_EVENT_SESSION_TYPE = "com.CallsLandVoip.Value.P2P_SESSION_TYPE";
	final static String VALUE_P2P_FROM_STATE = "com.CallsLandVoip.Value.P2P_FROM_STATE";
	final static String VALUE_P2P_TO_STATE = "com.CallsLandVoip.Value.P2P_TO_STATE";

	// Broadcast
	final static String BROADCASTID_CHARGE = "finerae.MobileVoip.BroadcastId.CHARGE";
	/**
	 * The action name and the extra key hold the same string.
	 */
	final static String BROADCASTID_PHONE_BUSY = "com.CallsLandVoip.Value.PHONE_BUSY";
	final static String VALUE_PHONE_BUSY = "com.CallsLandVoip.Value.PHONE_BUSY";
	final static String BROADCASTID_P2P_STATE = "com.CallsLandVoip.BroadCastId.P2P";

	// phone to phone values
	final static String VALUE_PHONE2PHONE_ASTATE = "com.CallsLandVoip.Phone2Phone.ASTATE";
	/**
	 * The phone-to-phone keys come in matching A and B sets, one per party, followed by the end
	 * location and end cause keys.
	 */
	final static String VALUE_PHONE2PHONE_ANR = "com.CallsLandVoip.Phone2Phone.ANR";
	final static String VALUE_PHONE2PHONE_ATARIF = "com.CallsLandVoip.Phone2Phone.ATARIF";
	final static String VALUE_PHONE2PHONE_ACONNECTEDSECS = "com.CallsLandVoip.Phone2Phone.ACONNECTEDSECS";
	final static String VALUE_PHONE2PHONE_ASETUP = "com.CallsLandVoip.Phone2Phone.ASETUP";
	final static String VALUE_PHONE2PHONE_AINTERVAL = "com.CallsLandVoip.Phone2Phone.AINTERVAL";
	final static String VALUE_PHONE2PHONE_ACHARGEVALID = "com.CallsLandVoip.Phone2Phone.ACHARGEVALID";
	final static String VALUE_PHONE2PHONE_BSTATE = "com.CallsLandVoip.Phone2Phone.BSTATE";
	final static String VALUE_PHONE2PHONE_BNR = "com.CallsLandVoip.Phone2Phone.BNR";
	final static String VALUE_PHONE2PHONE_BTARIF = "com.CallsLandVoip.Phone2Phone.BTARIF";
	final static String VALUE_PHONE2PHONE_BCONNECTEDSECS = "com.CallsLandVoip.Phone2Phone.BCONNECTEDSECS";
	final static String VALUE_PHONE2PHONE_BSETUP = "com.CallsLandVoip.Phone2Phone.BSETUP";
	final static String VALUE_PHONE2PHONE_BINTERVAL = "com.CallsLandVoip.Phone2Phone.BINTERVAL";
	final static String VALUE_PHONE2PHONE_BCHARGEVALID = "com.CallsLandVoip.Phone2Phone.BCHARGEVALID";
	final static String VALUE_PHONE2PHONE_ENDLOCATION = "com.CallsLandVoip.Phone2Phone.ENDLOCATION";
	final static String VALUE_PHONE2PHONE_ENDCAUSE = "com.CallsLandVoip.Phone2Phone.ENDCAUSE";

	/**
	 * Two actions share the Phone2Phone prefix: one for updates during the call and one for its
	 * end.
	 */
	final static String BROADCAST_PHONE2PHONE_UPDATE = "com.CallsLandVoip.Phone2Phone.UPDATE";
	final static String BROADCAST_PHONE2PHONE_END = "com.CallsLandVoip.Phone2Phone.END";

	// End cause of a call ended for lack of credit
	final static int END_CAUSE_NO_CREDIT = 7;

	// general
	public boolean GetPhoneBusy();

	// call control
	public void StartCall(String phoneNumber,
			MobileApplicationActivity activity);

	public void StopCall();

	public boolean IsEndCauseNoBalance();

	public boolean IsACallInProgress();

	public ECallState GetCallState();

	public ECallType GetCurrentCallType();

	public String GetIncommingPhoneNumber();

	public String GetIncommingName();

	public String GetCallIsoCountryName();

	public void SetCallBlock(boolean bBlockCall);

	public boolean ShouldCallBeBlocked();

	public void AbortAllCalls();

	public void SendDTMF(String digits);

	public Date GetCallStartTime();

	// P2P
	public EP2PState GetP2PState();

	/**
	 * The session methods take the session as a string and return an int result.
	 */
	public int AcceptSession(String session);

	public int RejectSession(String session);

	public int EndSession(String session);

	public int StartCallSession(String session, String phoneNumber);

	// sms
	public VCCBError SendSms(ArrayList<ContactNumber> Contacts, String message);

	/**
	 * Returns nothing and takes a SmsInfo holder whose four count fields are declared below.
	 */
	public void SmsInfo(String message, int currentCharacterCount,
			SmsInfo smsInfo);

	public void StartSMS(String fullName, String phoneNumber, String message,
			MobileApplicationActivity activity);

	// phone to phone
	public void StartPhone2PhoneCall(String localNumberIn,
			String remoteNumberIn);

	/**
	 * Overload that takes a Context and only the local number, unlike the two-number form above.
	 */
	public void StartPhone2PhoneCall(Context context, String localNumber);

	public CallInformation GetPhone2PhoneInformation();

	public void EndPhone2PhoneCall();

	// request call
	public boolean CheckRequestCall();

	public String GetRequestCallPhoneNumber();

	// request sms
	public void RequestSMS(RequestedSMS data);

	public boolean CheckSMSRequested();

	public RequestedSMS GetRequestedSMS();

	/**
	 * A class declared in an interface is implicitly public and static, so it can be created
	 * without an implementing instance. Its fields start as null.
	 */
	public class RequestedSMS {
		public String fullName;
		public String phoneNumber;
		public String message;
	}

	public void StartAnyTypeCall(String toCall);

	public void ResetCallStates();

	//local access
	
	public void SetOwnNumber(String number);
	public String GetSIMCountryName();
	public String GetOwnNumber();
	public void StartLocalAccessCall(String number);
	public void SetLocalAccessWizardCompleted();
	public boolean GetLocalAccessWizardCompleted();
	public void SetDefaultLocalAccessNumber(String number);
	public String GetDefaultLocalAccessNumber();
	public void SetNewCallAndSimCountry();
	/**
	 * Overload of StartLocalAccessCall that also takes a Context.
	 */
	public void StartLocalAccessCall(Context context,
			String number);
	public void SetSelectedPhoneNumber(String number);
	public String GetSelectedPhoneNumber();
	
	
	// DataTypes
	enum EP2PState {
		/**
		 * Ids follow declaration order from 0 to 5, so getId matches ordinal for this enum.
		 */
		idle(0), incomming(1), connected(2), dialing(3), wakingupdevice(4), ringing(5);
        private final int id;
        EP2PState(int id) { this.id = id; }
        public int getId() { return this.id; }
        /**
         * The exception is the unchecked java.security.InvalidParameterException, so callers are
         * not forced to catch it.
         */
        public static EP2PState parse(int id) {
            EP2PState val=null;
            switch(id) {
                case 0: val = EP2PState.idle; break;
                case 1: val = EP2PState.incomming; break;
                case 2: val = EP2PState.connected; break;
                case 3: val = EP2PState.dialing; break;
                case 4: val = EP2PState.wakingupdevice; break;
                 case 5: val = EP2PState.ringing; break;
                default: throw new InvalidParameterException();
            }
            return val;
        }
	}

	/**
	 * Enums nested in an interface are implicitly public and static.
	 */
	enum ECallType {
	    P2PIncoming(0),P2POutgoing(1),VoIPOut(2),None(3);
        private final int id;
        ECallType(int id) { this.id = id; }
        public int getId() { return this.id; }
        /**
         * parse accepts ids 0 to 3; any other id throws InvalidParameterException.
         */
        public static ECallType parse(int id) {
            ECallType val=null;
            switch(id) {
                case 0: val = ECallType.P2PIncoming; break;
                case 1: val = ECallType.P2POutgoing; break;
                case 2: val = ECallType.VoIPOut; break;
                case 3: val = ECallType.None; break;
                default: throw new InvalidParameterException();
            }
            return val;
        }
	}

	enum ECallState
	{
        /**
         * Ids run from 0 to 4 in declaration order, and parse accepts exactly that range.
         */
        Idle(0),Dialing(1),Ringing(2),Connected(3),Ended(4);

        private final int id;
        ECallState(int id) { this.id = id; }
        public int getId() { return this.id; }
        /**
         * Any id outside 0 to 4 throws InvalidParameterException instead of returning null.
         */
        public static ECallState parse(int id) {
            ECallState val=null;
            switch(id) {
                case 0: val = ECallState.Idle; break;
                case 1: val = ECallState.Dialing; break;
                case 2: val = ECallState.Ringing; break;
                case 3: val = ECallState.Connected; break;
                case 4: val = ECallState.Ended; break;
                default: throw new InvalidParameterException();
            }
            return val;
        }
	}

	/**
	 * Holds a delay and a duration as plain ints, read through GetTestCallUdpDisruptionSetting.
	 */
	interface CallUdpDisruptionSetting {
		public int GetDelay();

		public int GetDuration();
	}

	public CallUdpDisruptionSetting GetTestCallUdpDisruptionSetting();

	public void SetTestCallUdpDisruption(final int delayInMs,
			final int durationInSecondsOrIfZeroOnce);

	/**
	 * Holds four public int counts, all zero until set.
	 */
	public class SmsInfo {
		public int CurrentCharacterCount;
		public int MaxCharacterCount;
		public int VirtualCharacterCountForCurrentPartCount;
		public int CurrentPartCount;
	}

	/**
	 * A nested class of the interface and therefore public and static. Its fields are public and
	 * mutable.
	 */
	class ContactNumber {
		public String Name;
		public String PhoneNumber;

		/**
		 * Stores both values as given, with no check for null or empty strings.
		 */
		public ContactNumber(String name, String nr) {
			Name = name;
			PhoneNumber = nr;
		}
	}
}
