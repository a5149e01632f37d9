/*
 * Fetches summary videos for one team type from one of two GOLT endpoints, chosen by the caller's
 * YouTube flag. executeService builds the parameters with getParams and picks the YouTube or the
 * regular team-video resource. It then calls parseResponse with the same flag, so the reply is
 * read with the field layout that matches the endpoint. Each JSON array element becomes a
 * ResumenesVideoModel appended to the instance list, which is returned. Parse errors are printed
 * and end the loop early, keeping entries already added.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.ResumenesVideoModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WSGOLTResumenesVideo {

    /**
     * Never cleared; each executeService call on this instance appends to it and returns the same
     * list object.
     */
    private ArrayList<ResumenesVideoModel> resumeneList = new ArrayList<ResumenesVideoModel>();
    private Context context;

    public WSGOLTResumenesVideo(Context context) {
        super();
        this.context = context;
    }

    /**
     * @param is_YouTube
     * @param id_tipo
     * @param matchDay
     * @return resumeneList
     */
    public ArrayList<ResumenesVideoModel> executeService(boolean is_YouTube,
            String id_tipo, int matchDay) {
        // Here to check for YouTube video and call web service
        // accordingly.
        if (is_YouTube) {
            // The YouTube branch uses its own endpoint resource and passes the caller's matchDay,
            // which getParams turns into the jornada parameter.
            parseResponse(WebService.getWebServiceResponse(context, context
                    .getString(R.string.golt_server_url), context
                    .getString(R.string.ws_golt_resumenes_youtube_team_vid),
                    getParams(is_YouTube, id_tipo, matchDay)), is_YouTube);
        } else {
            // The regular branch passes 0 for the match day. getParams adds jornada only when
            // is_YouTube is true, so this request carries no jornada key at all.
            parseResponse(WebService.getWebServiceResponse(context, context
                    .getString(R.string.golt_server_url), context
                    .getString(R.string.ws_golt_resumenes_team_vid), getParams(
                    is_YouTube, id_tipo, 0)), is_YouTube);
        }
        return resumeneList;
    }

    /**
     * This method is used to fill the values for parameters pass for get List
     * of GOLT Resumenes.
     * 
     * @param is_YouTube
     * @param id_tipo
     * @param matchDay
     * @return params
     */
    private LinkedHashMap<String, String> getParams(boolean is_YouTube,
            String id_tipo, int matchDay) {
        // LinkedHashMap keeps insertion order, so the parameters go in the order id_partner,
        // plataforma, id_tipo, jornada (YouTube only), filtro.
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id_partner", context.getString(R.string.partner_id));
        params.put("plataforma", context.getString(R.string.os_platform));
        params.put("id_tipo", id_tipo);

        // Here to check for YouTube video and fill parameter list
        // accordingly.
        if (is_YouTube) {
            // Zero means no match day: matchDay 5 sends jornada "5", and matchDay 0 sends jornada
            // as an empty string.
            if (matchDay != 0) {
                params.put("jornada",
                        String.valueOf(matchDay));
            } else {
                params.put("jornada", "");
            }
        }
        // filtro is added in both cases and is always empty.
        params.put("filtro", "");
        return params;
    }

    /**
     * This method is used to get response from server and fill in to
     * ResumenesVideoModel.
     * 
     * @param str
     * @param is_youTube
     */
    private void parseResponse(String str, boolean is_youTube) {
        // A null or empty response adds nothing. A non-array reply throws JSONException, caught
        // below.
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ResumenesVideoModel resumenesVideoModel = new ResumenesVideoModel();
                    JSONObject jObject = (JSONObject) jsonArray.get(i);
                    // Here to check youtube video and fill in to
                    // resumenesVideoModel.
                    if (is_youTube) {
                        resumenesVideoModel.setId(jObject
                                .optString("id"));
                        resumenesVideoModel.setTitle(jObject
                                .optString("titulo")
                                .trim());
                        resumenesVideoModel.setDiscription(jObject
                                .optString("tipo"));
                        resumenesVideoModel
                                .setLogo(jObject
                                        .optString("img_default"));
                    } else {
                        // Regular entries take the title from tipo and the logo from ruta_logo,
                        // and they set no description.
                        resumenesVideoModel.setId(jObject
                                .optString("id"));
                        resumenesVideoModel.setTitle(jObject
                                .optString("tipo"));
                        resumenesVideoModel
                                .setLogo(jObject
                                        .optString("ruta_logo"));
                    }
                    // hash and jornada are read the same way for both kinds. Any missing key gives
                    // "".
                    resumenesVideoModel.setHash(jObject
                            .optString("hash"));
                    resumenesVideoModel.setDay(jObject
                            .optString("jornada"));
                    // The flag passed in is copied onto every model, so later code can tell which
                    // endpoint an entry came from.
                    resumenesVideoModel.setYouTube(is_youTube);
                    resumeneList.add(resumenesVideoModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
