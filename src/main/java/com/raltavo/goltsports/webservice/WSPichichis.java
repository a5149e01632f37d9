/*
 * Fetches a league's top-scorer list. executeService builds the request parameters for the given
 * league id and sends them with the server URL and best-player endpoint to
 * WebService.getWebServiceResponse. parseResponse then turns the returned JSON array into
 * BestPlayerModel objects. Endpoint names and JSON keys all come from string resources read
 * through the stored Context. The outcome is reported through isSuccess.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.BestPlayerModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSPichichis
{
	/**
	 * Starts false and is set true by a fully parsed response; no call sets it back, so a reused
	 * instance keeps reporting true after a later failed request.
	 */
	boolean isSuccess = false;
	private Context context;

	public WSPichichis(Context context)
	{
		this.context = context;
	}

	public boolean isSuccess()
	{
		return isSuccess;
	}

	public ArrayList<BestPlayerModel> executeService(String leagueId)
	{
		return parseResponse(WebService.getWebServiceResponse(context,
				context.getString(R.string.server_url),
				context.getString(R.string.ws_best_player),
				getLeagueParams(leagueId)));
	}

	/**
	 * LinkedHashMap keeps insertion order, so partner id, platform and league id are handed on in
	 * that order.
	 */
	private LinkedHashMap<String, String> getLeagueParams(String leagueId)
	{
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("id_partner", context.getString(R.string.partner_id));
		params.put("plataforma", context.getString(R.string.os_platform));
		params.put("id_tipo", leagueId);

		return params;
	}

	private ArrayList<BestPlayerModel> parseResponse(String response)
	{
		// A null or empty response skips parsing and returns null, leaving isSuccess unchanged.
		if (response != null && !response.equals(""))
		{
			ArrayList<BestPlayerModel> list = new ArrayList<BestPlayerModel>();
			try
			{
				JSONArray jsonArray = new JSONArray(response);
				// Each array element becomes one model. A missing key or non-object element
				// throws, the catch prints it, and the call returns null rather than a partial
				// list.
				for (int i = 0; i < jsonArray.length(); i++)
				{
					BestPlayerModel bestPlayerModel = new BestPlayerModel();
					bestPlayerModel.setName(jsonArray
							.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_name)));
					bestPlayerModel.setTeamName(jsonArray
							.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_team_name)));
					bestPlayerModel.setImage(jsonArray
							.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_player_image)));
					bestPlayerModel.setTeamImage(jsonArray
							.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_team_logo)));
					bestPlayerModel.setGoals(jsonArray
							.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_goles)));
					bestPlayerModel.setFoot(jsonArray
							.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_pie)));
					bestPlayerModel.setHead(jsonArray
							.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_cabeza)));
					bestPlayerModel.setPenalty(jsonArray
							.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_penalty)));
					bestPlayerModel.setFreeKick(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_free_kick)));
					list.add(bestPlayerModel);
				}
				// Set even for an empty array, so "[]" yields an empty list with isSuccess true.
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
