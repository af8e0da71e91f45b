/*
 * Holds one calendar event row as a mutable value object with two kinds of equality. equals and
 * hashCode compare only the event id, so a HashSet keeps one entry per id. contentEquals compares
 * the time range, title, timezone, location and calendar id, and it ignores the id. Because
 * hashCode depends on _id, _id must not change while the object sits in a hash-based collection.
 */
package com.hihonor.collectcenter.fileprovider;

import java.util.Objects;

/**
 * @ClassName CalendarEvent
 * @Description 获取的日历事件参数
 */
public class CalendarEvent{
    /**
     * Event id read from the provider as text and the only input to equals and hashCode; two
     * events whose ids are both null count as equal.
     */
    private String _id;
    private long dtStart;       // 事件开始时间（时间戳）
    private long dtEnd;         // 事件结束时间（时间戳）
    private String title;
    private String eventTimezone;
    private String eventLocation;
    /**
     * Id of the calendar that owns the event; contentEquals compares it but equals does not.
     */
    private long calendarId;


    /**
     * 存放日历事件参数构造方法
     * @param _id 事件Id
     * @param dtStart 日历事件开始时间
     * @param dtEnd 日历事件结束时间
     * @param title 日历时间主题
     * @param eventTimezone 事件的时区
     * @param eventLocation 事件地点
     * @param calendarId 事件所属日历id
     */
    public CalendarEvent(String _id, long dtStart, long dtEnd, String title,
                          String eventTimezone,
                          String eventLocation,
                          long calendarId) {
        this._id = _id;
        this.dtStart = dtStart;
        this.dtEnd = dtEnd;
        this.title = title;
        this.eventTimezone = eventTimezone;
        this.eventLocation = eventLocation;
        this.calendarId = calendarId;
    }

    /**
     * 判断两个日历事件是否含有相同的内容
     * @param that 需要判断的日历事件
     * @return true or false
     */
    public boolean contentEquals(CalendarEvent that) {
        // A null argument is never content-equal. The id is not compared, so two rows with
        // different ids but identical fields return true.
        if (that == null) return false;
        // Longs are compared with ==, and strings with Objects.equals so that two null titles
        // match. calendarId is boxed by Objects.equals but is still compared by value.
        return this.dtStart == that.dtStart &&
                this.dtEnd == that.dtEnd &&
                Objects.equals(this.title, that.title) &&
                Objects.equals(this.eventTimezone, that.eventTimezone) &&
                Objects.equals(this.eventLocation, that.eventLocation) &&
                Objects.equals(this.calendarId, that.calendarId);
    }

    /**
     * 判断日历事件的id是否相等，来判断该类型是否相等
     * @param o 需要比较的对象
     * @return true or false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass instead of instanceof means a subclass instance never equals a
        // CalendarEvent.
        if (o == null || getClass() != o.getClass()) return false;
        CalendarEvent that = (CalendarEvent) o;
        // Only the id decides equality: events with id "7" but different titles are equal.
        return Objects.equals(_id, that._id);
    }

    public long getCalendarId() {
        return calendarId;
    }

    public long getDtEnd() {
        return dtEnd;
    }

    public long getDtStart() {
        return dtStart;
    }

    public String getEventLocation() {
        return eventLocation;
    }

    public String getEventTimezone() {
        return eventTimezone;
    }

    public String getTitle() {
        return title;
    }

    public String get_id() {
        return _id;
    }

    @Override
    public int hashCode() {
        // Hashes only _id so that it stays consistent with equals.
        return Objects.hash(_id);
    }

    public void setCalendarId(long calendarId) {
        this.calendarId = calendarId;
    }

    public void setDtEnd(long dtEnd) {
        this.dtEnd = dtEnd;
    }

    public void setDtStart(long dtStart) {
        this.dtStart = dtStart;
    }

    public void setEventLocation(String eventLocation) {
        this.eventLocation = eventLocation;
    }

    public void setEventTimezone(String eventTimezone) {
        this.eventTimezone = eventTimezone;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    @Override
    public String toString() {
        // calendarId is printed in quotes even though it is a number.
        return "CalendarEvent{" +
                "_id='" + _id + '\'' +
                ", dtStart=" + dtStart +
                ", dtEnd=" + dtEnd +
                ", title='" + title + '\'' +
                ", eventTimezone='" + eventTimezone + '\'' +
                ", eventLocation='" + eventLocation + '\'' +
                ", calendarId='" + calendarId + '\'' +
                '}';
    }
}
