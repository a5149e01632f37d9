/*
 * Fetches the other live programmes for a date and league from the GOLT server. It sends the
 * partner id, platform, fecha and id_tipo, and maps each JSON object in the reply to an
 * OtherProgramModel.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.OtherProgramModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WSGOLTOtherLiveProgram {

	/**
	 * Created once per instance and filled by every executeService call, so a second call on the
	 * same instance appends to the earlier results; the returned list is this same object.
	 */
	final ArrayList<OtherProgramModel> list = new ArrayList<OtherProgramModel>();
	private Context context;

	public WSGOLTOtherLiveProgram(Context context) {
		this.context = context;
	}

	/**
	 * Never returns null: after a missing reply or a parse error, it returns the list as far as it
	 * was filled.
	 */
	public ArrayList<OtherProgramModel> executeService(String date, String leagueId) {
		parseResponse(WebService.getWebServiceResponse(context, context.getString(R.string.golt_server_url), context.getString(R.string.ws_golt_other_team_detail), getLeagueParams(date, leagueId)));
		return list;
	}

	private LinkedHashMap<String, String> getLeagueParams(String date, String leagueId) {

		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("id_partner", context.getString(R.string.partner_id));
		map.put("plataforma", context.getString(R.string.os_platform));
		map.put("fecha", date);
		map.put("id_tipo", leagueId);
		return map;
	}
	
	private void parseResponse(String response) {
		if (response != null && !response.equals("")) {
			try {
				JSONArray jArray = new JSONArray(response);
				for (int i = 0; i < jArray.length(); i++) {
					OtherProgramModel model = new OtherProgramModel();
					// A non-object element fails this cast; the catch ends the loop and keeps the
					// items added before it.
					JSONObject json = (JSONObject) jArray.get(i);
					
					// optString turns missing fields into empty strings instead of throwing, so
					// absent keys do not stop parsing.
					model.setId(json.optString("id"));
					model.setDate(json.optString("fecha"));
					model.setStart_time(json.optString("hora_inicio"));
					model.setEnd_time(json.optString("hora_fin"));
					model.setTeam1(json.optString("equipo1"));
					model.setTeam2(json.optString("equipo2"));
					model.setSource(json.optString("fuente"));
					model.setType(json.optString("tipo"));
					model.setDay(json.optString("jornada"));
					model.setTeam1_icon(json.optString("escudo_equipo1"));
					model.setTeam1_icon_url(json.optString("ruta_escudo_equipo1"));
					model.setTeam2_icon(json.optString("escudo_equipo2"));
					model.setTeam2_icon_url(json.optString("ruta_escudo_equipo2"));
					list.add(model);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
