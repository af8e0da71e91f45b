/*
 * Handles a click that confirms a move selection, then closes the activity through the adapter's
 * listener. If the title is non-empty and equals the subtitle, it only finishes. When the subtitle
 * is "CHECKED_ITEM_ID_MOVE_UP", it runs TaskRunnable3 in a database transaction over the adapter
 * list's ids. Otherwise it runs DispatchRunnable2 over ids gathered from the other groups plus the
 * list, along with those group keys. Every branch ends by posting -1 on
 * "key_quite_mu_select_mode".
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.export.OnActivityListener;
import com.hihonor.collectcenter.manage.move.MoveMainActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MoveSelectionClickListener implements View.OnClickListener {

    public final MoveMainActivity activity;

    public MoveSelectionClickListener(MoveMainActivity moveMainActivity) {
        this.activity = moveMainActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MoveTargetAdapter moveTargetAdapter = this.activity.adapter;
        String title = moveTargetAdapter.title;
        boolean empty = TextUtils.isEmpty(title);
        OnActivityListener onActivityListener = moveTargetAdapter.listener;
        // With title "A" and subtitle "A", nothing is written.
        if (empty || !title.equals(moveTargetAdapter.subtitle)) {
            boolean moveUp = "CHECKED_ITEM_ID_MOVE_UP".equals(moveTargetAdapter.subtitle);
            List list = moveTargetAdapter.list;
            if (moveUp) {
                HashSet ids = new HashSet();
                if (list != null && list.size() > 0) {
                    for (Object item : list) {
                        ids.add((String) item);
                    }
                }
                AppDatabase.getInstance(CollectCenterApplication.baseInstance).runInTransaction(new TaskRunnable3(16, moveTargetAdapter, ids));
                onActivityListener.onFinishActivity();
            } else {
                HashSet ids = new HashSet();
                HashSet groupKeys = new HashSet();
                HashMap map = moveTargetAdapter.groups;
                if (map != null && map.size() > 0) {
                    // The group keyed by the subtitle is skipped; with groups {g1:[a,b], g2:[c]}
                    // and subtitle g2, ids become {a,b} and groupKeys {g1}.
                    for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                        String key = (String) entry.getKey();
                        String checkedId = moveTargetAdapter.subtitle;
                        if (!key.equals(checkedId)) {
                            Iterator it = ((ArrayList) entry.getValue()).iterator();
                            while (it.hasNext()) {
                                ids.add((String) it.next());
                            }
                            groupKeys.add((String) entry.getKey());
                        }
                    }
                }
                // List items join the same set, so an id found in both a group and the list
                // appears once.
                if (list != null && list.size() > 0) {
                    for (Object item : list) {
                        ids.add((String) item);
                    }
                }
                AppDatabase.getInstance(CollectCenterApplication.baseInstance).runInTransaction(new DispatchRunnable2(moveTargetAdapter, ids, groupKeys, 7));
                onActivityListener.onFinishActivity();
            }
        } else {
            onActivityListener.onFinishActivity();
        }
        // This is posted after every branch, including the one that writes nothing.
        EventBus.get("key_quite_mu_select_mode").post(-1);
    }
}
