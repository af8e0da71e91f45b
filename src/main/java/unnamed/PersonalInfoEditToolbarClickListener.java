package unnamed;

import android.app.Activity;
import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoEditListActivity;
import com.hihonor.collectcenter.db.entity.PersonalInfoEntity;

import java.util.ArrayList;

/**
 * The toolbar of the personal-info edit list: kind 0 cancels, kind 1 saves the shown order
 * (sortOrder follows the list) and reports the change to the caller.
 */
public final class PersonalInfoEditToolbarClickListener implements View.OnClickListener {
    public final PersonalInfoEditListActivity activity;
    public final int kind;

    public PersonalInfoEditToolbarClickListener(PersonalInfoEditListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (kind == 1 && activity.adapter != null && activity.adapter.items != null) {
            ArrayList<PersonalInfoEntity> ordered = new ArrayList<>();
            for (Object item : activity.adapter.items) {
                PersonalInfoEntity entity = ((PersonalInfoHolder) item).entity;
                entity.sortOrder = ordered.size();
                ordered.add(entity);
            }
            TaskExecutor.getInstance().execute(() -> PersonalInfoRepository.updatePersonalInfos(ordered));
            // On RESULT_OK the personal-info page reloads its people.
            activity.setResult(Activity.RESULT_OK);
        }
        activity.finish();
    }
}
