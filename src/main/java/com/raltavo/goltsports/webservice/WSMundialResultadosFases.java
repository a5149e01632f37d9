/*
 * Requests the knockout-phase result list with the partner and platform parameters and maps each
 * JSON entry to a CalendarModel. executeService calls WebService and waits for the response, then
 * parseResponse builds the list and sets isSuccess only when at least one entry was read.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.CalendarModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

/**
 * Fetches the knockout-phase results; each entry's match id becomes the model id and its phase
 * ("eliminatoria") the match day.
 */
public class WSMundialResultadosFases {
	private Context context;
	boolean isSuccess = false;

	public WSMundialResultadosFases(Context context) {
		this.context = context;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public ArrayList<CalendarModel> executeService() {
		String response = WebService.getWebServiceResponse(context,
				context.getString(R.string.server_url),
				context.getString(R.string.ws_mundial_fases_result),
				getResultadosParams());
		return parseResponse(response);
	}

	private LinkedHashMap<String, String> getResultadosParams() {
		LinkedHashMap<String, String> paramList = new LinkedHashMap<String, String>();
		paramList.put("id_partner",
				context.getString(R.string.partner_id));
		paramList.put("plataforma",
				context.getString(R.string.os_platform));
		return paramList;
	}

	private ArrayList<CalendarModel> parseResponse(String response) {
		// Whitespace-only text is treated like no response: the method returns null without
		// touching isSuccess.
		if (response != null && response.trim().length() != 0) {
			ArrayList<CalendarModel> arrayList = new ArrayList<CalendarModel>();

			try {
				JSONArray jsonArray = new JSONArray(response);
				for (int i = 0; i < jsonArray.length(); i++) {
					CalendarModel calendarModel = new CalendarModel();
					calendarModel.setId(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_id)));
					calendarModel.setMatchDay(jsonArray.getJSONObject(i).getString("eliminatoria"));
					// Every field is read with getString, so a single entry missing any of these
					// keys aborts the whole parse and the caller gets null.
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
					calendarModel.setResult(jsonArray.getJSONObject(i).getString(
							context.getString(R.string.ws_param_estado)));
					// The show-summary flag arrives as a string and is parsed to an int; a missing
					// key or a non-numeric value throws, so the caller gets null instead of a
					// partial list.
					calendarModel.setOpenMatchSummary(Integer.parseInt(jsonArray
							.getJSONObject(i).getString(
									context.getString(R.string.ws_param_mostrar))));
					arrayList.add(calendarModel);
				}

				// An empty JSON array returns an empty list and sets isSuccess to false, so
				// callers can tell an empty result from one with entries.
				isSuccess = arrayList.size() > 0;

				return arrayList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

}
