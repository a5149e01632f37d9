/*
 * A mutable holder for one league table row: team name, position, the played, won, tied and lost
 * counts, goals for and against, points, a colour code and an image. Every value is text and
 * stored unchecked, so any arithmetic or ordering is left to the caller.
 */
package com.raltavo.goltsports.model;

public class LeagueClassificationModel {
    private String teamName;
    /**
     * Kept as text: compared as strings, "10" sorts before "2", so numeric order needs parsing
     * first.
     */
    private String position;
    private String played;
    private String wins;
    private String tied;
    private String lost;
    private String goalsFor;
    private String goalAgainst;
    /**
     * Text like the other counts; nothing here works it out from wins and tied.
     */
    private String points;
    /**
     * Stored as the raw text given; nothing here turns it into a colour.
     */
    private String color_code;
    private String image;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPlayed() {
        return played;
    }

    public void setPlayed(String played) {
        this.played = played;
    }

    public String getWins() {
        return wins;
    }

    public void setWins(String wins) {
        this.wins = wins;
    }

    public String getTied() {
        return tied;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    public String getLost() {
        return lost;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public String getGoalsFor() {
        return goalsFor;
    }

    public void setGoalsFor(String goalsFor) {
        this.goalsFor = goalsFor;
    }

    public String getGoalAgainst() {
        return goalAgainst;
    }

    public void setGoalAgainst(String goalAgainst) {
        this.goalAgainst = goalAgainst;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getColor_code() {
        return color_code;
    }

    public void setColor_code(String color_code) {
        this.color_code = color_code;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
