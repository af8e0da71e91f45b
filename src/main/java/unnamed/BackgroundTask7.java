/*
 * Runs one of several jobs chosen by kind, with target, index and payload read as different types
 * in each job. Kind 0 records audio: it reserves a WAV header, amplifies and writes sample blocks
 * while the service's isRecording flag stays true, reports the averaged loudness to the wave
 * listener about every 150 ms, then writes the final header and closes the file and recorder. Kind
 * 5 detects the network type once, then has each reporter save a DNS analysis or DNS failure event
 * built from a TimedRecord. Kind 6 deletes a cached path or its annotation once FileUtils2 reports
 * the path unused. Every other kind returns at once.
 */
package unnamed;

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

public final class BackgroundTask7 implements Runnable {
    /**
     * AudioRecordService for kind 0, TimedRecord for kind 5, AppDatabase for kind 6; the
     * constructors store other types for kinds 1 and 4.
     */
    public final Object target;

    public final Object payload;

    /**
     * Kind 0 uses it as the sample count for the buffer and for each read, kind 5 decodes it into
     * a step, and kind 6 uses it as a file type.
     */
    public final int index;

    /**
     * Selects the branch that run takes.
     */
    public final int kind;

    /**
     * Kinds 0, 2, 3, 8 and the default branch are built only through this constructor, with the
     * caller picking kind. Kinds 1 to 4, 7 and 8, library copies, stand in
     * BackgroundTask7LibraryCopies.
     */
    public BackgroundTask7(Object target, int index, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
        this.payload = payload;
    }

    public BackgroundTask7(BottomSheetBehavior target, View payload, int index) {
        this.kind = 1;
        this.target = target;
        this.payload = payload;
        this.index = index;
    }

    /**
     * The list is checked for null and then copied, so later changes to the caller's list do not
     * reach this task.
     */
    public BackgroundTask7(List list, int index, Throwable target) {
        this.kind = 4;
        StringUtil2.checkNotNull(list, "initCallbacks cannot be null");
        this.payload = new ArrayList(list);
        this.index = index;
        this.target = target;
    }

    public BackgroundTask7(int index, AppDatabase target, String path) {
        this.kind = 6;
        this.index = index;
        this.payload = path;
        this.target = target;
    }

    /**
     * The reports list is stored as given, not copied.
     */
    public BackgroundTask7(ArrayList reports, int index, TimedRecord target) {
        super();
        this.kind = 5;
        this.payload = reports;
        this.index = index;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                String path = (String)this.payload;
                // One value sizes the buffer and caps every read, so each read returns at most
                // this many samples.
                long target = (long)this.index;
                int index = AudioRecordService.STATE_IDLE;
                AudioRecordService service = (AudioRecordService)this.target;
                short[] buffer = new short[(int)target];
                RandomAccessFile file = null;
                try {
                    // Mode "rw" creates the file if it does not exist.
                    file = new RandomAccessFile(path, "rw");
                    // Write 44 bytes of empty header
                    file.write(new byte[44]);
                }  catch (FileNotFoundException e) {
                    // The recorder is released together with the file, so recording never starts
                    // after an open or header failure.
                    Logger4.warn("AudioRecordService", "FileNotFoundException");
                    AudioRecordService.closeResources(file, service.audioRecord);
                    return;
                } catch (IOException e) {
                    Logger4.error("AudioRecordService", "writeEmptyWavHeader", e);
                    AudioRecordService.closeResources(file, service.audioRecord);
                    return;
                }
                // lastCheckTime opens the current 150 ms window, while startTime only feeds the
                // elapsed time that is logged.
                long lastCheckTime = System.currentTimeMillis();
                long startTime = System.currentTimeMillis();
                int count = 0;
                float amplitudeSum = 0.0f;
                long totalBytesWritten = 0;
                try {
                    // The loop ends only when isRecording turns false or a write throws
                    // IOException.
                    while (service.isRecording) {
                        int readSize = service.audioRecord.read(buffer, 0, (int)target);

                        // A zero or negative read result is skipped and is not counted in the
                        // average.
                        if (readSize <= 0) {
                            continue;
                        }

                        // Applies a gain of 2 with clamping to the 16-bit range, for example 20000
                        // becomes 32767 and -20000 becomes -32768.
                        for (int i = 0; i < readSize; i++) {
                            int v = (int)(buffer[i] * 2.0f);
                            if (v > Short.MAX_VALUE) v = Short.MAX_VALUE;
                            if (v < Short.MIN_VALUE) v = Short.MIN_VALUE;
                            buffer[i] = (short)v;
                        }

                        // Only the first readSize samples are written, and the byte counts they
                        // return are summed for the final header.
                        totalBytesWritten += AudioRecordService.writeShortSamples(file, buffer, readSize);

                        // RMS of the amplified block, with samples scaled by 32767; a block of all
                        // 16384 gives about 0.5.
                        double sum = 0;
                        for (int i = 0; i < readSize; i++) {
                            double normalized = buffer[i] / 32767.0;
                            sum += normalized * normalized;
                        }
                        float
                                amplitude = (float) Math.sqrt(sum / readSize);
                        // The per-read RMS values are summed, so the listener gets their mean, not
                        // the RMS of the whole window.
                        amplitudeSum += amplitude;
                        count++;

                        // Callback every 150ms
                        long current = System.currentTimeMillis();
                        // The window is checked only after a read returns, so gaps can exceed 150
                        // ms by up to one read. For example, three reads with RMS 0.2, 0.4 and 0.3
                        // report 0.3.
                        if (current - lastCheckTime >= 150) {
                            float avgAmplitude = amplitudeSum / count;
                            DebugLog.print("AudioRecordService", "amplitude = " + avgAmplitude);
                            DebugLog.print("AudioRecordService", "time = " + (System.currentTimeMillis() - startTime));
                            if (service.waveListener != null) {
                                // The timestamp uses elapsedRealtime, while the window itself is
                                // timed with currentTimeMillis.
                                service.waveListener.onRmsUpdate(SystemClock.elapsedRealtime(), avgAmplitude);
                            }

                            // Reset accumulation for the next check period
                            lastCheckTime = current;
                            amplitudeSum = 0;
                            count = 0;
                        }
                    }
                } catch (IOException e) {
                    // An IOException ends the loop, and the finally block still finalizes the
                    // file.
                    Logger4.error("AudioRecordService", "recordLoop", e);
                } finally {
                    // Rewrite final WAV header
                    if (totalBytesWritten > 0) {
                        AudioRecordService.writeWavHeader(file, totalBytesWritten,
                                service.sampleRate, service.channelCount);
                    }
                    // Reached on both normal and failed exits from the loop, so the file and
                    // recorder are closed either way.
                    AudioRecordService.closeResources(file, service.audioRecord);
                }
                return;
            }
            case 5: {
                // A null list skips the network detection and all events.
                ArrayList reports = (ArrayList) this.payload;
                if (reports != null) {
                    HashMap networkInfoMap = new HashMap();
                    // networkType stays 0 if there is no context, no manager, no active or
                    // available network, or any exception.
                    int networkType = 0;
                    String networkName;

                    Context defaultInstance = EnumEntriesHolder.defaultInstance.appContext;
                    if (defaultInstance != null) {
                        try {
                            ConnectivityManager connectivityManager = (ConnectivityManager) defaultInstance.getSystemService("connectivity");
                            if (connectivityManager != null) {
                                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                                if (activeNetwork != null && activeNetwork.isAvailable()) {
                                    int type = activeNetwork.getType();
                                    // Type 1 (Wi-Fi) maps to 5, type 9 (Ethernet) to 6, and type 0
                                    // (mobile) is mapped by subtype. Any other type keeps 0.
                                    if (type == 1) {
                                        networkType = 5;
                                    } else if (type == 0) {
                                        int subtype = activeNetwork.getSubtype();
                                        // Map the mobile subtype to 2G, 3G, 4G or 5G
                                        switch (subtype) {
                                            // Subtype 0 keeps 0, the listed subtypes map to 1 or
                                            // 2, subtype 20 maps to 4, and any other subtype,
                                            // including 13, maps to 3.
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
                    // The type is computed once and shared by all reporters in the loop.
                    networkInfoMap.put("network_type", networkType);

                    // The unchecked cast means each element must be a DatabaseHelper or the loop
                    // throws ClassCastException.
                    for (DatabaseHelper reporter : (ArrayList<DatabaseHelper>) reports) {
                        // Acts as a null check: a null element throws NullPointerException here.
                        reporter.getClass();

                        // A null record skips the event for every reporter.
                        TimedRecord record = (TimedRecord) this.target;
                        if (record != null) {
                            // A step of 2 sends the analysis event, 6 sends the failure event, and
                            // any other step sends nothing.
                            int step = StringFormatter.decrement(this.index);
                            String host = record.key;
                            int serviceType = record.count;
                            if (step != 2) {
                                if (step == 6) {
                                    NetworkLog.logDebug("HADataReporter", "[commitServiceFailure]: record dns service fail, host=" + host + ", type=" + serviceType);
                                    EventBuilder failureEvent = new EventBuilder(reporter, "DnsStrategy", "885601011018");
                                    failureEvent.put("Host", host);
                                    failureEvent.put("DnsService", "" + serviceType);
                                    failureEvent.put("NetworkType", String.valueOf(networkInfoMap.get("network_type")));
                                    failureEvent.save();
                                }
                                // Moves on to the next reporter, so the analysis event below runs
                                // only for step 2.
                                continue;
                            }

                            NetworkLog.logDebug("HADataReporter", "[commitAnalysis]: record dns analysis: " + host);
                            // Turns the stored code into a label, for example 3 becomes "4G" and 0
                            // becomes "unknown".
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
                            // Source reads "Cache" when the record is enabled and "DnsService"
                            // otherwise.
                            if (record.enabled) {
                                source = "Cache";
                            } else {
                                source = "DnsService";
                            }

                            analysisEvent.put("Source", source);
                            analysisEvent.put("DnsService", "" + serviceType);
                            // record.label goes into the ServiceIp field.
                            analysisEvent.put("ServiceIp", record.label);
                            analysisEvent.put("NetworkType", networkName);
                            analysisEvent.save();
                        }
                    }
                }
                return;
            }
            case 6: {
                AppDatabase database = (AppDatabase)this.target;
                String path = (String)this.payload;
                int type = this.index;
                // Types 0 to 4, 11, 17 and 18 go on to the directory check and file deletion, type
                // 9 takes the annotation path, and every other type returns.
                if (type != 0 && type != 1 && type != 2 && type != 3 && type != 4) {
                    if (type == 9) {
                        // The type 9 annotation deletion has no directory restriction, only the
                        // unused check.
                        if (FileUtils2.isPathUnused(type, database, path)) {
                            AnnotationManager manager = AnnotationManager.getInstance();
                            // Acts as a null check on the singleton before the static delete.
                            manager.getClass();
                            AnnotationManager.deleteAnnotation(path);
                        }
                        return;
                    }
                    if (type != 11 && type != 17 && type != 18) {
                        return;
                    }
                }
                // Recursive deletion is limited to paths containing either local data directory
                // marker. The path must be non-null here.
                if (!path.contains("/.com.hihonor.collectcenter/cache/data/local") && !path.contains(DirPathConstants.localDataDir)) {
                    return;
                }
                // Deletes only when the database check reports the path unused for this type.
                if (FileUtils2.isPathUnused(type, database, path)) {
                    FileUtils2.deleteRecursively(path);
                }
                return;
            }
            default:
                return;
        }
    }
}
