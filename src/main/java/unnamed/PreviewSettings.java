/*
 * Builds insert intents for the calendar and contacts apps from preview data and starts them from
 * the application context. Each public method fills one intent and hands it to start, which adds
 * FLAG_ACTIVITY_NEW_TASK and turns a missing handler app into a warning log instead of an
 * exception. An event's begin time is optional: text that is empty or fails to parse leaves it
 * off, and the page still opens.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.hihonor.collectcenter.magicservice.bean.ContactAddress;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;

/**
 * The settings of the preview, read through the application's context.
 */
public final class PreviewSettings {
    public final Context context;

    public PreviewSettings(Context context) {
        // The application context is kept, not the one passed in. Starting an activity from a
        // non-activity context needs the new-task flag, which is why start adds it.
        this.context = context.getApplicationContext();
    }

    /**
     * Opens the calendar's new-event page with the title and, when the time text parses, its
     * start.
     */
    public void insertSchedule(String formattedTime, String title) {
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI)
                .putExtra(CalendarContract.Events.TITLE, title);
        if (!TextUtils.isEmpty(formattedTime)) {
            // A ParseException drops only the begin time, so the calendar page still opens with
            // the title filled in.
            try {
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, AppUtils.parseDateRange(formattedTime));
            } catch (ParseException e) {
                Logger4.warn("PreviewSettings", "insertSchedule: time not parsed");
            }
        }
        start(intent);
    }

    /**
     * Opens the contacts' new-contact page with the name and phone of the map, the first other
     * number and the first address.
     */
    public void insertContact(HashMap<String, String> contact, List<String> phoneNumbers,
            List<ContactAddress> addresses) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE)
                .putExtra(ContactsContract.Intents.Insert.NAME, contact.get("name"))
                .putExtra(ContactsContract.Intents.Insert.PHONE, contact.get("phone"));
        if (phoneNumbers != null) {
            for (String number : phoneNumbers) {
                // Empty entries and the primary phone are skipped, and break keeps only the first
                // match. For example, phone "123" with the list ["", "123", "456", "789"] gives
                // the secondary phone "456".
                if (!TextUtils.isEmpty(number) && !number.equals(contact.get("phone"))) {
                    intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, number);
                    break;
                }
            }
        }
        // Only the first address is used. A null first entry adds no address, even when later
        // entries hold one.
        if (addresses != null && !addresses.isEmpty() && addresses.get(0) != null) {
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL, addresses.get(0).getAddress());
        }
        start(intent);
    }

    private void start(Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Only ActivityNotFoundException is caught. Any other failure of startActivity reaches the
        // caller.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger4.warn("PreviewSettings", "no app takes " + intent.getAction());
        }
    }
}
