/*
 * Wraps one of several unrelated actions in a Runnable. The constructor fixes kind and the payload
 * fields, and run casts target and extra to the types that kind expects. Kind 0 copies positions
 * from a list of workspace entities into their stored rows, kind 1 shows a popup menu at a view,
 * and kind 2 builds an ordered map for an analytics report. Any other kind returns without acting.
 */
package unnamed;

import android.view.View;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class DeferredRunnable implements Runnable {
    public final Object extra;
    public final int firstValue;
    public final int kind;
    public final Object target;
    public final int secondValue;

    /**
     * Popup form: kind is fixed to 1, and firstValue and secondValue become the last two arguments
     * of showAtLocation.
     */
    public DeferredRunnable(CustomPopupMenu target, View extra, int firstValue, int secondValue) {
        kind = 1;
        this.target = target;
        this.extra = extra;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    /**
     * The caller chooses kind and must supply a target and extra whose types match run's casts for
     * that kind, or run throws ClassCastException.
     */
    public DeferredRunnable(int firstValue, int secondValue, Serializable target, Object extra, int kind) {
        this.kind = kind;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        int secondValue = this.secondValue;
        int firstValue = this.firstValue;
        Object target = this.target;
        switch (kind) {
            case 0:
                // Visits secondValue entries counting down from firstValue, e.g. firstValue 5 and
                // secondValue 3 give indices 5, 4, 3; a secondValue of 0 or less visits none.
                for (int index = firstValue; index > firstValue - secondValue; index--) {
                    WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) ((ArrayList) target).get(index);
                    AppDatabase appDatabase = (AppDatabase) extra;
                    // Each stored row is looked up by the entity's uuid and only its position is
                    // overwritten, so its other stored fields keep their database values; a null
                    // lookup would throw on the assignment.
                    WorkSpaceItemEntity byUuid = ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).findByUuid(workSpaceItemEntity.getItemUuid());
                    byUuid.position = workSpaceItemEntity.position;
                    ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).update(byUuid);
                }
                return;
            case 1:
                ((CustomPopupMenu) target).showAtLocation((View) extra, 8388659, firstValue, secondValue);
                return;
            case 2:
                StringBuilder sb = new StringBuilder();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("clickType", String.valueOf(firstValue));
                linkedHashMap.put("type", String.valueOf(secondValue));
                linkedHashMap.put("switchList", sb.toString());
                linkedHashMap.put("source", String.valueOf(0));
                // Here target and extra must both be Strings, and extra is passed through
                // CommonUtilMethod.formatApplications before it is stored.
                linkedHashMap.put("caller", (String) target);
                linkedHashMap.put("applications", CommonUtilMethod.formatApplications((String) extra));
                DataReportUtils.addVersionInfo(linkedHashMap);
                HaReportUtil.getInstance();
                HaReportUtil.report("88140010119", linkedHashMap);
                return;
            // Kind 3 (a markdown table cell click) stands in DeferredRunnableLibraryCopies.
            default:
                return;
        }
    }
}
