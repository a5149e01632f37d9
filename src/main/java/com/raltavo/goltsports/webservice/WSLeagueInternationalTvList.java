package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.InternationalTvModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * This class is used to make web-service call
 */
public class WSLeagueInternationalTvList {
    /**
     * Each parsed entry pairs a country with a TV value and an id.
     */
    private Context context;

    /**
     * @param context
     *            - Parent activity context
     */
    public WSLeagueInternationalTvList(Context context) {
        this.context = context;
    }

    /**
     * This method is called by the class to call the web service
     * 
     * @return : An ArrayList of the InternationalTvModel
     */
    public ArrayList<InternationalTvModel> executeService() {
        // Returns a new list on each call, or null for a null or empty response or any parse
        // failure.
        return parseResponse(WebService.getWebServiceResponse(context,
                context.getString(R.string.server_url),
                context.getString(R.string.ws_leauge_international_tv_list),
                getParams()));
    }

    /**
     * Method for getting the parameters
     * 
     * @return : Object of LinkedHashMap having parameter key value
     */
    private LinkedHashMap<String, String> getParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("id_partner", context.getString(R.string.partner_id));
        params.put("plataforma", context.getString(R.string.os_platform));
        return params;
    }

    /**
     * Method for parsing the response from the web-service
     * 
     * @return : An ArrayList of the InternationalTvModel
     */
    private ArrayList<InternationalTvModel> parseResponse(final String response) {
        if (response != null && !response.equals("")) {
            try {
                JSONArray resJArray = new JSONArray(response);
                ArrayList<InternationalTvModel> internationa_tv_list = new ArrayList<InternationalTvModel>();
                for (int i = 0; i < resJArray.length(); i++) {
                    InternationalTvModel tvModel = new InternationalTvModel();
                    // getString throws when "id", "country" or "tv" is missing. One incomplete
                    // entry therefore makes the whole call return null rather than a partial list.
                    tvModel.setId(resJArray.getJSONObject(i).getString("id"));
                    tvModel.setCountry(resJArray.getJSONObject(i).getString(
                            "country"));
                    tvModel.setTv(resJArray.getJSONObject(i).getString("tv"));
                    internationa_tv_list.add(tvModel);
                }
                // An empty JSON array gives an empty list, not null.
                return internationa_tv_list;
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;

    }

}
