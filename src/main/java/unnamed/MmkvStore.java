package unnamed;

import com.tencent.mmkv.MMKV;

/**
 * The analytics SDK's MMKV store, named as SharedPrefsStore names its files. Throws when MMKV is
 * not initialized.
 */
public final class MmkvStore {
    private MmkvStore() {
    }

    public static void clearData(String tag, boolean all) {
        MMKV.mmkvWithID(SharedPrefsStore.fileName(tag)).clearAll();
        if (all) {
            MMKV.mmkvWithID(SharedPrefsStore.fileName(null)).clearAll();
        }
    }
}
