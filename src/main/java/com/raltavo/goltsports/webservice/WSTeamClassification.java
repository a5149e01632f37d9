/*
 * Fetches a team's standing per match day. executeService sends partner id, platform and the two
 * ids to the team-classification endpoint. parseResponse turns each element of the returned JSON
 * array into a TeamClassificationModel holding a match day and a position. isSuccess reports
 * whether at least one entry parsed.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.TeamClassificationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSTeamClassification
{
	boolean isSuccess = false;
	private Context context;

	public WSTeamClassification(Context context)
	{
		this.context = context;
	}

	public boolean isSuccess()
	{
		return isSuccess;
	}

	public ArrayList<TeamClassificationModel> executeService(String leagueId,String teamId)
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
		// The value passed as teamId is sent under the key "jornada".
		params.put("jornada", teamId);//jornada
		return params;
	}

	private ArrayList<TeamClassificationModel> parseResponse(String response)
	{
		// A null or empty response returns null with isSuccess unchanged.
		if (response != null && !response.equals(""))
		{
			ArrayList<TeamClassificationModel> list = new ArrayList<TeamClassificationModel>();
			try
			{
				JSONArray jsonArray = new JSONArray(response);
				// A missing key in any element throws; the catch prints it and returns null
				// instead of a partial list.
				for (int i = 0; i < jsonArray.length(); i++)
				{
					TeamClassificationModel classificationModel = new TeamClassificationModel();
					classificationModel
							.setMatchDay(jsonArray.getJSONObject(i).getString(
									context.getString(R.string.ws_param_match_day)));
					classificationModel.setPosition(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_position)));
					list.add(classificationModel);
				}
				// "[]" gives an empty list with isSuccess false; one or more entries sets it true.
				isSuccess = list.size() > 0 ? true : false;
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
