/*
 * Turns Chinese-style date text and key–value field maps into values the app needs: days left
 * until a month-day date, a solar [year, month, day] array from lunar or solar text, date and
 * place field values, and a greeting for the current hour. parseMonthDayToDays and
 * parseLunarOrSolarDate both report bad input through logFormatError and return an empty result
 * instead of throwing. Lunar conversion counts days forward from a fixed 1900 base using the
 * tables and helpers of LunarCalendar. No instance state exists; all members are static.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.time.Instant;
import java.time.LocalDate;
import java.time.Year;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期解析工具
 * <p>提供农历/阳历日期解析、日期天数计算和日期字段提取等功能。</p>
 *
 */
public abstract class DateParser {
    /**
     * Group 1 is an optional 2–4 digit year before 年, group 2 the month, group 3 the day, which
     * must be followed by 日 or 号; spaces are allowed around each part but not inside the digits.
     */
    public static final Pattern datePattern =
            Pattern.compile("\\s*(?:(\\d{2,4})\\s*年)?\\s*(\\d{1,2})\\s*月\\s*(\\d{1,2})\\s*(?:日|号)\\s*");

    /**
     * Greeting for the top of the main list by the hour of the day: night before 5, early morning
     * until 8, morning until 11, noon until 13, afternoon until 18, then evening.
     */
    public static String getDaysTip(Context context) {
        // Hour comes from the system default zone, 0–23; each bound is exclusive, so hour 5
        // already gives good_morning_hours and hour 18 gives good_evening.
        int hour = java.time.LocalTime.now().getHour();
        int resId;
        if (hour < 5) {
            resId = StringResources2.good_night;
        } else if (hour < 8) {
            resId = StringResources2.good_morning_hours;
        } else if (hour < 11) {
            resId = StringResources2.good_morning;
        } else if (hour < 13) {
            resId = StringResources2.good_noon;
        } else if (hour < 18) {
            resId = StringResources2.good_afternoon;
        } else {
            resId = StringResources2.good_evening;
        }
        return context.getString(resId);
    }

    /**
     * 从键值对集合中提取所有与日期、时间相关的字段值
     *
     * @param dataMap 键值对集合，包含待解析的业务字段
     * @return 包含所有日期/时间字段值的 <code>List</code>
     */
    public static ArrayList extractDateValues(LinkedHashMap dataMap) {
        ArrayList dateValues = new ArrayList<>();
        Set<String> keys = dataMap.keySet();
        // LinkedHashMap iterates in insertion order, so the result keeps the order in which the
        // fields were put into the map.
        for (String key : keys) {
            if (key.contains("日期") || key.contains("时间")) {
                // The value is added as stored, whatever its type, including null.
                dateValues.add(dataMap.get(key));
            }
        }
        return dateValues;
    }

    /**
     * 提取字段集合中表示地点语义的字段值
     * <p>
     * 按优先级从高到低查找：停车位置 > 具体地址 > 具体位置 > 地点名称 > 地点。
     * </p>
     *
     * @param dataMap 键值对集合，包含待解析的业务字段
     * @return 优先级最高且存在于集合中的地点字段值，无匹配时返回空字符串
     */
    public static String getLocationText(LinkedHashMap dataMap) {
        String locationText = "";
        Set<String> keys = dataMap.keySet();
        // Only the first key found in priority order is used; if that key maps to null, null is
        // returned rather than the empty string, even when a lower-priority key holds text.
        if (keys.contains("停车位置")) {
            // A non-String value under any of these keys makes the cast throw ClassCastException.
            locationText = (String) dataMap.get("停车位置");
        } else if (keys.contains("具体地址")) {
            locationText = (String) dataMap.get("具体地址");
        } else if (keys.contains("具体位置")) {
            locationText = (String) dataMap.get("具体位置");
        } else if (keys.contains("地点名称")) {
            locationText = (String) dataMap.get("地点名称");
        } else if (keys.contains("地点")) {
            locationText = (String) dataMap.get("地点");
        }
        return locationText;
    }

    /**
     * 计算目标时间戳对应的日期，距离当前日期的天数
     *
     * @param targetTimeMillis 目标日期对应的毫秒时间戳
     * @return 目标日期与当前日期之间的天数差，目标日期比今天更晚为正值
     */
    public static long daysUntil(long targetTimeMillis) {
        LocalDate today = LocalDate.now();
        // Both today and the target date use the system default zone, so a timestamp near midnight
        // maps to the local calendar day.
        LocalDate eventDate = Instant.ofEpochMilli(targetTimeMillis)
                .atZone(ZoneId.systemDefault())
                .toLocalDate();
        // Counts whole calendar days: a target later today gives 0, tomorrow gives 1, yesterday
        // gives -1.
        long daysBetween = ChronoUnit.DAYS.between(today, eventDate);
        DebugLog.debug("DateUtils", new Object[]{"getFewDays: " + daysBetween + ", today: " + today + ", targetDate: " + eventDate});
        return daysBetween;
    }

    /**
     * 日期格式错误日志输出
     *
     * @param originalDate 原始的日期文本
     */
    public static void logFormatError(String originalDate) {
        Logger4.error("DateUtils", "日期:" + originalDate + ",格式错误," +
                "应为：MM月dd日/号 或 yyyy年MM月dd日/号");
    }

    /**
     * 解析包含月日的中文阳历日期，返回距离当前日期的天数
     * <p>
     * 支持"MM月dd日/号"和"yyyy年MM月dd日/号"两种格式。
     * 当日期已过时自动顺延至明年；2月29日在非闰年时顺延至下一个闰年。
     * </p>
     *
     * @param chineseDate 中文阳历日期
     * @return 距离当前日期的天数字符串，解析失败时返回空字符串
     */
    public static String parseMonthDayToDays(String chineseDate) {
        if (TextUtils.isEmpty(chineseDate)) {
            // Empty or null input is logged with the literal text "null".
            logFormatError("null");
            return "";
        }

        try {
            // 提取日期组件
            Pattern pattern = datePattern;
            Matcher matcher = pattern.matcher(chineseDate);
            if (!matcher.find()) {
                // The first match fails when digits are split by spaces, for example "1 2月5日";
                // removing all whitespace turns that into "12月5日", which matches.
                String clearDate = chineseDate.replaceAll("\\s+", "");
                matcher = pattern.matcher(clearDate);
                if (!matcher.find()) {
                    logFormatError(chineseDate);
                    return "";
                }
            }

            // Any year in group 1 is ignored; only month and day decide the result, so "2030年3月5日"
            // is treated like "3月5日".
            String monthStr = matcher.group(2);
            String dayStr = matcher.group(3);

            int month = Integer.parseInt(monthStr);
            int day = Integer.parseInt(dayStr);

            // 校验日期格式错误，如：2月30日
            int maxDays;
            // February allows 29 here whatever the year; the leap-year handling below places 29
            // February in a leap year.
            switch (month) {
                case 2:
                    maxDays = 29;
                    break;
                case 4:
                case 6:
                case 9:
                case 11:
                    maxDays = 30;
                    break;
                default:
                    maxDays = 31;
                    break;
            }

            // Only too-large days are rejected here; day 0 or month 0 or 13 make LocalDate.of
            // throw, which the catch below turns into "".
            if (day > maxDays) {
                logFormatError(chineseDate);
                return "";
            }

            // 计算目标日期
            LocalDate today = LocalDate.now();
            LocalDate emDate;
            int currentYear = today.getYear();

            // 日期是2月29日时需落在闰年
            if (month == 2 && day == 29) {
                // 找到今天之后最近的闰年（可能是今年，也可能是未来的闰年）
                int targetYear = currentYear;
                // Skips years that are not leap years or whose 29 February is already past;
                // starting in a non-leap year after February, it advances to the next leap year,
                // so the result can be up to about four years ahead.
                while (!Year.isLeap(targetYear) || LocalDate.of(targetYear, month, day).isBefore(today)) {
                    targetYear++;
                }
                emDate = LocalDate.of(targetYear, month, day);
            } else {
                // 普通日期，创建当年的日期
                emDate = LocalDate.of(currentYear, month, day);

                // A date earlier this year moves to next year, while today itself stays and yields
                // 0; a March 5 input seen on June 10 becomes March 5 of next year.
                if (emDate.isBefore(today)) {
                    emDate = emDate.plusYears(1);
                }
            }

            // Always zero or positive, because the target is never before today.
            long daysUntil = ChronoUnit.DAYS.between(today, emDate);

            return String.valueOf(daysUntil);

        } catch (Exception e) {
            // Catches the out-of-range month or day and the number format errors raised above.
            logFormatError(chineseDate);
            return "";
        }
    }

    /**
     * 解析农历或阳历日期文本，转换为阳历日期数字数组
     *
     * @param chineseDate 中文农历/阳历日期
     * @param dateTypeStr 日期类型，农历固定为 "2"
     * @return 阳历日期的数字数组：长度为0表示解析失败，长度为3分别对应 [年, 月, 日]
     */
    public static int[] parseLunarOrSolarDate(String chineseDate, String dateTypeStr) {
        // 空值或者无年直接返回空数组
        if (TextUtils.isEmpty(chineseDate) || !chineseDate.contains("年")) {
            // Text without 年 is rejected for both calendars, so month-day-only input never reaches
            // either parser.
            return new int[]{};
        }

        // 非农历时按阳历格式解析
        if (!TextUtils.equals(dateTypeStr, "2")) {
            // 解析阳历日期
            try {
                // The pattern must cover the whole text, so trailing characters fail; M and d
                // accept one or two digits, and the default SMART resolver shortens an overlong
                // day such as 2月30日 to the month's last day instead of failing.
                LocalDate solarDate = LocalDate.parse(chineseDate, DateTimeFormatter.ofPattern("yyyy年M月d日"));
                return new int[]{solarDate.getYear(), solarDate.getMonthValue(), solarDate.getDayOfMonth()};
            } catch (DateTimeParseException e) {
                logFormatError(chineseDate);
                return new int[]{};
            }
        }

        // 提取农历年
        int year = CommonUtils4.parseIntSafe(chineseDate.substring(0, chineseDate.indexOf("年")));
        // Keeps year - 1900 a valid index into lunarInfo, which is read below.
        if (year < 1900 || year - 1900 >= LunarCalendar.lunarInfo.length) {
            return new int[]{};
        }

        // 判断是否是闰月
        boolean isLeap = chineseDate.contains("闰");

        // 提取月份
        int month = -1;
        // The first entry of monthNames, in array order, that appears anywhere in the text wins,
        // so the array order settles names that overlap; the day scan below works the same way
        // over dayNames.
        for (int i = 0; i < 12; i++) {
            if (chineseDate.contains(LunarCalendar.monthNames[i])) {
                month = i + 1;
                break;
            }
        }

        // 提取日
        int day = -1;
        for (int i = 0; i < 30; i++) {
            if (chineseDate.contains(LunarCalendar.dayNames[i])) {
                day = i + 1;
                break;
            }
        }

        // The leap flag is just whether 闰 appears anywhere; it only counts later when the parsed
        // month equals the year's leap month.
        if (month == -1 || day == -1) {
            return new int[]{};
        }

        // 判断是否有闰月，以及闰月是哪个月
        int leapMonth = (int) (LunarCalendar.lunarInfo[year - 1900] & 0xf);

        // 日超出当月天数时取当月最后一天
        if (day > LunarCalendar.monthDays(year, month)) {
            // An overlong day is clamped to the last day of that month rather than rejected.
            day = LunarCalendar.monthDays(year, month);
        }

        // 计算天数
        int days = 0;
        // 计算1900年到该年之前的天数
        for (int i = 1900; i < year; i++) {
            // Sums whole lunar years from 1900 up to, not including, the target year; for 1900
            // this adds nothing.
            days += LunarCalendar.yearDays(i);
        }
        // 计算月份天数
        for (int i = 1; i < month; i++) {
            // Adds each full month before the target; the leap month follows its regular month, so
            // after month leapMonth its extra days are added too. A leapMonth of 0 never equals i,
            // which starts at 1, so nothing extra is added then.
            days += LunarCalendar.monthDays(year, i);
            // 如果有闰月且当前月份大于闰月，加上闰月天数
            if (i == leapMonth) {
                days += LunarCalendar.leapMonthDays(year);
            }
        }

        // 如果是闰月，加上当前月的天数
        if (isLeap && leapMonth == month) {
            // For the leap month itself, the regular month of the same number comes first, so its
            // length is added before counting the day.
            days += LunarCalendar.monthDays(year, month);
        }

        // 计算阳历日期
        LocalDate solarDate = LocalDate.of(1900, 1, 31).plusDays(day - 1 + days);
        return new int[]{solarDate.getYear(), solarDate.getMonthValue(), solarDate.getDayOfMonth()};
    }
}
