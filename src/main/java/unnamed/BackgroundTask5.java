/*
 * Runs one of several deferred jobs, picked by the kind that each constructor fixes, so the
 * generic target, extra, value and payload fields mean different things per kind. Kind 1 checks a
 * contact against a list: a match shows a contact capsule, otherwise an analyzing capsule is shown
 * whose tap opens the add-contact screen. Kind 3 hands an export result to ExportToDocument. Kind
 * 4 reports an item-set operation, looking up the set by uuid when one is given. Kinds 0 and 2
 * return without doing anything.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.export.ExportLongImageManager;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

public final class BackgroundTask5 implements Runnable {
    /**
     * Selects the branch in run; the three constructors set 3, 4 and 1, and the default branch
     * serves kind 4 and any other value not listed.
     */
    public final int kind;
    /**
     * Typed Object because run casts it per kind: a Context for kind 3, a report string for kind
     * 4, an ArrayList of contacts for kind 1.
     */
    public final Object target;
    public final Object extra;
    public final int value;
    public final Object payload;

    /**
     * Kind 3: all four arguments are forwarded unchanged to ExportToDocument.onResultExportUri.
     */
    public BackgroundTask5(Context target, Uri extra, int value, String payload) {
        kind = 3;
        this.target = target;
        this.extra = extra;
        this.value = value;
        this.payload = payload;
    }

    /**
     * Kind 4: payload is the set uuid, value the operation code, and extra and target are two
     * strings passed on to the report.
     */
    public BackgroundTask5(String payload, int value, String extra, String target) {
        kind = 4;
        this.payload = payload;
        this.value = value;
        this.extra = extra;
        this.target = target;
    }

    /**
     * Kind 1: target is the list searched for payload, extra is the contact intent, and value
     * becomes the PendingIntent request code.
     */
    public BackgroundTask5(ArrayList target, ContactBean.DataBean payload, Intent extra, int value) {
        kind = 1;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                ArrayList arrayList = (ArrayList) this.target;
                Iterator it = arrayList.iterator();
                // Stops at the first entry whose phone matches payload; an empty list goes
                // straight to the add-contact path below.
                while (it.hasNext()) {
                    ContactBean.DataBean contact = (ContactBean.DataBean) this.payload;
                    if (CalendarUtils.isPhoneEquals(contact, (ContactBean.DataBean) it.next())) {
                        CapsuleNotificationManager.getInstance().showContactCapsule(contact.getContactName(), contact.getPhoneNumber());
                        return;
                    }
                }
                // No matching contact: offer to add it through the capsule operation screen
                CapsuleNotificationManager capsuleManager = CapsuleNotificationManager.getInstance();
                Intent actionIntent = new Intent(CollectCenterApplication.instance, CapsuleOperationActivity.class);
                actionIntent.setAction("action.add.contact");
                Intent contactIntent = (Intent) this.extra;
                // The contact intent travels twice: inside the activity intent as extra_intent and
                // directly as the capsule's first argument.
                actionIntent.putExtra("extra_intent", contactIntent);
                // With the same request code value, an existing PendingIntent gets its extras
                // replaced rather than a new one being made.
                capsuleManager.showContactAnalyzingCapsule(contactIntent, PendingIntent.getActivity(CollectCenterApplication.instance, this.value, actionIntent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
                return;
            case 2:
                return;
            case 3:
                ExportToDocument.onResultExportUri((Context) this.target, (Uri) this.extra, this.value, (String) this.payload);
                return;
            // Also catches any kind value without its own case, so such a task runs the item-set
            // report.
            default:
                CollectCenterApplication application = CollectCenterApplication.instance;
                String setUuid = (String) this.payload;
                boolean empty = TextUtils.isEmpty(setUuid);
                int operation = this.value;
                String reportDetail = (String) this.extra;
                String reportExtra = (String) this.target;
                // An empty or null uuid skips the database and reports with a null entity; both
                // calls pass -1 as the last argument.
                if (empty) {
                    Logger4.info("ReporterUtils", "reportSetOperation setUuid is null");
                    ReportHelper.reportSetOperationWithEntity(application, null, operation, reportDetail, reportExtra, -1);
                } else {
                    ReportHelper.reportSetOperationWithEntity(application,
                            ((ItemSetDao) AppDatabase.getInstance(application).itemSetDao()).getByUuid(setUuid),
                            operation, reportDetail, reportExtra, -1);
                }
                return;
        }
    }
}
