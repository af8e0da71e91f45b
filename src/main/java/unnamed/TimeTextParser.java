/*
 * Pulls dated time points and time ranges out of free text, one line at a time. Each line's
 * yyyy-M-d dates, M月d日 dates and 今天/明天/后天 words are collected with their offsets and sorted. Each
 * time range, then each standalone time, is paired through findDateAt with the nearest date to its
 * left and rendered as yyyy年M月d日 plus zero-padded times. Results from all lines are merged without
 * duplicates in first-seen order.
 */
package unnamed;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 时间解析
 *
 */
public abstract class TimeTextParser {

    /**
     * yyyy-M-d 匹配格式
     */
    public static final Pattern DATE_ISO = Pattern.compile("(\\d{4})-(\\d{1,2})-(\\d{1,2})");

    /**
     * 中文日期
     */
    public static final Pattern DATE_CHINESE = Pattern.compile("(\\d{1,2})月(\\d{1,2})日");

    /**
     * 相对日
     */
    public static final Pattern RELATIVE_DAY = Pattern.compile("(今天|明天|后天)");

    /**
     * 时间匹配格式 HH:mm:ss-HH:mm:ss
     */
    public static final Pattern TIME_RANGE = Pattern.compile("(\\d{1,2}:\\d{2}(?::\\d{2})?)\\s*(?:-|到|~|—|－)\\s*(\\d{1,2}:\\d{2}(?::\\d{2})?)");

    /**
     * 时间匹配格式 HH:mm:ss
     */
    public static final Pattern TIME_POINT = Pattern.compile("(\\d{1,2}:\\d{2}(?::\\d{2})?)");

    /**
     * yyyy年M月d日 格式化
     */
    public static final DateTimeFormatter DATE_CHINESE_FORMAT = DateTimeFormatter.ofPattern("yyyy年M月d日");

    /**
     * yyyy-M-d 格式化
     */
    public static final DateTimeFormatter ISO_FORMAT = DateTimeFormatter.ofPattern("uuuu-M-d")
            .withResolverStyle(ResolverStyle.LENIENT);


    /**
     * 从原始文本中提取时间段
     *
     * @param text 原始文本
     * @return 中提取处理的时间段
     */
    public static ArrayList extractDateTimes(String text) {
        // 按行分割文本
        List<String> lines = Arrays.asList(text.split("\\r?\\n"));
        // An insertion-ordered set, so a string found on several lines is kept once, at its first
        // position.
        Set<String> result = new LinkedHashSet<>();

        // Dates never carry over between lines, so a time on a line with no date of its own
        // produces nothing.
        for (String line : lines) {
            ArrayList<String> lineResults = new ArrayList<>();
            ArrayList<DatedOffset> dates = new ArrayList<>();

            // === 1. 处理 yyyy-M-d ===
            Matcher matcher = DATE_ISO.matcher(line);
            while (matcher.find()) {
                // parseInt drops leading zeros so the text fits uuuu-M-d, and the LENIENT resolver
                // rolls overflow forward instead of throwing: 2024-2-30 becomes 2024-03-01 and
                // 2024-13-1 becomes 2025-01-01.
                LocalDate date = LocalDate.parse(Integer.parseInt(matcher.group(1)) + "-" + Integer.parseInt(matcher.group(2)) + "-" + Integer.parseInt(matcher.group(3)), ISO_FORMAT);
                dates.add(new DatedOffset(date, matcher.start()));
            }

            // === 2. 处理 M月d日 ===
            matcher = DATE_CHINESE.matcher(line);
            // The current year is assumed. LocalDate.of is strict, so 2月30日 is skipped.
            int year = LocalDate.now().getYear();
            while (matcher.find()) {
                LocalDate date;
                try {
                    date = LocalDate.of(year, Integer.parseInt(matcher.group(1)), Integer.parseInt(matcher.group(2)));
                } catch (DateTimeException e) {
                    continue;
                }
                dates.add(new DatedOffset(date, matcher.start()));
            }

            // === 3. 处理 今天/明天/后天 ===
            matcher = RELATIVE_DAY.matcher(line);
            while (matcher.find()) {
                // Today comes from the system clock in the default time zone, and it is read again
                // for each match.
                LocalDate base = LocalDate.now();
                LocalDate date = switch (matcher.group(1)) {
                    case "今天" -> base;
                    case "明天" -> base.plusDays(1);
                    case "后天" -> base.plusDays(2);
                    default -> null;
                };
                if (date != null) {
                    dates.add(new DatedOffset(date, matcher.start()));
                }
            }

            // 排序确保从左到右
            dates.sort(Comparator.comparingInt(dt -> dt.offset));

            // 先找时间区间
            Matcher rangeMatcher = TIME_RANGE.matcher(line);
            // The sort above leaves dates in offset order, which the early break in findDateAt
            // depends on.
            while (rangeMatcher.find()) {
                int offset = rangeMatcher.start();
                String start = rangeMatcher.group(1);
                String end = rangeMatcher.group(2);
                Optional<LocalDate> dateOpt = findDateAt(offset, dates);
                // A null result means the line holds no date, and the range is dropped.
                if (dateOpt != null && dateOpt.isPresent()) {
                    //格式化时间  HH:mm
                    start = padTime(start);
                    end = padTime(end);
                    // Ranges always lose their seconds through padTime; with date 2025-03-05, the
                    // text 9:30-10:00:15 gives 2025年3月5日09:30-10:00.
                    lineResults.add(DATE_CHINESE_FORMAT.format(dateOpt.get()) + start + "-" + end);
                }
            }

            // 再找独立时间点
            Matcher timeMatcher = TIME_POINT.matcher(line);
            while (timeMatcher.find()) {
                String time = timeMatcher.group(1);
                // 跳过与已处理的区间重叠的时间点，避免重复
                int tStart = timeMatcher.start();
                int tEnd = timeMatcher.end();
                boolean inRange = false;
                // Every range in the line is scanned again for each point, and a point lying fully
                // inside a range, such as both ends of 9:00-10:00, is skipped so it is not
                // reported twice.
                Matcher r = TIME_RANGE.matcher(line);
                while (r.find()) {
                    if (tStart >= r.start() && tEnd <= r.end()) {
                        inRange = true;
                        break;
                    }
                }
                if (inRange) continue;

                Optional<LocalDate> dateOpt = findDateAt(timeMatcher.start(), dates);
                if (dateOpt != null && dateOpt.isPresent()) {
                    String dateStr;
                    // Unlike in ranges, a point with seconds keeps them: 8:05:07 becomes 08:05:07,
                    // while 8:05 becomes 08:05.
                    if (time.chars().filter(ch -> ch == ':').count() == 2) {
                        String[] parts = time.split(":");
                        time = String.format(Locale.ROOT, "%02d:%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
                        dateStr = DATE_CHINESE_FORMAT.format(dateOpt.get()) + time;
                    } else {
                        //格式化时间  HH:mm
                        time = padTime(time);
                        dateStr = DATE_CHINESE_FORMAT.format(dateOpt.get()) + time;
                    }
                    lineResults.add(dateStr);
                }
            }
            // Within one line, all range results come before all point results, so the output is
            // not strictly left to right.
            result.addAll(lineResults);
        }
        return new ArrayList<>(result);
    }

    /**
     * 将时间格式化为 HH:mm（只取时、分）
     *
     * @param time 时间文本
     * @return 补零后的时间
     */
    public static String padTime(String time) {
        // Only hours and minutes are read, so any seconds part is dropped. The input needs at
        // least one colon, which every regex match here has.
        String[] parts = time.split(":");
        return String.format(Locale.ROOT, "%02d:%02d", Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }


    /**
     * @param offset 出现位置
     * @param dates  按位置排序的日期列表
     * @return 位置之前最近的日期，列表为空时返回 null
     */
    public static Optional<LocalDate> findDateAt(int offset, ArrayList<DatedOffset> dates) {
        // An empty list gives null rather than Optional.empty(), which is why callers test for
        // both.
        if (dates.isEmpty()) {
            return null;
        }
        DatedOffset nearest = null;
        for (DatedOffset dt : dates) {
            // Keeps the last date at or before the offset and stops at the first date past it. In
            // 9:00 明天 10:00, the time 10:00 takes 明天, and 9:00, being left of every date, goes to
            // the first-date fallback below.
            if (dt.offset <= offset) nearest = dt;
            else break;
        }
        if (nearest != null) {
            return Optional.of(nearest.date);
        } else {
            // fallback 到第一个
            return Optional.of(dates.get(0).date);
        }
    }

}
