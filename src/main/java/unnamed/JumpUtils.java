/*
 * Turns extracted text into system actions. It parses free-form Chinese or numeric date-time
 * strings into epoch millis, then opens a calendar insert screen, a contact insert form, a map
 * search or a schedule list screen. parseTimeToMillis chains several parsing attempts and falls
 * back to the current time. jumpToCalendar calls it for both ends of a range. The instance methods
 * start activities from the stored application context with FLAG_ACTIVITY_NEW_TASK, while
 * jumpToSchedule is static and uses the caller's activity; most failures are logged rather than
 * thrown.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.CalendarContract;
import android.util.Log;

import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.magicservice.bean.ContactAddress;
import com.hihonor.collectcenter.manage.collection.ScheduleListActivity;
import com.hihonor.searchservice.common.util.TextUtils;

import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JumpUtils {
    /**
     * Package names tried one by one in jumpToNavigation; only those that resolve a geo intent on
     * the device reach the chooser. Because this is a HashSet, its iteration order, and so which
     * app becomes the chooser's main target, is not fixed.
     */
    public static final HashSet<String> mapAppPackages = new HashSet<>(Arrays.asList("com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map", "com.google.android.apps.maps"));
    /**
     * Held as the application context so this helper does not keep an activity alive; since it is
     * not an activity, each instance method adds FLAG_ACTIVITY_NEW_TASK before starting anything.
     */
    public final Context appContext;

    public JumpUtils(Context context) {
        this.appContext = context.getApplicationContext();
    }

    // Converts a time like "下午3:05" into 24-hour "HH:mm".
    public static String normalizeTime(String timeStr) {
        try {
            boolean isPM = timeStr.contains("下午");
            String cleanStr = timeStr.replace("上午", "").replace("下午", "");
            String[] timeParts = cleanStr.split(":");
            int hour = Integer.parseInt(timeParts[0]);
            int minute = Integer.parseInt(timeParts[1]);
            // Examples: 下午3:05 gives 15:05 and 上午12:30 gives 00:30. Without any marker, hour 12 is
            // also turned into 0, so 12:30 becomes 00:30, while 14:00 stays 14:00.
            if (isPM && hour < 12) {
                hour += 12;
            } else if (!isPM && hour == 12) {
                hour = 0;
            }
            return String.format("%02d:%02d", Integer.valueOf(hour), Integer.valueOf(minute));
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("Time conversion error: "), "JumpUtils");
            return null;
        }
    }

    // Extracts a date-time from free text and converts it to epoch millis; falls back to the current time.
    public static long parseTimeToMillis(String timeString) {
        long millis = -1;
        long millis3;
        // Empty input skips every parsing attempt and returns the current time directly.
        if (TextUtils.isEmpty(timeString)) {
            Logger4.info("JumpUtils", "Empty title, using current time");
            return System.currentTimeMillis();
        }
        long millis4 = -1;
        boolean formatMatched = false;
        String extractedTime = "";
        if (!TextUtils.isEmpty(timeString)) {
            // The whole capture group is optional, so find() always succeeds, with an empty match
            // at the start when the text does not begin with a date. Group 1 is non-null only when
            // the text starts with year, month and day, then whitespace, an optional 上午/下午 and an
            // H:mm time; anything after that time is dropped.
            Pattern timePattern = Pattern.compile("(\\d{4}[年/-]\\d{1,2}[月/-]\\d{1,2}(?:日)?(?:\\s+(?:上午|下午)?\\d{1,2}:\\d{2}))?");
            Matcher matcher = timePattern.matcher(timeString);
            if (matcher.find() && matcher.groupCount() >= 1 && matcher.group(1) != null) {
                String matched = matcher.group(1);
                extractedTime = matched != null ? matched.trim() : "";
            } else {
                // The fallback keeps the date token with any non-space suffix, then the next token
                // after whitespace or underscores, joined by one space. Text matching neither
                // pattern is used whole after trimming.
                Pattern fallbackPattern = Pattern.compile("(\\d{4}[年/-]\\d{1,2}[月/-]\\d{1,2}[^\\s]*)[\\s_]+([^\\s]+)");
                Matcher fallbackMatcher = fallbackPattern.matcher(timeString);
                if (fallbackMatcher.find() && fallbackMatcher.groupCount() >= 2) {
                    extractedTime = (fallbackMatcher.group(1) + " " + fallbackMatcher.group(2)).trim();
                } else {
                    extractedTime = timeString.trim();
                }
            }
        }
        // Strict, non-lenient formats are tried in order and the first match wins. A marker such
        // as 下午 between the date and the hour cannot match H or HH, so such strings fall through
        // to the marker handling below.
        String[] formats = {"yyyy年M月d日 HH:mm", "yyyy年M月d日HH:mm", "yyyy年M月d日 H:mm", "yyyy年M月d日H:mm", "yyyy-M-d HH:mm", "yyyy-M-d H:mm", "yyyy/M/d HH:mm", "yyyy/M/d H:mm"};
        int i = 0;
        while (true) {
            if (i >= formats.length) {
                break;
            }
            String format = formats[i];
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
                sdf.setLenient(false);
                Date date = sdf.parse(extractedTime.trim());
                if (date != null) {
                    millis4 = date.getTime();
                    formatMatched = true;
                    break;
                }
            } catch (ParseException e) {
                // A failed format is only logged and the loop moves on to the next one.
                Logger4.info("JumpUtils", "Full format failed: " + format + ", error: " + e.getMessage());
            }
            i++;
        }
        if (formatMatched) {
            millis3 = millis4;
        } else {
            int index = extractedTime.indexOf("上午");
            int index2 = extractedTime.indexOf("下午");
            // indexOf gives -1 for an absent marker, and a marker at position 0 counts as absent.
            // So "下午3:05" with no date before it takes this rebuild branch, where the marker is
            // not applied and the rebuilt string carries hour 3.
            if (index <= 0 && index2 <= 0) {
                // Build "yyyy年MM月dd日 HH:mm", filling missing parts from the current date.
                StringBuilder parseBuilder = new StringBuilder();
                Date currentDate = new Date();
                // Each field is the digit run just before the first occurrence of its unit
                // character; a missing unit, or no digits before it, takes the current date's
                // value. Example: "14:30" becomes the current year, month and day with hour 14 and
                // minute 30.
                String yearPart = extractedTime.contains("年") ? readDigitsBefore(extractedTime.indexOf("年"), extractedTime) : null;
                if (TextUtils.isEmpty(yearPart)) {
                    yearPart = new SimpleDateFormat("yyyy", Locale.getDefault()).format(currentDate);
                }
                parseBuilder.append(yearPart).append("年");
                String monthPart = extractedTime.contains("月") ? readDigitsBefore(extractedTime.indexOf("月"), extractedTime) : null;
                if (TextUtils.isEmpty(monthPart)) {
                    monthPart = new SimpleDateFormat("MM", Locale.getDefault()).format(currentDate);
                }
                parseBuilder.append(monthPart).append("月");
                String dayPart = extractedTime.contains("日") ? readDigitsBefore(extractedTime.indexOf("日"), extractedTime) : null;
                if (TextUtils.isEmpty(dayPart)) {
                    dayPart = new SimpleDateFormat("dd", Locale.getDefault()).format(currentDate);
                }
                parseBuilder.append(dayPart).append("日 ");
                String hourPart = extractedTime.contains(":") ? readDigitsBefore(extractedTime.indexOf(":"), extractedTime) : null;
                if (TextUtils.isEmpty(hourPart)) {
                    hourPart = new SimpleDateFormat("HH", Locale.getDefault()).format(currentDate);
                }
                parseBuilder.append(hourPart).append(":");
                String minutePart = "";
                if (extractedTime.contains(":")) {
                    int colonIndex = extractedTime.indexOf(":");
                    if (!TextUtils.isEmpty(extractedTime) && colonIndex < extractedTime.length()) {
                        char[] chars = extractedTime.toCharArray();
                        int length = chars.length;
                        int minuteStart = colonIndex + 1;
                        if (minuteStart < length) {
                            String minutePart2 = "";
                            // Minutes are the digit run right after the first colon, stopping at
                            // the first character parseIntSafe rejects with -1; "14:30开会" yields
                            // "30".
                            for (int charIndex = minuteStart; charIndex < length; charIndex++) {
                                int value = CommonUtils4.parseIntSafe(String.valueOf(chars[charIndex]));
                                if (value == -1) {
                                    break;
                                }
                                minutePart2 = minutePart2 + value;
                            }
                            minutePart = minutePart2;
                        }
                    }
                } else {
                    minutePart = null;
                }
                // Covers both cases: no colon at all (null) and a colon with no digits after it
                // (empty).
                if (TextUtils.isEmpty(minutePart)) {
                    minutePart = new SimpleDateFormat("mm", Locale.getDefault()).format(currentDate);
                }
                parseBuilder.append(minutePart);
                // Only a positive result from AppUtils.parseYyyyMMddHHmm counts as success at the
                // check further down.
                millis3 = AppUtils.parseYyyyMMddHHmm(parseBuilder.toString());
            } else {
                // The +2 skips the two-character marker. Example: in "X 下午3:05" the marker 下午 sits
                // at index 2, so the time text starts at index 4 and is "3:05".
                int amStart = index + 2;
                int pmStart = index2 + 2;
                int length = extractedTime.length();
                String timeString2;
                // 上午 is checked first, so when both markers appear the text after 上午 is used,
                // while the hour conversion below still depends only on whether 下午 appears
                // anywhere.
                if (index > 0 && amStart < length) {
                    timeString2 = extractedTime.substring(amStart);
                } else if (index2 > 0 && pmStart < length) {
                    timeString2 = extractedTime.substring(pmStart);
                } else {
                    Logger4.logFormat("JumpUtils", "timeString %s", extractedTime);
                    timeString2 = "";
                }
                String[] timeParts = timeString2.split(":");
                if (timeParts.length < 2 || !timeParts[0].matches("\\d+") || !timeParts[1].matches("\\d+")) {
                    millis3 = -1;
                } else {
                    // Hour and minute are plain digits here; any other text took the branch above
                    // and falls through to the later attempts.
                    int hour = Integer.parseInt(timeParts[0]);
                    int minute = Integer.parseInt(timeParts[1]);
                    boolean isPm = extractedTime.contains("下午");
                    // Same 12-hour conversion as normalizeTime: with 下午, 3 becomes 15; without it,
                    // 12 becomes 0; any other hour is only logged.
                    if (isPm && hour < 12) {
                        hour += 12;
                    } else if (!isPm && hour == 12) {
                        hour = 0;
                    } else {
                        MiscUtils2.logInfoWithCount(hour, "hour: ", "JumpUtils");
                    }
                    // The date is whatever precedes the marker, trimmed, so "<date> 下午3:05" is
                    // passed on as "<date> 15:05".
                    String datePart = "";
                    if (index > 0) {
                        datePart = extractedTime.substring(0, index);
                    } else if (index2 > 0) {
                        datePart = extractedTime.substring(0, index2);
                    } else {
                        Logger4.logFormat("JumpUtils", "index is not support timeString %s", extractedTime);
                    }
                    String timeString4 = String.format(Locale.ROOT, "%02d:%02d", Integer.valueOf(hour), Integer.valueOf(minute));
                    millis3 = AppUtils.parseYyyyMMddHHmm(datePart.trim() + " " + timeString4);
                }
            }
        }
        // Each later attempt runs only when every earlier one produced zero or less.
        if (millis3 > 0) {
            millis = millis3;
        } else {
            long millis2 = -1;
            try {
                // Second attempt: it needs a marker and at least two whitespace-separated tokens.
                // The first token is the date and the second a marker time put through
                // normalizeTime; the date's separator picks the format, and any extra tokens are
                // ignored.
                if (extractedTime.contains("上午") || extractedTime.contains("下午")) {
                    String[] timeParts2 = extractedTime.split("\\s+");
                    if (timeParts2.length >= 2) {
                        String datePart2 = timeParts2[0];
                        String timePart = timeParts2[1];
                        String formattedTime = normalizeTime(timePart);
                        if (formattedTime != null) {
                            String dbDateTime = datePart2 + " " + formattedTime;
                            String format2 = "yyyy-M-d H:mm";
                            if (datePart2.contains("/")) {
                                format2 = "yyyy/M/d H:mm";
                            } else if (datePart2.contains("年")) {
                                format2 = "yyyy年M月d日 H:mm";
                                // For a 年-style date, hyphens become 年 and the first space becomes
                                // "日 " so the string lines up with the 年月日 format.
                                dbDateTime = dbDateTime.replace("-", "年").replaceFirst(" ", "日 ");
                            }
                            SimpleDateFormat sdf2 = new SimpleDateFormat(format2, Locale.getDefault());
                            sdf2.setLenient(false);
                            Date date2 = sdf2.parse(dbDateTime);
                            millis2 = date2.getTime();
                        }
                    }
                }
            } catch (ParseException e2) {
                Log.d("JumpUtils", "Chinese conversion failed: " + e2.getMessage());
                millis2 = -1;
            }
            if (millis2 > 0) {
                millis = millis2;
            } else {
                long simplifiedMillis = -1;
                try {
                    // Third attempt: the text is cut at its first hyphen, which drops the end of a
                    // range such as "…15:00-16:00". After the cut no hyphen remains, so only
                    // slash-separated text can reach parseNumericDate.
                    if (extractedTime.contains("-")) {
                        extractedTime = extractedTime.split("-")[0].trim();
                    }
                    // The Chinese route requires 年 and 月 plus either 日 or a space.
                    if (extractedTime.contains("年") && extractedTime.contains("月") && (extractedTime.contains("日") || extractedTime.contains(" "))) {
                        simplifiedMillis = parseChineseDate(extractedTime);
                    } else if (extractedTime.contains("-") || extractedTime.contains("/")) {
                        simplifiedMillis = parseNumericDate(extractedTime);
                    } else {
                        simplifiedMillis = -1;
                    }
                } catch (Exception e3) {
                    Log.e("parseMarkdown:", "Simplified parsing failed: " + e3.getMessage());
                    simplifiedMillis = -1;
                }
                if (simplifiedMillis > 0) {
                    millis = simplifiedMillis;
                }
            }
        }
        // When no attempt gives a positive value, the current time is returned instead of an error
        // marker, so callers cannot tell a failed parse from a real "now".
        if (millis > 0) {
            return millis;
        }
        return System.currentTimeMillis();
    }

    // Reads the run of digits directly before the given index.
    public static String readDigitsBefore(int index, String timeString) {
        // An index of 0 or less has nothing before it; this also covers the -1 from indexOf when
        // the unit is missing.
        if (TextUtils.isEmpty(timeString) || index <= 0) {
            return "";
        }
        char[] chars = timeString.toCharArray();
        int length = chars.length;
        String result = "";
        // Walks left from the character before the index and prepends each digit, so their order
        // is kept and leading zeros survive. Example: ':' in "下午12:30" is at index 4, giving '2',
        // then '1', then stopping at 午 with "12".
        for (int i = index - 1; i >= 0; i--) {
            // An index past the end of the text yields "" at the first step.
            if (i >= length) {
                return "";
            }
            int value = CommonUtils4.parseIntSafe(String.valueOf(chars[i]));
            if (value == -1) {
                return result;
            }
            result = value + result;
        }
        return result;
    }

    /**
     * Rewrites 年 and 月 as hyphens, drops 日 and splits on whitespace. The first token is the date
     * and the second the time, converted to 24-hour form when it has a marker, and the pair is
     * parsed strictly as yyyy-M-d H:mm. Fewer than two tokens, or any exception, gives -1; extra
     * tokens are ignored.
     */
    public static long parseChineseDate(String dateStr) {
        try {
            String[] parts = dateStr.replace("年", "-").replace("月", "-").replace("日", "").trim().split("\\s+");
            if (parts.length >= 2) {
                String datePart = parts[0];
                String timePart = parts[1];
                if (timePart.contains("上午") || timePart.contains("下午")) {
                    // A null from normalizeTime becomes the text "null" in fullTime, so the parse
                    // fails and lands in the catch.
                    timePart = normalizeTime(timePart);
                }
                String fullTime = datePart + " " + timePart;
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d H:mm", Locale.getDefault());
                sdf.setLenient(false);
                Date date = sdf.parse(fullTime);
                Log.d("JumpUtils", "Chinese date parsed successfully: " + fullTime + " -> " + date.getTime());
                return date.getTime();
            }
        } catch (Exception e) {
            Log.e("JumpUtils", "Chinese date parsing failed: " + e.getMessage());
        }
        return -1L;
    }

    /**
     * Expects year, month, day and an H:mm time. The separator is a hyphen if one appears
     * anywhere, otherwise a slash; the trimmed string goes to the strict parser, and any exception
     * gives -1.
     */
    public static long parseNumericDate(String dateStr) {
        try {
            String separator = dateStr.contains("-") ? "-" : "/";
            String format = "yyyy" + separator + "M" + separator + "d H:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.getDefault());
            sdf.setLenient(false);
            Date date = sdf.parse(dateStr.trim());
            Log.d("JumpUtils", "Numeric date parsed successfully: " + dateStr + " -> " + date.getTime());
            return date.getTime();
        } catch (Exception e) {
            Log.e("JumpUtils", "Numeric date parsing failed: " + e.getMessage());
            return -1L;
        }
    }

    /**
     * Opens the schedule list for one collection, passing its uuid, name and rule as extras. It
     * then reports a jump-page result for the schedule reminder type; within this method the
     * report follows the start call unconditionally.
     */
    public static void jumpToSchedule(Activity activity, ItemSetEntity collection) {
        Intent intent = new Intent(activity, ScheduleListActivity.class);
        intent.putExtra("collection_uuid", collection.uuid);
        intent.putExtra("collection_name", collection.name);
        intent.putExtra("collection_rule", collection.rule);
        CollectCenterUtils.startActivitySafely(activity, intent, false);
        DataReportUtils.reportFixedResult(ReminderType.SCHEDULE_REMIND.type, CreateResultType.JUMP_PAGE.code);
    }

    /**
     * Fills a contact insert form from the map's name, phone, email, company, job_title, position,
     * address, addressType and notes keys, plus a phone list and a list of addresses; empty values
     * are skipped. Any exception is logged and no form is opened.
     */
    public final void jumpToAddContact(HashMap<String, String> contactData, List<String> list, List<ContactAddress> addresses) {
        try {
            Intent intent = new Intent("android.intent.action.INSERT");
            intent.setType("vnd.android.cursor.dir/contact");
            // FLAG_ACTIVITY_NEW_TASK is required because the activity is started
            // from the application context, which has no task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // An empty map opens a blank insert form with no extras.
            if (contactData.isEmpty()) {
                this.appContext.startActivity(intent);
                return;
            }
            String name = contactData.get("name");
            if (name != null && !name.isEmpty()) {
                intent.putExtra("name", name);
            }
            String phone = contactData.get("phone");
            // Without a phone string, phones stays the given list, so its entries at index 1 and 2
            // still become the secondary and tertiary phones while no primary phone is set.
            List<String> phones = list;
            // The phone string is comma-separated and its first entry becomes the primary phone.
            // If splitting leaves no entries, as with ",,", get(0) throws and the catch below ends
            // the jump.
            if (phone != null && !phone.isEmpty()) {
                phones = new ArrayList<>();
                if (!phone.trim().isEmpty()) {
                    for (String p : phone.split(",")) {
                        String p2 = p.trim();
                        if (!p2.isEmpty()) {
                            phones.add(p2);
                        }
                    }
                }
                intent.putExtra("phone", phones.get(0));
                // When a non-empty list is also given, the secondary and tertiary phones come from
                // that list. Example: phone "A,B" with list [C,D,E] gives primary A, secondary D
                // and tertiary E.
                if (list != null && !list.isEmpty()) {
                    phones = list;
                }
            }
            String email = contactData.get("email");
            if (email != null && !email.isEmpty()) {
                // Emails use the same comma split; up to three fill the primary, secondary and
                // tertiary slots and any more are dropped. An email value made only of commas
                // throws at get(0), as in the phone case.
                List<String> emails = new ArrayList<>();
                if (!email.trim().isEmpty()) {
                    for (String e : email.split(",")) {
                        String e2 = e.trim();
                        if (!e2.isEmpty()) {
                            emails.add(e2);
                        }
                    }
                }
                intent.putExtra("email", emails.get(0));
                if (emails.size() > 1) {
                    intent.putExtra("secondary_email", emails.get(1));
                    intent.putExtra("secondary_email_type", 2);
                }
                if (emails.size() > 2) {
                    intent.putExtra("tertiary_email", emails.get(2));
                    intent.putExtra("tertiary_email_type", 3);
                }
            }
            String company = contactData.get("company");
            if (company != null && !company.isEmpty()) {
                intent.putExtra("company", company);
            }
            String jobTitle = contactData.get("job_title");
            if (jobTitle != null && !jobTitle.isEmpty()) {
                intent.putExtra("job_title", jobTitle);
            }
            // position is written under the same job_title key after job_title, so it replaces
            // that value when both are present.
            String position = contactData.get("position");
            if (position != null && !position.isEmpty()) {
                intent.putExtra("job_title", position);
            }
            String address = contactData.get("address");
            if (address != null && !address.isEmpty()) {
                intent.putExtra("postal", address);
            }
            String addressType = contactData.get("addressType");
            if (addressType != null && !addressType.isEmpty()) {
                // A non-numeric addressType makes parseInt throw, which the outer catch handles by
                // abandoning the whole jump.
                int typeValue = Integer.parseInt(addressType);
                intent.putExtra("postal_type", typeValue);
            }
            if (phones != null) {
                if (phones.size() > 1) {
                    intent.putExtra("secondary_phone", phones.get(1));
                    intent.putExtra("secondary_phone_type", 4);
                    if (phones.size() > 2) {
                        intent.putExtra("tertiary_phone", phones.get(2));
                        intent.putExtra("tertiary_phone_type", 7);
                    }
                }
            }
            // Additional addresses beyond the first go in as extra data rows.
            ArrayList<ContentValues> data = new ArrayList<>();
            if (addresses != null && addresses.size() > 1) {
                for (int i = 1; i < addresses.size(); i++) {
                    ContactAddress contactAddress = addresses.get(i);
                    ContentValues addressValues = new ContentValues();
                    addressValues.put("mimetype", "vnd.android.cursor.item/postal-address_v2");
                    addressValues.put("data1", contactAddress.getAddress());
                    int jsonType = contactAddress.getAddressType();
                    // The stored type is mapped so that 1 and 2 pass through and any other value
                    // becomes 3.
                    switch (jsonType) {
                        case 1:
                            addressValues.put("data2", (Integer) 1);
                            break;
                        case 2:
                            addressValues.put("data2", (Integer) 2);
                            break;
                        default:
                            addressValues.put("data2", (Integer) 3);
                            break;
                    }
                    data.add(addressValues);
                }
                if (!data.isEmpty()) {
                    intent.putParcelableArrayListExtra("data", data);
                }
            }
            String notes = contactData.get("notes");
            if (notes != null && !notes.isEmpty()) {
                intent.putExtra("notes", notes);
            }
            this.appContext.startActivity(intent);
        } catch (Exception e2) {
            Logger4.error("jumpToAddContact", e2.getMessage());
        }
    }

    /**
     * Builds start and end millis from the text and opens the calendar's insert-event screen with
     * the given title. A null title only logs and opens nothing, and nothing opens either when no
     * app handles the insert intent.
     */
    public final void jumpToCalendar(String timeString, String title) {
        long[] calendarRange = null;
        DebugLog.debug("JumpUtils", "Jump to calendar: " + timeString);
        if (TextUtils.isEmpty(timeString)) {
            calendarRange = new long[0];
        } else {
            try {
                String cleaned = timeString.trim();
                DebugLog.debug("JumpUtils", "=> Cleaned range: " + cleaned);
                // Matches a start date-time with an optional 上午/下午, then a hyphen and an end time
                // that has no date, such as "<date> 下午3:00-5:00". Text without such a range is
                // handled as a single time below.
                Pattern pattern = Pattern.compile("(\\d{4}[年/-]\\d{1,2}[月/-]\\d{1,2}(?:日)?\\s+(?:上午|下午)?\\d{1,2}:\\d{2})\\s*-\\s*(\\d{1,2}:\\d{2})");
                Matcher matcher = pattern.matcher(cleaned);
                String timeEnd = "";
                if (matcher.find() && matcher.groupCount() >= 2) {
                    String datePart = "";
                    String startStr = matcher.group(1);
                    String endStr = matcher.group(2);
                    String cleanedStarTime = startStr != null ? startStr.trim() : "";
                    if (endStr != null) {
                        timeEnd = endStr.trim();
                    }
                    if (!TextUtils.isEmpty(cleanedStarTime)) {
                        // The date is taken from the start so it can be put in front of the end
                        // time, which the range pattern captures without a date.
                        Pattern datePattern = Pattern.compile("(\\d{4}[年/-]\\d{1,2}[月/-]\\d{1,2}(?:日)?)");
                        Matcher dateMatcher = datePattern.matcher(cleanedStarTime);
                        if (dateMatcher.find()) {
                            String dateStr = dateMatcher.group(1);
                            if (dateStr != null) {
                                datePart = dateStr.trim();
                            }
                        }
                    }
                    String fullEndTime = datePart + " " + timeEnd;
                    DebugLog.debug("JumpUtils", "datePart" + datePart + " Full end time: " + fullEndTime);
                    // Both ends go through parseTimeToMillis, which returns the current time when
                    // it cannot parse, so a bad end can still be positive.
                    long start = parseTimeToMillis(cleanedStarTime);
                    long end = parseTimeToMillis(fullEndTime);
                    // The end carries no marker, so after an afternoon start it is moved to the
                    // afternoon when that keeps it after the start.
                    if (end < start && cleanedStarTime.contains("下午") && end + 43200000 > start) {
                        // Example: a start of 下午3:00 is 15:00 and the end 5:00 parses as 05:00 on
                        // the same day; 05:00 plus 12 hours is 17:00, which is after 15:00, so the
                        // end becomes 17:00.
                        end += 43200000;
                    }
                    // An end before the start means the range crosses midnight.
                    if (end < start) {
                        // Example: 23:00-1:00 gives an end of 01:00 on the start day, before the
                        // start, so 24 hours are added and the end falls at 01:00 on the next day.
                        end += 86400000;
                    }
                    if (start > 0 && end > 0) {
                        DebugLog.debug("JumpUtils", "Time range parsed successfully: " + cleanedStarTime + " -> " + timeEnd);
                        calendarRange = new long[]{start, end};
                    }
                } else {
                    // A single time gets a one-hour event.
                    long singleTime = parseTimeToMillis(cleaned);
                    if (singleTime > 0) {
                        DebugLog.debug("JumpUtils", "Single time parsed successfully: " + cleaned);
                        long startTime = singleTime;
                        calendarRange = new long[]{startTime, startTime + 3600000};
                    }
                }
            } catch (Exception e) {
                // Any exception leaves the range unset, and the empty range below is used.
                Logger4.logException("JumpUtils", "Failed to extract start and end time" + timeString, e);
            }
            if (calendarRange == null) {
                DebugLog.debug("JumpUtils", "=> Result: null");
                calendarRange = new long[0];
            }
        }
        String title2 = title;
        if (title2 != null) {
            // An empty range starts at the current time, and the check below then sets the end one
            // hour after it.
            long startMillis = calendarRange.length >= 1 ? calendarRange[0] : System.currentTimeMillis();
            long endMillis = calendarRange.length >= 2 ? calendarRange[1] : 0L;
            DebugLog.debug("JumpUtils", "Start time: " + startMillis + ", end time: " + endMillis);
            if (endMillis == 0) {
                endMillis = startMillis + 3600000;
            }
            // beginTime/endTime and dtstart/dtend are both set; endTime carries the computed end,
            // while dtend is always start plus one hour.
            Intent calendarIntent = new Intent("android.intent.action.INSERT").setData(CalendarContract.Events.CONTENT_URI).putExtra("beginTime", startMillis).putExtra("endTime", endMillis).putExtra("dtstart", startMillis).putExtra("dtend", 3600000 + startMillis).putExtra("title", title2);
            if (!android.text.TextUtils.isEmpty(null)) {
                calendarIntent.putExtra("eventLocation", (String) null);
            }
            calendarIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // With no handler, resolveActivity returns null and the method returns silently
            // instead of throwing ActivityNotFoundException.
            if (calendarIntent.resolveActivity(this.appContext.getPackageManager()) == null) {
                return;
            }
            this.appContext.startActivity(calendarIntent);
            return;
        }
        MessageFormats.logFormatted("Failed to extract start and end time", timeString, "JumpUtils");
    }

    /**
     * Opens a map search for the address. Every app from mapAppPackages that can handle the geo
     * intent is offered in a chooser; when none is found, a toast asks the user to install a map
     * app and nothing starts.
     */
    public final void jumpToNavigation(String address) {
        if (address == null || address.trim().isEmpty()) {
            Logger4.error("JumpUtils", "jumpToNavigation: address is empty");
            return;
        }
        Context app = this.appContext;
        if (app == null) {
            Logger4.error("JumpUtils", "jumpToNavigation failed: application context is null");
            return;
        }
        String encodedAddress = address.trim();
        try {
            // Percent-encodes the address for the q parameter; if encoding fails, the trimmed raw
            // text is used.
            encodedAddress = URLEncoder.encode(encodedAddress, "UTF-8");
        } catch (Exception e) {
        }
        // geo:0,0 with a q query asks the map app to search for the text rather than show fixed
        // coordinates.
        Uri uri = Uri.parse("geo:0,0?q=" + encodedAddress);
        DebugLog.debug("JumpUtils", "Preparing navigation to: " + address);
        Intent baseIntent = new Intent("android.intent.action.VIEW", uri);
        ArrayList<Intent> validMapIntents = new ArrayList<>();
        PackageManager pm = app.getPackageManager();
        for (String pkg : mapAppPackages) {
            Intent mapIntent = new Intent(baseIntent);
            mapIntent.setPackage(pkg);
            if (mapIntent.resolveActivity(pm) != null) {
                validMapIntents.add(mapIntent);
            }
        }
        Intent finalIntent = null;
        if (!validMapIntents.isEmpty()) {
            // The first matching intent becomes the chooser's target and the rest go in as initial
            // intents, so each matching app appears once.
            finalIntent = Intent.createChooser(validMapIntents.remove(0), "选择地图应用");
            finalIntent.putExtra("android.intent.extra.INITIAL_INTENTS", (Parcelable[]) validMapIntents.toArray(new Intent[0]));
        } else {
            finalIntent = new Intent(baseIntent);
            // The flag marks the no-app case so the check right below shows the toast and returns;
            // this fallback intent is therefore never started.
            finalIntent.putExtra("NO_VALID_MAP_APPS", true);
        }
        if (finalIntent.hasExtra("NO_VALID_MAP_APPS") && finalIntent.getBooleanExtra("NO_VALID_MAP_APPS", false)) {
            ToastUtils2.showToast(app.getString(StringResources2.install_map_app_prompt));
            return;
        }
        finalIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The chooser is checked again before starting, so a missing handler is logged instead of
        // throwing.
        if (finalIntent.resolveActivity(app.getPackageManager()) != null) {
            app.startActivity(finalIntent);
        } else {
            Logger4.info("JumpUtils", "No activity found to handle map chooser");
        }
    }
}
