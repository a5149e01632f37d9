/*
 * Pairs a match day with a team position, both Strings that start null and are stored exactly as
 * set.
 */
package com.raltavo.goltsports.model;

public class TeamClassificationModel {
    private String matchDay;
    private String position;

    public String getMatchDay() {
        return matchDay;
    }

    public void setMatchDay(String matchDay) {
        this.matchDay = matchDay;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
