/*
 * Holds shared constants for the smart-collection feature (a read-only set of four note keys, a
 * set of four version numbers and mode flags) and answers whether the device supports smart sets.
 * That answer is queried at most once per class load and cached in a volatile field with
 * double-checked locking, so only the first caller pays for the query and later calls just log and
 * return the cached value.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.Collections;
import java.util.HashMap;
import java.util.Set;

/**
 * 智能收藏契约类，定义了智能收藏功能的常量
 * 该类包含了智能收藏功能所需的配置常量以及能力支持检查方法
 */
public abstract class CollectionContract {
    /**
     * 智能收藏笔记主键
     */
    public static final Set<String> NOTE_IDS;

    static {
        // The set is wrapped as unmodifiable below and the local reference never leaves this
        // block, so NOTE_IDS cannot be changed after class initialization.
        TagSet tags = new TagSet();
        tags.add("food_940b285a-2b0e-4be1-af73-9a245db7e34a");
        tags.add("parking_8a7b6c5d-4e3f-4a2b-9c1d-0e9f8a7b6c5d");
        tags.add("photo_note_7a8b9c0d-1e2f-3a4b-5c6d-7e8f9a0b1c2d");
        tags.add("casual_note_3f8a1b2c-4d5e-6f7a-8b9c-0d1e2f3a4b5c");
        NOTE_IDS = Collections.unmodifiableSet(tags);
    }

    /** Read-only set of the supported versions. */
    public static final Set<Integer> SUPPORT_VERSION = Set.of(3, 1, 12, 5);

    public static boolean debugMode = false;

    public static boolean testMode = false;

    public static boolean forceMode = false;

    public static final boolean isProduction = true;

    private static final String TAG = "CollectionContract";

    /** 系统是否支持智能收藏分组功能 */
    public static volatile Boolean smartSetSupported = null;

    /**
     * 检查设备是否支持智能收藏集合功能
     * 通过查询相关服务是否支持记忆收藏能力来判断
     *
     * @return boolean 返回是否支持智能收藏集合功能
     *         - true: 支持智能收藏集合
     *         - false: 不支持智能收藏集合
     */
    public static boolean isSupportSmartSet() {
        // The outer null check skips locking once the answer is known; the inner check stops a
        // thread that waited on the lock from querying a second time.
        if (smartSetSupported == null) {
            synchronized (CollectionContract.class) {
                if (smartSetSupported == null) {
                    Logger4.info(TAG, "isSupportSmartSet");
                    Context context = CollectCenterApplication.instance.getApplicationContext();
                    BrainAgentClient client = new BrainAgentClient(context, new Handler(Looper.getMainLooper()), 500L);
                    HashMap<String, String> ability = new HashMap<>();
                    // Two service packages are each paired with the ability key to ask about, and
                    // both go to a single isAbilitySupported call.
                    ability.put("com.hihonor.brain", "brain_support_memory_collection");
                    ability.put("com.hihonor.searchservice", "search_support_memory_collection");
                    smartSetSupported = client.isAbilitySupported(context, ability);
                }
            }
        }
        Logger4.debug(TAG, "isSupportSmartSet = " + smartSetSupported);
        // By this point the field has been set, either by this call or an earlier one, so it is
        // unboxed from a set value.
        return smartSetSupported;
    }
}
