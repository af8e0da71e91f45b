/*
 * Checks whether the on-device search service package is installed and new enough, and builds the
 * filter queries used when searching it. isSupportHnSearchService gates both
 * isSupportDistributeSearch and judgingService. isSupportDistributeSearch then adds an API-level
 * check through getApiVersionCode, and judgingService adds a package version check against
 * OLD_VERSION. transferToMap turns the "count" terms aggregation of a response into per-domain
 * counts. getFilters assembles two bool queries, one for the photos domain and one for the file
 * domain, from small private builder callbacks that each fill one clause, passing the boolean flag
 * and the date pair down through them.
 */
package com.hihonor.searchservice.tool;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.hihonor.android.os.Build;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.searchservice.common.transport.SearchResponse;
import com.hihonor.searchservice.common.util.ObjectUtil;
import com.hihonor.searchservice.tools.DeviceUtil;
import com.hihonor.smartsearch.dev.querydsl.BoolQuery;
import com.hihonor.smartsearch.dev.querydsl.ExistsQuery;
import com.hihonor.smartsearch.dev.querydsl.FieldValue;
import com.hihonor.smartsearch.dev.querydsl.MatchQuery;
import com.hihonor.smartsearch.dev.querydsl.NestedQuery;
import com.hihonor.smartsearch.dev.querydsl.Operator;
import com.hihonor.smartsearch.dev.querydsl.Query;
import com.hihonor.smartsearch.dev.querydsl.RangeQuery;
import com.hihonor.smartsearch.dev.querydsl.TermQuery;
import com.hihonor.smartsearch.dev.response.aggregate.Aggregate;
import com.hihonor.smartsearch.dev.response.aggregate.TermsBucket;
import com.hihonor.smartsearch.dev.util.ObjectBuilder;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import unnamed.Logger;

/**
 * 搜索服务工具类
 *
 */
public final class SearchServiceTool {
    private static final String TAG = "SearchServiceTool";

    /**
     * Package name looked up through PackageManager by both install checks.
     */
    private static final String PACKAGE_INFO = "com.hihonor.searchservice";

    /**
     * Exclusive lower bound on the installed package's long version code in judgingService, so a
     * package at exactly this code counts as not new enough.
     */
    private static final long OLD_VERSION = 1400010040L;

    /**
     * Instantiates a new search service tool.
     */
    private SearchServiceTool() {
    }

    /**
     * 判断是否支持分布式搜索
     *
     * @param context Context Instance
     * @return true if is support distribute search, false else
     */
    public static boolean isSupportDistributeSearch(Context context) {
        // Short-circuits, so getApiVersionCode is never called when the service is missing. Any
        // failure inside getApiVersionCode yields 0, which is below 6, so errors read as
        // unsupported.
        return isSupportHnSearchService(context) && getApiVersionCode(context)
                >= 6L;
    }

    /**
     * 判断搜索服务版本是否高于旧版本
     *
     * @param context Context Instance
     * @return boolean
     */
    public static boolean judgingService(Context context) {
        // Same install gate as isSupportDistributeSearch; a null context returns false here before
        // getPackageManager is reached.
        if (!isSupportHnSearchService(context)) {
            return false;
        }
        // Devices below magic SDK 33 are rejected before PackageManager is queried, the same
        // cutoff getApiVersionCode applies.
        if (Build.VERSION.MAGIC_SDK_INT < 33) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            // Flags 0 request no extra package data; only the version code is read below.
            packageInfo = packageManager.getPackageInfo(PACKAGE_INFO, 0);
            if (ObjectUtil.isNull(packageInfo)) {
                throw new NullPointerException("get packageInfo is null");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.c(TAG, "not get packageInfo version info, exception is :%s", e.getMessage());
            return false;
        }
        // getLongVersionCode combines the major and base version into one long. Example: a code of
        // OLD_VERSION + 1 returns true, while OLD_VERSION itself returns false.
        return packageInfo.getLongVersionCode() > OLD_VERSION;
    }

    /**
     * 是否支持搜索服务通路
     *
     * @param context Context Instance
     * @return true if HnSearchService is supported
     */
    public static boolean isSupportHnSearchService(Context context) {
        // A null context is rejected first, so the later calls never dereference it.
        if (context == null) {
            Logger.c(TAG, "context is null");
            return false;
        }
        // The property defaults to true, so only an explicit false disables the service path; an
        // unset property leaves it enabled.
        if (!SystemPropertiesEx.getBoolean("msc.config.globalSearch", true)) {
            Logger.c(TAG, "msc.config.globalSearch is false, not support HnSearchService");
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            return false;
        }
        try {
            // The presence of ApplicationInfo is the only install test; no version is checked
            // here.
            ApplicationInfo applicationInfo = pm.getApplicationInfo(PACKAGE_INFO, 0);
            if (applicationInfo == null) {
                Logger.c(TAG, "com.hihonor.searchservice is not installed");
                return false;
            }
            return true;
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            Logger.c(TAG, "getApplicationInfo throws Exception");
            return false;
        }
    }

    /**
     * 获取搜索服务接口中版本号
     *
     * @param context Context Instance
     * @return the api version code
     */
    public static long getApiVersionCode(Context context) {
        // Stays 0 on every failure path, so callers comparing against a minimum API level treat an
        // old device, a missing library and an incompatible library all as too old.
        long apiVersionCode = 0;
        try {
            if (Build.VERSION.MAGIC_SDK_INT < 33) {
                Logger.c(TAG, "version of product maybe too old");
            } else {
                apiVersionCode = DeviceUtil.getVersionCode(context);
            }
        } catch (RuntimeException exception) {
            Logger.c(TAG, "SearchService APK or SDK maybe not exist");
        } catch (IncompatibleClassChangeError error) {
            Logger.c(TAG, "SearchService APK or SDK maybe incompatible");
        }
        return apiVersionCode;
    }

    /**
     * 转为Map
     *
     * @param response  SearchResponse Instance
     * @param domainSet List Instance
     * @return map
     */
    public static Map<String, Integer> transferToMap(SearchResponse response,
            List<String> domainSet) {
        // Keys are bucket keys as strings; a repeated key keeps the last bucket's count.
        Map<String, Integer> photoCnt = new HashMap<>();
        // The response must carry an aggregation named "count" whose terms buckets are read;
        // requireNonNull throws NullPointerException when it is absent.
        Aggregate countAggregate = response.aggregations().get("count");
        Objects.requireNonNull(countAggregate);
        for (TermsBucket bucket : countAggregate.terms().buckets().array()) {
            // docCount is narrowed to int, so counts beyond Integer.MAX_VALUE wrap.
            photoCnt.put(bucket.keyAsString(), (int) bucket.docCount());
        }
        // Only the photos and file domains get a zero entry when they are requested but absent
        // from the buckets; other requested domains stay missing. Example: buckets {photos: 12}
        // with domainSet [photos, file, other] gives {photos: 12, file: 0}.
        for (String domain : domainSet) {
            if ("com.hihonor.photos".equals(domain)
                    || "com.hihonor.searchservice.file".equals(domain)) {
                photoCnt.putIfAbsent(domain, 0);
            }
        }
        return photoCnt;
    }

    /**
     * 计算特征向量
     *
     * @param featureVector 用于计算的float数组
     * @param mulValue      作为除数的特定值
     * @return vector which use calculate
     */
    public static Float[] calculateEigenvectors(float[] featureVector, float mulValue) {
        Float[] vector;
        // A null input yields an empty array rather than null, so callers can iterate the result
        // without a check.
        if (featureVector == null) {
            vector = new Float[0];
            Logger.c("SearchServiceTool", "featureVector is null");
            return vector;
        }
        // Boxed Float elements start as null, and the length always matches the input. Example:
        // {2f, 4f} with mulValue 2 gives {1.0, 2.0}; with mulValue 0 the loop is skipped, giving
        // {null, null}.
        vector = new Float[featureVector.length];
        if (mulValue != 0f) {
            for (int i = 0; i < featureVector.length; i++) {
                vector[i] = featureVector[i] / mulValue;
            }
        }
        return vector;
    }

    /**
     * Builds the gallery filter and the file filter for the given date range.
     */
    public static List<Query> getFilters(boolean b, long startDate, long endDate) {
        // The first query targets the photos domain; b and the dates are captured here and applied
        // inside mustMediaFiltersImpl.
        Query isVisiblePicQuery = Query.of(p -> boolFilterImpl(b,
                startDate,
                endDate,
                p));
        // The suffix and analyzed-file queries are built once, then captured as ready-made clauses
        // in the file bool.
        Query suffixQuery = createSuffixQuery();
        Query fileAnalyzedQuery = createFileAnalyzedQuery(b);
        // The second query targets the file domain. It requires the file domain term, is_visible
        // "1", one of the listed suffixes, the analyzed-file condition and the modify_date range.
        Query isVisibleFileQuery = Query.of(p -> p.bool(builder -> mediaFilterBoolImpl(
                suffixQuery,
                fileAnalyzedQuery,
                startDate,
                endDate,
                builder)));
        // Arrays.asList returns a fixed-size list, so entries can be replaced but not added or
        // removed. The photos query is at index 0 and the file query at index 1.
        return Arrays.asList(isVisiblePicQuery, isVisibleFileQuery);
    }

    /**
     * Eight suffix values, each becoming one should clause on the "suffix" field.
     */
    private static Query createSuffixQuery() {
        List<String> suffixList = Arrays.asList("doc",
                "docx",
                "ppt",
                "pptx",
                "xls",
                "xlsx",
                "pdf",
                "txt");
        return createMatchTermQuery("suffix", suffixList);
    }

    /**
     * Requires an existing, non-empty title vector when enabled; otherwise an empty bool query.
     */
    private static Query createFileAnalyzedQuery(boolean b) {
        // When b is true, the must/mustNot title_vector query becomes the single should clause of
        // an outer bool. When b is false, an empty bool query is returned instead.
        Query isAnalyzedFileQuery = Query.of(p -> boolFilterAltImpl(p));
        return b ? Query.of(p -> p.bool(builder -> shouldQueryImpl(isAnalyzedFileQuery, builder))) :
                new BoolQuery.Builder().build().toQuery();
    }

    /**
     * Matches any of the given values on the given field.
     */
    private static Query createMatchTermQuery(String suffix, List<String> fileSuffixTypeSet) {
        // A null or empty value list falls back to an empty bool query rather than one built from
        // no values.
        if (fileSuffixTypeSet == null || fileSuffixTypeSet.isEmpty()) {
            Logger.g("SearchServiceTool", "queryStrList is null or empty");
            return new BoolQuery.Builder().build().toQuery();
        }
        // Each value gets its own bool holding one should term, so the eight suffixes become eight
        // nested bools.
        List<Query> list = fileSuffixTypeSet.stream().map(suffixTypeValue -> {
            return Query.of(p -> boolMatchTermAltImpl(suffixTypeValue, suffix, p));
        }).collect(Collectors.toList());
        // The nested bools are joined as should clauses of one outer bool by boolListQueryImpl.
        return Query.of(p -> boolListQueryImpl(list, p));
    }

    /**
     * Used under mustNot in mustMediaFiltersImpl, so photos with relation_status 2 are excluded.
     */
    private static ObjectBuilder relationStatusTermImpl(TermQuery.Builder builder) {
        return builder.field("relation_status").value(FieldValue.of(
                2L));
    }

    private static ObjectBuilder titleVectorExistsImpl(ExistsQuery.Builder builder) {
        return builder.field("title_vector");
    }

    /**
     * A document passes only if title_vector exists and its title_vector term differs from the
     * value set in titleVectorEmptyTermImpl.
     */
    private static ObjectBuilder boolFilterAltImpl(Query.Builder q) {
        return q.bool(builder -> mustAndMustNotImpl(builder));
    }

    /**
     * Both bounds are inclusive. This range applies to the file query; the photos query filters
     * show_date_taken instead.
     */
    private static ObjectBuilder modifyDateRangeImpl(long startDate, long endDate,
            RangeQuery.Builder builder) {
        return builder.field("modify_date")
                .gte(FieldValue.of(startDate))
                .lte(FieldValue.of(endDate));
    }

    private static ObjectBuilder domainFileTermImpl(TermQuery.Builder builder) {
        return builder.field("domain").value("com.hihonor.searchservice.file");
    }

    private static ObjectBuilder termFilterOneImpl(Query.Builder q) {
        return q.term(termQueryBuilder -> domainFileTermImpl(termQueryBuilder));
    }

    /**
     * Called once per value by createMatchTermQuery, giving each inner bool exactly one should
     * clause.
     */
    private static ObjectBuilder shouldMatchTermImpl(String fileSuffixType, String suffixName,
            BoolQuery.Builder builder) {
        return builder.should(p -> matchTermQueryImpl(fileSuffixType, suffixName, p));
    }

    private static ObjectBuilder boolMatchTermAltImpl(String fileSuffixType, String suffixName,
            Query.Builder q) {
        return q.bool(builder -> shouldMatchTermImpl(fileSuffixType, suffixName, builder));
    }

    private static ObjectBuilder modelVersionExistsImpl(ExistsQuery.Builder p) {
        return p.field("model_version");
    }

    private static ObjectBuilder shouldQueryImpl(Query f, BoolQuery.Builder q) {
        return q.should(f);
    }

    /**
     * matchVal becomes the term value and suffix the field name. Example: ("pdf", "suffix") yields
     * a term on field suffix with value pdf.
     */
    private static ObjectBuilder matchTermQueryImpl(String matchVal, String suffix, Query.Builder p) {
        return p
                .term(termQueryBuilder -> termValueFieldImpl(matchVal, suffix, termQueryBuilder));
    }

    private static ObjectBuilder domainPhotosTermImpl(TermQuery.Builder builder) {
        return builder.field("domain")
                .value("com.hihonor.photos");
    }

    private static ObjectBuilder shouldListImpl(List<Query> list, BoolQuery.Builder builder) {
        return builder.should(list);
    }

    /**
     * Matched under mustNot, so photos whose album_name matches this fixed text, with all terms
     * required through Operator.And, are excluded.
     */
    private static ObjectBuilder albumNameMatchImpl(MatchQuery.Builder builder) {
        return builder.field("album_name")
                .query("\u622a\u5c4f\u5f55\u5c4f")
                .standard(true)
                .operator(Operator.And);
    }

    /**
     * Matched under mustNot in mustAndMustNotImpl, so a document whose title_vector equals this
     * value is excluded.
     */
    private static ObjectBuilder titleVectorEmptyTermImpl(TermQuery.Builder builder) {
        return builder.field("title_vector").value("");
    }

    /**
     * A document passes if model_version exists at top level or inside a segments entry; the
     * photos query uses this only when b is true.
     */
    private static ObjectBuilder shouldEitherImpl(BoolQuery.Builder builder) {
        return builder
                .should(p -> existsFilterAltImpl(p))
                .should(p -> nestedFilterImpl(p));
    }

    private static ObjectBuilder existsFilterNestedImpl(Query.Builder q) {
        return q.exists(p -> titleVectorExistsImpl(p));
    }

    private static ObjectBuilder mustAndMustNotImpl(BoolQuery.Builder builder) {
        return builder
                .must(p -> existsFilterNestedImpl(p))
                .mustNot(p -> termFilterTwoImpl(p));
    }

    /**
     * A startDate of 0 turns the date filter off whatever endDate holds. Example: (0, 500) gives
     * matchAll; (100, 500) gives show_date_taken between 100 and 500 inclusive.
     */
    private static ObjectBuilder rangeOrMatchAllImpl(long startDate, long endDate,
            Query.Builder builder) {
        return startDate != 0
                ? builder.range(p -> showDateTakenRange(startDate, endDate, p)) :
                builder.matchAll();
    }

    private static ObjectBuilder existsFilterAltImpl(Query.Builder q) {
        return q.exists(p -> modelVersionExistsImpl(p));
    }

    private static ObjectBuilder boolFilterImpl(boolean b, long startDate, long endDate,
            Query.Builder builder) {
        return builder.bool(q -> mustMediaFiltersImpl(b, startDate, endDate, q));
    }

    private static ObjectBuilder termFilterTwoImpl(Query.Builder q) {
        return q.term(p -> titleVectorEmptyTermImpl(p));
    }

    private static ObjectBuilder modelVersionPresenceImpl(ExistsQuery.Builder p) {
        return p.field("model_version");
    }

    /**
     * This overload takes a Query.Builder and wraps the TermQuery.Builder overload of the same
     * name. Java picks the overload by parameter type, so the inner call is not recursive.
     */
    private static ObjectBuilder relationStatusTermImpl(Query.Builder q) {
        return q.term(builder -> relationStatusTermImpl(builder));
    }

    /**
     * A nested query on the segments path, so model_version is tested inside each segments object.
     */
    private static ObjectBuilder nestedFilterImpl(Query.Builder q) {
        return q.nested(p -> segmentsNestedQueryImpl(p));
    }

    private static ObjectBuilder termFilterAltImpl(Query.Builder q) {
        return q.term(p -> isVisibleFlagAltImpl(p));
    }

    /**
     * Same zero-start rule as rangeOrMatchAllImpl, but applied to modify_date for the file query.
     */
    private static ObjectBuilder rangeOrMatchAllAltImpl(long startDate, long endDate,
            Query.Builder builder) {
        return startDate != 0
                ? builder.range(p -> modifyDateRangeImpl(startDate, endDate, p)) :
                builder.matchAll();
    }

    /**
     * Photos clauses: domain photos, is_visible "1", relation_status not 2, album_name not
     * matching, the b-dependent model_version condition, and the show_date_taken range. When b is
     * false, the model_version slot is matchAll.
     */
    private static ObjectBuilder mustMediaFiltersImpl(boolean b, long startDate, long endDate,
            BoolQuery.Builder builder) {
        return builder
                .must(p -> termFilterZeroImpl(p))
                .mustNot(p -> relationStatusTermImpl(p))
                .must(p -> termFilterThreeImpl(p))
                .mustNot(p -> matchFilterImpl(p))
                .must(p -> b ? p.bool(q -> shouldEitherImpl(q)) : p.matchAll())
                .must(p -> rangeOrMatchAllImpl(startDate, endDate, p));
    }

    private static ObjectBuilder isVisibleFlagAltImpl(TermQuery.Builder builder) {
        return builder.field("is_visible").value("1");
    }

    /**
     * f is the suffix query and q the analyzed-file query from getFilters. All five clauses are
     * must, so a file has to satisfy each one.
     */
    private static ObjectBuilder mediaFilterBoolImpl(Query f, Query q, long startDate,
            long endDate, BoolQuery.Builder builder) {
        return builder
                .must(p -> termFilterOneImpl(p))
                .must(p -> termFilterAltImpl(p))
                .must(f)
                .must(q)
                .must(p -> rangeOrMatchAllAltImpl(startDate, endDate, p));
    }

    private static ObjectBuilder isVisibleTermImpl(TermQuery.Builder builder) {
        return builder.field("is_visible").value("1");
    }

    private static ObjectBuilder matchFilterImpl(Query.Builder q) {
        return q.match(p -> albumNameMatchImpl(p));
    }

    private static ObjectBuilder termFilterThreeImpl(Query.Builder q) {
        return q.term(p -> isVisibleTermImpl(p));
    }

    private static ObjectBuilder termValueFieldImpl(String s, String term,
            TermQuery.Builder builder) {
        return builder.value(s).field(term);
    }

    private static ObjectBuilder existsAttributeFilterImpl(Query.Builder q) {
        return q.exists(p -> modelVersionPresenceImpl(p));
    }

    /**
     * Wraps the per-value queries as should clauses of one bool.
     */
    private static ObjectBuilder boolListQueryImpl(List<Query> list, Query.Builder builder) {
        return builder.bool(q -> shouldListImpl(list, q));
    }

    /**
     * Inclusive bounds on show_date_taken, reached only when startDate is non-zero.
     */
    private static ObjectBuilder showDateTakenRange(long startDate, long endDate,
            RangeQuery.Builder builder) {
        return builder.field("show_date_taken")
                .gte(FieldValue.of(startDate))
                .lte(FieldValue.of(endDate));
    }

    private static ObjectBuilder termFilterZeroImpl(Query.Builder q) {
        return q.term(termQueryBuilder -> domainPhotosTermImpl(termQueryBuilder));
    }

    /**
     * The query is evaluated against each nested segments object through
     * existsAttributeFilterImpl.
     */
    private static ObjectBuilder segmentsNestedQueryImpl(NestedQuery.Builder builder) {
        return builder.field("segments")
                .query(p -> existsAttributeFilterImpl(p));
    }
}
