/*
 * executeService builds the parameter map, sends it through WebService.getWebServiceResponse, and
 * parses the reply. isSuccess then reports the outcome, so it is meaningful only after
 * executeService returns. Nothing resets isSuccess to 0, so on a reused instance it stays 1 after
 * any earlier success.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.raltavo.goltsports.R;

import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the user in to Gol T and stores the session that WSGOLTCheckSession later checks. Only a
 * login whose Gol T subscription is active counts: any other reply stores nothing.
 */
public class WSGOLTLogin {

	private Context context;
	/**
	 * Starts at 0 and is set to 1 only inside parseResponse.
	 */
	private int isSuccess = 0;

	public WSGOLTLogin(Context context) {
		this.context = context;
	}

	/**
	 * 1 when the login was accepted and its subscription is active, else 0.
	 */
	public int isSuccess() {
		return isSuccess;
	}

	public void executeService(String email, String password) {
		// The login request uses the same base address as the session check,
		// server_url_check_session.
		parseResponse(WebService.getWebServiceResponse(context, context.getString(R.string.server_url_check_session), context.getString(R.string.ws_golt_login), getParams(email, password)));
	}

	private LinkedHashMap<String, String> getParams(String email, String password) {
		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("Partner_token", context.getString(R.string.partner_id));
		map.put("System", context.getString(R.string.os_platform));
		map.put("Email", email);
		map.put("Password", password);
		Log.e("Login" ,"Login : "+map.keySet().toString());
		return map;
	}

	private void parseResponse(String response) {
		// A null or empty reply stores nothing and leaves isSuccess at 0.
		if (response != null && !response.equals("")) {
			try {
				JSONObject jObject = new JSONObject(response);
				// optString gives "" for a missing key, so a reply without login or active fails
				// this test instead of throwing. login matches "OK" in any case, while active must
				// read exactly "1"; a numeric 1 also passes because optString turns it into "1".
				if(jObject.optString("login").equalsIgnoreCase("OK") && jObject.optString("active").equals("1")) {
					SharedPreferences.Editor editor = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE).edit();
					// getString throws if User_token or DeviceID is missing. Both reads come
					// before commit, so a throw leaves nothing written and isSuccess at 0.
					editor.putString(context.getString(R.string.key_golt_user_id), jObject.getString("User_token"));
					editor.putString(context.getString(R.string.key_golt_source), jObject.getString("DeviceID"));
					editor.putInt(context.getString(R.string.key_golt_active), 1);
					// commit writes synchronously, so the session is stored before executeService
					// returns.
					editor.commit();
					isSuccess = 1;
				}
			} catch (JSONException e) {
				// A malformed reply is only printed, and isSuccess stays 0.
				e.printStackTrace();
			}
		}
	}
}
