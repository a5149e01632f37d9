/*
 * A mutable holder for one stadium entry: id, team name, logo, attendance, capacity, dimensions
 * and stadium name, all text. Setters store values unchecked.
 */
package com.raltavo.goltsports.model;

public class StadiumModel {
    private String id;
    private String teamName;
    private String stadiumLogo;
    private String asistance;
    /**
     * Kept as text, so capacity and asistance are compared or summed only after the caller parses
     * them.
     */
    private String capacity;
    /**
     * Returned as one string; nothing here splits it into parts.
     */
    private String dimensions;
    private String stadiumName;

    public void setId(String id) {
        this.id = id;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getStadiumLogo() {
        return stadiumLogo;
    }

    public void setStadiumLogo(String stadiumLogo) {
        this.stadiumLogo = stadiumLogo;
    }

    public String getAsistance() {
        return asistance;
    }

    public void setAsistance(String asistance) {
        this.asistance = asistance;
    }

    public String getCapacity() {
        return capacity;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public String getDimensions() {
        return dimensions;
    }

    public void setDimensions(String dimensions) {
        this.dimensions = dimensions;
    }

    public String getStadiumName() {
        return stadiumName;
    }

    public void setStadiumName(String stadiumName) {
        this.stadiumName = stadiumName;
    }
}
