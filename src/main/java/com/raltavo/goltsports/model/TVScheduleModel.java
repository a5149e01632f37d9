/*
 * A mutable holder for one TV schedule entry: title, date, time and day as text.
 * GOLTTVScheduleAdapter shows the time and title of each entry.
 */
package com.raltavo.goltsports.model;

public class TVScheduleModel {
    private String title;
    private String date;
    private String time;
    private String day;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }
}
