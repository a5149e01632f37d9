/*
 * Fetches one match's summary by match id and returns it as a MatchSummaryModel, collecting the
 * match events separately into primeraList. executeService builds the parameters with the match
 * id, calls WebService and passes the text to parseResponse; callers read the events through
 * getPrimeraList after the call returns. Fields are read with optString, so missing keys become
 * empty strings instead of failing the parse.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;
import android.util.Log;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.MatchEventModel;
import com.raltavo.goltsports.model.MatchSummaryModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WSMatchSummary {
	private Context context;
	boolean isSuccess = false;
	/**
	 * Replaced only when the response has a non-empty eventos array; otherwise it keeps whatever
	 * an earlier call on this instance stored, or null on the first call.
	 */
	private ArrayList<MatchEventModel> primeraList;
	
	public WSMatchSummary(Context context) {
		this.context = context;
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}
	
	public ArrayList<MatchEventModel> getPrimeraList() {
		return primeraList;
	}
	
	/**
	 * Returns null when the response is empty or not valid JSON; isSuccess is set only on the path
	 * that returns a model.
	 */
	public MatchSummaryModel executeService(String matchId){
		String response = WebService.getWebServiceResponse(context, context.getString(R.string.server_url), context.getString(R.string.ws_match_summary), getMatchSummaryParams(matchId));
		return parseResponse(response);
	}
	
	private LinkedHashMap<String, String> getMatchSummaryParams(String matchId){
		LinkedHashMap<String, String> paramList = new LinkedHashMap<String, String>();
		paramList.put("id_partner", context.getString(R.string.partner_id));
		paramList.put("plataforma", context.getString(R.string.os_platform));
		paramList.put("id_partido", matchId);
		
		Log.e("Match Summary", "id_partner : " + context.getString(R.string.partner_id) + "" +
				" plataforma : " + context.getString(R.string.os_platform) + " id_partido : " + matchId );
		return paramList;
	}
	
	private MatchSummaryModel parseResponse(String response){
		MatchSummaryModel matchSummaryModel;
		Log.e("Match Summary", "res : "+ response);
		if(response != null && !response.equals("")){
			try {
				JSONObject jsonObject = new JSONObject(response);
				matchSummaryModel = new MatchSummaryModel();
				matchSummaryModel.setId(jsonObject.optString("id_partido"));
				matchSummaryModel.setMatchDay(jsonObject.optString("jornada"));
				matchSummaryModel.setTeamLocalGoal(jsonObject.optString("equipo1_goles"));
				matchSummaryModel.setTeamLocalName(jsonObject.optString("equipo1_nombre"));
				matchSummaryModel.setTeamVisitorGoal(jsonObject.optString("equipo2_goles"));
				matchSummaryModel.setTeamVisitorName(jsonObject.optString("equipo2_nombre"));
				matchSummaryModel.setTeamLocalId(jsonObject.optString("id_equipo1"));
				matchSummaryModel.setTeamVisitorId(jsonObject.optString("id_equipo2"));
				matchSummaryModel.setTeamLocalLogo(jsonObject.optString("equipo1_ruta_escudo"));
				matchSummaryModel.setTeamVisitorLogo(jsonObject.optString("equipo2_ruta_escudo"));
				matchSummaryModel.setResult(jsonObject.optString("estado"));
				// optJSONArray returns null when eventos is missing or is not an array, and the
				// next check treats that the same as an empty list.
				JSONArray jsonArray =jsonObject.optJSONArray("eventos");
				
				if(jsonArray != null && jsonArray.length() != 0){
					primeraList = new ArrayList<MatchEventModel>();
					
					for (int i = 0; i < jsonArray.length(); i++) {
						MatchEventModel eventModel = new MatchEventModel();
						// Each event is read by index with optString, so an event lacking a field
						// gets an empty string for it; a non-object element makes getJSONObject
						// throw, and the method returns null.
						eventModel.setId(jsonArray.getJSONObject(i).optString("id"));
						eventModel.setMinute(jsonArray.getJSONObject(i).optString("minuto"));
						eventModel.setName(jsonArray.getJSONObject(i).optString("nombre"));
						eventModel.setSubType(jsonArray.getJSONObject(i).optString("subtipo"));
						eventModel.setTeamId(jsonArray.getJSONObject(i).optString("id_equipo"));
						eventModel.setTeamName(jsonArray.getJSONObject(i).optString("equipo"));
						eventModel.setType(jsonArray.getJSONObject(i).optString("tipo"));
						eventModel.setMode(jsonArray.getJSONObject(i).optString("tiempo"));
						primeraList.add(eventModel);
					}
				}
				isSuccess = true;
				return matchSummaryModel;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
	
	
	
	
}
