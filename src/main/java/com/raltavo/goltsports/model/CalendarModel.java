/*
 * A mutable holder for one calendar match: ids, matchday, date, both teams' names and logos, both
 * goal values, a result and pasoRonda, all as text, plus two int flags. Nothing is parsed or
 * checked, so scores such as localGoal stay strings and may be null or empty. The header field is
 * a three-state int that an adapter fills in later.
 */
package com.raltavo.goltsports.model;

public class CalendarModel {
    private String id;
    private String matchDay;
    private String date;
    private String localTeamName;
    private String localTeamLogo;
    private String visitorTeamName;
    private String visitorTeamLogo;
    /**
     * Kept as text, so a score of "2" is compared or summed only after the caller parses it.
     */
    private String localGoal;
    private String visitorGoal;
    private String result;
    private String pasoRonda;
    /**
     * Defaults to 0 when never set.
     */
    private int openMatchSummary;
    /**
     * -1 until an adapter decides whether the row shows its date header (1) or not (0).
     */
    private int header = -1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMatchDay() {
        return matchDay;
    }

    public void setMatchDay(String matchDay) {
        this.matchDay = matchDay;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getLocalTeamName() {
        return localTeamName;
    }

    public void setLocalTeamName(String localTeamName) {
        this.localTeamName = localTeamName;
    }

    public String getLocalTeamLogo() {
        return localTeamLogo;
    }

    public void setLocalTeamLogo(String localTeamLogo) {
        this.localTeamLogo = localTeamLogo;
    }

    public String getVisitorTeamName() {
        return visitorTeamName;
    }

    public void setVisitorTeamName(String visitorTeamName) {
        this.visitorTeamName = visitorTeamName;
    }

    public String getVisitorTeamLogo() {
        return visitorTeamLogo;
    }

    public void setVisitorTeamLogo(String visitorTeamLogo) {
        this.visitorTeamLogo = visitorTeamLogo;
    }

    public String getLocalGoal() {
        return localGoal;
    }

    public void setLocalGoal(String localGoal) {
        this.localGoal = localGoal;
    }

    public String getVisitorGoal() {
        return visitorGoal;
    }

    public void setVisitorGoal(String visitorGoal) {
        this.visitorGoal = visitorGoal;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPasoRonda() {
        return pasoRonda;
    }

    public void setPasoRonda(String pasoRonda) {
        this.pasoRonda = pasoRonda;
    }

    public int getOpenMatchSummary() {
        return openMatchSummary;
    }

    public void setOpenMatchSummary(int openMatchSummary) {
        this.openMatchSummary = openMatchSummary;
    }

    /**
     * Despite its name this returns the int state, not a boolean, so callers compare it with -1, 0
     * or 1. A new instance gives -1 until setHeader runs.
     */
    public int isHeader() {
        return header;
    }

    /**
     * Any int is stored without a check; values other than -1, 0 and 1 are kept as given.
     */
    public void setHeader(int header) {
        this.header = header;
    }
}
