/*
 * Carries the display data for one league: id, title, description, format, team id, a main logo, a
 * background, a marquee string, six section logos, six section titles, seven int visibility values
 * and an int type. Every member is a plain get/set pair with no checks, so any value, including
 * null or a negative number, is stored as given and returned unchanged. Strings start as the empty
 * string and ints at 0, except leagueType, which starts at 1.
 */
package com.raltavo.goltsports.model;

public class LeagueModel {
    /**
     * Because each String field is initialised to the empty string, a getter returns "" rather
     * than null unless a caller passes null to the setter.
     */
    private String id = "";
    private String title = "";
    private String desc = "";
    private String format = "";
    private String logo = "";
    private String teamId = "";
    /**
     * These six section logos are separate from the main logo above; setting one never changes the
     * main logo or any other section logo.
     */
    private String logoResultadosPartidos = "";
    private String logoClasificacionPlantilla = "";
    private String logoCalendario = "";
    private String logoPichichisClassification = "";
    private String logoZamoraEstadio = "";
    private String logoEquipo = "";

    /**
     * The section titles share words with the section logos, but nothing in the class ties a title
     * to a logo, so each must be set on its own.
     */
    private String titleResultados = "";
    private String titleClasificacion = "";
    private String titleCalendario = "";
    private String titlePichichis = "";
    private String titleZamora = "";
    private String titleEquipo = "";

    private String background = "";

    /**
     * Seven independent int values, visibility and visibility1 to visibility6, all start at 0; the
     * class places no range on them, so any int, including negatives, is kept as set.
     */
    private int visibility = 0;
    private int visibility1 = 0;
    private int visibility2 = 0;
    private int visibility3 = 0;
    private int visibility4 = 0;
    private int visibility5 = 0;
    private int visibility6 = 0;

    /**
     * leagueType is the only numeric field that does not start at 0: a new instance reports 1
     * until setLeagueType is called.
     */
    private int leagueType = 1;

    private String marquee = "";

    public String getBackground() {
        return background;
    }

    public void setBackground(String background) {
        this.background = background;
    }

    public String getMarquee() {
        return marquee;
    }

    public void setMarquee(String marquee) {
        this.marquee = marquee;
    }

    public int getLeagueType() {
        return leagueType;
    }

    public void setLeagueType(int leagueType) {
        this.leagueType = leagueType;
    }

    public int getVisibility1() {
        return visibility1;
    }

    public void setVisibility1(int visibility1) {
        this.visibility1 = visibility1;
    }

    public int getVisibility2() {
        return visibility2;
    }

    public void setVisibility2(int visibility2) {
        this.visibility2 = visibility2;
    }

    public int getVisibility3() {
        return visibility3;
    }

    public void setVisibility3(int visibility3) {
        this.visibility3 = visibility3;
    }

    public int getVisibility4() {
        return visibility4;
    }

    public void setVisibility4(int visibility4) {
        this.visibility4 = visibility4;
    }

    public int getVisibility5() {
        return visibility5;
    }

    public void setVisibility5(int visibility5) {
        this.visibility5 = visibility5;
    }

    public int getVisibility6() {
        return visibility6;
    }

    public void setVisibility6(int visibility6) {
        this.visibility6 = visibility6;
    }

    /**
     * Plain visibility is separate from visibility1 to visibility6; changing it leaves the
     * numbered values untouched.
     */
    public int getVisibility() {
        return visibility;
    }

    public void setVisibility(int visibility) {
        this.visibility = visibility;
    }

    public String getTitleResultados() {
        return titleResultados;
    }

    public void setTitleResultados(String titleResultados) {
        this.titleResultados = titleResultados;
    }

    public String getTitleClasificacion() {
        return titleClasificacion;
    }

    public void setTitleClasificacion(String titleClasificacion) {
        this.titleClasificacion = titleClasificacion;
    }

    public String getTitleCalendario() {
        return titleCalendario;
    }

    public void setTitleCalendario(String titleCalendario) {
        this.titleCalendario = titleCalendario;
    }

    public String getTitlePichichis() {
        return titlePichichis;
    }

    public void setTitlePichichis(String titlePichichis) {
        this.titlePichichis = titlePichichis;
    }

    public String getTitleZamora() {
        return titleZamora;
    }

    public void setTitleZamora(String titleZamora) {
        this.titleZamora = titleZamora;
    }

    public String getTitleEquipo() {
        return titleEquipo;
    }

    public void setTitleEquipo(String titleEquipo) {
        this.titleEquipo = titleEquipo;
    }

    public String getLogoResultadosPartidos() {
        return logoResultadosPartidos;
    }

    /**
     * The parameter name logoResultados differs from the field it fills, logoResultadosPartidos,
     * but the value still lands in that field; the other section logo setters below follow the
     * same pattern.
     */
    public void setLogoResultadosPartidos(String logoResultados) {
        this.logoResultadosPartidos = logoResultados;
    }

    public String getLogoClasificacionPlantilla() {
        return logoClasificacionPlantilla;
    }

    public void setLogoClasificacionPlantilla(String logoClasificacion) {
        this.logoClasificacionPlantilla = logoClasificacion;
    }

    public String getLogoCalendario() {
        return logoCalendario;
    }

    public void setLogoCalendario(String logoCalendario) {
        this.logoCalendario = logoCalendario;
    }

    public String getLogoPichichisClassification() {
        return logoPichichisClassification;
    }

    public void setLogoPichichisClassification(String logoPichichis) {
        this.logoPichichisClassification = logoPichichis;
    }

    public String getLogoZamoraEstadio() {
        return logoZamoraEstadio;
    }

    public void setLogoZamoraEstadio(String logoZamora) {
        this.logoZamoraEstadio = logoZamora;
    }

    public String getLogoEquipo() {
        return logoEquipo;
    }

    public void setLogoEquipo(String logoEquipo) {
        this.logoEquipo = logoEquipo;
    }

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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getTeamId() {
        return teamId;
    }

    /**
     * teamId is a String here, unlike the boolean teamId in AlertModel, so a value cannot be
     * copied between the two classes without conversion.
     */
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
