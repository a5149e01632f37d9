/*
 * Fetches the list of other live leagues from the GOLT server, sending only the partner id and
 * platform, and maps each JSON object to a LeagueModel with id, title, description and logo.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.LeagueModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSGOLTOtherLiveTeam {

	/**
	 * Filled by each executeService call and returned as is, so repeated calls on one instance
	 * accumulate entries.
	 */
	final ArrayList<LeagueModel> list = new ArrayList<LeagueModel>();
	private Context context;

	public WSGOLTOtherLiveTeam(Context context) {
		this.context = context;
	}

	public ArrayList<LeagueModel> executeService() {
		parseResponse(WebService.getWebServiceResponse(context, context.getString(R.string.golt_server_url), context.getString(R.string.ws_golt_other_team), getLeagueParams()));
		return list;
	}

	private LinkedHashMap<String, String> getLeagueParams() {

		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("id_partner", context.getString(R.string.partner_id));
		map.put("plataforma", context.getString(R.string.os_platform));
		return map;
	}

	private void parseResponse(String response) {
		if (response != null && !response.equals("")) {
			try {
				JSONArray jArray = new JSONArray(response);
				for (int i = 0; i < jArray.length(); i++) {
					LeagueModel model = new LeagueModel();
					// getString throws when a resource-named key is missing; the catch then stops
					// the loop, and the items already added stay in the returned list.
					model.setId(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_id)));
					model.setTitle(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_title)));
					model.setDesc(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_desc)));
					model.setLogo(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_logo)));
					list.add(model);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
