/*
 * Saves a device's push-notification preferences. executeService gathers device, league and team
 * ids plus one value per match event. getParams packs them into a JSON request with method
 * save_settings and the GCM registration id, and WebService.getJSONWebServiceResponse sends it.
 * parseResponse reads the reply's message and error_type. Callers read the outcome through
 * getMessage and isSuccess once executeService has returned.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.google.android.gcm.GCMRegistrar;

import org.json.JSONException;
import org.json.JSONObject;

public class WSSaveNotificationSettings
{
	/**
	 * Holds the reply's message text; stays "" when the reply is empty or cannot be parsed.
	 */
	String message="";
	boolean isSuccess;
	Context context;
	
	public WSSaveNotificationSettings(Context context)
	{
		isSuccess = false;
		this.context = context;
	}
	
	public String getMessage()
	{
		return message;
	}
	
	public boolean isSuccess()
	{
		return isSuccess;
	}
	
	public void executeService(String device_id, String league_id,
			String team_id, String start_first_half, String end_first_half,
			String start_second_half, String end_second_half,
			String start_first_overtime, String start_second_overtime,
			String penalty_shootout, String match_suspend, String goal,
			String expulsion, String change)
	{

		// getParams takes match_suspend before penalty_shootout, the reverse of executeService's
		// parameter order, so the two arguments are swapped here to keep each value under its own
		// key.
		parseResponse(WebService.getJSONWebServiceResponse(context, getParams(
				device_id, league_id, team_id, start_first_half,
				end_first_half, start_second_half, end_second_half,
				start_first_overtime, start_second_overtime,match_suspend, 
				penalty_shootout, goal, expulsion, change)));
	}
	
	private String getParams(String device_id, String league_id,
			String team_id, String start_first_half, String end_first_half,
			String start_second_half, String end_second_half,
			String start_first_overtime, String start_second_overtime,String match_suspend, 
			String penalty_shootout, String goal, String expulsion, String change)
	{
		String returnString="";
		try
		{
			// Identity fields sit at the top level of the request, and the eleven event values are
			// nested in a separate object under "settings".
			JSONObject mainJsonObject = new JSONObject();
			mainJsonObject.put("method", "save_settings");
			mainJsonObject.put("device_id", device_id);
			mainJsonObject.put("device_type", "android");
			// GCMRegistrar.getRegistrationId gives an empty string when the device has not yet
			// registered, and that empty value is sent as push_token.
			mainJsonObject.put("push_token", GCMRegistrar.getRegistrationId(context));
			mainJsonObject.put("league_id", league_id);
			mainJsonObject.put("team_id", team_id);
			
			JSONObject bodyJsonObject = new JSONObject();
			bodyJsonObject.put("start_first_half", start_first_half);
			bodyJsonObject.put("end_first_half", end_first_half);
			bodyJsonObject.put("start_second_half", start_second_half);
			bodyJsonObject.put("end_second_half", end_second_half);
			bodyJsonObject.put("start_first_overtime", start_first_overtime);
			bodyJsonObject.put("start_second_overtime", start_second_overtime);
			bodyJsonObject.put("match_suspend", match_suspend);
			bodyJsonObject.put("penalty_shootout", penalty_shootout);
			bodyJsonObject.put("goal", goal);
			bodyJsonObject.put("expulsion", expulsion);
			bodyJsonObject.put("change", change);
			
			mainJsonObject.put("settings", bodyJsonObject);
			returnString=mainJsonObject.toString();
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		// Returns "" if building the JSON fails, and that empty body is still passed on to be
		// sent.
		return returnString;
	}
	
	private void parseResponse(String json)
	{
		// An empty reply leaves message and isSuccess as they were.
		if (!json.equals(""))
		{
			try
			{
				JSONObject jsonObject = new JSONObject(json);
				message = jsonObject.optString("message");
				// Only an error_type of exactly "0" counts as success; a missing key gives "" from
				// optString and so failure.
				if (jsonObject.optString("error_type").equals("0"))
					isSuccess = true;
				else
					isSuccess = false;
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
	}
}
