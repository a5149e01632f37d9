/*
 * Fetches one team's stadium details. executeService sends partner id, platform, team id and an
 * empty stadium id to the stadium endpoint. parseResponse then maps the single JSON object in the
 * reply onto a StadiumModel. isSuccess becomes true only after every field has been read.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.StadiumModel;

import java.util.LinkedHashMap;

import org.json.JSONObject;

public class WSStadium
{
	boolean isSuccess = false;
	private Context context;

	public WSStadium(Context context)
	{
		this.context = context;
	}

	public boolean isSuccess()
	{
		return isSuccess;
	}

	public StadiumModel executeService(String teamId)
	{
		return parseResponse(WebService.getWebServiceResponse(context,
				context.getString(R.string.server_url),
				context.getString(R.string.ws_stadium),
				getStadiumParams(teamId)));
	}

	private LinkedHashMap<String, String> getStadiumParams(String teamId)
	{
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("id_partner", context.getString(R.string.partner_id));
		params.put("plataforma", context.getString(R.string.os_platform));
		params.put("id_equipo", teamId);
		// id_estadio is always included with an empty value; only the team id carries a value.
		params.put("id_estadio", "");
		return params;
	}

	private StadiumModel parseResponse(String response)
	{
		// A null or empty response returns null without changing isSuccess.
		if (response != null && !response.equals(""))
		{
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				StadiumModel stadiumModel = new StadiumModel();
				stadiumModel.setId(jsonObject
						.getString(context.getString(R.string.ws_param_id)));
				stadiumModel
						.setTeamName(jsonObject.getString(context.getString(R.string.ws_param_team_name)));
				stadiumModel
						.setStadiumLogo(jsonObject.getString(context.getString(R.string.ws_param_player_image)));
				stadiumModel
						.setAsistance(jsonObject.getString(context.getString(R.string.ws_param_asis)));
				stadiumModel.setCapacity(jsonObject
						.getString(context.getString(R.string.ws_param_capacity)));
				stadiumModel
						.setDimensions(jsonObject.getString(context.getString(R.string.ws_param_dimen)));
				stadiumModel
						.setStadiumName(jsonObject.getString(context.getString(R.string.ws_param_stadium_name)));
				// Any missing key throws before this line, so an incomplete reply yields null
				// rather than a half-filled model.
				isSuccess = true;
				return stadiumModel;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
}
