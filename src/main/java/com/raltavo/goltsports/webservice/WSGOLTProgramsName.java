/*
 * Fetches the list of GOLT programs. executeService builds the partner and platform parameters and
 * passes them, with the GOLT server URL and the program-name endpoint resources, to
 * WebService.getWebServiceResponse. It then parses the returned JSON array into ProgramNameModel
 * entries, appends them to the instance list and returns that list. Parse errors are only printed,
 * so the caller gets whatever entries were added before the failure.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.ProgramNameModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WSGOLTProgramsName {

    /**
     * Only parseResponse fills this list and nothing clears it, so a second executeService call on
     * the same instance appends to it and returns the same object.
     */
    private ArrayList<ProgramNameModel> list = new ArrayList<ProgramNameModel>();
    private Context context;

    public WSGOLTProgramsName(Context context) {
        super();
        this.context = context;
    }

    /**
     * @return list
     */
    public ArrayList<ProgramNameModel> executeService() {
        // parseResponse finishes before the return, so the list is complete when handed back. A
        // null or empty response adds nothing.
        parseResponse(WebService.getWebServiceResponse(context,
                context.getString(R.string.golt_server_url),
                context.getString(R.string.ws_golt_program_name), getParams()));
        return list;
    }

    /**
     * This method is used to fill the values for parameters pass for get list
     * of Programs Name.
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
     * ProgramNameModel.
     * 
     * @param str
     */
    private void parseResponse(String str) {
        // A null or empty response is skipped without parsing. Text that is not a JSON array makes
        // new JSONArray throw JSONException, which is caught below.
        if (str != null && !str.equals("")) {
            try {
                JSONArray jsonArray = new JSONArray(str);
                for (int i = 0; i < jsonArray.length(); i++) {
                    ProgramNameModel programNameModel = new ProgramNameModel();
                    // The cast throws ClassCastException if an element is not an object. The
                    // generic catch then ends the loop, and the entries already added stay in the
                    // list.
                    JSONObject jObject = (JSONObject) jsonArray.get(i);
                    // optString returns an empty string for a missing key, so absent fields become
                    // "" rather than null.
                    programNameModel.setId(jObject
                            .optString("id"));
                    programNameModel.setTitle(jObject
                            .optString("titulo"));
                    programNameModel.setRuta_imagen(jObject
                            .optString("ruta_imagen"));
                    programNameModel.setRuta_logo(jObject
                            .optString("ruta_logo"));
                    programNameModel.setNum_videos(jObject
                            .optString("num_videos"));
                    list.add(programNameModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
