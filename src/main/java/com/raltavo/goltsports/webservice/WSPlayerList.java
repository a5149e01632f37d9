/*
 * Fetches a team's squad. executeService sends partner id, platform and team id to the player-list
 * endpoint via WebService.getWebServiceResponse. parseResponse maps each element of the returned
 * JSON array onto a TeamPlayerModel with name, birth date, position and image, and isSuccess tells
 * whether any player was parsed.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.TeamPlayerModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSPlayerList
{
	boolean isSuccess=false;
	private Context context;
	
	public WSPlayerList(Context context)
	{
		this.context=context;
	}
	
	public boolean isSuccess()
	{
		return isSuccess;
	}
	
	public ArrayList<TeamPlayerModel> executeService(String teamId)
	{
		return parseResponse(WebService.getWebServiceResponse(context, context.getString(R.string.server_url),
				context.getString(R.string.ws_player_list), getPlayerListParams(teamId)));
	}
	
	private LinkedHashMap<String, String> getPlayerListParams(String teamId)
	{
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("id_partner", context.getString(R.string.partner_id));
		params.put("plataforma", context.getString(R.string.os_platform));
		params.put("id_equipo", teamId);
		return params;
	}
	
	private ArrayList<TeamPlayerModel> parseResponse(String response)
	{
		// A null or empty response returns null without touching isSuccess.
		if(response!=null && !response.equals(""))
		{
			ArrayList<TeamPlayerModel> list=new ArrayList<TeamPlayerModel>();
			try
			{
				JSONArray jsonArray=new JSONArray(response);
				// One TeamPlayerModel per array element; a missing key throws, the catch prints it
				// and the method returns null instead of the partly filled list.
				for(int i=0; i<jsonArray.length(); i++)
				{
					TeamPlayerModel playerModel=new TeamPlayerModel();
					playerModel.setName(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_name)));
					playerModel.setDate(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_player_birthdate)));
					playerModel.setPosition(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_position)));
					playerModel.setImage(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_player_image)));
					
					list.add(playerModel);
				}
				// An empty array "[]" returns an empty list but leaves isSuccess false; one or
				// more players sets it true.
				isSuccess=list.size()>0?true:false;
				return list;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
}
