/*
 * A mutable holder pairing a country with a tv value, both text, plus an id that is stored
 * unchecked.
 */
package com.raltavo.goltsports.model;

public class InternationalTvModel {
    private String id;
    private String country;
    private String tv;

    public void setId(String id) {
        this.id = id;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTv() {
        return tv;
    }

    public void setTv(String tv) {
        this.tv = tv;
    }
}
