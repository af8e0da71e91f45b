package unnamed;

// Kinds of BackgroundTask7 that nothing in the app builds: the DNS analysis and failure reports
// of a TimedRecord to each DataReporter (kind 5, built only by the (ArrayList, int, TimedRecord)
// constructor, which no caller uses) and the default path, which forwards an EventData to an
// EventSource's callback (the app builds BackgroundTask7 only with kinds 0 and 6). DataReporter,
// EventData, EventSource and EventCallback stand nowhere in the tree. Their bodies were moved here
// unchanged; BackgroundTask7 keeps each case as a plain return. This file stays out of the build
// (see README).

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.View;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.hihonor.collectcenter.business.aikeymemory.AudioRecordService;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.view.main.MagicKeyCollectActivity;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class BackgroundTask7Unreached {
    public Object target; // BackgroundTask7.target
    public Object payload; // BackgroundTask7.payload
    public int index; // BackgroundTask7.index

    // (cases of BackgroundTask7.run)
    public final void run(int kind) {
        switch (kind) {
            case 5: {
                ArrayList reports = (ArrayList) this.payload;
                if (reports != null) {
                    HashMap networkInfoMap = new HashMap();
                    // Codes: 0 unknown, 1 2G, 2 3G, 3 4G, 4 5G, 5 wifi, 6 ethernet; the name
                    // switch below relies on the same mapping.
                    int networkType = 0;
                    String networkName;

                    Context defaultInstance = EnumEntriesHolder.defaultInstance.context;
                    if (defaultInstance != null) {
                        // A missing context, missing service or any exception leaves the type at
                        // 0.
                        try {
                            ConnectivityManager connectivityManager = (ConnectivityManager) defaultInstance.getSystemService("connectivity");
                            if (connectivityManager != null) {
                                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                                if (activeNetwork != null && activeNetwork.isAvailable()) {
                                    int type = activeNetwork.getType();
                                    // Types 1, 0 and 9 are the platform's wifi, mobile and
                                    // ethernet types.
                                    if (type == 1) {
                                        networkType = 5;
                                    } else if (type == 0) {
                                        int subtype = activeNetwork.getSubtype();
                                        // Map the mobile subtype to 2G, 3G, 4G or 5G
                                        switch (subtype) {
                                            case 0:
                                                networkType = 0;
                                                break;
                                            case 1:
                                            case 2:
                                            case 4:
                                            case 7:
                                            case 11:
                                            case 16:
                                                networkType = 1;
                                                break;
                                            case 3:
                                            case 5:
                                            case 6:
                                            case 8:
                                            case 9:
                                            case 10:
                                            case 12:
                                            case 14:
                                            case 15:
                                            case 17:
                                                networkType = 2;
                                                break;
                                            case 20:
                                                networkType = 4;
                                                break;
                                            // Any subtype not listed, including 13, counts as 4G;
                                            // 20 is the only one mapped to 5G.
                                            default:
                                                networkType = 3;
                                                break;
                                        }
                                    } else if (type == 9) {
                                        networkType = 6;
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }
                    }
                    networkInfoMap.put("network_type", networkType);

                    for (DataReporter reporter : (ArrayList<DataReporter>) reports) {
                        reporter.getClass();

                        // The same record is used for every reporter; a null record means nothing
                        // is reported.
                        TimedRecord record = (TimedRecord) this.target;
                        if (record != null) {
                            // Only step 2 sends an analysis event and step 6 a failure event;
                            // other steps send nothing.
                            int step = StringFormatter.decrement(this.index);
                            String host = record.host;
                            int serviceType = record.serviceType;
                            if (step != 2) {
                                if (step == 6) {
                                    NetworkLog.logDebug("HADataReporter", "[commitServiceFailure]: record dns service fail, host=" + host + ", type=" + serviceType);
                                    EventBuilder failureEvent = new EventBuilder(reporter, "DnsStrategy", "885601011018");
                                    failureEvent.put("Host", host);
                                    failureEvent.put("DnsService", "" + serviceType);
                                    failureEvent.put("NetworkType", String.valueOf(networkInfoMap.get("network_type")));
                                    failureEvent.commit();
                                }
                                continue;
                            }

                            NetworkLog.logDebug("HADataReporter", "[commitAnalysis]: record dns analysis: " + host);
                            Object storedType = networkInfoMap.get("network_type");
                            if (storedType instanceof Integer) {
                                switch((Integer)storedType) {
                                    case 1:
                                        networkName = "2G";
                                        break;
                                    case 2:
                                        networkName = "3G";
                                        break;
                                    case 3:
                                        networkName = "4G";
                                        break;
                                    case 4:
                                        networkName = "5G";
                                        break;
                                    case 5:
                                        networkName = "wifi";
                                        break;
                                    case 6:
                                        networkName = "ethernet";
                                        break;
                                    default:
                                        networkName = "unknown";
                                        break;
                                }
                            } else {
                                networkName = "Unknown";
                            }

                            EventBuilder analysisEvent = new EventBuilder(reporter, "DnsStrategy", "885601011017");
                            analysisEvent.put("Host", host);
                            String source;
                            // Source tells whether the address came from the cache or a DNS
                            // service query.
                            if (record.fromCache) {
                                source = "Cache";
                            } else {
                                source = "DnsService";
                            }

                            analysisEvent.put("Source", source);
                            analysisEvent.put("DnsService", "" + serviceType);
                            analysisEvent.put("ServiceIp", record.serviceIp);
                            analysisEvent.put("NetworkType", networkName);
                            analysisEvent.commit();
                        }
                    }
                }
                return;
            }
            default: {
                // The index is sent as a string code with event type 1; nothing happens without a
                // callback.
                String code = String.valueOf(this.index);
                LinkedHashMap params = ((EventData) this.payload).params;

                EventCallback callback = ((EventSource) this.target).callback;
                if (callback != null) {
                    callback.onEvent(1, code, params);
                }
                return;
            }
        }
    }
}
