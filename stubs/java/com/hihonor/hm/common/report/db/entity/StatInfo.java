// Stand-in for the analytics report SDK's StatInfo: one row of its stat_info table (a statistic
// of one service and event on one day), read and written by StatInfoDaoImpl and EntityWriteAdapter.
package com.hihonor.hm.common.report.db.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import unnamed.StatMethod;

public class StatInfo {
    public Long id;
    public Date date;
    public String serviceTag;
    public String eventId;
    public String dimension;
    public String statObj;
    public StatMethod statMethod;
    public Long statValue;

    public StatInfo(String serviceTag, String eventId) {
        this.serviceTag = serviceTag;
        this.eventId = eventId;
    }

    /**
     * One occurrence of statObj under the event on the given day (yyyy-MM-dd; an unreadable day
     * leaves the date empty): a count of 1, which merging with a stored row adds to.
     */
    public static StatInfo newCount(String serviceTag, String date, String eventId, String statObj) {
        StatInfo info = new StatInfo(serviceTag, eventId);
        try {
            info.date = date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
        } catch (ParseException e) {
            info.date = null;
        }
        info.statObj = statObj;
        info.statMethod = StatMethod.COUNT;
        info.statValue = 1L;
        return info;
    }

    /** The day in the yyyy-MM-dd form the table stores; null without a date. */
    public String getDateStr() {
        return date == null ? null : new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(date);
    }

    /** Same statistic: same day, service, event, dimension and object. */
    public boolean isSame(StatInfo other) {
        return other != null && Objects.equals(getDateStr(), other.getDateStr())
                && Objects.equals(serviceTag, other.serviceTag) && Objects.equals(eventId, other.eventId)
                && Objects.equals(dimension, other.dimension) && Objects.equals(statObj, other.statObj);
    }
}
