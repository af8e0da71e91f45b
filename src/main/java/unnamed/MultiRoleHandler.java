/*
 * Routes taps on the collection strip to the screen that fits the tapped item. It also resets item
 * flags for a settings list and schedules a follow-up, tracks requests in a weak and a strong set,
 * and resolves a module Context from an activity's intent. Only the kind-3 constructor prepares
 * state up front. Kind-2 state is filled in lazily by isReady through parseIntent.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.Request;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.manage.collection.CollectionCreateActivity;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.collectcenter.manage.collection.CollectionRecommendCreateActivity;
import com.hihonor.collectcenter.settings.SetGlobalMemorySwitchActivity;
import com.hihonor.hmf.orb.dexload.ExposedActivity;
import com.hihonor.hmf.services.ui.internal.ReferenceTypeImpl;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.WeakHashMap;

import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
/**
 * One class serving several roles, and context, target and recommendMode mean something different
 * in each. Kind 2: an ExposedActivity whose module context lands in target. Kind 3: a request
 * tracker. Kind 5: the main list's collection strip, a TopLayoutViewHolder in target. Calling a
 * method outside its role fails on the casts.
 */
public final class MultiRoleHandler implements EnhanceCallback, ItemActionListener {
    public final int kind;
    public Object context;
    public Object target;
    public boolean recommendMode;

    /**
     * Stores the fields as given, with no check that they fit kind.
     */
    public MultiRoleHandler(Object target, Object context, boolean recommendMode, int kind) {
        this.kind = kind;
        this.target = target;
        this.context = context;
        this.recommendMode = recommendMode;
    }

    public MultiRoleHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 3: {
                // context holds requests weakly through a WeakHashMap-backed set, so they can be
                // collected once nothing else refers to them, while target keeps strong
                // references; remove2 clears a request from both.
                this.context = Collections.newSetFromMap(new WeakHashMap<Request, Boolean>());
                this.target = new HashSet<Request>();
                return;
            }
        }
    }

    public MultiRoleHandler(ExposedActivity context) {
        this.kind = 2;
        this.recommendMode = false;
        this.context = context;
    }

    @Override
    public void onItemClick(int position) {
        TopLayoutViewHolder v = (TopLayoutViewHolder) this.target;
        // While filterStates[3] is 1, clicks are ignored.
        if (v.filterStates[3] == 1) {
            return;
        }
        // position indexes the adapter's item list directly, and a null entry is ignored.
        ItemSetEntity entity = (ItemSetEntity) v.collectionAdapter.items.get(position);
        if (entity == null) {
            return;
        }
        // Three fixed ids open built-in screens instead of a collection detail.
        if (TextUtils.equals(entity.uuid, "personal_info_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e31")) {
            FragmentActivity act = (FragmentActivity) this.context;
            // Goes through an authentication callback only when isSecuritySwitchOn is false and
            // isKeyguardSecure2 is true; otherwise the personal info screen opens directly.
            if (!FaceVerificationUtils.isSecuritySwitchOn(act) && FaceVerificationUtils.isKeyguardSecure2(act)) {
                PersonalInfoAuthCallback comprehensionCallback = new PersonalInfoAuthCallback();
                comprehensionCallback.activity = act;
                FaceVerificationUtils.authenticate(comprehensionCallback, false);
            } else {
                Intent intent = new Intent();
                intent.setClass(act, PersonalInfoActivity.class);
                CollectCenterUtils.startActivitySafely(act, intent, false);
            }
        } else if (TextUtils.equals(entity.uuid, "keep_accounts_a7e9b3b2-2c7f-4f71-97f5-0f8c9d2b4e32")) {
            FragmentActivity act = (FragmentActivity) this.context;
            AppStoreUtils.checkAndJump(act);
        } else if (TextUtils.equals(entity.uuid, "schedule_6f529dba-3330-4533-837d-fa9138643476")) {
            FragmentActivity act = (FragmentActivity) this.context;
            JumpUtils.jumpToSchedule(act, entity);
        } else {
            FragmentActivity act = (FragmentActivity) this.context;
            int size = v.collectionAdapter.items.size();
            // The last item, when its name is the create_collection string, acts as an add button
            // and opens a create screen, the recommend variant when recommendMode is set.
            if (position == size - 1 && entity.name.equals(act.getString(StringResources2.create_collection))) {
                Intent intent = this.recommendMode ?
                        new Intent(act, CollectionRecommendCreateActivity.class) :
                        new Intent(act, CollectionCreateActivity.class);
                CollectCenterUtils.startActivitySafely(act, intent, false);
                return;
            }
            final Intent intent = new Intent(act, CollectionDetailActivity.class);
            intent.putExtra("collection_uuid", entity.uuid);
            intent.putExtra("collection_name", entity.name);
            intent.putExtra("collection_rule", entity.rule);
            CollectCenterUtils.startActivitySafely(act, intent, false);
            // Zero for both animation resources turns off the transition into the detail screen.
            act.overridePendingTransition(0, 0);
            int mFragmentFrom = 5;
            ReportHelper.reportCreateResult(mFragmentFrom, entity.uuid, "0", "");
            int type2 = 9;
            DataReportUtils.reportClickAction(type2);
            AppUtils2.putIntIfChanged(act, "collection_bg_res_ids", position);
        }
    }

    @Override
    public void onResult(boolean selectionMode) {
        ArrayList<ItemHolderInfo> data = (ArrayList<ItemHolderInfo>) this.context;
        Iterator<ItemHolderInfo> iterator = data.iterator();
        while (iterator.hasNext()) {
            ItemHolderInfo info = iterator.next();
            info.checked = false;
            info.expanded = false;
            // Every item is unchecked and collapsed; selected becomes true exactly when
            // selectionMode equals recommendMode, so both false gives true.
            info.selected = (selectionMode == this.recommendMode);
        }
        SetGlobalMemorySwitchActivity act = (SetGlobalMemorySwitchActivity) this.target;
        // Posting to the list view runs the follow-up on the UI thread after the current pass.
        act.recyclerView.post(new DispatchRunnable6(this, 12));
    }

    /**
     * Returns true for a null request or for one found in either set, and clears a found request;
     * false means neither set held it. Both removals run before the check, so the request leaves
     * both sets.
     */
    public boolean remove2(Request request) {
        if (request == null) {
            return true;
        }
        Set<Request> set = (Set<Request>) this.context;
        boolean isOwned = set.remove(request);
        HashSet<Request> c = (HashSet<Request>) this.target;
        boolean isReferenced = c.remove(request);
        if (isOwned || isReferenced) {
            request.clear();
            return true;
        } else {
            return false;
        }
    }

    /**
     * While recommendMode is false and the activity has an intent, parseIntent runs; it sets
     * recommendMode, so this call parses at most once. Ready means a Context was resolved into
     * target.
     */
    public boolean isReady() {
        if (!this.recommendMode && ((ExposedActivity) this.context).getIntent() != null) {
            this.parseIntent();
        }
        return (Context) (this.target) != null;
    }

    public void parseIntent() {
        Intent intent = ((ExposedActivity) this.context).getIntent();
        Context context = null;
        RunningModuleInfo info;
        if (intent != null) {
            IntentHolder holder = IntentHolder.of(intent);
            Bundle bundle = null;
            try {
                bundle = holder.intent.getBundleExtra("__RunningModuleInfo__");
            } catch (Exception e) {
                // an unreadable extra is treated as missing
            }
            if (bundle != null) {
                info = (RunningModuleInfo) RunningModuleInfo.bundler.deserialize(bundle, new RunningModuleInfo());
            } else {
                info = null;
            }
        } else {
            info = null;
        }
        if (info != null) {
            ReferenceTypeImpl module = info.moduleInfo;
            if (module != null) {
                // The module's value is looked up in the ObjectRegistry by its key on first use
                // and cached on the module.
                if (module.value == null) {
                    module.value = ObjectRegistry.INSTANCE.entries.get(module.key.longValue());
                }
                context = (Context) module.value;
            }
            // target is overwritten only when info exists; a null moduleInfo sets it to null.
            this.target = context;
        }
        // Marks parsing as done even when no info was found, so isReady will not parse again.
        this.recommendMode = true;
    }

    public String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 3:
                // Kind 3 reports how many requests the weak set holds and uses recommendMode as
                // the paused flag.
                return super.toString() + "{numRequests=" +
                        ((Set) this.context).size() +
                        ", isPaused=" +
                        this.recommendMode + "}";
        }
    }
}
