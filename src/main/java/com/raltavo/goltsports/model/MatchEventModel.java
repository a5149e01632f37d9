/*
 * A mutable holder for one match event: id, minute, name, type and subType, team id and name, and
 * mode. All are text and stored unchecked; callers read the minute, name, types and team id.
 */
package com.raltavo.goltsports.model;

public class MatchEventModel {
    private String id;
    /**
     * Text, so a minute such as "90+2" is kept as it arrives.
     */
    private String minute;
    private String name;
    private String subType;
    private String teamId;
    private String teamName;
    private String type;
    private String mode;

    public void setId(String id) {
        this.id = id;
    }

    public String getMinute() {
        return minute;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubType() {
        return subType;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    /**
     * Returned as text, so matching an event to a team compares strings.
     */
    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }
}
