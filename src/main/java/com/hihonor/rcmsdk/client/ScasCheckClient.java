/*
 * Runs the process-wide sensitive-word check. riskSdkInit stores the static RiskConfig, resolves
 * the server host, derives keys and builds the static WordFilter. textIndentify then matches a
 * message against that filter on a small worker pool. Config and filter are static, so every
 * instance and every getFilter caller shares them, and destroy clears both along with the
 * singleton. textIndentify reads config first, so riskSdkInit must already have run, off the main
 * thread. Matching splits text at punctuation and tries cached prefix hits first. It then tries
 * exact dictionary substrings, and finally combination rules over Bloom-filter candidates.
 */
package com.hihonor.rcmsdk.client;

import android.content.Context;
import android.os.Looper;
import android.util.Pair;

import com.hihonor.rcmsdk.R$raw;
import com.hihonor.rcmsdk.base.ConstantDefine;
import com.hihonor.rcmsdk.base.RiskSdkEnv;
import com.hihonor.rcmsdk.domain.RiskConfig;
import com.hihonor.rcmsdk.entity.CustomThreadFactory;
import com.hihonor.rcmsdk.entity.ScasTextIdentifyRequest;
import com.hihonor.rcmsdk.entity.ScasTextIdentifyResponse;
import com.hihonor.rcmsdk.init.SensitiveFileInit;
import com.hihonor.rcmsdk.utils.AppKeyUtil;
import com.hihonor.rcmsdk.utils.CodeUtil;
import com.hihonor.rcmsdk.utils.HexUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.stream.IntStream;

import org.roaringbitmap.RoaringBitmap;

import unnamed.CacheEntry;
import unnamed.ListMatchPredicate;
import unnamed.WordFilter;

public class ScasCheckClient {

    /**
     * Fixed pool of three threads with a queue of 100. Once the queue is full, submit throws
     * RejectedExecutionException under the default abort policy. textIndentify catches that and
     * returns its preset PASS response.
     */
    public final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(3, 3,
                    60L, TimeUnit.SECONDS,
                    new ArrayBlockingQueue<>(100),
                    new CustomThreadFactory("rcm-risksdk-thread"));
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object. destroy
     * resets it to null, so the next getInstance creates a new client with a new executor.
     */
    public static volatile ScasCheckClient instance;


    /**
     * The constructor is public, so extra instances can be made; each gets its own executor but
     * shares the static config and filter.
     */
    public ScasCheckClient() {
    }


    public static ScasCheckClient getInstance() {
        if (instance == null) {
            synchronized (ScasCheckClient.class) {
                if (instance == null) {
                    instance = new ScasCheckClient();
                }
            }
        }
        return instance;
    }


    /**
     * Assigned by riskSdkInit and cleared by destroy; every instance reads the same value.
     */
    public static RiskConfig config;

    /**
     * Dictionary structures read by the matching task; replaced during init and released in
     * destroy.
     */
    public static WordFilter filter;


    /**
     * Maps each environment to a string resource name and returns that resource's value. A null
     * context gives "". An environment with no branch here, including null, falls back to the dev
     * host name.
     */
    public static String getHostByEnv(RiskSdkEnv riskSdkEnv, Context context) {
        if (context == null) {
            return "";
        }
        if (RiskSdkEnv.DEV_ENV == riskSdkEnv) {
            return getStringResource(context, "honor_dev_host");
        } else if (RiskSdkEnv.TEST_ENV == riskSdkEnv) {
            return getStringResource(context, "honor_sit_host");
        } else if (RiskSdkEnv.CN_PROD_ENV == riskSdkEnv) {
            return getStringResource(context, "cn_honor_online_host");
        } else if (RiskSdkEnv.EU_PROD_ENV == riskSdkEnv) {
            return getStringResource(context, "eu_honor_online_host");
        } else if (RiskSdkEnv.AP_PROD_ENV == riskSdkEnv) {
            return getStringResource(context, "ap_honor_online_host");
        } else if (RiskSdkEnv.RU_PROD_ENV == riskSdkEnv) {
            return getStringResource(context, "ru_honor_online_host");
        } else if (RiskSdkEnv.OS_TEST_ENV == riskSdkEnv) {
            return getStringResource(context, "honor_os_sit_host");
        }
        return getStringResource(context, "honor_dev_host");
    }

    public static String getStringResource(Context context, String key) {
        // Resolves the name at runtime in the app's own package. An id of 0 means no such string
        // exists, and "" is returned instead of throwing.
        int id = context.getResources().getIdentifier(key,
                "string", context.getPackageName());
        if (id != 0) {
            return context.getResources().getString(id);
        }
        return "";
    }

    public static RiskConfig getRiskConfig() {
        return config;
    }

    public static boolean isMainThread() {
        // Threads that never prepared a Looper get null here, so they count as not main.
        return Looper.myLooper() == Looper.getMainLooper();
    }


    /**
     * Every early exit and every thrown exception ends in onFailure. onSuccess is reached only
     * after the filter is built.
     */
    public void riskSdkInit(RiskConfig riskConfig, InitRcmCallback initRcmCallback) {
        try {
            CodeUtil.log("riskSdkInit", "begin");
            // Init reads resources and builds the word filter, so it is refused on the main
            // thread.
            if (isMainThread()) {
                CodeUtil.log("riskSdkInit", "init sdk must not be in main thread");
                initRcmCallback.onFailure("Risk SDK can't be initialized in main thread");
                return;
            }

            // A second init after a successful one is rejected. A failed earlier attempt leaves
            // isInitSuccess false, so init can be tried again.
            if (config != null && config.isInitSuccess()) {
                initRcmCallback.onFailure("Risk SDK has been initialized");
                return;
            }
            // The config is stored before the close-flag check, so when checking is closed the
            // config stays set but is never marked initialized.
            config = riskConfig;
            String flag = CodeUtil.getString(config.getContext().get(),
                    "isCloseSensitiveCheck");
            if (flag != null && flag.equals("1")) {
                initRcmCallback.onFailure("risk sensitive check has been closed");
                return;
            }
            config.setRiskUrl(ScasCheckClient.getHostByEnv(riskConfig.getRiskSdkEnv(),
                    config.getContext().get()));
            // The raw resource bytes are one input to both key derivations below.
            byte[] keyBytes = getKeyImageByte(riskConfig);
            // The AES key is optional. When present, its hex form is decoded and passed with the
            // resource bytes and the "risksdk" salt to AppKeyUtil.deriveKey. The result, read as
            // UTF-8, replaces the hex value in the config.
            if (riskConfig.getAesKey() != null) {
                byte[] aesKeyBytes = HexUtil.hexToBytes(riskConfig.getAesKey());
                byte[] aesSaltBytes = ConstantDefine.PACKAGE_NAME.getBytes(StandardCharsets.UTF_8);
                byte[] derivedAesKey = AppKeyUtil.deriveKey(keyBytes, aesKeyBytes, aesSaltBytes);
                riskConfig.setAesKey(new String(derivedAesKey, StandardCharsets.UTF_8));
            }
            // The signing key goes through the same derivation, but without the null guard used
            // for the AES key.
            byte[] signKeyBytes = HexUtil.hexToBytes(riskConfig.getSingSecretKey());
            byte[] signSaltBytes = ConstantDefine.PACKAGE_NAME.getBytes(StandardCharsets.UTF_8);
            byte[] derivedSignKey = AppKeyUtil.deriveKey(keyBytes, signKeyBytes, signSaltBytes);
            riskConfig.setSingSecretKey(new String(derivedSignKey, StandardCharsets.UTF_8));

            // A filter is built first. If updateSensitiveWords returns true, it is released and
            // replaced with a new WordFilter.
            filter = new WordFilter();
            boolean isForceUpdate = SensitiveFileInit.updateSensitiveWords();
            if (isForceUpdate) {
                CodeUtil.log(ConstantDefine.PACKAGE_NAME, "rebuild cache");
                getFilter().release();
                filter = new WordFilter();
            }

            CodeUtil.log(ConstantDefine.PACKAGE_NAME, "init end");
            initRcmCallback.onSuccess();
            config.setInitSuccess(true);
        } catch (Exception e) {
            // Any exception from the steps above is reported with its message. config keeps
            // whatever was already assigned, with isInitSuccess still false.
            CodeUtil.log("riskSdkInit", e);
            initRcmCallback.onFailure(e, "Initializing Risk SDK failed," + "msg: " + e.getMessage());
        }
    }

    /**
     * Reads the whole honordevs raw resource into memory in 1 KB chunks. An IOException is wrapped
     * in a plain Exception so riskSdkInit's catch reports it.
     */
    public byte[] getKeyImageByte(RiskConfig riskSdkCfgBuilder) throws Exception {
        Context context = riskSdkCfgBuilder.getContext().get();
        try (InputStream inputStream = context.getResources().openRawResource(R$raw.honordevs);) {
            byte[] buffer;
            try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
                byte[] bytes = new byte[1024];
                int len;
                while (inputStream != null && (len = inputStream.read(bytes)) != -1) {
                    byteArrayOutputStream.write(bytes, 0, len);
                }
                buffer = byteArrayOutputStream.toByteArray();

            }
            return buffer;

        } catch (IOException e) {
            throw new Exception(e);
        }
    }

    /**
     * Two-phase stop: orderly shutdown with up to 3 s to finish, then shutdownNow with up to
     * another 3 s. Worst case, this blocks about 6 seconds. An interrupt while waiting goes
     * straight to shutdownNow.
     */
    public void shutdown() {
        ThreadPoolExecutor executor = this.executor;
        if (executor == null) {
            return;
        }
        try {
            executor.shutdown();
            if (!executor.awaitTermination(3L, TimeUnit.SECONDS)) {
                executor.shutdownNow();
                if (!executor.awaitTermination(3L, TimeUnit.SECONDS)) {
                    CodeUtil.log("线程池未能完全关闭。", "");
                }
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }

    }

    /**
     * Stops this instance's pool and clears all shared static state. Afterwards, textIndentify
     * throws at its config lookup and returns an empty response until riskSdkInit runs again.
     */
    public void destroy() {
        shutdown();
        config = null;
        if (filter != null) {
            filter.release();
            filter = null;
        }
        instance = null;
    }

    /**
     * Validates the request, then runs matching on the pool with a 500 ms limit. Result code 1
     * means a missing message or empty text, 2 means text over 200 characters, and 0 means
     * matching was attempted.
     */
    public ScasTextIdentifyResponse textIndentify(ScasTextIdentifyRequest request) {
        ScasTextIdentifyResponse response = new ScasTextIdentifyResponse();
        try {
            String flag = CodeUtil.getString(config.getContext().get(),
                    "isCloseSensitiveCheck");
            // When the close flag is "1", the response comes back with no result code or security
            // result set.
            if (flag != null && flag.equals("1")) {
                return response;
            }
            if (request.getMessage() == null || CodeUtil.isEmpty(request.getMessage().getText())) {
                response.setResultCode(1);
                response.setResultMessage("message or text cannot be null");
                return response;
            }
            if (request.getMessage().getText().length() > 200) {
                response.setResultCode(2);
                response.setResultMessage("the text is too long");
                return response;
            }


            // These defaults are set before matching, so a timeout, rejection or task error leaves
            // the response as code 0 and PASS.
            response.setTaskID(request.getTaskID());
            response.setResultCode(0);
            response.setSecurityResult("PASS");
            String text = request.getMessage().getText().trim()
                    .toLowerCase(Locale.ROOT);

            WordFilter localFilter = getFilter();
            // Before init builds a filter, checks pass without matching.
            if (localFilter == null) {
                return response;
            }
            try {
                // The task yields (true, hit text) on a match and (false, null) otherwise.
                Future<Pair<Boolean, String>> call = executor.submit(new Callable<Pair<Boolean, String>>() {
                    @Override
                    public Pair<Boolean, String> call() {
                        long start = System.currentTimeMillis();
                        // Reads the static filter again at run time rather than using localFilter,
                        // so it sees any replacement made after submission.
                        WordFilter wordFilter = getFilter();
                        Pair<Boolean, String> pair;
                        if (!CodeUtil.isEmpty(text)) {
                            String normalized = text.trim().toLowerCase(Locale.ROOT);
                            ArrayList<String> segments = new ArrayList<>();
                            if (normalized != null && !normalized.isEmpty()) {
                                // 按分隔符切分文本
                                StringBuilder builder = new StringBuilder();
                                // Each character listed in wordFilter.punctuation ends a segment
                                // and is dropped. For example, "ab,,cd" with ',' gives ["ab",
                                // "cd"]; runs of separators produce no empty segments.
                                for (int i = 0; i < normalized.length(); i++) {
                                    char ch = normalized.charAt(i);
                                    if (wordFilter.punctuation.contains(String.valueOf(ch))) {
                                        if (builder.length() > 0) {
                                            segments.add(builder.toString().trim());
                                            builder.setLength(0);
                                        }
                                    } else {
                                        builder.append(ch);
                                    }
                                }
                                if (builder.length() > 0) {
                                    segments.add(builder.toString().trim());
                                }
                            }
                            // candidates collects Bloom-filter positives from all segments for the
                            // combination step. segmentResult shares that set until a direct hit
                            // replaces it.
                            Set<String> candidates = new HashSet<>();
                            Pair<Boolean, Set<String>> segmentResult = new Pair<>(Boolean.FALSE, candidates);
                            segmentLoop:
                            for (String segment : segments) {
                                // 查找该片段匹配的前缀
                                String prefix = null;
                                // The prefix is the first word in sortedWords's iteration order
                                // that starts the segment.
                                Iterator prefixIterator = wordFilter.sortedWords.iterator();
                                while (prefixIterator.hasNext()) {
                                    String next = (String) prefixIterator.next();
                                    if (segment.startsWith(next)) {
                                        prefix = next;
                                        break;
                                    }
                                }
                                CacheEntry entry;
                                // A prefix whose cache entry is marked matched counts as a hit at
                                // once, ends the scan of every segment, and reports the cached
                                // word.
                                if (prefix != null
                                        && (entry = (CacheEntry) wordFilter.matchCache.get(prefix)).matched) {
                                    Set<String> hit = new HashSet<>(Arrays.asList(entry.word));
                                    segmentResult = new Pair<>(Boolean.TRUE, hit);
                                    break;
                                }
                                for (int i = 0; i < segment.length(); i++) {
                                    int minLength;
                                    // Skips substrings lying wholly inside the prefix. For prefix
                                    // "abc", start 0 gets minLength 4 and start 2 gets minLength
                                    // 2, so both begin at end 4; from start 3 on, minLength is 1.
                                    if (prefix != null && i < prefix.length()) {
                                        minLength = Math.max(prefix.length() - i + 1, 1);
                                    } else {
                                        minLength = 1;
                                    }
                                    // Substring length is capped at maxWordLength and never runs
                                    // past the segment end.
                                    for (int end = i + minLength;
                                            end <= wordFilter.maxWordLength + i && end <= segment.length(); end++) {
                                        String word = segment.substring(i, end);
                                        CodeUtil.log("sensitive word=", word + "===" + minLength + "===" + prefix);
                                        boolean contains;
                                        if (!CodeUtil.isEmpty(word)) {
                                            if (word.length() == 1) {
                                                // 单字只在整段为单字时才匹配
                                                contains = segment.length() == 1 && wordFilter.wordSet.contains(word);
                                            } else {
                                                contains = wordFilter.wordSet.contains(word);
                                            }
                                        } else {
                                            contains = false;
                                        }
                                        if (contains) {
                                            CodeUtil.log("命中 sensitive word=", word);
                                            Set<String> hit = new HashSet<>(Arrays.asList(word));
                                            segmentResult = new Pair<>(Boolean.TRUE, hit);
                                            // The first exact dictionary hit stops scanning of all
                                            // remaining segments.
                                            break segmentLoop;
                                        }
                                        // Substrings that miss the word set but pass the Bloom
                                        // filter become candidates for the combination rules.
                                        if (wordFilter.bloomFilter.mightContain(word)) {
                                            candidates.add(word);
                                        }
                                    }
                                }
                            }
                            if (segmentResult.first) {
                                // Only the first element of the hit set is reported.
                                String hitWord = new ArrayList<>(segmentResult.second).get(0);
                                wordFilter.addWords(hitWord, segments, true);
                                pair = new Pair<>(Boolean.TRUE, hitWord);
                            } else {
                                // 组合词匹配：候选词的类别需覆盖某个组合的全部类别
                                Set<String> candidateWords = segmentResult.second;
                                long matchStart = System.currentTimeMillis();
                                // Category ids of the candidates. Words absent from trieIndex, or
                                // mapped to -1, are left out. A non-numeric category makes
                                // Integer.parseInt throw, which fails the task and leaves the PASS
                                // response.
                                List<Integer> categories = new ArrayList<>();
                                for (String word : candidateWords) {
                                    Object category = wordFilter.trieIndex.get(word);
                                    if (category != null && Integer.parseInt(category.toString()) != -1) {
                                        categories.add(Integer.parseInt(category.toString()));
                                    }
                                }
                                pair = new Pair<>(Boolean.FALSE, null);
                                groupLoop:
                                for (Integer category : categories) {
                                    int categoryId = category;
                                    // Each category maps to a list of RoaringBitmap groups of
                                    // category ids; categories with no groups are skipped.
                                    List groups = (List) wordFilter.indexedSets.get(category);
                                    if (CodeUtil.collectIsEmpty(groups)) {
                                        continue;
                                    }
                                    for (Object groupObject : groups) {
                                        RoaringBitmap group = (RoaringBitmap) groupObject;
                                        // A group qualifies when every id in it passes a
                                        // ListMatchPredicate built from the collected categories.
                                        boolean allMatch = IntStream.of(group.toArray())
                                                .allMatch(new ListMatchPredicate(categories, 1));
                                        CodeUtil.log("命中耗时：",
                                                System.currentTimeMillis() - matchStart + ";match=" + allMatch);
                                        if (!allMatch) {
                                            continue;
                                        }
                                        // Gathers candidates whose category is the current one or
                                        // any id in the group. For example, categoryId 5 with
                                        // group {5, 7} picks words in categories 5 and 7, joined
                                        // with "&".
                                        List<Object> hitWords = new ArrayList<>();
                                        for (String word : candidateWords) {
                                            Object wordCategory = wordFilter.trieIndex.get(word);
                                            if (wordCategory == null) {
                                                continue;
                                            }
                                            if (categoryId == CodeUtil.parseInt(wordCategory.toString())) {
                                                hitWords.add(word);
                                                continue;
                                            }
                                            Iterator<Integer> iterator = group.iterator();
                                            while (iterator.hasNext()) {
                                                if (((Integer) iterator.next()).intValue()
                                                        == CodeUtil.parseInt(wordCategory.toString())) {
                                                    hitWords.add(word);
                                                }
                                            }
                                        }
                                        CodeUtil.log("命中敏感词=", CodeUtil.join(hitWords, "&"));
                                        String joined = CodeUtil.join(hitWords, "&");
                                        pair = new Pair<>(Boolean.TRUE, joined);
                                        // The first qualifying group decides the result; remaining
                                        // categories are not examined.
                                        break groupLoop;
                                    }
                                }
                                // Also runs on a miss, passing null and false.
                                wordFilter.addWords(pair.second, segments, pair.first);
                            }
                        } else {
                            pair = new Pair<>(Boolean.FALSE, null);
                        }
                        CodeUtil.log("命中耗时", "" + (System.currentTimeMillis() - start));
                        return pair;
                    }

                });
                // Waits at most 500 ms. A timeout, task exception or interrupt lands in the catch
                // below. After a timeout, the task still runs to completion on the pool.
                Pair<Boolean, String> result = call.get(500, TimeUnit.MILLISECONDS);
                String securityResult = result.first ? "REJECT" : "PASS";
                response.setSecurityResult(securityResult);
                // On a miss, second is null, so the list holds one null element.
                response.setSensitiveWords(Arrays.asList(result.second));

            } catch (Exception e) {
                CodeUtil.log("testSensitive_err", e);
            }
        } catch (Exception e) {
            CodeUtil.log("testSensitive_err", e);
        }
        return response;
    }

    /**
     * 获取过滤器
     *
     * @return 返回WordFilter对象，用于处理文本过滤功能
     */
    public static WordFilter getFilter() {
        return filter;
    }
}
