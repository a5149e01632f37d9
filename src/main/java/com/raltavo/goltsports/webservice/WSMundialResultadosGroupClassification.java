/*
 * Fetches the standings table of one group and maps each JSON row to a LeagueClassificationModel
 * holding the crest, team, position, played, wins, ties, losses, goals for and against, and
 * points, all as strings. executeService adds id_grupo to the partner and platform parameters,
 * calls WebService and passes the text to parseResponse. parseResponse returns the list, or null
 * on blank input or a parse error.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.LeagueClassificationModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WSMundialResultadosGroupClassification {
	private Context context;
	boolean isSuccess = false;
	private String matchDay;

	public WSMundialResultadosGroupClassification(Context context) {
		this.context = context;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public String getMatchDay() {
		return matchDay;
	}

	public ArrayList<LeagueClassificationModel> executeService(String groupId) {
		String response = WebService.getWebServiceResponse(context,
				context.getString(R.string.server_url),
				context.getString(R.string.ws_mundial_groups_classification),
				getResultadosParams(groupId));
		return parseResponse(response);
	}

	private LinkedHashMap<String, String> getResultadosParams(String groupId) {
		LinkedHashMap<String, String> paramList = new LinkedHashMap<String, String>();
		paramList.put("id_partner",
				context.getString(R.string.partner_id));
		paramList.put("plataforma",
				context.getString(R.string.os_platform));
		paramList.put("id_grupo", groupId);
		return paramList;
	}

	private ArrayList<LeagueClassificationModel> parseResponse(String response) {
		if (response != null && response.trim().length() != 0) {
			ArrayList<LeagueClassificationModel> classificationList = new ArrayList<LeagueClassificationModel>();
			try {
				JSONArray jsonArray = new JSONArray(response);
				for (int i = 0; i < jsonArray.length(); i++) {
					// Rows are read with optString, so a missing column becomes an empty string
					// instead of aborting; only a non-object element or invalid JSON makes the
					// method return null.
					JSONObject jsonObject =  jsonArray.getJSONObject(i);
					LeagueClassificationModel leagueClassificationModel = new LeagueClassificationModel();
					leagueClassificationModel.setImage(jsonObject.optString("escudo"));
					leagueClassificationModel.setTeamName(jsonObject.optString("equipo"));
					leagueClassificationModel.setPosition(jsonObject.optString("posicion"));
					leagueClassificationModel.setPlayed(jsonObject.optString("pj"));
					leagueClassificationModel.setWins(jsonObject.optString("g"));
					leagueClassificationModel.setTied(jsonObject.optString("e"));
					leagueClassificationModel.setLost(jsonObject.optString("p"));
					leagueClassificationModel.setGoalsFor(jsonObject.optString("gf"));
					leagueClassificationModel.setGoalAgainst(jsonObject.optString("gc"));
					leagueClassificationModel.setPoints(jsonObject.optString("puntos"));
					classificationList.add(leagueClassificationModel);
				}

				// An empty array gives an empty list and sets isSuccess to false; blank input
				// returns null and leaves isSuccess as it was.
				isSuccess = classificationList.size() > 0 ? true : false;
				return classificationList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
