/*
 * A mutable holder for one summary video: id, title, description, logo, hash, day and a YouTube
 * flag. Unlike ResumenesTeamModel it does not implement Serializable, so it cannot be passed as a
 * Serializable extra as it stands.
 */
package com.raltavo.goltsports.model;

public class ResumenesVideoModel {
    private String id;
    private String title;
    private String discription;
    private String logo;
    /**
     * Stored as the text given; nothing here computes or checks it.
     */
    private String hash;
    private String day;
    /**
     * Defaults to false when never set.
     */
    private boolean youTube;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDiscription(String discription) {
        this.discription = discription;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean isYouTube() {
        return youTube;
    }

    public void setYouTube(boolean youTube) {
        this.youTube = youTube;
    }
}
