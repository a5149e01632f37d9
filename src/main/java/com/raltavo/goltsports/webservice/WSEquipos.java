/*
 * Fetches the teams of a league. executeService sends the partner id, platform and the league id
 * as id_tipo to the ws_team_list endpoint and parses the JSON array reply into TeamModel items
 * with id, name and logo.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.TeamModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSEquipos {

	private Context context;
	boolean isSuccess = false;
	
	public WSEquipos(Context context) {
		this.context = context;
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}
	
	public ArrayList<TeamModel> executeService(String leagueId) {
		return parseResponse(WebService.getWebServiceResponse(context,context.getString(R.string.server_url),context.getString(R.string.ws_team_list),getLeagueParams(leagueId)));
	}

	private LinkedHashMap<String, String> getLeagueParams(String leagueId) {

		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("id_partner", context.getString(R.string.partner_id));
		map.put("plataforma", context.getString(R.string.os_platform));
		map.put("id_tipo", leagueId);
		return map;
	}

	/**
	 * Returns null for a null or empty response, or when any item lacks one of the resource-named
	 * keys, because getString throws and the partial list is dropped; [] gives an empty list with
	 * isSuccess false.
	 */
	private ArrayList<TeamModel> parseResponse(String response) {
		if (response != null && !response.equals("")) {

			ArrayList<TeamModel> list = new ArrayList<TeamModel>();
			try {
				JSONArray jArray = new JSONArray(response);

				for (int i = 0; i < jArray.length(); i++) {
					TeamModel model = new TeamModel();
					model.setId(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_id)));
					model.setName(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_name)));
					model.setLogo(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_team_logo)));
					list.add(model);
				}
				isSuccess = (list.size() > 0) ? true : false;
				return list;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
