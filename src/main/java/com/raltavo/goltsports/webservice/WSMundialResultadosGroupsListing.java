/*
 * Fetches the list of groups and phases with the partner and platform parameters and maps each
 * JSON entry to a MundialGroupModel holding id, order, title, type and active flag. executeService
 * calls WebService, and parseResponse returns the list, or null on blank input or any parse error.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.MundialGroupModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSMundialResultadosGroupsListing {
	private Context context;
	boolean isSuccess = false;
	private String matchDay;

	public WSMundialResultadosGroupsListing(Context context) {
		this.context = context;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public String getMatchDay() {
		return matchDay;
	}

	public ArrayList<MundialGroupModel> executeService() {
		String response = WebService.getWebServiceResponse(context,
				context.getString(R.string.server_url),
				context.getString(R.string.ws_mundial_groups),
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

	private ArrayList<MundialGroupModel> parseResponse(String response) {
		// A response of only whitespace counts as empty, so null is returned and isSuccess is not
		// touched.
		if (response != null && response.trim().length() != 0) {
			ArrayList<MundialGroupModel> arrayList = new ArrayList<MundialGroupModel>();
			try {
				JSONArray jsonArray = new JSONArray(response);
				for (int i = 0; i < jsonArray.length(); i++) {
					MundialGroupModel groupModel = new MundialGroupModel();
					// Group entries carry a group id; phase entries fall back to "id_fase"
					if(jsonArray.getJSONObject(i).has(context.getString(R.string.ws_param_groupid))){
						groupModel
							.setId(jsonArray.getJSONObject(i).getString(
									context.getString(R.string.ws_param_groupid)));
					}else{
						groupModel
						.setId(jsonArray.getJSONObject(i).getString(
								"id_fase"));
					}
					
					// Order and active arrive as strings and are parsed to ints; a missing key or
					// a non-numeric value throws, and the whole list is dropped as null.
					groupModel
							.setOrder(Integer
									.parseInt(jsonArray.getJSONObject(i)
											.getString(
													context.getString(R.string.ws_param_group_order))));
					groupModel.setTitle(jsonArray.getJSONObject(i).getString(
							context.getString(R.string.ws_param_title)));
					groupModel.setType(jsonArray.getJSONObject(i).getString(
							context.getString(R.string.ws_param_group_type)));
					groupModel
							.setActive(Integer
									.parseInt(jsonArray.getJSONObject(i)
											.getString(
													context.getString(R.string.ws_param_group_active))));
					arrayList.add(groupModel);
				}

				// isSuccess is true only when at least one entry was parsed; an empty array
				// returns an empty list with isSuccess false.
				isSuccess = arrayList.size() > 0 ? true : false;
				return arrayList;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}
}
