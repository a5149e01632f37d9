/*
 * Fetches a league's goalkeeper statistics from the SOAP service and turns the JSON array it
 * returns into GoalKeeperModel objects. executeService builds the request parameters, passes them
 * to WebService.getWebServiceResponse, and hands the reply text to parseResponse. parseResponse
 * sets the shared isSuccess flag only when the whole array parses, so read isSuccess after
 * executeService.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.GoalKeeperModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSZamora {

	private Context context;
	/**
	 * Starts false and is set true only by a complete parse; nothing in this class sets it back to
	 * false.
	 */
	boolean isSuccess = false;

	public WSZamora(Context context) {
		this.context = context;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public ArrayList<GoalKeeperModel> executeService(String leagueId) {
		String response = WebService.getWebServiceResponse(context,
				context.getString(R.string.server_url),
				context.getString(R.string.ws_best_goal_keeper),
				getLeagueParams(leagueId));
		return parseResponse(response);
	}

	/**
	 * A LinkedHashMap keeps insertion order, so the SOAP properties go out as partner id, then
	 * platform, then the league id under id_tipo.
	 */
	private LinkedHashMap<String, String> getLeagueParams(String leagueId) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("id_partner", context.getString(R.string.partner_id));
		params.put("plataforma", context.getString(R.string.os_platform));
		params.put("id_tipo", leagueId);

		return params;
	}

	/**
	 * Returns null for a null or empty reply or on any exception. A record that lacks any of the
	 * seven keys makes getString throw, which discards the whole list. An empty array "[]" yields
	 * an empty list and still sets isSuccess.
	 */
	private ArrayList<GoalKeeperModel> parseResponse(String response) {
		try {
			if (response != null && !response.equals("")) {

				ArrayList<GoalKeeperModel> goalKeeperModels = new ArrayList<GoalKeeperModel>();
				GoalKeeperModel goalKeeperModel;
				JSONArray jsonArray = new JSONArray(response);
				for (int i = 0; i < jsonArray.length(); i++) {
					goalKeeperModel = new GoalKeeperModel();

					goalKeeperModel.setName(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_name)));
					
					goalKeeperModel.setTeamName(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_team_name)));

					goalKeeperModel
							.setImage(jsonArray.getJSONObject(i)
									.getString(
											context.getString(R.string.ws_param_player_image)));
					goalKeeperModel
					.setTeamImage(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_team_logo)));

					goalKeeperModel
							.setGoals(jsonArray.getJSONObject(i)
									.getString(
											context.getString(R.string.ws_param_goles)));

					goalKeeperModel
							.setMatches(jsonArray.getJSONObject(i)
									.getString(
											context.getString(R.string.ws_param_partidos)));

					goalKeeperModel.setCoeficiente(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_coeficiente)));

					
					goalKeeperModels.add(goalKeeperModel);
				}
				
				isSuccess = true;
				return goalKeeperModels;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
