/*
 * Sets a tablet flag from the ro.build.characteristics system property when the class loads. It
 * also fills three shared lists of app package names, grouped as shopping, social and video.
 */
package unnamed;

import com.hihonor.android.os.SystemPropertiesEx;

import java.util.ArrayList;

public abstract class AppLists {
    public static final boolean isTablet;
    public static final ArrayList shoppingApps;
    public static final ArrayList socialApps;
    public static final ArrayList videoApps;

    static {
        boolean z;
        String str = SystemPropertiesEx.get("ro.build.characteristics", "default");
        // The flag is true only for the exact value tablet. Calling equals on the literal makes a
        // null result false instead of throwing.
        if ("tablet".equals(str)) {
            z = true;
        } else {
            z = false;
        }
        isTablet = z;
        ArrayList arrayList = new ArrayList();
        shoppingApps = arrayList;
        arrayList.add("com.xunmeng.pinduoduo");
        shoppingApps.add("com.jingdong.app.mall");
        shoppingApps.add("com.taobao.taobao");
        ArrayList arrayList2 = new ArrayList();
        socialApps = arrayList2;
        arrayList2.add("com.xingin.xhs");
        socialApps.add("com.zhihu.android");
        socialApps.add("com.ss.android.article.news");
        socialApps.add("com.tencent.mm");
        ArrayList arrayList3 = new ArrayList();
        videoApps = arrayList3;
        arrayList3.add("com.ss.android.ugc.aweme");
    }
}
