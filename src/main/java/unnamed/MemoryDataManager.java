package unnamed;

import android.text.TextUtils;

import com.hihonor.rcmsdk.client.ScasCheckClient;

import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Data the app keeps in memory while it runs: the sensitive words that collection names and rules
 * are checked against, and the texts whose schedules were handled lately, so that the same text
 * is not handled twice.
 */
public final class MemoryDataManager {
    private static final int MAX_RECENT_TEXTS = 100;

    private static volatile MemoryDataManager instance;

    private Set<String> sensitiveWords = new HashSet<>();

    private final LinkedHashSet<String> recentTexts = new LinkedHashSet<>();

    private MemoryDataManager() {
    }

    public static MemoryDataManager getInstance() {
        if (instance == null) {
            synchronized (MemoryDataManager.class) {
                if (instance == null) {
                    instance = new MemoryDataManager();
                }
            }
        }
        return instance;
    }

    /**
     * Loads the sensitive words of the risk SDK's word filter, once the SDK has built one.
     */
    public synchronized void load() {
        WordFilter filter = ScasCheckClient.getFilter();
        if (filter != null && filter.wordSet != null) {
            sensitiveWords = new HashSet<>(filter.wordSet);
        }
    }

    /**
     * Frees the loaded words and the recent texts; the words load again when next needed.
     */
    public synchronized void release() {
        sensitiveWords = new HashSet<>();
        recentTexts.clear();
    }

    /**
     * Whether the text holds one of the sensitive words, ignoring case.
     */
    public synchronized boolean isRisky(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        if (sensitiveWords.isEmpty()) {
            load();
        }
        String lowerText = text.toLowerCase(Locale.ROOT);
        for (String word : sensitiveWords) {
            if (!word.isEmpty() && lowerText.contains(word)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the text was handled lately. A text not seen yet is remembered, so only its first
     * caller goes on; the oldest text is dropped past MAX_RECENT_TEXTS.
     */
    public synchronized boolean isCached(String text) {
        if (text == null) {
            return false;
        }
        if (recentTexts.contains(text)) {
            return true;
        }
        recentTexts.add(text);
        if (recentTexts.size() > MAX_RECENT_TEXTS) {
            Iterator<String> iterator = recentTexts.iterator();
            iterator.next();
            iterator.remove();
        }
        return false;
    }
}
