package unnamed;

/**
 * Fixed code and message pairs in two groups, 43000001 to 43000007 and 45000001 to 45000004. Code
 * 43000005 is not assigned here.
 */
public abstract class AiSearchErrors {
    public static final ErrorInfo2 CONNECT_FAILED = new ErrorInfo2(43000001, "Failed to connect brain");
    public static final ErrorInfo2 LOCAL_SEARCH_UNSUPPORTED = new ErrorInfo2(43000002, "Does not support local AI search");
    public static final ErrorInfo2 PARAMETER_EMPTY = new ErrorInfo2(43000003, "Parameter is empty");
    public static final ErrorInfo2 REQUEST_EXCEPTION = new ErrorInfo2(43000004, "Request exception");
    public static final ErrorInfo2 CROSS_DEVICE_UNSUPPORTED = new ErrorInfo2(43000006, "not support cross device AI search");
    public static final ErrorInfo2 USER_CANCELLED = new ErrorInfo2(43000007, "The user cancels the request");
    public static final ErrorInfo2 SWITCH_OFF = new ErrorInfo2(45000001, "YOYO AI search switch not turned on");
    public static final ErrorInfo2 LOCAL_CARD_SEARCH_ERROR = new ErrorInfo2(45000002, "SDK local card search program exception");
    public static final ErrorInfo2 INVALID_INTENT_CODE = new ErrorInfo2(45000003, "IntentCode must be either search or reply for non local search scenarios");
    public static final ErrorInfo2 NETWORK_ERROR = new ErrorInfo2(45000004, "Network error. ");
}
