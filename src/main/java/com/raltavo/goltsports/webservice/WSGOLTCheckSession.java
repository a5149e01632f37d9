/*
 * Checks whether the stored user session is still active on the check-session server. getParams
 * sends the partner id, platform, and the user token and device id saved in preferences, and
 * parseResponse reads session_active from the JSON object reply. Any status other than OK clears
 * the saved session fields.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.raltavo.goltsports.R;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class WSGOLTCheckSession {

	private Context context;
	private String user_id = "";
	/**
	 * True once any JSON object reply has been parsed, whatever the session status; false when the
	 * reply was missing or was not JSON.
	 */
	boolean isSuccess = false;
	
	public WSGOLTCheckSession(Context context) {
		this.context = context;
	}
	
	public String getUserId() {
		return user_id;
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}
	
	public boolean executeService() {
		return parseResponse(WebService.getWebServiceResponse(context, context.getString(R.string.server_url_check_session), context.getString(R.string.ws_golt_check_session), getParams()));
	}
	
	private LinkedHashMap<String, String> getParams() {

		SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
		
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		
		map.put("Partner_token", context.getString(R.string.partner_id));
		map.put("System", context.getString(R.string.os_platform));
		map.put("User_token", sharedPreferences.getString(context.getString(R.string.key_golt_user_id), ""));
		map.put("DeviceID", sharedPreferences.getString(context.getString(R.string.key_golt_source), ""));
		// Only the parameter names are logged, not their values.
		Log.e("Check Session" ,"Check Session : "+map.keySet().toString());
		return map;
	}

	private boolean parseResponse(String response) {
		if (response != null && !response.equals("")) {
			
			try {
				JSONObject jObject = new JSONObject(response);
				// optString gives an empty string for a missing field, so a reply without
				// session_active is treated as an inactive session and clears the preferences.
				String sessionStatus = jObject.optString("session_active");
				if(!sessionStatus.equalsIgnoreCase("OK")) {
					// Clear session detail from preference.
					SharedPreferences sharedPreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
					SharedPreferences.Editor editor = sharedPreferences.edit();
					editor.putString(context.getString(R.string.key_golt_user_id), "");
					editor.putInt(context.getString(R.string.key_golt_active), 0);
					editor.putString(context.getString(R.string.key_golt_source), "");
					// commit writes synchronously, so the cleared values are stored before the
					// method returns.
					editor.commit();
				}
				isSuccess = true;
				return (sessionStatus.equalsIgnoreCase("OK"))?true:false;
				
			} catch (JSONException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}
}
