/*
 * Fetches a league standings table and splits it three ways: overall, home-only and away-only.
 * executeService sends partner, platform, league id and an empty jornada to the
 * league-classification endpoint on the general server URL. For each JSON element, parseResponse
 * builds three LeagueClassificationModel objects that share team name, position and a colour. The
 * colour comes from getColorCode mapping siguiente_temporada. Their statistics come from the
 * partidos_, casa_ and fuera_ key families, and each object goes into its own list. executeService
 * returns the overall list. getSpecificList then hands out any of the three by position, so it
 * must be called after executeService to see data.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.LeagueClassificationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is used to make web-service call
 */
public class WSLeagueClassification {
    /**
     * Set true only after every element parses. A null or empty reply, or a parse exception,
     * leaves it as it was.
     */
    boolean isSuccess = false;
    private Context context;
    /**
     * The three lists run in parallel: index i in each holds the same team from the same reply.
     * They are filled only by parseResponse and never cleared, so repeated calls keep appending to
     * all three.
     */
    private ArrayList<LeagueClassificationModel> general_list = new ArrayList<LeagueClassificationModel>();
    private ArrayList<LeagueClassificationModel> in_home_list = new ArrayList<LeagueClassificationModel>();
    private ArrayList<LeagueClassificationModel> visitor_list = new ArrayList<LeagueClassificationModel>();

    public WSLeagueClassification(Context context) {
        this.context = context;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Position 1 selects the overall table, 2 the home table and 3 the away table. Any other
     * value, for example 0 or 4, falls back to the overall table.
     */
    public ArrayList<LeagueClassificationModel> getSpecificList(final int position) {
        switch (position) {
        case 1:
            return general_list;
        case 2:
            return in_home_list;
        case 3:
            return visitor_list;
        default:
            return general_list;
        }
    }

    /**
     * This method is called by the class to call the web service
     * 
     * @return : An ArrayList of the LeagueClassificationModel
     */
    public ArrayList<LeagueClassificationModel> executeService(final String leagueId) {
        // The returned list is the same object that getSpecificList(1) returns, not a copy made by
        // this method.
        return parseResponse(WebService.getWebServiceResponse(context,
                context.getString(R.string.server_url),
                context.getString(R.string.ws_league_classification),
                getLeagueParams(leagueId)));

    }

    /**
     * Method for getting the parameters for the league classification
     * 
     * @return : Object of LinkedHashMap having parameter key value
     */
    private LinkedHashMap<String, String> getLeagueParams(final String leagueId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id_partner", context.getString(R.string.partner_id));
        params.put("plataforma", context.getString(R.string.os_platform));
        params.put("id_tipo", leagueId);
        // jornada is always sent empty, so the request names no specific match day.
        params.put("jornada", "");
        return params;
    }

    /**
     * Method for parsing the response from the web-service
     * 
     * @return : An ArrayList of the LeagueClassificationModel
     */
    private ArrayList<LeagueClassificationModel> parseResponse(final String response) {
        // A null or empty reply returns null. The lists and isSuccess stay as they were.
        if (response != null && !response.equals("")) {
            try {
                JSONObject jsonObject;
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // getJSONObject throws for a non-object element, which is caught below.
                    // Entries appended to the three lists before the failure stay there, even
                    // though the call returns null.
                    jsonObject = jsonArray.getJSONObject(i);
                    LeagueClassificationModel classificationModel = new LeagueClassificationModel();
                    // The overall table reads the partidos_ keys plus goals and puntos. optString
                    // turns any missing key into "".
                    classificationModel.setTeamName(jsonObject
                            .optString("nombre"));
                    classificationModel.setPosition(jsonObject
                            .optString("posicion"));
                    classificationModel
                            .setPlayed(jsonObject
                                    .optString("partidos_jugados"));
                    classificationModel
                            .setWins(jsonObject
                                    .optString("partidos_ganados"));
                    classificationModel
                            .setTied(jsonObject
                                    .optString("partidos_empatados"));
                    classificationModel.setLost(jsonObject
                            .optString("partidos_perdidos"));
                    classificationModel
                            .setGoalsFor(jsonObject
                                    .optString("goles_a_favor"));
                    classificationModel
                            .setGoalAgainst(jsonObject
                                    .optString("goles_en_contra"));
                    classificationModel.setPoints(jsonObject
                            .optString("puntos"));
                    // The same siguiente_temporada value colours the row in all three tables.
                    classificationModel.setColor_code(getColorCode(jsonObject
                            .optString("siguiente_temporada")));
                    general_list.add(classificationModel);

                    // In home list

                    classificationModel = new LeagueClassificationModel();
                    // A new model is needed here because each list must hold its own object. Name,
                    // position and colour repeat, and the statistics come from the casa_ keys.
                    classificationModel.setTeamName(jsonObject
                            .optString("nombre"));
                    classificationModel.setPosition(jsonObject
                            .optString("posicion"));
                    classificationModel
                            .setPlayed(jsonObject
                                    .optString("casa_jugados"));
                    classificationModel
                            .setWins(jsonObject
                                    .optString("casa_ganados"));
                    classificationModel
                            .setTied(jsonObject
                                    .optString("casa_empatados"));
                    classificationModel
                            .setLost(jsonObject
                                    .optString("casa_perdidos"));
                    classificationModel
                            .setGoalsFor(jsonObject
                                    .optString("casa_a_favor"));
                    classificationModel
                            .setGoalAgainst(jsonObject
                                    .optString("casa_en_contra"));
                    classificationModel.setPoints(jsonObject
                            .optString("casa_puntos"));
                    classificationModel.setColor_code(getColorCode(jsonObject
                            .optString("siguiente_temporada")));
                    in_home_list.add(classificationModel);

                    // Visitor list

                    classificationModel = new LeagueClassificationModel();
                    // The away table repeats name, position and colour and reads its statistics
                    // from the fuera_ keys.
                    classificationModel.setTeamName(jsonObject
                            .optString("nombre"));
                    classificationModel.setPosition(jsonObject
                            .optString("posicion"));
                    classificationModel
                            .setPlayed(jsonObject
                                    .optString("fuera_jugados"));
                    classificationModel
                            .setWins(jsonObject
                                    .optString("fuera_ganados"));
                    classificationModel
                            .setTied(jsonObject
                                    .optString("fuera_empatados"));
                    classificationModel
                            .setLost(jsonObject
                                    .optString("fuera_perdidos"));
                    classificationModel
                            .setGoalsFor(jsonObject
                                    .optString("fuera_a_favor"));
                    classificationModel
                            .setGoalAgainst(jsonObject
                                    .optString("fuera_en_contra"));
                    classificationModel.setPoints(jsonObject
                            .optString("fuera_puntos"));
                    classificationModel.setColor_code(getColorCode(jsonObject
                            .optString("siguiente_temporada")));
                    visitor_list.add(classificationModel);
                }
                // Set even when the array is empty, so isSuccess can be true while all three lists
                // are empty.
                isSuccess = true;
                return general_list;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

    /**
     * Method for getting the pattern color based on the label
     * 
     * @return : Color code
     */
    private String getColorCode(final String label) {

        String response;
        // Labels are matched without regard to case: "Champions" gives classification_blue_color,
        // "UEFA" gives classification_yellow_color and "descenso" gives red_header_end_color. Any
        // other label, including "", gives the background colour.
        if (label.equalsIgnoreCase("champions")) {
            response = context.getString(R.color.classification_blue_color);
        } else if (label.equalsIgnoreCase("uefa")) {
            response = context.getString(R.color.classification_yellow_color);
        } else if (label.equalsIgnoreCase("descenso")) {
            response = context.getString(R.color.red_header_end_color);
        } else {
            response = context.getString(R.color.background);
        }
        return response;
    }

}
