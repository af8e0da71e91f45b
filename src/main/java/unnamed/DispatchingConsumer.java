/*
 * One class serves several consumers, and the kind chosen at construction picks the branch. Each
 * constructor fills only the fields its kind reads and leaves the rest null. accept(Object) checks
 * kinds 6, 11 and 9 in turn, and every other kind takes the switch-item path. accept(String,
 * InputStream) reads text for kind 16 and copies a file for any other kind. Results go into lists
 * the caller supplies, so the caller reads them after the last call.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.function.Consumer;

import com.hihonor.collectcenter.settings.enhance.data.InfoSource3rdAppInfo;
import com.hihonor.collectcenter.settings.enhance.data.SwitchInfo;

/**
 * Takes the demonstration asset files that Action2.readAssetFiles hands over, one by one. The
 * picture form copies each file into CollectCenter/FavoritesSpace on external storage and collects
 * its uri; the text form (kind 16) reads each file as UTF-8 text and collects the text.
 * As a Consumer: kind 6 hands each observer to the watcher's consumer on the watcher's executor;
 * kind 9 collects the uuids of ExportData items, each once; kind 10 sorts switch items
 * (ItemHolderInfo) into cloud-app and device-app SwitchInfo lists; kind 11 reports the switch state
 * of each cloud-listed third-party app (InfoSource3rdAppInfo.AppInfo) that the info-source map
 * does not already cover.
 */
public final class DispatchingConsumer implements Consumer {
    /**
     * Picks the branch in both accept methods.
     */
    public final int kind;
    public final PresetSourceHolder holder;
    public final Context context;
    /**
     * A scratch builder that kind 16 reuses for every file.
     */
    public final StringBuilder buffer;
    /**
     * The caller's list, filled in place: copied uris, uuids, cloud SwitchInfo entries or texts,
     * depending on the constructor.
     */
    public final ArrayList results;
    public final DeviceServiceWatcher watcher;
    public final Consumer observerConsumer;
    /**
     * Receives the SwitchInfo entries of items that have no cloud key but do have a device key.
     */
    public final ArrayList deviceResults;
    /**
     * The caller's set, so a uuid already in it before the first call is skipped too.
     */
    public final HashSet seen;
    public final Map keyMap;

    /**
     * The kind is fixed at 0, so accept(String, InputStream) copies files into storage.
     */
    public DispatchingConsumer(PresetSourceHolder holder, Context context, ArrayList<Uri> uris) {
        this.kind = 0;
        this.holder = holder;
        this.context = context;
        this.buffer = null;
        this.results = uris;
        this.watcher = null;
        this.observerConsumer = null;
        this.deviceResults = null;
        this.seen = null;
        this.keyMap = null;
    }

    /**
     * The kind comes from the caller; only kind 6 reads watcher and observerConsumer.
     */
    public DispatchingConsumer(int kind, DeviceServiceWatcher watcher, Consumer consumer) {
        this.kind = kind;
        this.holder = null;
        this.context = null;
        this.buffer = null;
        this.results = null;
        this.watcher = watcher;
        this.observerConsumer = consumer;
        this.deviceResults = null;
        this.seen = null;
        this.keyMap = null;
    }

    public DispatchingConsumer(int kind, ArrayList cloudSwitches, ArrayList deviceSwitches) {
        this.kind = kind;
        this.holder = null;
        this.context = null;
        this.buffer = null;
        this.results = cloudSwitches;
        this.watcher = null;
        this.observerConsumer = null;
        this.deviceResults = deviceSwitches;
        this.seen = null;
        this.keyMap = null;
    }

    public DispatchingConsumer(int kind, HashSet seen, ArrayList uuids) {
        this.kind = kind;
        this.holder = null;
        this.context = null;
        this.buffer = null;
        this.results = uuids;
        this.watcher = null;
        this.observerConsumer = null;
        this.deviceResults = null;
        this.seen = seen;
        this.keyMap = null;
    }

    public DispatchingConsumer(int kind, SizedHashMap keyMap, Context context) {
        this.kind = kind;
        this.holder = null;
        this.context = context;
        this.buffer = null;
        this.results = null;
        this.watcher = null;
        this.observerConsumer = null;
        this.deviceResults = null;
        this.seen = null;
        this.keyMap = keyMap;
    }

    public DispatchingConsumer(int kind, StringBuilder buffer, ArrayList<String> texts) {
        this.kind = kind;
        this.holder = null;
        this.context = null;
        this.buffer = buffer;
        this.results = texts;
        this.watcher = null;
        this.observerConsumer = null;
        this.deviceResults = null;
        this.seen = null;
        this.keyMap = null;
    }

    @Override
    public void accept(Object value) {
        if (kind == 6) {
            // accept returns at once, and the handoff runs later on the executor's thread, so
            // delivery order depends on the executor.
            watcher.executor.execute(() -> observerConsumer.accept(value));
            return;
        }
        if (kind == 11) {
            String packageName = ((InfoSource3rdAppInfo.AppInfo) value).getPackageName();
            // Empty names are skipped, and so is any package already a key of keyMap. The state is
            // 1 when the switch is enabled and 0 otherwise.
            if (!TextUtils.isEmpty(packageName) && !keyMap.containsKey(packageName)) {
                EngineHaReportUtil.reportSwitchState(packageName, 1,
                        EnhancedServiceUtil.isSwitchEnabled(context, packageName) ? 1 : 0, 2);
            }
            return;
        }
        if (kind == 9) {
            String uuid = ((ExportData) value).uuid;
            // HashSet.add returns false for a repeat, so uuids a, b, a add a and b once each, in
            // first-seen order.
            if (seen.add(uuid)) {
                results.add(uuid);
            }
            return;
        }
        // kind 10: the cloud key comes first, the device key second, as for a single switch.
        ItemHolderInfo item = (ItemHolderInfo) value;
        String state = item.selected ? "1" : "0";
        String cloudKey = (String) EnhancedServiceUtil.getAppSwitchKeyMap().get(item.key);
        // A nonempty cloud key wins: the item goes to results only, and the device lookup is
        // skipped.
        if (cloudKey != null && !cloudKey.isEmpty()) {
            results.add(new SwitchInfo(cloudKey, state));
            return;
        }
        // A new PackageFeatureMap is built for each item; an item with neither key is dropped.
        Object deviceKey = new PackageFeatureMap(AppContextHolder.getContext()).get(item.key);
        if (deviceKey instanceof String && !((String) deviceKey).isEmpty()) {
            deviceResults.add(new SwitchInfo((String) deviceKey, state));
        }
    }

    public void accept(String name, InputStream input) throws IOException {
        if (kind == 16) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            copy(input, bytes);
            // Clearing first keeps an earlier file's text out of this one; toString copies, so the
            // stored text is unaffected when the builder is reused.
            buffer.setLength(0);
            buffer.append(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            results.add(buffer.toString());
            return;
        }
        // Any kind other than 16 copies the file to external storage.
        File dir = new File(Environment.getExternalStorageDirectory(), "CollectCenter/FavoritesSpace");
        // When the folder is missing and cannot be made, the error is logged and the file is
        // skipped without throwing.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger4.error("AssetFilerReader", "copyAssetFile,cannot create " + dir);
            return;
        }
        // A file with the same name is overwritten, because FileOutputStream truncates it.
        File target = new File(dir, name);
        // Try-with-resources closes the output even when copying throws; the input is left for the
        // caller to close.
        try (OutputStream output = new FileOutputStream(target)) {
            copy(input, output);
        }
        // Reached only after a full copy; an IOException skips this and goes to the caller.
        results.add(Uri.fromFile(target));
    }

    /**
     * Each write passes only the count read, so the last chunk of a 20,000-byte stream read in
     * full 8192-byte chunks (3616 bytes) is not padded.
     */
    private static void copy(InputStream input, OutputStream output) throws IOException {
        byte[] chunk = new byte[8192];
        int read;
        while ((read = input.read(chunk)) != -1) {
            output.write(chunk, 0, read);
        }
    }
}
