/*
 * Fetches the full team list for GOLT summaries. executeService sends partner and platform to the
 * all-team endpoint on the GOLT server and parses the JSON array reply into ResumenesTeamModel
 * entries. For each team it reads id, trimmed title, description and logo, and sets a YouTube flag
 * from the internacional key. Entries go into the instance list, which is returned. Parse errors
 * are printed and end the loop early.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.ResumenesTeamModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WSGOLTResumenesTeam {

    /**
     * Appended to by parseResponse and never cleared, so calling executeService twice on one
     * instance returns one list holding both results.
     */
    private ArrayList<ResumenesTeamModel> resumeneList = new ArrayList<ResumenesTeamModel>();

    private Context context;

    public WSGOLTResumenesTeam(Context context) {
        super();
        this.context = context;
    }

    /**
     * @return resumeneList
     */
    public ArrayList<ResumenesTeamModel> executeService() {
        parseResponse(WebService.getWebServiceResponse(context,
                context.getString(R.string.golt_server_url),
                context.getString(R.string.ws_golt_resumenes_all_team_list),
                getParams()));
        return resumeneList;
    }

    /**
     * This method is used to fill the values for parameters pass for get List
     * of GOLT Resumenes.
     * 
     * @return params
     */
    private LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id_partner", context.getString(R.string.partner_id));
        params.put("plataforma", context.getString(R.string.os_platform));
        return params;
    }

    /**
     * This method is used to get response from server and fill in to
     * ResumenesTeamModel.
     * 
     * @param str
     */
    private void parseResponse(String str) {

        // A null or empty response leaves the list untouched. A non-array reply throws
        // JSONException, which is caught below.
        if (str != null && !str.equals("")) {
            try {
                JSONArray jaMain = new JSONArray(str);
                for (int i = 0; i < jaMain.length(); i++) {
                    ResumenesTeamModel resumenesTeamModel = new ResumenesTeamModel();
                    // A non-object element makes this cast throw. The generic catch stops the
                    // loop, keeping earlier entries.
                    JSONObject jObject = (JSONObject) jaMain.get(i);
                    resumenesTeamModel.setId(jObject
                            .optString("id"));
                    // Only the title is trimmed, and the other fields keep any surrounding
                    // whitespace. A missing titulo yields "", so trim never sees null.
                    resumenesTeamModel.setTitle(jObject
                            .optString("titulo").trim());
                    resumenesTeamModel.setDiscription(jObject
                            .optString("descripcion"));
                    resumenesTeamModel.setLogo(jObject
                            .optString("ruta_logo"));
                    // Here to check value for "internacional" key. If value is
                    // "no" then it is a YouTube video.
                    if ((jObject
                            .optString("internacional"))
                            .trim().equals("no")) {
                        // The comparison is case-sensitive after trimming: " no " sets true, while
                        // "No", "si" or a missing key (read as "") all set false.
                        resumenesTeamModel.setYouTube(true);
                    } else {
                        resumenesTeamModel.setYouTube(false);
                    }
                    resumeneList.add(resumenesTeamModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
