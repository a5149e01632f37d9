/*
 * Fetches a team's standing per match day from the team-classification endpoint and returns each
 * entry as a plain map: key "x" holds the match day and key "y" the position. executeService sends
 * the request through WebService.getWebServiceResponse, and parseResponse builds the list of maps
 * from the returned JSON array.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSTeamClassification2
{
	boolean isSuccess = false;
	private Context context;

	public WSTeamClassification2(Context context)
	{
		this.context = context;
	}

	public boolean isSuccess()
	{
		return isSuccess;
	}

	public ArrayList<HashMap<String,String>> executeService(String leagueId,String teamId)
	{
		return parseResponse(WebService.getWebServiceResponse(context,
				context.getString(R.string.server_url),
				context.getString(R.string.ws_team_classification),
				getLeagueParams(leagueId,teamId)));
	}

	private LinkedHashMap<String, String> getLeagueParams(String leagueId,String teamId)
	{
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("id_partner", context.getString(R.string.partner_id));
		params.put("plataforma", context.getString(R.string.os_platform));
		params.put("id_tipo", leagueId);
		// The teamId argument goes out under the key "jornada".
		params.put("jornada", teamId);//jornada
		return params;
	}

	private ArrayList<HashMap<String,String>> parseResponse(String response)
	{
		if (response != null && !response.equals(""))
		{
			ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String,String>>();
			try
			{
				JSONArray jsonArray = new JSONArray(response);
				for (int i = 0; i < jsonArray.length(); i++)
				{
					// Each element gets its own new map, so "x" and "y" never overwrite another
					// entry's values. A missing field throws and the whole call returns null.
					HashMap<String,String> classificationModel = new HashMap<String,String>();
					
					classificationModel.put("x",
							jsonArray.getJSONObject(i).getString(
									context.getString(R.string.ws_param_match_day)));
					classificationModel.put("y",jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_position)));
					list.add(classificationModel);
				}
				// Set true for any array that parses, including "[]", which returns an empty list.
				isSuccess = true;
				return list;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
}
