/*
 * A mutable holder for one programme entry: id, title, an image path, a logo path and a video
 * count. All are text and stored unchecked.
 */
package com.raltavo.goltsports.model;

public class ProgramNameModel {
    private String id;
    private String title;
    private String ruta_imagen;
    private String ruta_logo;
    /**
     * Text, so a count of "12" must be parsed before any arithmetic.
     */
    private String num_videos;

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

    public String getRuta_imagen() {
        return ruta_imagen;
    }

    public void setRuta_imagen(String ruta_imagen) {
        this.ruta_imagen = ruta_imagen;
    }

    public void setRuta_logo(String ruta_logo) {
        this.ruta_logo = ruta_logo;
    }

    public String getNum_videos() {
        return num_videos;
    }

    public void setNum_videos(String num_videos) {
        this.num_videos = num_videos;
    }
}
