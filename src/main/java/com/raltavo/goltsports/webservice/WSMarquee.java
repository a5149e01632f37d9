/*
 * Fetches the marquee text for each league and keeps it as LeagueModel objects that hold only the
 * league id and the message. executeService sends the partner and platform parameters through
 * WebService, and parseResponse fills arrayList, which callers read with getArrayList after
 * checking isSuccess.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.LeagueModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSMarquee {
	private Context context;
	private ArrayList<LeagueModel> arrayList;
	boolean isSuccess = false;
	
	public WSMarquee(Context context) {
		this.context = context;
	}
	
	public ArrayList<LeagueModel> getArrayList() {
		return arrayList;
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}
	public void executeService(){
		String response = WebService.getWebServiceResponse(context, context.getString(R.string.server_url), context.getString(R.string.ws_marquee), getMarqueeParams());
		parseResponse(response);
	}
	
	private LinkedHashMap<String, String> getMarqueeParams(){
		LinkedHashMap<String, String> paramList = new LinkedHashMap<String, String>();
		paramList.put("id_partner", context.getString(R.string.partner_id));
		paramList.put("plataforma", context.getString(R.string.os_platform));
		return paramList;
	}
	
	private void parseResponse(String response){
		if(response != null && !response.equals("")){
			// A new list is assigned before parsing, so after a parse that fails partway
			// getArrayList returns the entries read before the exception, not the previous result.
			arrayList = new ArrayList<LeagueModel>();
			try {
				JSONArray jsonArray = new JSONArray(response);
				for (int i = 0; i < jsonArray.length(); i++) {
					LeagueModel leagueModel = new LeagueModel();
					leagueModel.setId(jsonArray.getJSONObject(i).getString("liga_id"));
					leagueModel.setMarquee(jsonArray.getJSONObject(i).getString("marquee"));
					arrayList.add(leagueModel);
				}
				// An empty JSON array still counts as success and gives an empty list.
				isSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
