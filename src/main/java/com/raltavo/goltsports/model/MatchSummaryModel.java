/*
 * Holds one match's summary as eleven String fields: an id, a match day, each side's name, id,
 * logo and goals, and a result string. Every field starts null and has a bare get/set pair, so an
 * unset value comes back as null, unlike the empty-string defaults in LeagueModel.
 */
package com.raltavo.goltsports.model;

public class MatchSummaryModel {
    private String id;
    private String matchDay;
    private String teamLocalName;
    private String teamVisitorName;
    /**
     * Goals are kept as text, so any arithmetic or comparison needs parsing first, and
     * Integer.parseInt would throw for null or non-numeric text at that point rather than here.
     */
    private String teamVisitorGoal;
    private String teamLocalGoal;
    private String teamLocalId;
    private String teamVisitorId;
    private String teamLocalLogo;
    private String teamVisitorLogo;
    /**
     * result is stored on its own and is not computed from the two goal fields; setting goals
     * leaves it unchanged, so callers must keep the two in step themselves.
     */
    private String result;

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

    public String getTeamLocalName() {
        return teamLocalName;
    }

    public void setTeamLocalName(String teamLocalName) {
        this.teamLocalName = teamLocalName;
    }

    public String getTeamVisitorName() {
        return teamVisitorName;
    }

    public void setTeamVisitorName(String teamVisitorName) {
        this.teamVisitorName = teamVisitorName;
    }

    public String getTeamVisitorGoal() {
        return teamVisitorGoal;
    }

    public void setTeamVisitorGoal(String teamVisitorGoal) {
        this.teamVisitorGoal = teamVisitorGoal;
    }

    public String getTeamLocalGoal() {
        return teamLocalGoal;
    }

    public void setTeamLocalGoal(String teamLocalGoal) {
        this.teamLocalGoal = teamLocalGoal;
    }

    public String getTeamLocalId() {
        return teamLocalId;
    }

    public void setTeamLocalId(String teamLocalId) {
        this.teamLocalId = teamLocalId;
    }

    public String getTeamVisitorId() {
        return teamVisitorId;
    }

    public void setTeamVisitorId(String teamVisitorId) {
        this.teamVisitorId = teamVisitorId;
    }

    public String getTeamLocalLogo() {
        return teamLocalLogo;
    }

    public void setTeamLocalLogo(String teamLocalLogo) {
        this.teamLocalLogo = teamLocalLogo;
    }

    public String getTeamVisitorLogo() {
        return teamVisitorLogo;
    }

    public void setTeamVisitorLogo(String teamVisitorLogo) {
        this.teamVisitorLogo = teamVisitorLogo;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
