/*
 * Builds an in-memory word lexicon from a primary source or, when that is empty, a fallback. Plain
 * words go into wordSet; entries joined by "&" are split into parts that receive shared integer
 * ids, enter a Bloom filter and an Aho-Corasick trie, and map from the first part's id to bitmaps
 * of the other parts' ids. addWords records matched words in a length-descending sortedWords list
 * and matchCache, both dropped together once either passes 100. release clears and nulls every
 * structure.
 */
package unnamed;

import com.google.common.hash.BloomFilter;
import com.google.common.hash.Funnels;
import com.hankcs.algorithm.AhoCorasickDoubleArrayTrie;
import com.hihonor.rcmsdk.utils.CodeUtil;
import com.hihonor.rcmsdk.utils.FileUtil;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.roaringbitmap.RoaringBitmap;

/**
 * 词语:词库,过滤
 */
public final class WordFilter {
    /**
     * 基于Bloom过滤器的快速判断
     */
    public BloomFilter<CharSequence> bloomFilter;

    /**
     * 使用TRIE树存储词语
     */
    public AhoCorasickDoubleArrayTrie<Integer> trieIndex;

    /**
     * 基于Roaring bitmap 的规则集
     */
    public HashMap<Integer, List<RoaringBitmap>> indexedSets;

    /**
     * 使用CopyOnWriteArrayList保证多线程访问
     */
    public CopyOnWriteArrayList<String> sortedWords;

    /**
     * 搜索词,缓存 使用ConcurrentHashMap保证并发性
     */
    public ConcurrentHashMap<String, CacheEntry> matchCache;

    /**
     * 标点符号
     */
    public HashSet<String> punctuation;

    public HashSet<String> wordSet;

    public final java.lang.Object lock = new Object();

    public int maxWordLength = 0;

    public WordFilter() {

        // 主词库为空时使用备用词库
        Set<String> uniqueWords = FileUtil.loadWords(FileUtil.primaryWordSource());
        if (CodeUtil.collectIsEmpty(uniqueWords)) {
            uniqueWords = FileUtil.loadWords(FileUtil.fallbackWordSource());
        }
        // 初始化数据结构
        wordSet = new HashSet<>(uniqueWords.size());
        // The Bloom filter hashes each string encoded with this charset.
        Charset charset = CharsetHolder.cachedCharsetD;
        // Sizing is fixed and independent of how many words load.
        long expectedInsertions = 50000;
        // 按误判率 0.001 计算位数与哈希函数个数
        bloomFilter = BloomFilter.create(Funnels.stringFunnel(charset), expectedInsertions, 0.001);
        trieIndex = new AhoCorasickDoubleArrayTrie<>();
        indexedSets = new HashMap<>();
        sortedWords = new CopyOnWriteArrayList<>();
        matchCache = new ConcurrentHashMap<>();
        // 标点符号处理
        punctuation = new HashSet<>(
            Arrays.asList(".", ",", "?", "!", ";", ":", "'", "\"", "(", ")", "[", "]", "—", "…", "?", "!", ";", ":",
                "'", "\"", "(", ")", "[", "]", "—", "…", "«", "»", "¿", "¡", "。", "，", "、", "？", "！", "；", "：", "“",
                "”", "‘", "’", "（", "）", "【", "】", "《", "》", "……", "——", "·", "،", "؛", "؟", "!", "«", "»", "."));
        // Any exception while building is logged and swallowed, leaving the structures partly
        // filled and the trie possibly unbuilt.
        try {
            TreeMap<String, Integer> tmpWords = new TreeMap<>();
            int wordId = 0;
            long t1 = System.currentTimeMillis();
            for (String word : uniqueWords) {
                if (CodeUtil.isEmpty(word)) {
                    continue;
                }
                String lowerCase = word.toLowerCase(Locale.ROOT);
                if (lowerCase.contains("&")) {
                    lowerCase = lowerCase.replaceAll("^&+|&+$", ""); // 一次性去除前后&
                    // One pass collapses pairs, so "a&&&b" becomes "a&&b" and splits to a, empty,
                    // b; the empty part is skipped below.
                    lowerCase = lowerCase.replace("&&", "&");
                    String[] words = lowerCase.split("&");
                    if (words.length == 0) {
                        continue;
                    }
                    for (String sWord : words) {
                        // 更新 maxWordLength
                        if (sWord.length() > maxWordLength) {
                            maxWordLength = sWord.length();
                        }
                        if (CodeUtil.isEmpty(sWord)) {
                            continue;
                        }
                        // Ids follow first-seen order across all entries, so "a&b" then "b&c" give
                        // a=0, b=1, c=2, with b sharing one id.
                        if (!tmpWords.containsKey(sWord)) {
                            tmpWords.put(sWord, wordId);
                            wordId++;
                        }
                        bloomFilter.put(sWord);
                    }
                    RoaringBitmap roaringBitmap = new RoaringBitmap();
                    // Starts at 1 because the first part is the key; "a&b&c" stores bitmap {id(b),
                    // id(c)} under id(a).
                    for (int i = 1; i < words.length; i++) {
                        if (CodeUtil.isEmpty(words[i])) {
                            continue;
                        }
                        roaringBitmap.add(tmpWords.get(words[i]));
                    }
                    // One key can gather several bitmaps, e.g. "a&b" and "a&c" leave two bitmaps
                    // under id(a).
                    if (indexedSets.get(tmpWords.get(words[0])) == null) {
                        List<RoaringBitmap> tmps = new ArrayList<>();
                        tmps.add(roaringBitmap);
                        indexedSets.put(tmpWords.get(words[0]), tmps);
                    } else {
                        indexedSets.get(tmpWords.get(words[0])).add(roaringBitmap);
                    }
                } else {
                    // Plain words enter only wordSet, never the trie or Bloom filter.
                    if (lowerCase.length() > maxWordLength) {
                        maxWordLength = lowerCase.length();
                    }
                    wordSet.add(lowerCase);
                }
            }
            if (tmpWords.size() > 0) {
                // Built only when some entry had "&" parts; the TreeMap hands keys over in sorted
                // order with their ids as values.
                trieIndex.build(tmpWords);
            }
            long t2 = System.currentTimeMillis();
            // Logs the build time in milliseconds.
            CodeUtil.log("构建耗时：", t2 - t1 + "");

        } catch (Exception ex) {
            CodeUtil.log("构建异常：", ex);
        }
    }

    /**
     * 二分查找插入词语按长度降序
     */
    public final void insertSorted(String word) {
        // The lock makes the search and the add one step; the list alone keeps only single
        // operations atomic.
        synchronized (lock) {
            int left = 0;
            int right = sortedWords.size() - 1;
            while (left <= right) {
                int mid = left + (right - left) / 2;
                // On an equal length the new word goes at that index: lengths [5,3,1] plus a
                // 3-letter word give [5,3,3,1].
                if (sortedWords.get(mid).length() == word.length()) {
                    left = mid;
                    break;
                } else if (sortedWords.get(mid).length() < word.length()) {
                    // Longer words sit earlier; inserting length 4 into [5,3,1] narrows to index
                    // 1, giving [5,4,3,1].
                    right = mid - 1;
                } else {
                    left = mid + 1;
                }
            }
            sortedWords.add(left, word);
        }
    }

    /**
     * 清理资源
     */
    public final synchronized void release() {
        // Each collection is emptied before its reference is dropped, so all fields are null
        // afterwards.
        if (wordSet != null) {
            wordSet.clear();
            wordSet = null;
        }
        if (bloomFilter != null) {
            bloomFilter = null;
        }
        if (indexedSets != null) {
            for (List<RoaringBitmap> list : indexedSets.values()) {
                if (list != null) {
                    for (RoaringBitmap bitmap : list) {
                        if (bitmap != null) {
                            // 重置位图容器
                            bitmap.clear();
                        }
                    }
                    list.clear();
                }
            }
            indexedSets.clear();
            indexedSets = null;
        }
        if (punctuation != null) {
            punctuation.clear();
            punctuation = null;
        }
        if (trieIndex != null) {
            try {
                // 尝试调用close方法
                AhoCorasickDoubleArrayTrie.class.getMethod("close").invoke(trieIndex);
                trieIndex = null;
            } catch (Exception e) {
                // 如果没有close方法，直接设置为null让GC处理
                trieIndex = null;
            }
        }
        if (sortedWords != null) {
            sortedWords.clear();
            sortedWords = null;
        }
        if (matchCache != null) {
            matchCache.clear();
            matchCache = null;
        }
    }

    /**
     * 添加词语到过滤集合中
     *
     * @param searchText 搜索词
     * @param caseWords 词语列表
     * @param and 是否按"&"全部匹配
     */
    public final void addWords(String searchText, ArrayList<String> caseWords, boolean and) {
        if (CodeUtil.collectIsEmpty(caseWords)) {
            return;
        }
        for (String word : caseWords) {
            if (CodeUtil.isEmpty(word)) {
                continue;
            }
            // Without "and", every non-empty word is listed and cached with the search text.
            if (!and) {
                insertSorted(word);
                matchCache.put(word, new CacheEntry(searchText, and));
                continue;
            }
            boolean b = false;
            if (!CodeUtil.isEmpty(searchText)) {
                // A word matches if it holds the whole search text, or else every "&" part:
                // "ab&cd" matches "cd-ab" via "ab" and "cd".
                b = word.contains(searchText);
                if (!b) {
                    b = true;
                    for (String searchWord : searchText.split("&")) {
                        if (!word.contains(searchWord)) {
                            b = false;
                        }
                    }
                }
            }
            // Both branches list the word; only the cache entry differs, with non-matches and
            // empty search text stored as (null, false).
            if (b) {
                insertSorted(word);
                matchCache.put(word, new CacheEntry(searchText, and));
            } else {
                insertSorted(word);
                matchCache.put(word, new CacheEntry(null, false));
            }

        }
        synchronized (lock) {
            // Checked once per call, so sizes may pass 100 during a batch; both are then emptied
            // entirely, not trimmed.
            if (sortedWords.size() > 100 || matchCache.size() > 100) {
                sortedWords.clear();
                matchCache.clear();
            }
        }
    }
}
