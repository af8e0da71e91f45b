package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Environment;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;

import org.bouncycastle.math.ec.rfc7748.X448Field;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Ids for new items and attachments, the type of the current network, and the arithmetic of the
 * X448 field that the key agreement code uses (handed on to BouncyCastle's X448Field).
 */
public final class NotesHtmlUtils {
    private NotesHtmlUtils() {
    }

    /**
     * The raw user data stored with an item: a JSON list of strings, or null when the item or
     * its data is missing. Queries the database on the calling thread.
     */
    public static String loadJson(String uuid) {
        return ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13())
                .getRawUserDataByUuid(uuid);
    }

    /**
     * A new random id, as the app gives its items and attachments.
     */
    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static String newUuid() {
        return generateUuid();
    }

    /**
     * The folder that holds the attachments of the note or web page with this uuid, ending in a
     * separator so that a file name can follow.
     */
    public static String getAttachDirPath(String uuid) {
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS
                + "/.com.hihonor.collectcenter/cache/data/local/note/" + uuid + File.separator;
    }

    /**
     * The plain text of each h-text element of a note's markup, in order; empty ones are left out.
     */
    public static ArrayList<String> extractHText(String html) {
        ArrayList<String> texts = new ArrayList<>();
        if (html == null) {
            return texts;
        }
        for (Element element : Jsoup.parse(html).getElementsByTag("h-text")) {
            String text = element.text();
            if (!text.isEmpty()) {
                texts.add(text);
            }
        }
        return texts;
    }

    /**
     * The element that stands offset places from the end: 1 is the last.
     */
    public static <T> T getFromEnd(int offset, List<T> list) {
        return list.get(list.size() - offset);
    }

    /**
     * "wifi", "mobile", "ethernet" or, without a usable network, "none".
     */
    public static String getNetworkType(Context context) {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return "none";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "none";
    }

    public static void add(int[] x, int[] y, int[] z) {
        X448Field.add(x, y, z);
    }

    public static void sub(int[] x, int[] y, int[] z) {
        X448Field.sub(x, y, z);
    }

    public static void mul(int[] x, int[] y, int[] z) {
        X448Field.mul(x, y, z);
    }

    /**
     * z = x times the small constant y.
     */
    public static void mulWord(int[] x, int[] z, int y) {
        X448Field.mul(x, y, z);
    }

    public static void sqr(int[] x, int[] z) {
        X448Field.sqr(x, z);
    }

    public static void invert(int[] x, int[] z) {
        X448Field.inv(x, z);
    }

    /**
     * Reduces z fully. The callers make a pass with 1 and then one with -1; the first pass
     * already leaves z in canonical form, so the second has nothing left to do.
     */
    public static void reduce(int pass, int[] z) {
        if (pass > 0) {
            X448Field.normalize(z);
        }
    }

    /**
     * Swaps a and b when swap is 1, and leaves them when it is 0, in constant time.
     */
    public static void conditionalSwap(int[] a, int[] b, int swap) {
        X448Field.cswap(swap, a, b);
    }

    public static void copy(int xOff, int zOff, int[] x, int[] z) {
        X448Field.copy(x, xOff, z, zOff);
    }

    public static void decode(byte[] bytes, int[] z) {
        X448Field.decode(bytes, z);
    }

    public static void encode(int offset, byte[] out, int[] x) {
        X448Field.encode(x, out, offset);
    }

    /**
     * Opens the system Tips app on the page of the given feature code; without the Tips app
     * nothing opens and the miss is logged.
     */
    public static void openTips(Context context, String featureCode) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setPackage("com.hihonor.tips");
        intent.putExtra("funNum", featureCode);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger4.warn("NotesHtmlUtils", "openTips: no tips app for " + featureCode);
        }
    }

    /**
     * The attachment file of the note with this uuid, in its attachment folder; null without a
     * file name.
     */
    public static File getAttachFile(String uuid, String fileName) {
        if (uuid == null || fileName == null || fileName.isEmpty()) {
            return null;
        }
        return new File(getAttachDirPath(uuid), fileName);
    }

    /**
     * The name a received excerpt picture is saved under: its size, and whether it is a picture of
     * its own ("_image") rather than a frame of the video.
     */
    public static String getImageDisplayName(int width, int height, boolean isImage) {
        return "VideoExcerpt_" + System.currentTimeMillis() + "_" + width + "x" + height
                + (isImage ? "_image.jpg" : ".jpg");
    }

    /**
     * The text between the first start and the end that follows it, or null when either is
     * missing.
     */
    public static String getSubString(String text, String start, String end) {
        if (text == null || start == null || end == null) {
            return null;
        }
        int from = text.indexOf(start);
        if (from < 0) {
            return null;
        }
        from += start.length();
        int to = text.indexOf(end, from);
        return to < 0 ? null : text.substring(from, to);
    }
}
