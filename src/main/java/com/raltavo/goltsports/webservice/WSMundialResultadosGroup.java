/*
 * Fetches the matches of one group, chosen by groupId, and maps each JSON entry to a
 * CalendarModel. executeService adds id_grupo to the partner and platform parameters, calls
 * WebService and passes the text to parseResponse. parseResponse returns the list and also records
 * the first entry's match day in matchDay, which getMatchDay returns.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.CalendarModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSMundialResultadosGroup {
	private Context context;
	boolean isSuccess = false;
	/**
	 * Holds the match day of the first entry from the last successful parse; it stays null until
	 * then and is not cleared by a later failed call.
	 */
	private String matchDay;

	public WSMundialResultadosGroup(Context context) {
		this.context = context;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public String getMatchDay() {
		return matchDay;
	}

	public ArrayList<CalendarModel> executeService(String groupId) {
		String response = WebService.getWebServiceResponse(context,
				context.getString(R.string.server_url),
				context.getString(R.string.ws_mundial_groups_result),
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

	private ArrayList<CalendarModel> parseResponse(String response) {
		// Blank or null responses return null and leave matchDay and isSuccess unchanged.
		if (response != null && response.trim().length() != 0) {
			ArrayList<CalendarModel> calendarList = new ArrayList<CalendarModel>();
			try {
				JSONArray jsonArray = new JSONArray(response);
				for (int i = 0; i < jsonArray.length(); i++) {
					CalendarModel calendarModel = new CalendarModel();
					calendarModel
							.setId(jsonArray.getJSONObject(i).getString(
									context.getString(R.string.ws_param_id)));
					calendarModel.setMatchDay(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_match_day)));
					calendarModel.setDate(jsonArray.getJSONObject(i).getString(
							context.getString(R.string.ws_param_date)));
					calendarModel.setLocalTeamName(jsonArray.getJSONObject(i)
							.getString("equipo1"));
					calendarModel.setLocalTeamLogo(jsonArray.getJSONObject(i)
							.getString("escudo_local"));
					calendarModel.setVisitorTeamName(jsonArray.getJSONObject(i)
							.getString("equipo2"));
					calendarModel.setVisitorTeamLogo(jsonArray.getJSONObject(i)
							.getString("escudo_visitante"));
					calendarModel.setLocalGoal(jsonArray.getJSONObject(i)
							.getString("goles1"));
					calendarModel.setVisitorGoal(jsonArray.getJSONObject(i)
							.getString("goles2"));
					calendarModel.setResult(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_estado)));
					// A non-numeric show-summary value throws NumberFormatException, and the catch
					// turns it into a null result.
					calendarModel.setOpenMatchSummary(Integer
							.parseInt(jsonArray
									.getJSONObject(i)
									.getString(
											context.getString(R.string.ws_param_mostrar))));
					calendarList.add(calendarModel);
				}

				// Runs after the loop, so for an empty array getJSONObject(0) throws, the method
				// returns null and isSuccess keeps its previous value instead of an empty list
				// being returned. Otherwise the first entry's match day is taken as the group's.
				if(jsonArray.getJSONObject(0).getString(
						context.getString(R.string.ws_param_match_day)) != null){
					matchDay = jsonArray.getJSONObject(0).getString(
							context.getString(R.string.ws_param_match_day));
				}

				isSuccess = calendarList.size() > 0 ? true : false;
				return calendarList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
