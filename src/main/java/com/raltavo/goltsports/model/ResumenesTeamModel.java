/*
 * A mutable, Serializable holder for one team's summary entry: id, title, description, logo and a
 * YouTube flag. Because it is Serializable, an instance can be passed whole, for example as an
 * Intent extra.
 */
package com.raltavo.goltsports.model;

import java.io.Serializable;

public class ResumenesTeamModel implements Serializable {
    /**
     * Fixed at 1. If the field set changes while this stays the same, older serialized data still
     * loads, and new fields take default values.
     */
    private static final long serialVersionUID = 1L;
    private String id;
    private String title;
    private String discription;
    private String logo;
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

    public boolean isYouTube() {
        return youTube;
    }

    public void setYouTube(boolean youTube) {
        this.youTube = youTube;
    }
}
