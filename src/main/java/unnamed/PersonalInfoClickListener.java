/*
 * Handles toolbar clicks for the personal info screen, with actionType choosing the action: 0
 * refreshes the list and leaves edit mode, 1 toggles select-all, and any other value opens the
 * edit list screen for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoEditListActivity;

public final class PersonalInfoClickListener implements View.OnClickListener {
    public final int actionType;
    public final PersonalInfoToolBarControl presenter;
    public PersonalInfoClickListener(PersonalInfoToolBarControl presenter, int type) {
        this.actionType = type;
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View view) {

        switch (this.actionType) {
            case 0: {
                // Does nothing unless the presenter's activity is a PersonalInfoActivity; the list
                // is refreshed before edit mode is turned off.
                if (this.presenter.activity instanceof PersonalInfoActivity) {
                    ((PersonalInfoActivity) presenter.activity).refreshList(false);
                    ((PersonalInfoActivity) presenter.activity).setEditMode(false);
                }
                return;
            }


            case 1: {
                final PersonalInfoToolBarControl presenter = this.presenter;

                final ToolbarController listener = presenter.listener;
                // Without a listener nothing happens. The listener must be a ToolbarActionHandler for
                // the cast to succeed.
                if (listener != null) {
                    PersonalInfoActivity.toggleSelectAll(((ToolbarActionHandler) listener).activity);

                    // The presenter's select-all state is set to true after every toggle, whatever
                    // the toggle produced.
                    presenter.setSelectAllState(true);

                    return;
                }
                return;
            }

            default:
                // edit
                final PersonalInfoToolBarControl control = this.presenter;

                // Fast repeated clicks are ignored. A non-null listener must be a
                // ToolbarActionHandler, and the edit screen's result comes back under request code
                // 1006.
                if (!ByteUtils.isFastClick()) {

                    final ToolbarController listener2 = control.listener;
                    if (listener2 != null) {
                        final ToolbarActionHandler ui = (ToolbarActionHandler) listener2;
                        final Intent intent = new Intent();
                        final PersonalInfoActivity activity = ui.activity;
                        intent.setClass(activity, PersonalInfoEditListActivity.class);
                        CollectCenterUtils.startActivityForResultPlain(activity, intent, 1006);
                        return;
                    }
                    return;
                }
                return;
        }


    }
}
