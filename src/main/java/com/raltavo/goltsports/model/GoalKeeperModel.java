/*
 * A mutable holder for one goalkeeper's entry: name, team, two image values, and goals, matches
 * and coeficiente, all kept as text and stored unchecked.
 */
package com.raltavo.goltsports.model;

public class GoalKeeperModel {
    private String name;
    private String teamName;
    private String image;
    private String teamImage;
    private String goals;
    private String matches;
    /**
     * Stored as given; the class never works it out from goals and matches.
     */
    private String coeficiente;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTeamImage() {
        return teamImage;
    }

    public void setTeamImage(String teamImage) {
        this.teamImage = teamImage;
    }

    public String getGoals() {
        return goals;
    }

    public void setGoals(String goals) {
        this.goals = goals;
    }

    public String getMatches() {
        return matches;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public String getCoeficiente() {
        return coeficiente;
    }

    public void setCoeficiente(String coeficiente) {
        this.coeficiente = coeficiente;
    }
}
