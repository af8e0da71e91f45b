/*
 * Runs one of several unrelated background jobs, chosen by taskId when run is called. Case 0 reads
 * a gallery JSON config file, from a downloaded location if HwCfgFilePolicy gives one and from a
 * fixed path otherwise, and passes the text to ConfigStore.parseParams. Cases 1 and 2 run
 * ApkUpgradeDataManager data moves while holding the CloneState class lock. Case 3 loads
 * EmojiCompat inside a trace section, case 4 does nothing, and any other value purges the
 * executors in SchedulerPurger.scheduledWorkers.
 */
package unnamed;

import android.os.Trace;
import android.text.TextUtils;

import com.hihonor.android.cust.HwCfgFilePolicy;
import com.hihonor.collectcenter.CollectCenterApplication;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class BackgroundTask3 implements Runnable {
    /**
     * Picks the branch in run; every value other than 0 to 4, negative values included, falls to
     * the executor purge in the default case.
     */
    public final int taskId;

    public BackgroundTask3(int taskId) {
        this.taskId = taskId;
    }

    private final void doNothing() {}

    @Override
    public final void run() {
        FileInputStream fileInputStream2;
        InputStreamReader inputStreamReader;
        BufferedReader bufferedReader;
        switch (this.taskId) {
            case 0:
                // Default path, kept whenever the download lookup throws or yields nothing usable.
                String fileName = "/data/cota/para/xml/gallery/gallery_config.json";
                String[] ouc = null;
                try {
                    ouc = HwCfgFilePolicy.getDownloadCfgFile("/xml/gallery", "/xml/gallery/gallery_config.json");
                    if (ouc == null) {
                        fileName = "/data/cota/para/xml/gallery/gallery_config.json";
                    } else {
                        // A null array, an empty array or an empty first entry all keep the
                        // default path; otherwise only the first entry is used.
                        if (ouc.length <= 0 || TextUtils.isEmpty(ouc[0])) {
                            fileName = "/data/cota/para/xml/gallery/gallery_config.json";
                        } else {
                            fileName = ouc[0];
                        }
                    }
                } catch (NoClassDefFoundError e) {
                    // Catching NoClassDefFoundError as well as Exception means a runtime without
                    // HwCfgFilePolicy still reaches the read below, using the default path.
                    Logger4.error("AiEditParam", "initParamFromFile ouc file is error");
                } catch (Exception e2) {
                    Logger4.error("AiEditParam", "initParamFromFile ouc file is error");
                }
                fileInputStream2 = null;
                inputStreamReader = null;
                bufferedReader = null;
                try {
                    fileInputStream2 = new FileInputStream(fileName);
                    inputStreamReader = new InputStreamReader(fileInputStream2, StandardCharsets.UTF_8);
                    bufferedReader = new BufferedReader(inputStreamReader);
                    // readLine strips line terminators, so the lines are joined with no newline
                    // between them before parsing.
                    StringBuilder stringBuilder = new StringBuilder();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuilder.append(readLine);
                    }
                    // Parsing happens only after the whole file is read; a missing file or a read
                    // error raises an IOException, which is logged, and nothing is parsed.
                    ConfigStore.parseParams(stringBuilder.toString());
                } catch (IOException e3) {
                    Logger4.error("AiEditParam", "initParamFromFile io Exception");
                } finally {
                    // Each close has its own try, so a failure closing one object does not skip
                    // the others; the null checks cover a failure before that object was built.
                    if (fileInputStream2 != null) {
                        try {
                            fileInputStream2.close();
                        } catch (IOException e4) {
                            Logger4.error("AiEditParam", "fileInputStream io Exception");
                        }
                    }
                    if (inputStreamReader != null) {
                        try {
                            inputStreamReader.close();
                        } catch (IOException e5) {
                            Logger4.error("AiEditParam", "inputStreamReader io Exception");
                        }
                    }
                    if (bufferedReader != null) {
                        try {
                            bufferedReader.close();
                        } catch (IOException e6) {
                            Logger4.error("AiEditParam", "bufferedReader io Exception");
                        }
                    }
                }
                return;
            case 1:
                // Locking CloneState.class makes cases 1 and 2 run one at a time with respect to
                // each other and to any other code holding that lock.
                synchronized (CloneState.class) {
                    ApkUpgradeDataManager.moveItemsToMyDocuments(CollectCenterApplication.instance, FileUtils3.getExternalCachePath());
                }
                return;
            case 2:
                synchronized (CloneState.class) {
                    ApkUpgradeDataManager.copyNotesToCollectCenter(CollectCenterApplication.instance);
                }
                return;
            case 3:
                try {
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // If EmojiCompat was never configured, nothing is loaded and the section
                    // simply ends.
                    if (androidx.emoji2.text.EmojiCompat.isConfigured()) {
                        androidx.emoji2.text.EmojiCompat.get().load();
                    }
                    Trace.endSection();
                    return;
                } catch (Throwable th7) {
                    // endSection is also called on the failure path, so the trace section is
                    // always closed before the throwable is rethrown.
                    Trace.endSection();
                    throw th7;
                }
            case 4:
                return;
            default:
                // The keys are copied into a new list first, so removing entries from
                // scheduledWorkers inside the loop does not disturb the iteration.
                Iterator it = new ArrayList(SchedulerPurger.scheduledWorkers.keySet()).iterator();
                while (it.hasNext()) {
                    ScheduledThreadPoolExecutor scheduledThreadPoolExecutor = (ScheduledThreadPoolExecutor) it.next();
                    // Executors already shut down are dropped from the map; live ones have
                    // cancelled tasks purged from their work queue.
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        SchedulerPurger.scheduledWorkers.remove(scheduledThreadPoolExecutor);
                    } else {
                        scheduledThreadPoolExecutor.purge();
                    }
                }
                return;
        }
    }

    @Override
    public final String toString() {
        // Only taskId 4 has its own name, matching its no-op branch in run.
        switch (this.taskId) {
            case 4:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
