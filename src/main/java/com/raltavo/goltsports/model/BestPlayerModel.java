/*
 * A mutable holder for one player's entry: a name, a team name, two image values, and goals, foot,
 * head, penalty and freeKick, all kept as text. Each setter stores what it gets, null included,
 * and each getter returns it unchanged. A caller that needs numbers must parse the text itself.
 */
package com.raltavo.goltsports.model;

public class BestPlayerModel {
    private String name;
    private String teamName;
    /**
     * image and teamImage are stored exactly as given; nothing here loads or checks them.
     */
    private String image;
    private String teamImage;
    /**
     * The class never relates goals to foot, head, penalty or freeKick; each is stored on its own.
     */
    private String goals;
    private String foot;
    private String head;
    private String penalty;
    private String freeKick;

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

    public String getFoot() {
        return foot;
    }

    public void setFoot(String foot) {
        this.foot = foot;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getPenalty() {
        return penalty;
    }

    public void setPenalty(String penalty) {
        this.penalty = penalty;
    }

    public String getFreeKick() {
        return freeKick;
    }

    public void setFreeKick(String freeKick) {
        this.freeKick = freeKick;
    }
}
