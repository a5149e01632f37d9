/*
 * A mutable holder for one group entry with an id, a title and a type as text, and order and
 * active as ints that default to 0 when never set.
 */
package com.raltavo.goltsports.model;

public class MundialGroupModel {
    private String id;
    private int order;
    private String title;
    private String type;
    private int active;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setActive(int active) {
        this.active = active;
    }
}
