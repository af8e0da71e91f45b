package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Set;

/**
 * File names and text files of the export, groups of a list, set equality, and the number tables
 * of the post-quantum parameter files. The binding mappers and continuations extend it.
 */
public abstract class ExportFileHelper {
    /** Chars that may not stand in a file name. */
    private static final String ILLEGAL_NAME_CHARS = "\\/:*?\"<>|\r\n\t";

    /**
     * Splits the list into consecutive groups of size; the last group may be shorter.
     */
    public static <T> List<List<T>> partition(int size, List<T> list) {
        List<List<T>> groups = new ArrayList<>();
        for (int start = 0; start < list.size(); start += size) {
            groups.add(new ArrayList<>(list.subList(start, Math.min(start + size, list.size()))));
        }
        return groups;
    }

    /**
     * Hands the list to the callback in batches of at most 20 (the batch size the search index
     * handler also updates parents in), in order.
     */
    public static void processInBatches(List list, CollectionCallback callback) {
        for (Object batch : partition(20, list)) {
            callback.onResult((List) batch);
        }
    }

    /**
     * True when other is a set with the same elements as set.
     */
    public static boolean setsEqual(Set<?> set, Object other) {
        if (set == other) {
            return true;
        }
        if (!(other instanceof Set)) {
            return false;
        }
        Set<?> otherSet = (Set<?>) other;
        try {
            return set.size() == otherSet.size() && set.containsAll(otherSet);
        } catch (NullPointerException | ClassCastException e) {
            return false;
        }
    }

    /**
     * The text as a file name: chars that may not stand in one become '_', and the ends are
     * trimmed.
     */
    public static String toFileName(String text) {
        StringBuilder builder = new StringBuilder(text.trim());
        for (int i = 0; i < builder.length(); i++) {
            if (ILLEGAL_NAME_CHARS.indexOf(builder.charAt(i)) >= 0) {
                builder.setCharAt(i, '_');
            }
        }
        return builder.toString();
    }

    /**
     * What a txt export of the item holds: its text, or for a link (types 12 and 20) without text
     * its address; "" when it has neither.
     */
    public static String getFileContent(ExportData data) {
        if (data.text != null && !data.text.isEmpty()) {
            return data.text;
        }
        if ((data.item_type == 12 || data.item_type == 20) && data.uri != null) {
            return data.uri;
        }
        return "";
    }

    /**
     * Writes the text to path as UTF-8, replacing the file; returns the file, or null when it
     * cannot be written.
     */
    public static File writeFile(String content, String path) {
        File file = new File(path);
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file), StandardCharsets.UTF_8)) {
            writer.write(content);
            return file;
        } catch (IOException e) {
            Logger4.error("ExportFileHelper", "writeFile IOException");
            return null;
        }
    }

    private static String[] values(Properties properties, String key, int count) {
        String value = properties.getProperty(key);
        if (value == null) {
            throw new IllegalStateException("missing parameter " + key);
        }
        String[] parts = value.split(",");
        if (parts.length < count) {
            throw new IllegalStateException("parameter " + key + " holds " + parts.length + " values, not " + count);
        }
        return parts;
    }

    /**
     * Reads count comma-separated decimal ints of the parameter.
     */
    public static int[] readIntArray(Properties properties, String key, int count) {
        String[] parts = values(properties, key, count);
        int[] result = new int[count];
        for (int i = 0; i < count; i++) {
            result[i] = Integer.parseInt(parts[i].trim());
        }
        return result;
    }

    /**
     * Reads count comma-separated hex words of the parameter.
     */
    public static long[] readLongArray(Properties properties, String key, int count) {
        String[] parts = values(properties, key, count);
        long[] result = new long[count];
        for (int i = 0; i < count; i++) {
            result[i] = new BigInteger(parts[i].trim(), 16).longValue();
        }
        return result;
    }

    /**
     * Reads rows times columns hex words of the parameter, row by row.
     */
    public static long[][] readLongTable(Properties properties, String key, int rows, int columns) {
        long[] flat = readLongArray(properties, key, rows * columns);
        long[][] table = new long[rows][columns];
        for (int row = 0; row < rows; row++) {
            System.arraycopy(flat, row * columns, table[row], 0, columns);
        }
        return table;
    }
}
