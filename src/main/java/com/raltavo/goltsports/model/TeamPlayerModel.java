/*
 * A mutable holder for one squad member: name, date, position and image, all text and stored
 * unchecked.
 */
package com.raltavo.goltsports.model;

public class TeamPlayerModel {
    private String name;
    private String date;
    private String position;
    private String image;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
