/*
 * A mutable holder for one entry with an id, a title, a date and two ints, jornada and actual.
 * Setters store values unchecked.
 */
package com.raltavo.goltsports.model;

public class CopaDeJornadaModel {
    private String id;
    private String title;
    private String date;
    /**
     * Both ints default to 0 when never set.
     */
    private int jornada;
    private int actual;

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

    public void setDate(String date) {
        this.date = date;
    }

    public int getJornada() {
        return jornada;
    }

    public void setJornada(int jornada) {
        this.jornada = jornada;
    }

    public int getActual() {
        return actual;
    }

    public void setActual(int actual) {
        this.actual = actual;
    }
}
