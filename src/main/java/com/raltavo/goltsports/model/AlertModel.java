/*
 * Holds a set of independent on/off flags, one for each kind of match event plus league and team,
 * which callers read and write through matching is/set accessors. Every flag starts false, so a
 * new instance has nothing switched on until a setter is called. No method checks or links the
 * flags, so setting one never changes another and any combination, including all true, is
 * accepted.
 */
package com.raltavo.goltsports.model;

public class AlertModel {
    /**
     * leagueId and teamId are booleans like every other field here, so they store only true or
     * false and carry no value beyond that.
     */
    private boolean leagueId = false;
    private boolean teamId = false;
    /**
     * The event flags from here down are each stored apart; a getter returns exactly what its own
     * setter last wrote, or false if it was never called.
     */
    private boolean startFirstHalf = false;
    private boolean endFirstHalf = false;
    private boolean startSecondHalf = false;
    private boolean endSecondHalf = false;
    private boolean startFirstOvertime = false;
    private boolean startSecondOvertime = false;
    private boolean penaltyShootout = false;
    private boolean matchSuspend = false;
    private boolean goal = false;
    private boolean expulsion = false;
    private boolean change = false;

    /**
     * Getters use the JavaBeans is-prefix form for boolean properties, so the property names are
     * leagueId, teamId and so on, without the prefix.
     */
    public boolean isLeagueId() {
        return leagueId;
    }

    public void setLeagueId(boolean leagueId) {
        this.leagueId = leagueId;
    }

    public boolean isTeamId() {
        return teamId;
    }

    public void setTeamId(boolean teamId) {
        this.teamId = teamId;
    }

    public boolean isStartFirstHalf() {
        return startFirstHalf;
    }

    public void setStartFirstHalf(boolean startFirstHalf) {
        this.startFirstHalf = startFirstHalf;
    }

    public boolean isEndFirstHalf() {
        return endFirstHalf;
    }

    public void setEndFirstHalf(boolean endFirstHalf) {
        this.endFirstHalf = endFirstHalf;
    }

    public boolean isStartSecondHalf() {
        return startSecondHalf;
    }

    public void setStartSecondHalf(boolean startSecondHalf) {
        this.startSecondHalf = startSecondHalf;
    }

    public boolean isEndSecondHalf() {
        return endSecondHalf;
    }

    public void setEndSecondHalf(boolean endSecondHalf) {
        this.endSecondHalf = endSecondHalf;
    }

    public boolean isStartFirstOvertime() {
        return startFirstOvertime;
    }

    public void setStartFirstOvertime(boolean startFirstOvertime) {
        this.startFirstOvertime = startFirstOvertime;
    }

    public boolean isStartSecondOvertime() {
        return startSecondOvertime;
    }

    public void setStartSecondOvertime(boolean startSecondOvertime) {
        this.startSecondOvertime = startSecondOvertime;
    }

    public boolean isPenaltyShootout() {
        return penaltyShootout;
    }

    public void setPenaltyShootout(boolean penaltyShootout) {
        this.penaltyShootout = penaltyShootout;
    }

    public boolean isMatchSuspend() {
        return matchSuspend;
    }

    public void setMatchSuspend(boolean matchSuspend) {
        this.matchSuspend = matchSuspend;
    }

    public boolean isGoal() {
        return goal;
    }

    public void setGoal(boolean goal) {
        this.goal = goal;
    }

    public boolean isExpulsion() {
        return expulsion;
    }

    public void setExpulsion(boolean expulsion) {
        this.expulsion = expulsion;
    }

    public boolean isChange() {
        return change;
    }

    public void setChange(boolean change) {
        this.change = change;
    }
}
