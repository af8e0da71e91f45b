package unnamed;

import android.content.Intent;
import android.view.View;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoEditListActivity;
import com.hihonor.collectcenter.business.personalinfo.PersonalInfoUserFragment;
import com.hihonor.collectcenter.view.common.DialogActivityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Taps on the people of the personal-info page. A person becomes the selected one; the add item
 * asks for the new person's name (the edit dialog, whose result the fragment handles); a long
 * press opens the list where people are ordered and deleted.
 */
public final class FilterItemClickListener implements FlowItemClickListener {
    public final PersonalInfoUserFragment fragment;

    public FilterItemClickListener(PersonalInfoUserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, int position, Object item) {
        PersonalInfoHolder holder = (PersonalInfoHolder) item;
        if (holder.isAddItem) {
            Intent intent = new Intent();
            intent.setClassName(view.getContext().getPackageName(), DialogActivityUtils.class.getName());
            intent.putExtra("requestCode", 8);
            intent.putExtra("edit_content_title", view.getContext().getString(StringResources2.personal_info_name));
            fragment.resultLauncher.launch(intent);
            return;
        }
        PersonalInfoUserViewModel viewModel = fragment.viewModel;
        List<PersonalInfoHolder> users = (List<PersonalInfoHolder>) viewModel.userList.getValue();
        List<PersonalInfoHolder> updated = users == null ? new ArrayList<>() : new ArrayList<>(users);
        for (PersonalInfoHolder user : updated) {
            user.selected = user == holder;
        }
        viewModel.userList.setValue(updated);
        viewModel.currentUser.setValue(holder);
    }

    @Override
    public void onItemLongClick(View view, int position, Object item) {
        if (((PersonalInfoHolder) item).isAddItem) {
            return;
        }
        Intent intent = new Intent(fragment.requireActivity(), PersonalInfoEditListActivity.class);
        // The personal-info page reloads its people when the list reports a change (1006).
        fragment.requireActivity().startActivityForResult(intent, 1006);
    }
}
