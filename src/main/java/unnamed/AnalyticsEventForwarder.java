package unnamed;

import com.hihonor.hianalytics.process.HiAnalyticsInstance;

import java.util.AbstractMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Utility that will be used by the event report interface to forward the event reporting content to the HiAnalytics
 * SDK.
 */
public final class AnalyticsEventForwarder {
	public HiAnalyticsInstance analyticsInstance;

	public void onEvent(ReportEvent event) {
		// Events are silently dropped while no instance is set. Any event that is not a
		// KeyEventUtils throws ClassCastException. Its kind 10 holds the event id in payload and
		// the parameter map in extra.
		if (null != analyticsInstance) {
			KeyEventUtils competeEv = (KeyEventUtils) event;
			analyticsInstance.onEvent(0, (String) competeEv.payload,
					toStringMap((AbstractMap) competeEv.extra));
		}
	}


	/**
	 * Same conversion as onEvent, but reported through onStreamEvent.
	 */
	public void onEventNow(ReportEvent event) {
		if (null != analyticsInstance) {
			KeyEventUtils completeEv = (KeyEventUtils) event;
			analyticsInstance.onStreamEvent(0,
					(String) completeEv.payload, toStringMap((AbstractMap) completeEv.extra));
		}
	}

	public static LinkedHashMap<String, String> toStringMap(
			AbstractMap<String, Object> original) {
		LinkedHashMap<String, String> result = new LinkedHashMap<>();

		// For each entry in the given map, convert the value to its string form
		for (Map.Entry<String, Object> entry : original.entrySet()) {
			String key = entry.getKey();
			// Null values become the string "null". LinkedHashMap keeps the original entry order.
			String value = String.valueOf(entry.getValue());
			result.put(key, value);
		}

		return result;
	}

}
