/*
 * Manages the memory question entry point: showing, positioning and enabling the ask layout, and
 * launching the QA activity in a separate package. setupAskLayout counts calls, hides the entry
 * outside beta or debug builds, offsets it above the navigation bar, and shows it only if no
 * dependent package is outdated. startMemoryQaActivity builds an explicit intent whose memory IDs
 * depend on the scene. For the single-item scene it reads curEntity, so updateCurEntity must run
 * before that launch.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;

public abstract class MemoryQaUtil {
    /**
     * Shared static state holding the item used for the single-item scene. It is set by
     * updateCurEntity and read by startMemoryQaActivity.
     */
    public static WorkSpaceItemEntity curEntity;

    public static void setupAskLayout(FragmentActivity activity, String str, Intent intent) {
        Context appContext = AppContextHolder.getContext();
        int count = AppUtils2.getPrefInt(appContext, "check_update", "check_depends_update_COUNT");
        int navBarShown = 1;
        // The counter is incremented on every call, before the beta check, so hidden layouts are
        // counted too.
        AppUtils2.putPrefInt(appContext, "check_update", "check_depends_update_COUNT", count + 1);
        FrameLayout askLayout = (FrameLayout) activity.findViewById(ViewIds.memory_qa_ask_layout);
        if (!(Logger4.isBeta | Logger4.isDebug)) {
            Logger4.info("MemoryQaUtil", "not beta ask need gone");
            askLayout.setVisibility(View.GONE);
            return;
        }
        View contentLayout = (LinearLayout) activity.findViewById(ViewIds.memory_qa_content_layout);
        Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
        // When the navigation bar is minimized (setting value 1), the extra nav-bar height is not
        // added to the margin.
        if (applicationContext == null
                || Settings.Global.getInt(applicationContext.getContentResolver(), "navigationbar_is_min", 0) == 1) {
            navBarShown = 0;
        }
        if (!(askLayout.getLayoutParams() instanceof FrameLayout.LayoutParams)) {
            Logger4.warnFormat("MemoryQaUtil", "askLayout.getLayoutParams() type is error %s", askLayout.getLayoutParams());
        } else {
            ViewGroup.MarginLayoutParams layoutParams = (FrameLayout.LayoutParams) askLayout.getLayoutParams();
            // Converts 24 dp to pixels. For example, at a density of 3.0 the base margin is 72 px;
            // with a visible navigation bar of 120 px the bottom margin becomes 192 px.
            int bottomMargin = (int) (24 * applicationContext.getResources().getDisplayMetrics().density);
            layoutParams.setMargins(0, 0, 0, navBarShown != 0 ? bottomMargin + DisplayUtils.getNavigationBarHeight(applicationContext) : bottomMargin);
        }
        ActivityContextHolder activityHolder = new ActivityContextHolder(activity);
        "MemoryMain".equals(str);
        new AskLayoutBinder(askLayout, activityHolder);
        // Collect dependent packages whose installed version is too old
        ArrayList list = new ArrayList<>();
        long brainVersion = AppUtils3.getPackageVersionCode("com.hihonor.brain");
        // A package counts as outdated when it is below the base minimum, or when it is on the
        // "1000001" line below that line's own minimum. For example, 1000001100 is flagged, but
        // 1000000900 passes because it starts with "1000000".
        if (brainVersion < 1000000806L || String.valueOf(brainVersion).startsWith("1000001") && brainVersion < 1000001235L) {
            list.add(new VariantHolder2("com.hihonor.brain", 1));
        }
        long searchVersion = AppUtils3.getPackageVersionCode("com.hihonor.searchservice");
        if (searchVersion < 1402020018L || String.valueOf(searchVersion).startsWith("1402030") && searchVersion < 1402030037L) {
            list.add(new VariantHolder2("com.hihonor.searchservice", 1));
        }
        if (AppUtils3.getPackageVersionCode("com.hihonor.magicvoice") < 901029033L) {
            list.add(new VariantHolder2("com.hihonor.magicvoice", 1));
        }
        boolean empty = list.isEmpty();
        LogHelper.logBoolean("isAvailable: ", "MemoryQaUtil", empty);
        // The layout is made visible only when every dependency passed and the intent lacks a true
        // preview_from_clip extra. Otherwise its visibility is left as it is.
        if (empty && !AppUtils3.safeGetBooleanExtra(intent, "preview_from_clip", false)) {
            askLayout.setVisibility(View.VISIBLE);
        }
        // The click listener is attached whatever the outcome above, and it carries the scene
        // string and the intent.
        contentLayout.setOnClickListener(new ActionClickListener3(15, str, intent));
    }

    public static void setContentEnabled(FragmentActivity activity, boolean z) {
        LinearLayout linearLayout;
        // A null activity or a missing content layout is ignored without error.
        if (activity == null || (linearLayout = (LinearLayout) activity.findViewById(ViewIds.memory_qa_content_layout)) == null) {
            return;
        }
        linearLayout.setEnabled(z);
    }

    /**
     * Sends an explicit launch to the given class inside the target package, passing the scene
     * type and the memory IDs. The collection scene joins the IDs found in the database for
     * collection_uuid with commas. The single-item scene returns without launching when curEntity
     * is null. An unrecognised scene still launches, with an empty scene ID in the report.
     */
    public static void startMemoryQaActivity(Intent intent, String className, String sceneName) {
        String sceneId;
        Logger4.infoFormat("MemoryQaUtil", "[ts]start startMemoryQaActivity sceneName %s", sceneName);
        Intent intent2 = new Intent();
        intent2.setComponent(new ComponentName("com.hihonor.magicvoice", className));
        intent2.putExtra("SceneType", sceneName);
        if ("MemoryMain".equals(sceneName)) {
            DataReportUtils.reportClickAction(10);
            sceneId = "1";
        } else if ("MemoryCollection".equals(sceneName)) {
            intent2.putExtra("SceneType", "MemoryCollection");
            String safeGetStringExtra = AppUtils3.safeGetStringExtra(intent, "collection_uuid");
            intent2.putExtra("CollectionIdList", safeGetStringExtra);
            intent2.putExtra("MemoryIdList", String.join(",", ((ItemSetMappingDao) AppDatabase.getInstance(AppContextHolder.getContext()).getDao5()).queryMemoryIds(safeGetStringExtra)));
            sceneId = "2";
        } else if ("MemorySingle".equals(sceneName)) {
            intent2.putExtra("SceneType", "MemorySingle");
            WorkSpaceItemEntity workSpaceItemEntity = curEntity;
            if (workSpaceItemEntity == null) {
                Logger4.warnFormat("MemoryQaUtil", "startMemoryQaActivity sceneName %s curEntity is null", sceneName);
                return;
            } else {
                intent2.putExtra("MemoryIdList", workSpaceItemEntity.getItemUuid());
                sceneId = "3";
            }
        } else {
            Logger4.warnFormat("MemoryQaUtil", "sceneName is error %s", sceneName);
            sceneId = "";
        }
        // Android requires this flag when the starting context is not an Activity, such as an
        // application context.
        intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContextHolder.getContext().startActivity(intent2);
        DataReportUtils.reportScene(sceneId, "1001");
        Logger4.infoFormat("MemoryQaUtil", "[ts]end startMemoryQaActivity sceneName %s", sceneName);
    }

    public static void updateCurEntity(WorkSpaceItemEntity workSpaceItemEntity) {
        curEntity = workSpaceItemEntity;
    }
}
