package shared.MobileVoip;

/**
 * Information on a phone to phone call.
 */
public class CallInformation {
}
