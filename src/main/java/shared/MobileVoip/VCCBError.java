package shared.MobileVoip;

/**
 * Error result of a VCCB request, such as SendSms.
 */
public class VCCBError {
}
