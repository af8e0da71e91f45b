/*
 * Pairs a type code with a payload whose class depends on the constructor used. Through the lazily
 * created singleton, registerReport stores a list of addresses under a name in a concurrent map.
 * sendReport later looks that list up and posts the body to each address until one answers with a
 * code other than -104. Failure counts live on the stored address objects and persist across
 * calls, so an address with five failures is skipped until its name is registered again.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The analytics reporter's address book: report instances registered by name, each a list of
 * addresses tried in turn (see CryptoWrapperLibraryCopies for the library pieces that shared this
 * class). The runtime type of payload depends on the constructor used.
 */
public final class CryptoWrapper {
    /**
     * The field is volatile so the unlocked first check in getInstance cannot see a partly built
     * instance.
     */
    public static volatile CryptoWrapper instance;
    public final int type;
    public Object payload;

    public CryptoWrapper(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    /**
     * This constructor leaves payload null for the caller to set.
     */
    public CryptoWrapper(int type, boolean z) {
        this.type = type;
    }

    public CryptoWrapper(WorkDatabase workDatabase) {
        this.type = 8;
        CommonUtils3.requireNonNullParameter(workDatabase, "workDatabase");
        this.payload = workDatabase;
    }

    public CryptoWrapper(int type) {
        this.type = type;
        // Type 12 gets a Stack, type 13 a LinkedHashMap, and any other type a HashMap.
        if (type == 12) {
            payload = new Stack<>();
            return;
        } else if (type != 13) {
            payload = new HashMap();
            new HashMap();
            return;
        } else {
            payload = new LinkedHashMap();
            return;
        }
    }

    public static CryptoWrapper getInstance() {
        if (instance == null) {
            synchronized (CryptoWrapper.class) {
                if (instance == null) {
                    CryptoWrapper monitor = new CryptoWrapper(0, false);
                    // sendReport and registerReport cast payload to ConcurrentHashMap, so this
                    // payload is the one those methods can work with.
                    monitor.payload = new ConcurrentHashMap();
                    instance = monitor;
                }
            }
        }
        return instance;
    }

    /**
     * Addresses are tried in registration order. The first response whose code is not -104 is
     * returned, even if it is an error code. An unknown name gives -100, and running out of
     * addresses gives -107. For example, with A at 5 failures and B at 0, A is only logged and B
     * is posted; if B returns -104, B's count becomes 1 and the result is -107.
     */
    public ObjectStreamParser sendReport(String str, HashMap hashMap, byte[] body) {
        ObjectStreamParser httpResponse;
        NamedList reportInstance = (NamedList) ((ConcurrentHashMap) payload).get(str);
        if (reportInstance == null) {
            StatisticsLogger.d("ReportManager", "report instance is null");
            return new ObjectStreamParser(-100, "", null);
        }
        LinkedList items = reportInstance.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            ReportAddress address = (ReportAddress) items.get(i);
            if (address.failureCount < 5) {
                httpResponse = HttpClientUtil.postRequest(address.url, hashMap, body);
                int code = httpResponse.code;
                StatisticsLogger.d("ReportInstance", "response code : " + code);
                if (-104 != code)
                    return httpResponse;
                address.failureCount++;
            } else {
                StatisticsLogger.d(StringHelpers.concat("ReportInstance ", reportInstance.name), "No." + i + " address failed more than 5 times. Try with backup address...");
            }
        }
        StatisticsLogger.d("ReportInstance " + reportInstance.name, "All backup address not valid.");
        httpResponse = new ObjectStreamParser(-107, "", null);
        return httpResponse;
    }

    /**
     * Registering an existing name again replaces its list and resets every failure count to 0.
     * The array order becomes the order in which sendReport tries the addresses.
     */
    public synchronized void registerReport(String str, String[] urls) {
        StatisticsLogger.d("HianalyticsSDK", "ReportManager:init instance with url");
        NamedList reportInstance = new NamedList();
        reportInstance.items = new LinkedList();
        reportInstance.name = str;
        for (String url : urls) {
            LinkedList items = reportInstance.items;
            ReportAddress address = new ReportAddress();
            address.url = url;
            address.failureCount = 0;
            items.add(address);
        }
        ((ConcurrentHashMap) payload).put(str, reportInstance);
    }

}
