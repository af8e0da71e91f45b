/*
 * Shared, immutable catalogue of search error descriptors, each pairing a numeric code with a
 * human-readable message. The class is abstract and holds only static constants, so callers use
 * the fields directly and never create an instance.
 */
package unnamed;

public abstract class AiSearchErrors {
    /**
     * Each constant is built once when the class initialises and is shared by every user, so its
     * code and message stay fixed for the life of the process.
     */
    public static final AiSearchErrorInfo CONNECT_FAILED = new AiSearchErrorInfo(43000001, "Failed to connect brain");
    public static final AiSearchErrorInfo LOCAL_SEARCH_UNSUPPORTED = new AiSearchErrorInfo(43000002, "Does not support local AI search");
    public static final AiSearchErrorInfo PARAMETER_EMPTY = new AiSearchErrorInfo(43000003, "Parameter is empty");
    public static final AiSearchErrorInfo REQUEST_EXCEPTION = new AiSearchErrorInfo(43000004, "Request exception");
    public static final AiSearchErrorInfo CROSS_DEVICE_UNSUPPORTED = new AiSearchErrorInfo(43000006, "not support cross device AI search");
    public static final AiSearchErrorInfo USER_CANCELLED = new AiSearchErrorInfo(43000007, "The user cancels the request");
    public static final AiSearchErrorInfo SWITCH_OFF = new AiSearchErrorInfo(45000001, "YOYO AI search switch not turned on");
    public static final AiSearchErrorInfo LOCAL_CARD_SEARCH_ERROR = new AiSearchErrorInfo(45000002, "SDK local card search program exception");
    public static final AiSearchErrorInfo INVALID_INTENT_CODE = new AiSearchErrorInfo(45000003, "IntentCode must be either search or reply for non local search scenarios");
    public static final AiSearchErrorInfo NETWORK_ERROR = new AiSearchErrorInfo(45000004, "Network error. ");
}
