/*
 * Fetches the GOLT TV schedule. executeService sends partner, platform and an empty date to the
 * TV-schedule endpoint on the GOLT server. It parses the JSON array reply into TVScheduleModel
 * entries holding title, date, time and long day name, appends them to the list field and returns
 * that list. Parse errors are printed and stop the loop, keeping entries added before the failure.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.TVScheduleModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WSGOLTTVSchedule {
    /**
     * Package-private and final: the reference never changes, but each executeService call on the
     * instance appends more entries to it.
     */
    final ArrayList<TVScheduleModel> list = new ArrayList<TVScheduleModel>();
    private Context context;

    public WSGOLTTVSchedule(Context context) {
        super();
        this.context = context;
    }

    
    public ArrayList<TVScheduleModel> executeService() {
        // The parse finishes before the return, so the returned list already holds this call's
        // entries.
        parseResponse(WebService.getWebServiceResponse(context, context.getString(R.string.golt_server_url), context.getString(R.string.ws_golt_tv_schedule), getParams()));
        return list;
    }


    /**
     * This method is used to fill the values for parameters pass for get List
     * of programs.
     * 
     * @return params
     */
    private LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id_partner", context.getString(R.string.partner_id));
        params.put("plataforma", context.getString(R.string.os_platform));
        // fecha is always sent with an empty value.
        params.put("fecha", "");
        return params;
    }

    /**
     * This method is used to get response from server and fill in to
     * TVScheduleModel list.
     * 
     * @param str
     */
    private void parseResponse(final String str) {
        // A null or empty response adds nothing. A non-array reply throws JSONException, caught
        // below.
        if (str != null && !str.equals("")) {
            try {
                JSONArray jaMain = new JSONArray(str);
                for (int i = 0; i < jaMain.length(); i++) {
                    TVScheduleModel tvScheduleModel = new TVScheduleModel();
                    // A non-object element makes the cast throw ClassCastException, which the
                    // generic handler catches, ending the loop.
                    JSONObject jObject = (JSONObject) jaMain.get(i);

                    // espacio maps to the title, fecha to the date, hora to the time and dia_largo
                    // to the day. optString turns a missing key into "".
                    tvScheduleModel
                            .setTitle(jObject
                                    .optString("espacio"));

                    tvScheduleModel
                            .setDate(jObject
                                    .optString("fecha"));

                    tvScheduleModel
                            .setTime(jObject
                                    .optString("hora"));

                    tvScheduleModel
                            .setDay(jObject
                                    .optString("dia_largo"));

                    list.add(tvScheduleModel);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
