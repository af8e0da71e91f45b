package unnamed;

import android.content.Context;

import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The account SDK's files in the app's files folder: accounts.xml, and settings.properties, which
 * holds the encryption version ("encryptversion") that the stored account fields were written with.
 */
public final class EncryptVersionStore {
    private static final String TAG = "EncryptVersionStore";
    private static final String ACCOUNTS_FILE = "accounts.xml";
    private static final String SETTINGS_FILE = "settings.properties";
    private static final String VERSION_KEY = "encryptversion";
    /** The version that encryptToHex writes. */
    private static final int CURRENT_VERSION = 3;

    /** The cached encryption version; loaded once, see initialized. */
    public static volatile String encryptVersion = "";
    /** Set by the first reader, which loads encryptVersion. */
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    private EncryptVersionStore() {
    }

    private static synchronized Properties loadSettings(Context context) {
        Properties properties = new Properties();
        File file = new File(context.getFilesDir(), SETTINGS_FILE);
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                Logger.error(TAG, "read settings failed");
            }
        }
        return properties;
    }

    /**
     * The stored setting under key, "" when there is none.
     */
    public static String readVersion(Context context, String key) {
        if (context == null) {
            return "";
        }
        return loadSettings(context).getProperty(key, "");
    }

    public static synchronized boolean putSetting(Context context, String key, String value) {
        Properties properties = loadSettings(context);
        properties.setProperty(key, value);
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), SETTINGS_FILE))) {
            properties.store(out, null);
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "write settings failed");
            return false;
        }
    }

    /**
     * Writes content as accounts.xml into the folder dirPath.
     */
    public static boolean writeFile(String dirPath, String content) {
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, ACCOUNTS_FILE))) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            Logger.error(TAG, "write accounts failed");
            return false;
        }
    }

    /**
     * Writes one element holding text.
     */
    public static void writeTag(XmlSerializer serializer, String name, String text) throws IOException {
        serializer.startTag("", name);
        serializer.text(text == null ? "" : text);
        serializer.endTag("", name);
    }

    /**
     * Deletes the store of that name from the files folder.
     */
    public static void clearStore(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (file.exists() && !file.delete()) {
            Logger.error(TAG, "clear store failed: " + name);
        }
        if (SETTINGS_FILE.equals(name)) {
            encryptVersion = "";
            initialized.set(false);
        }
    }

    /**
     * A store written with an older encryption cannot be read with the current key, so it is
     * dropped before it is written again.
     */
    public static void checkEncryptVersion(Context context, String name) {
        int version = CURRENT_VERSION;
        try {
            version = Integer.parseInt(readVersion(context, VERSION_KEY));
        } catch (NumberFormatException e) {
            Logger.info(TAG, "no encrypt version stored");
        }
        if (version < CURRENT_VERSION) {
            clearStore(context, name);
        }
    }
}
