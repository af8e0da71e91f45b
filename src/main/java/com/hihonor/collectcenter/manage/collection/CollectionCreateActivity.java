/*
 * Hosts the screen for creating or editing a collection. onCreate copies the launching intent's
 * collection name, rule, set uuid, edit flag and any pending uuid list into the arguments of a
 * single tagged CollectionCreateFragment. It then turns off the transition animation. The three
 * public fields are filled only in edit mode; otherwise they stay null and are passed on as null
 * strings.
 */
package com.hihonor.collectcenter.manage.collection;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.hihonor.collectcenter.base.BaseFragmentActivity;

import java.util.ArrayList;

import unnamed.LayoutIds;
import unnamed.ViewIds;
import unnamed.IntentUtils;
import unnamed.MemoryDataManager;
import unnamed.CollectionCreateFragment;

public class CollectionCreateActivity extends BaseFragmentActivity {
    public String collectionName;
    public String collectionRule;
    public String setUuid;

    @Override
    public final void finish() {
        // Calling overridePendingTransition(0, 0) right after finish makes the screen close with
        // no exit animation, just as onCreate makes it open with none.
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_collection_create);
        // Without the flag, name, rule and set uuid are never read from the intent, so a create
        // launch can't carry in stale values.
        boolean isEditMode = IntentUtils.safeGetBooleanExtra(getIntent(), "is_edit_mode", false);
        if (isEditMode) {
            collectionName = IntentUtils.safeGetStringExtra(getIntent(), "collection_name");
            collectionRule = IntentUtils.safeGetStringExtra(getIntent(), "collection_rule");
            setUuid = IntentUtils.safeGetStringExtra(getIntent(), "set_uuid");
        }
        // After recreation the fragment manager has already restored the fragment under this tag,
        // so a new one is built only on a first launch. This prevents two stacked copies.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(CollectionCreateFragment.class.getName());
        if (fragment == null) {
            fragment = new CollectionCreateFragment();
            Bundle extras = new Bundle();
            extras.putString("collection_name", collectionName);
            extras.putString("collection_rule", collectionRule);
            // The list is put in the arguments only when it holds at least one uuid, so a null or
            // empty list leaves the key out entirely.
            ArrayList<String> uuidList = IntentUtils.safeGetStringArrayListExtra(getIntent(), "uuid_will_added_to_set");
            if (uuidList != null && !uuidList.isEmpty()) {
                extras.putStringArrayList("uuid_will_added_to_set", uuidList);
            }
            extras.putString("set_uuid", setUuid);
            extras.putBoolean("is_edit_mode", IntentUtils.safeGetBooleanExtra(getIntent(), "is_edit_mode", false));
            fragment.setArguments(extras);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(ViewIds.fragment_container, fragment, CollectionCreateFragment.class.getName());
            transaction.commit();
        }

        overridePendingTransition(0, 0);
        MemoryDataManager.getInstance().release();
    }
}
