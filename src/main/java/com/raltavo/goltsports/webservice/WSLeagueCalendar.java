/*
 * Fetches a league's match calendar and finds the current match day. executeService sends partner,
 * platform and the league id to the league-calendar endpoint on the general server URL.
 * parseResponse reads each array element into a CalendarModel, using JSON key names held in string
 * resources for most fields. While parsing, it records the match day of any entry flagged
 * jornada_actual "si". The result is the new list, or null if the reply is empty or any entry
 * cannot be read. isSuccess and getMatchDay are filled as side effects of that call.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.CalendarModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

/**
 * This class is used to make web-service call
 */
public class WSLeagueCalendar {

    /**
     * Written only after a full parse. A null or empty reply, or an exception while parsing,
     * leaves it unchanged.
     */
    boolean isSuccess = false;
    private Context context;
    /**
     * Holds the match day of the last entry marked current in the latest parsed reply. It stays 0,
     * or keeps an earlier value, if no entry is marked.
     */
    private int matchDay = 0;

    public WSLeagueCalendar(Context context) {
        this.context = context;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public int getMatchDay() {
        return matchDay;
    }

    /**
     * This method is called by the class to call the web service
     * 
     * @return : An ArrayList of the CalendarModel
     */
    public ArrayList<CalendarModel> executeService(final String leagueId) {
        // Uses the general server_url resource rather than the GOLT server URL used by the GOLT
        // services.
        return parseResponse(WebService.getWebServiceResponse(context,
                context.getString(R.string.server_url),
                context.getString(R.string.ws_league_calendar),
                getLeagueParams(leagueId)));

    }

    /**
     * Method for getting the parameters for the league calendar
     * 
     * @return : Object of LinkedHashMap having parameter key value
     */
    private LinkedHashMap<String, String> getLeagueParams(final String leagueId) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id_partner", context.getString(R.string.partner_id));
        params.put("plataforma", context.getString(R.string.os_platform));
        params.put("id_tipo", leagueId);
        return params;
    }

    /**
     * Method for parsing the response from the web-service
     * 
     * @return : An ArrayList of the CalendarModel
     */
    private ArrayList<CalendarModel> parseResponse(final String response) {
        // A null or empty reply returns null rather than an empty list. The list is created fresh
        // on each call, so results from earlier calls are not mixed in.
        if (response != null && !response.equals("")) {
            ArrayList<CalendarModel> calendarListModel = new ArrayList<CalendarModel>();
            try {
                JSONArray jsonArray = new JSONArray(response);
                for (int i = 0; i < jsonArray.length(); i++) {
                    CalendarModel calendarModel = new CalendarModel();
                    // getString throws when a key is missing. A single incomplete entry therefore
                    // aborts the whole parse, and the method returns null, discarding the models
                    // already built.
                    calendarModel.setId(jsonArray.getJSONObject(i).getString(
                            context.getString(R.string.ws_param_id)));
                    calendarModel
                            .setMatchDay(jsonArray
                                    .getJSONObject(i)
                                    .getString(
                                            context.getString(R.string.ws_param_match_day)));
                    calendarModel.setDate(jsonArray.getJSONObject(i)
                            .getString(
                                    context.getString(R.string.ws_param_date)));
                    calendarModel
                            .setLocalTeamName(jsonArray
                                    .getJSONObject(i)
                                    .getString(
                                            context.getString(R.string.ws_param_local_team)));
                    calendarModel
                            .setLocalTeamLogo(jsonArray
                                    .getJSONObject(i)
                                    .getString(
                                            context.getString(R.string.ws_param_local_team_logo)));
                    calendarModel
                            .setVisitorTeamName(jsonArray
                                    .getJSONObject(i)
                                    .getString(
                                            context.getString(R.string.ws_param_visitor_team)));
                    calendarModel
                            .setVisitorTeamLogo(jsonArray
                                    .getJSONObject(i)
                                    .getString(
                                            context.getString(R.string.ws_param_visitor_team_logo)));
                    calendarModel
                            .setResult(jsonArray.getJSONObject(i)
                                    .getString(
                                            context.getString(R.string.ws_param_estado)));

                    // Set goals string value
                    calendarModel.setLocalGoal(jsonArray.getJSONObject(i)
                            .getString(
                                    "goles_local"));
                    // The goal keys are literal names, unlike the resource-held keys above. Both
                    // goal values are kept as strings.
                    calendarModel.setVisitorGoal(jsonArray.getJSONObject(i)
                            .getString(
                                    "goles_visitante"));

                    // Check for current match day
                    if (jsonArray
                            .getJSONObject(i)
                            .getString("jornada_actual")
                            .equalsIgnoreCase("si")) {
                        // jornada_actual is compared without regard to case, so "si", "Si" and
                        // "SI" all match, and when several entries match, the last one wins. For
                        // example, an entry with "Si" and match day "12" sets matchDay to 12. A
                        // non-numeric match day makes parseInt throw, and the whole call returns
                        // null.
                        matchDay = Integer
                                .parseInt(jsonArray
                                        .getJSONObject(i)
                                        .getString(
                                                context.getString(R.string.ws_param_match_day)));
                    }
                    calendarListModel.add(calendarModel);
                }
                // An empty array "[]" returns an empty list with isSuccess false. Callers should
                // therefore check isSuccess, not just test for null.
                isSuccess = (calendarListModel.size() > 0);
                return calendarListModel;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

}
