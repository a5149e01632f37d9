/*
 * Fetches the notification settings for one device, league and team. executeService builds a JSON
 * request body naming the fetch_settings method and sends it through
 * WebService.getJSONWebServiceResponse. It then turns the JSON reply into an AlertModel of eleven
 * match-event flags. The success flag and any server error message are stored in fields as side
 * effects, so callers read isSuccess and getMessage after executeService returns.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.model.AlertModel;

import org.json.JSONException;
import org.json.JSONObject;

public class WSGetNotificationSettings {
    /**
     * Written only when the reply reports failure, so it stays "" after a successful call.
     */
    String message = "";
    /**
     * Set from error_type on every non-empty reply. It keeps its previous value if the reply is
     * empty or is not valid JSON.
     */
    boolean isSuccess = false;
    Context context;

    public WSGetNotificationSettings(Context context) {
        this.context = context;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public AlertModel executeService(
    						final String device_id,
    						final String league_id,
    						final String team_id) {
        // Unlike the list services, this sends a JSON string body and passes no server URL or
        // endpoint resource.
        return parseResponse(WebService.getJSONWebServiceResponse(context,
                getParams(device_id, league_id, team_id)));
    }

    private String getParams(
    				final String device_id,
    				final String league_id,
    				final String team_id) {
        // If building the JSON throws, the empty string is returned and sent as the body.
        String returnString = "";
        try {
            JSONObject mainJsonObject = new JSONObject();
            mainJsonObject.put("method", "fetch_settings");
            mainJsonObject.put("device_id", device_id);
            mainJsonObject.put("league_id", league_id);
            mainJsonObject.put("team_id", team_id);
            returnString = mainJsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return returnString;
    }

    private AlertModel parseResponse(final String json) {
        // A new model is returned on every path, including an empty reply, a parse error and an
        // error response. In those cases it keeps AlertModel's defaults, so isSuccess is the way
        // to tell a real result apart.
        AlertModel alertModel = new AlertModel();
        if (!json.equals("")) {
            try {
                JSONObject jObject = null;
                jObject = new JSONObject(json);
                // Success means error_type is exactly the string "0". A missing key reads as ""
                // and counts as failure.
                isSuccess = (jObject.optString("error_type")
                        .equals("0"));
                if (isSuccess) {
                    // getJSONObject throws JSONException when settings is absent. The handler
                    // below catches it, and the model stays at its defaults.
                    JSONObject jSetting = jObject
                            .getJSONObject("settings");
                    // Each flag is true only for the string "1". For example "0", "true" or a
                    // missing key (read as "") all give false.
                    alertModel.setStartFirstHalf(jSetting.optString("start_first_half").equals("1") ? true : false);
                    alertModel.setEndFirstHalf(jSetting.optString("end_first_half").equals("1") ? true : false);
                    alertModel.setStartSecondHalf(jSetting.optString("start_second_half").equals("1") ? true : false);
                    alertModel.setEndSecondHalf(jSetting.optString("end_second_half").equals("1") ? true : false);
                    alertModel.setStartFirstOvertime(jSetting.optString("start_first_overtime").equals("1") ? true : false);
                    alertModel.setStartSecondOvertime(jSetting.optString("start_second_overtime").equals("1") ? true : false);
                    alertModel.setPenaltyShootout(jSetting.optString("penalty_shootout").equals("1") ? true : false);
                    alertModel.setMatchSuspend(jSetting.optString("match_suspend").equals("1") ? true : false);
                    alertModel.setGoal(jSetting.optString("goal").equals("1") ? true : false);
                    alertModel.setExpulsion(jSetting.optString("expulsion").equals("1") ? true : false);
                    alertModel.setChange(jSetting.optString("change").equals("1") ? true : false);
                } else {
                    // On failure only message is filled; the settings object is not read.
                    message = jObject
                            .optString("message");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return alertModel;
    }
}
