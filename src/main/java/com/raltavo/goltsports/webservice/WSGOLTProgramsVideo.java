/*
 * Fetches the videos of one GOLT program type. executeService sends partner, platform, an empty
 * date and the caller's id_tipo to the program-video endpoint on the GOLT server. It parses the
 * JSON array reply into ResumenesVideoModel entries, appends them to the instance list and returns
 * that list. Parse errors are printed and end the loop, keeping the entries added so far.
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

public class WSGOLTProgramsVideo {

    /**
     * Only parseResponse appends to this list and nothing clears it, so repeated executeService
     * calls on one instance return one growing list.
     */
    private ArrayList<ResumenesVideoModel> list = new ArrayList<ResumenesVideoModel>();
    private Context context;

    public WSGOLTProgramsVideo(Context context) {
        super();
        this.context = context;
    }

    /**
     * @param id_tipo
     * @return list
     */
    public ArrayList<ResumenesVideoModel> executeService(String id_tipo) {
        parseResponse(WebService.getWebServiceResponse(context,
                context.getString(R.string.golt_server_url),
                context.getString(R.string.ws_golt_program_vid),
                getParams(id_tipo)));
        return list;
    }

    /**
     * This method is used to fill the values for parameters pass for get list
     * of Program Videos.
     * 
     * @param id_tipo
     * @return params
     */
    private LinkedHashMap<String, String> getParams(String id_tipo) {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id_partner", context.getString(R.string.partner_id));
        params.put("plataforma", context.getString(R.string.os_platform));
        // fecha is always sent with an empty value. id_tipo is passed through exactly as the
        // caller gave it.
        params.put("fecha", "");
        params.put("id_tipo", id_tipo);
        return params;
    }

    /**
     * This method is used to get response from server and fill in to
     * ResumenesVideoModel.
     * 
     * @param str
     */
    private void parseResponse(String str) {
        // A null or empty response adds nothing. A non-array reply throws JSONException and is
        // caught below.
        if (str != null && !str.equals("")) {
            try {
                JSONArray jaMain = new JSONArray(str);
                for (int i = 0; i < jaMain.length(); i++) {
                    ResumenesVideoModel programVideoModel = new ResumenesVideoModel();
                    // The cast throws ClassCastException for a non-object element. It is caught by
                    // the generic handler, and the loop stops there.
                    JSONObject jObject = (JSONObject) jaMain.get(i);
                    // The model id comes from the id_tipo key, not from an id key, and the day
                    // comes from fecha. optString gives "" for any missing key.
                    programVideoModel.setId(jObject
                            .optString("id_tipo"));
                    programVideoModel.setTitle(jObject
                            .optString("titulo"));
                    programVideoModel.setHash(jObject
                            .optString("hash"));
                    programVideoModel.setDay(jObject
                            .optString("fecha"));
                    programVideoModel.setLogo(jObject
                            .optString("ruta_logo"));
                    list.add(programVideoModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
