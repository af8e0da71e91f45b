/*
 * Resolves the theme's material calendar style once and turns its attributes into ready-to-use
 * styles for day and year cells, plus a paint for range fills. The constructor looks up the
 * materialCalendarStyle theme attribute and obtains a TypedArray for the MaterialCalendar
 * attribute set from the style it points to. It builds each CalendarItemStyle from the resource id
 * found in that array, then recycles the array at the end. All fields are final, so an instance
 * reflects only the theme of the context it was built with.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Paint;

public final class CalendarStyles {
    public final CalendarItemStyle dayInvalidStyle;
    public final CalendarItemStyle daySelectedStyle;
    public final CalendarItemStyle dayStyle;
    public final CalendarItemStyle dayTodayStyle;
    public final Paint rangeFillPaint;
    public final CalendarItemStyle yearSelectedStyle;
    public final CalendarItemStyle yearStyle;
    public final CalendarItemStyle yearTodayStyle;

    public CalendarStyles(Context context) {
        // The style resource id is the data field of the resolved theme attribute, and the
        // MaterialCalendar canonical name is passed along to requireThemeAttribute.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(AppUtils3.requireThemeAttribute(context, AttrResources.materialCalendarStyle, com.google.android.material.datepicker.MaterialCalendar.class.getCanonicalName()).data, StyleableResources.MaterialCalendar);
        // A missing attribute yields resource id 0, which is handed to createFromStyle as is.
        CalendarItemStyle createFromStyle = CalendarItemStyle.createFromStyle(context, obtainStyledAttributes.getResourceId(StyleableResources.MaterialCalendar_dayStyle, 0));
        this.dayStyle = createFromStyle;
        CalendarItemStyle createFromStyle2 = CalendarItemStyle.createFromStyle(context, obtainStyledAttributes.getResourceId(StyleableResources.MaterialCalendar_dayInvalidStyle, 0));
        this.dayInvalidStyle = createFromStyle2;
        CalendarItemStyle createFromStyle3 = CalendarItemStyle.createFromStyle(context, obtainStyledAttributes.getResourceId(StyleableResources.MaterialCalendar_daySelectedStyle, 0));
        this.daySelectedStyle = createFromStyle3;
        CalendarItemStyle createFromStyle4 = CalendarItemStyle.createFromStyle(context, obtainStyledAttributes.getResourceId(StyleableResources.MaterialCalendar_dayTodayStyle, 0));
        this.dayTodayStyle = createFromStyle4;
        // The range fill is read as a ColorStateList, but only its default color reaches the paint
        // below.
        ColorStateList p = ByteUtils.getColorStateList(context, obtainStyledAttributes, StyleableResources.MaterialCalendar_rangeFillColor);
        CalendarItemStyle createFromStyle5 = CalendarItemStyle.createFromStyle(context, obtainStyledAttributes.getResourceId(StyleableResources.MaterialCalendar_yearStyle, 0));
        this.yearStyle = createFromStyle5;
        CalendarItemStyle createFromStyle6 = CalendarItemStyle.createFromStyle(context, obtainStyledAttributes.getResourceId(StyleableResources.MaterialCalendar_yearSelectedStyle, 0));
        this.yearSelectedStyle = createFromStyle6;
        CalendarItemStyle createFromStyle7 = CalendarItemStyle.createFromStyle(context, obtainStyledAttributes.getResourceId(StyleableResources.MaterialCalendar_yearTodayStyle, 0));
        this.yearTodayStyle = createFromStyle7;
        Paint paint = new Paint();
        this.rangeFillPaint = paint;
        paint.setColor(p.getDefaultColor());
        // Recycling must come after the last read from the array, because a TypedArray may not be
        // read after it is recycled.
        obtainStyledAttributes.recycle();
    }
}
