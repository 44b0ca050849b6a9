/*
 * Holds one calendar day (year, month 1 to 12, day) with the colour and text of its mark.
 * CalendarView looks these up by year, month and day and paints a circle in schemeColor behind the
 * matching day of the shown month.
 */
package com.ralbetra.newdevelop.widget.calendarview;

/**
 * One day of the calendar, with the colour and text of the mark it carries.
 */
public class Calendar {

    private int year;
    /** 1 to 12. */
    private int month;
    private int day;
    /**
     * An ARGB colour int. CalendarView draws the day number in white over it, except when it
     * equals Color.WHITE, where the number stays dark grey.
     */
    private int schemeColor;
    private String scheme;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }
}
