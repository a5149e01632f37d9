/*
 * A mutable holder for one programme slot: id, date, start and end times, day, both teams, source,
 * type, and per team both an icon value and an icon address. Every value is text and stored
 * unchecked.
 */
package com.raltavo.goltsports.model;

public class OtherProgramModel {
    private String id;
    private String date;
    /**
     * Start and end stay as text; nothing checks that the end comes after the start.
     */
    private String start_time;
    private String end_time;
    private String team1;
    private String team2;
    private String source;
    private String type;
    private String day;
    /**
     * Kept apart from team1_icon_url: each setter fills only its own field, so setting one never
     * fills the other. The same holds for the team2 pair.
     */
    private String team1_icon;
    private String team1_icon_url;
    private String team2_icon;
    private String team2_icon_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    /**
     * Team names are returned exactly as set, null included.
     */
    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setTeam1_icon(String team1_icon) {
        this.team1_icon = team1_icon;
    }

    public String getTeam1_icon_url() {
        return team1_icon_url;
    }

    public void setTeam1_icon_url(String team1_icon_url) {
        this.team1_icon_url = team1_icon_url;
    }

    public void setTeam2_icon(String team2_icon) {
        this.team2_icon = team2_icon;
    }

    public String getTeam2_icon_url() {
        return team2_icon_url;
    }

    public void setTeam2_icon_url(String team2_icon_url) {
        this.team2_icon_url = team2_icon_url;
    }
}
