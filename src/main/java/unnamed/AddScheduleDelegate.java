/*
 * Builds the suggestion cards (schedules, contacts, addresses) inside the host's layout and
 * carries out their add-to-calendar and add-contact actions. refreshSuggestions clears the layout
 * except its title. It takes schedules from the host and reads contacts and addresses as JSON rows
 * stored under the host's item uuid. It inflates one card per entry and wires click listeners that
 * call back into this delegate. Calendar insertion either runs at once or waits for a permission
 * result, with the button and card stashed in the pending fields. Adding a contact registers a
 * content observer whose match marks the contact inserted off the main thread, then shows a
 * capsule and rebuilds the cards on the main looper.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.fileprovider.ContactObserver;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.magicservice.bean.AddressEntityBean;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

import java.text.SimpleDateFormat;
import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class AddScheduleDelegate {
    private static final String TAG = "AddScheduleDelegate";

    /**
     * Supplies the context, the card layout, the schedule list, the item uuid and the calendar
     * permission calls used throughout.
     */
    public CalendarPermissionHelper host;

    /**
     * Event that both insert paths hand to CalendarUtils.insertCalendarEvent; it is only read in
     * this class, and handlePermissionResult refuses to insert when it is null.
     */
    public ScheduleBean.DataBean scheduleData;
    /**
     * Set together with pendingView only when calendar permission has to be requested, so
     * handlePermissionResult can give the same button and card to AddScheduleRunnable once access
     * is granted.
     */
    public HwButton pendingButton;
    public View pendingView;
    /**
     * Contact whose save is awaited: handlePermissionResult adds it after a grant,
     * updateContactStatus matches saved contacts against its phone, and insertContact flags it as
     * inserted.
     */
    public ContactBean.DataBean selectedContact;
    /**
     * At most one observer is registered through this field, because addContact unregisters the
     * previous one before creating another.
     */
    public ContactObserver contactObserver;
    /**
     * Replaced on each refresh with the stored contacts, or with an empty list when none are
     * found, so after a refresh it is non-null; insertContact passes it to
     * CalendarUtils.updateContactState.
     */
    public List<ContactBean.DataBean> contacts;
    /**
     * Replaced on each refresh in the same way as contacts, from the stored address row.
     */
    public List<AddressEntityBean.DataBean> addresses;

    public AddScheduleDelegate(CalendarPermissionHelper host) {
        this.host = host;
    }

    /**
     * Concatenates the two strings with a fixed separator when both are non-empty;
     * returns whichever one is non-empty when the other is empty, or an empty string if both are empty.
     */
    public static String joinNonEmpty(String left, String right) {
        // Both parts are passed to joinThree with " | " as the middle part; the branches below
        // return a single non-empty part unchanged.
        if (!TextUtils.isEmpty(left) && !TextUtils.isEmpty(right)) {
            return MiscUtils2.joinThree(left, " | ", right);
        }
        if (!TextUtils.isEmpty(left)) {
            return left;
        }
        if (!TextUtils.isEmpty(right)) {
            return right;
        }
        return "";
    }

    /**
     * Runs on the main looper, posted by insertContact: shows the contact capsule with name and
     * number, then rebuilds every card from stored data.
     */
    private void saveContact(ContactBean.DataBean data) {
        CapsuleNotificationManager.getInstance().showContactCapsule(data.getContactName(),
                data.getPhoneNumber());
        refreshSuggestions();
    }

    /**
     * Runs on the TaskExecutor thread started by updateContactStatus. It flags selectedContact
     * rather than the argument and stores the contact state for the item uuid. Only then does it
     * post saveContact to the main looper, because that method touches views.
     */
    private void insertContact(ContactBean.DataBean data) {
        selectedContact.setHasInsertContact(true);
        Context context = host.getContext();
        String uuid = host.getItemUuid();
        // Update the contact processing status.
        CalendarUtils.updateContactState(context, contacts, uuid);
        new Handler(Looper.getMainLooper()).post(() -> saveContact(data));
    }


    /**
     * Rebuilds every card from scratch on each call, so calling it again after a change reflects
     * the new state rather than adding duplicate cards.
     */
    public final void refreshSuggestions() {
        if (host == null || host.getContext() == null) {
            Logger4.warn(TAG, "addScheduleView callback is null");
            return;
        }

        // The application context is used only to load drawables; inflation uses the host's
        // context so the cards follow its theme.
        Context context = CollectCenterApplication.instance.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(host.getContext());
        LinearLayout scheduleView = host.getScheduleContentLayout();
        if (scheduleView == null) {
            Logger4.warn(TAG, "addScheduleView layout is null");
            return;
        }

        // Remove all views except the top title
        for (int i = scheduleView.getChildCount() - 1; i >= 0; i--) {
            View child = scheduleView.getChildAt(i);
            if (child.getId() != R.id.top_title) {
                scheduleView.removeViewAt(i);
            }
        }
        List<ScheduleBean.DataBean> schedules = host.getSchedules();
        Log.d(TAG, "addScheduleView schedules: " + (schedules != null ? schedules.toString() : "null"));
        // Counts only cards whose inner views were all found; it alone decides the layout's final
        // visibility.
        int validViewCount = 0;
        boolean  hasSchedule = true;
        boolean hasContact = true;
        boolean hasAddress = true;
        if (schedules == null || schedules.isEmpty()) {
            Logger4.warn(TAG, "addScheduleView schedules is null or schedules is empty or layout is null");
            hasSchedule = false;
        }
        if (hasSchedule) {
            for (int i = 0; i < schedules.size(); i++) {
                ScheduleBean.DataBean data = schedules.get(i);
                // Entries missing a title get no card and are not counted.
                if (TextUtils.isEmpty(data.getEventTitle())) {
                    Log.d(TAG, "addScheduleView:  data is null");
                } else {
                    // The parent is passed for layout parameters but not attached (false); the
                    // card is added with addView once it is filled.
                    View suggestion = inflater.inflate(R.layout.preview_suggestion_schedule, scheduleView, false);
                    if (suggestion == null) {
                        Logger4.warn(TAG, "addScheduleView suggestion is null");
                        return;
                    }
                    TextView title = suggestion.findViewById(R.id.title);
                    TextView time = suggestion.findViewById(R.id.time);
                    HwButton button = suggestion.findViewById(R.id.add_schedule_btn);
                    HwImageView verticalLine = suggestion.findViewById(R.id.vertical_line);
                    if ((title == null) || (time == null) || (button == null) || (verticalLine == null)) {
                        Logger4.warn(TAG, "addScheduleView view is null");
                        return;
                    } else {
                        validViewCount++;
                        // The listener receives this delegate, the schedule, the button and the
                        // card, so a click can reach insertEventWithPermissionCheck with the views
                        // to update.
                        button.setOnClickListener(new DelegatingClickListener(this, data, button, suggestion, 0));
                    }
                    title.setText(data.getEventTitle());
                    Logger4.info(TAG, "DataBean: " + data.toString());
                    String formatDate = "";
                    // Four cases. Time only is printed as "HH:mm", so "09:05:30" becomes "09:05".
                    // Date only uses the date pattern. With neither, the stored timestamp is
                    // formatted with Locale.ROOT. With both, they are joined with "T" and must
                    // include seconds, so a time such as "09:05" fails that parse.
                    try {
                        if (TextUtils.isEmpty(data.getScheduleDate()) && !TextUtils.isEmpty(data.getTime())) {
                            LocalTime time1 = LocalTime.parse(data.getTime());
                            DateTimeFormatter dateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm");
                            formatDate = time1.format(dateTimeFormatter);
                        } else if (TextUtils.isEmpty(data.getTime()) && !TextUtils.isEmpty(data.getScheduleDate())) {
                            LocalDate date = LocalDate.parse(data.getScheduleDate());
                            DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy年M月d日");
                            formatDate = date.format(formatter);
                        } else if (TextUtils.isEmpty(data.getScheduleDate()) && TextUtils.isEmpty(data.getTime())) {
                            SimpleDateFormat sdf = new SimpleDateFormat(DatePattern.yyyy_M_d_HH_mm.pattern(), Locale.ROOT);
                            formatDate = sdf.format(data.getTimestampMillis());
                        } else {
                            String dateTimeString = data.getScheduleDate() + "T" + data.getTime();
                            DateTimeFormatter inputFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
                            LocalDateTime dateTime = LocalDateTime.parse(dateTimeString, inputFormatter);
                            DateTimeFormatter outputFormatter = DateTimeFormatter.ofPattern("yyyy年M月d日 HH:mm");
                            formatDate = dateTime.format(outputFormatter);
                        }
                    } catch (DateTimeException | NullPointerException e) {
                        Logger4.info(TAG, "getFormatDate error: " + e.getMessage());
                    }
                    time.setText(formatDate);
                    // Without a formatted time the card is shown as a task card
                    if (TextUtils.isEmpty(data.getFormattedTime())) {
                        time.setVisibility(View.GONE);
                        verticalLine.setBackground(context.getDrawable(R.drawable.bg_line_tasks));
                        button.setText(StringResources2.add_tasks);
                    }
                    // An already inserted event gets a disabled button with the success text, and
                    // tapping the card opens its stored calendar uri. An empty uri returns from
                    // the whole method, so this card and every later card and section are not
                    // added.
                    if (data.isHasInsertCalendar()) {
                        button.setText(StringResources2.card_operation_success);
                        button.setEnabled(false);
                        String uriString = data.getCalendarUri();
                        if (TextUtils.isEmpty(uriString)) {
                            Logger4.warn(TAG, "addScheduleView uriString is null");
                            return;
                        }
                        Uri uri = Uri.parse(uriString);
                        suggestion.setOnClickListener(new TypedClickListener(this, uri, data, 5));
                    }
                    scheduleView.addView(suggestion);
                    // One report per card actually added, carrying whether the event is already in
                    // the calendar.
                    DataReportUtils.reportAsyncFlags(21, 2, 1, host.getItemUuid(),
                            data.isHasInsertCalendar());
                }
            }
        }
        // Contacts come from the attachment row of type 106 under the item uuid; an empty uuid or
        // an empty row both give null and, below, an empty list.
        String contactResult;
        String itemUuid = host.getItemUuid();
        if (TextUtils.isEmpty(itemUuid)) {
            Logger4.warn(TAG, "getContactsFromDatabase itemUuid is empty");
            contactResult = null;
        } else {
            AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.instance);
            AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) appDatabase.getDao1();
            contactResult = attachmentDao.getData1ByParentAndType(106, itemUuid);
            if (TextUtils.isEmpty(contactResult)) {
                DebugLog.warn(TAG, StringHelpers.concatTwo("getContactsFromDatabase: no contact data found for uuid = ", itemUuid));
                contactResult = null;
            } else {
                Log.d(TAG, "getContactsFromDatabase: contactJson = " + contactResult);
            }
        }

        ContactBean contactBean;
        if (contactResult == null) {
            contactBean = null;
        } else {
            contactBean = (ContactBean) BeanJsonUtils.jsonToObject(contactResult, ContactBean.class);
        }

        // Falling back to an empty list keeps contacts non-null for the loop below and for
        // insertContact.
        if (contactBean == null || contactBean.getData() == null) {
            contacts = Collections.emptyList();
        } else {
            contacts = contactBean.getData();
        }
        Log.d(TAG, "addScheduleView contacts from database: " + (contacts != null ? contacts.toString() : "null"));
        if (contacts == null || contacts.isEmpty()) {
            Logger4.warn(TAG, "addScheduleView schedules is null or schedules is empty or layout is null");
            hasContact = false;
        }
        if (hasContact) {
            for (int i = 0; i < contacts.size(); i++) {
                ContactBean.DataBean data = contacts.get(i);
                Log.d(TAG, "addScheduleView: " + data.toString());
                View suggestion = inflater.inflate(R.layout.preview_suggestion_contact, scheduleView, false);
                if (suggestion == null) {
                    Logger4.warn(TAG, "addScheduleView suggestion is null");
                    return;
                }
                TextView name = suggestion.findViewById(R.id.name);
                TextView phone = suggestion.findViewById(R.id.phone);
                HwButton button = suggestion.findViewById(R.id.add_schedule_btn);
                TextView phoneWithoutName = suggestion.findViewById(R.id.phone_without_name);
                if ((name == null) || (phone == null) || (button == null) || (phoneWithoutName == null)) {
                    Logger4.warn(TAG, "addScheduleView view is null");
                    return;
                } else {
                    validViewCount++;
                }
                name.setText(data.getContactName());
                phoneWithoutName.setText(data.getPhoneNumber());
                phone.setText(data.getPhoneNumber());
                // Fixed label, replaced by the success text further down when the contact was
                // already inserted.
                button.setText("添加联系人");
                // Without a name, the name and phone fields are hidden and the number shows alone
                // in phoneWithoutName.
                if (TextUtils.isEmpty(data.getContactName())) {
                    Log.d(TAG, "addScheduleView:  data.getFormattedTime() is null");
                    phone.setVisibility(View.GONE);
                    name.setVisibility(View.GONE);
                    phoneWithoutName.setVisibility(View.VISIBLE);
                }
                // Listener gets this delegate and the contact; the click path leads on to the
                // contact permission and addContact flow.
                button.setOnClickListener(new ActionClickListener3(22, this, data));
                if (data.isHasInsertContact()) {
                    Log.d(TAG, "addScheduleView:  data.isHasInsertCalendar() is true");
                    button.setText(StringResources2.card_operation_success);
                    button.setEnabled(false);
                }
                scheduleView.addView(suggestion);
                DataReportUtils.reportAsyncFlags(21, 3, 2, host.getItemUuid(),
                        false);
            }
        }
        // Same lookup as for contacts but with type 106 replaced by 107, and the row is parsed as
        // addresses; the variable name contactJson holds address JSON here.
        String itemUuid2 = host.getItemUuid();
        String contactJson;
        if (TextUtils.isEmpty(itemUuid2)) {
            Logger4.warn(TAG, "getAddressFromDatabase itemUuid is empty");
            contactJson = null;
        } else {
            AppDatabase appDatabase = AppDatabase.getInstance(CollectCenterApplication.instance);
            AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) appDatabase.getDao1();
            contactJson = attachmentDao.getData1ByParentAndType(107, itemUuid2);
            if (TextUtils.isEmpty(contactJson)) {
                DebugLog.warn(TAG, StringHelpers.concatTwo("getAddressFromDatabase: no contact data found for uuid = ", itemUuid2));
                contactJson = null;
            } else {
                Log.d(TAG, "getAddressFromDatabase: addressJson = " + contactJson);
            }
        }

        AddressEntityBean addressBean;
        if (contactJson == null) {
            addressBean = null;
        } else {
            addressBean = (AddressEntityBean) BeanJsonUtils.jsonToObject(contactJson, AddressEntityBean.class);
        }

        if (addressBean == null || addressBean.getData() == null) {
            addresses = Collections.emptyList();
        } else {
            addresses = addressBean.getData();
        }
        if (addresses == null || addresses.isEmpty()) {
            Logger4.warn(TAG, "addAddressView addressEntityBeans is null");
            hasAddress = false;
        }
        if (hasAddress) {
            for (int i = 0; i < addresses.size(); i++) {
                final AddressEntityBean.DataBean data = addresses.get(i);
                Log.d(TAG, "addAddressView: " + data.toString());
                View suggestion = inflater.inflate(R.layout.preview_suggestion_address, scheduleView, false);
                if (suggestion == null) {
                    Logger4.warn(TAG, "addAddressView suggestion is null");
                    return;
                }
                TextView name = suggestion.findViewById(R.id.addName);
                TextView phone = suggestion.findViewById(R.id.detail_address);
                HwButton button = suggestion.findViewById(R.id.nav_btn);
                TextView phoneWithoutName = suggestion.findViewById(R.id.detail_without_name);
                if ((name == null) || (phone == null) || (button == null) || (phoneWithoutName == null)) {
                    Logger4.warn(TAG, "addAddressView view is null");
                    return;
                } else {
                    validViewCount++;
                }
                // Heading joins category and place name through joinNonEmpty, e.g. an empty
                // category leaves just the place name.
                String catAndAdd = joinNonEmpty(data.getCatgory(), data.getAddName());
                name.setText(catAndAdd);
                phoneWithoutName.setText(data.getDetailAdd());
                phone.setText(data.getDetailAdd());
                button.setText("导航");
                // Without a detailed address, the heading moves into phoneWithoutName and the
                // two-line layout is hidden.
                if (TextUtils.isEmpty(data.getDetailAdd())) {
                    Log.d(TAG, "addAddressView:  data.getDetailAdd() is null");
                    name.setVisibility(View.GONE);
                    phone.setVisibility(View.GONE);
                    phoneWithoutName.setText(joinNonEmpty(data.getCatgory(), data.getAddName()));
                    phoneWithoutName.setVisibility(View.VISIBLE);
                }
                // Navigation listener receives the address and the application context.
                button.setOnClickListener(new TypedClickListener(this, data, context));
                scheduleView.addView(suggestion);
                DataReportUtils.reportAsyncFlags(21, 4, 3, host.getItemUuid(),
                        false);
            }
        }

        // The layout shows only when at least one card was fully built. For example, two schedules
        // with empty titles and nothing else set hasSchedule but leave the count at 0, so the
        // layout is hidden.
        if (hasSchedule || hasContact || hasAddress) {
            scheduleView.setVisibility(validViewCount > 0 ? View.VISIBLE : View.GONE);
        } else {
            scheduleView.setVisibility(View.GONE);
        }
    }

    /**
     * Without calendar permission it requests access and stashes the button and card;
     * handlePermissionResult continues from there. With permission it inserts scheduleData at
     * once. A null uri reports the error and stops; otherwise AddScheduleRunnable runs on the
     * TaskExecutor with the uri, button and card.
     */
    public final void insertEventWithPermissionCheck(HwButton button, View suggestion) {
        Logger4.info(TAG, "insertEventWithPermissionCheck call");
        if (!host.hasCalendarPermission()) { // Request calendar permissions
            Logger4.info(TAG, "Requesting calendar permissions");
            host.requestCalendarPermission();
            this.pendingButton = button;
            this.pendingView = suggestion;
        } else { // Insert calendar event directly
            Logger4.info(TAG, "Inserting calendar event");
            Uri uri = CalendarUtils.insertCalendarEvent(host.getContext(), scheduleData);
            if (uri == null) {
                Logger4.warn(TAG, "insertCalendarEvent failed");
                CalendarUtils.reportInsertError("preview", host.getItemUuid());
                return;
            }
            TaskExecutor.getInstance().execute(new AddScheduleRunnable(this, uri, button, suggestion));
        }
    }

    /**
     * Handles the permission request result.
     *
     */
    public final void handlePermissionResult(int requestCode, int[] grantResults) {
        MessageFormats.logInfoInt(requestCode, "onRequestPermissionsResult call requestCode = ", TAG);
        // Calendar branch: repeats the direct insert path of insertEventWithPermissionCheck, using
        // the button and card stashed when permission was requested.
        if (requestCode == 1001) {
            // An empty grantResults array counts as a denial, so index 0 is read only when it
            // exists.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (scheduleData == null) {
                    Logger4.error(TAG, "onRequestPermissionsResult: mScheduleData is null, cannot insert calendar event");
                    return;
                }
                Uri uri = CalendarUtils.insertCalendarEvent(host.getContext(), scheduleData);
                if (uri == null) {
                    Logger4.warn(TAG, "insertCalendarEvent failed");
                    CalendarUtils.reportInsertError("preview", host.getItemUuid());
                    return;
                }
                TaskExecutor.getInstance().execute(new AddScheduleRunnable(this, uri, pendingButton, pendingView));
            } else {
                Logger4.error(TAG, "Failed to obtain calendar permissions");
            }
        } else if (requestCode == 1002) {
            // Contact branch runs addContact only after a grant and only when selectedContact was
            // set beforehand.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && selectedContact != null) {
                addContact(selectedContact);
            } else {
                Logger4.error(TAG, "Failed to obtain contact permissions");
            }
        }
    }

    /**
     * Watches the contacts for the one the user is about to save, then opens the add-contact screen
     * filled from the card. A saved match reaches updateContactStatus.
     */
    public final void addContact(ContactBean.DataBean contact) {
        // Calling unregisterContactObserver first means repeated calls never leave an older
        // observer registered. The new observer is registered before the editor opens so the save
        // is seen. The true flag also reports changes under descendant contact URIs.
        Context context = CollectCenterApplication.baseInstance;
        unregisterContactObserver();
        contactObserver = new ContactObserver(new Handler(Looper.getMainLooper()), context, this::updateContactStatus);
        context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);
        CapsuleOperationActivity.doAddContact(contact);
    }

    /**
     * Safe to call repeatedly: the field is cleared after unregistering, so a second call does
     * nothing.
     */
    public final void unregisterContactObserver() {
        if (contactObserver != null) {
            CollectCenterApplication.baseInstance.getContentResolver().unregisterContentObserver(contactObserver);
            contactObserver = null;
        }
    }

    /**
     * Called by the contact observer. It ignores null and any contact whose phone differs from
     * selectedContact according to CalendarUtils.isPhoneEquals. A match hands insertContact to the
     * TaskExecutor, and the observer stays registered.
     */
    public void updateContactStatus(ContactBean.DataBean data) {
        if (data == null) {
            return;
        }
        if (!CalendarUtils.isPhoneEquals(data, selectedContact)) {
            return;
        }
        TaskExecutor.getInstance().execute(() -> insertContact(data));
    }
}
