/*
 * Fetches the cup matches of one matchday. executeService sends the partner id, platform and the
 * given id as id_jornada to the ws_copa_de_partidos endpoint and parses the JSON array reply into
 * CalendarModel items. After the call, isSuccess tells whether any match was parsed, and
 * getMatchDay returns the matchday value of the first match.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.CalendarModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSCopaDeResultados {

	private Context context;
	boolean isSuccess = false;
	/**
	 * Stays null until a reply with at least one match has been parsed.
	 */
	private String matchDay;
	
	public WSCopaDeResultados(Context context) {
		this.context = context;
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}
	
	public String getMatchDay() {
		return matchDay;
	}
	
	public ArrayList<CalendarModel> executeService(String jornadaId) {
		return parseResponse(WebService.getWebServiceResponse(context,context.getString(R.string.server_url),context.getString(R.string.ws_copa_de_partidos),getResultadosParams(jornadaId)));
	}

	private LinkedHashMap<String, String> getResultadosParams(String jornadaId) {

		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("id_partner", context.getString(R.string.partner_id));
		map.put("plataforma", context.getString(R.string.os_platform));
		map.put("id_jornada",jornadaId);
		return map;
	}

	private ArrayList<CalendarModel> parseResponse(String response) {
		// Because of trim, a whitespace-only reply counts as empty and yields null.
		if (response != null && response.trim().length() != 0) {

			ArrayList<CalendarModel> list = new ArrayList<CalendarModel>();
			try {
				JSONArray jArray = new JSONArray(response);

				for (int i = 0; i < jArray.length(); i++) {
					CalendarModel model = new CalendarModel();
					// Most JSON keys come from string resources, so a renamed server field needs
					// the resource changed rather than this code; paso_ronda is the only literal
					// key.
					model.setId(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_id)));
					model.setMatchDay(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_match_day)));
					model.setDate(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_date)));
					model.setLocalTeamName(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_local_team)));
					model.setLocalTeamLogo(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_local_team_logo)));
					model.setVisitorTeamName(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_visitor_team)));
					model.setVisitorTeamLogo(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_visitor_team_logo)));
					model.setLocalGoal(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_local_goal)));
					model.setVisitorGoal(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_visitor_goal)));
					model.setResult(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_estado)));
					// The mostrar value arrives as a string and is parsed to an int; a non-numeric
					// value throws, and the catch below then discards the whole list.
					model.setOpenMatchSummary(Integer.parseInt(jArray.getJSONObject(i).getString(context.getString(R.string.ws_param_mostrar))));
					model.setPasoRonda(jArray.getJSONObject(i).getString("paso_ronda"));
					list.add(model);
				}
				
				// For a reply of [] the loop adds nothing and reading element 0 throws, so the
				// method returns null, matchDay stays unset and isSuccess stays false.
				if (jArray.getJSONObject(0).getString(context.getString(R.string.ws_param_match_day)) != null) {
					matchDay = jArray.getJSONObject(0).getString(context.getString(R.string.ws_param_match_day));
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
