/*
 * Fetches the cup matchday list. executeService sends the partner id and platform to the
 * ws_copa_de_jornada endpoint and turns the JSON array reply into CopaDeJornadaModel items, after
 * which isSuccess can be read.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.CopaDeJornadaModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSCopaDeJornada {

	private Context context;
	/**
	 * Set only by parseResponse, and set true only when at least one item was parsed; read it
	 * after executeService.
	 */
	boolean isSuccess = false;
	
	public WSCopaDeJornada(Context context) {
		this.context = context;
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}
	
	public ArrayList<CopaDeJornadaModel> executeService() {
		return parseResponse(WebService.getWebServiceResponse(context,context.getString(R.string.server_url),context.getString(R.string.ws_copa_de_jornada),getCopaDeJornadaParams()));
	}

	private LinkedHashMap<String, String> getCopaDeJornadaParams() {

		LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
		map.put("id_partner", context.getString(R.string.partner_id));
		map.put("plataforma", context.getString(R.string.os_platform));
		return map;
	}

	/**
	 * Returns null for a null or empty response or on any parse error, such as a missing key or a
	 * non-integer jornada or actual. A reply of [] returns an empty list, not null, and isSuccess
	 * stays false.
	 */
	private ArrayList<CopaDeJornadaModel> parseResponse(String response) {
		if (response != null && !response.equals("")) {

			ArrayList<CopaDeJornadaModel> list = new ArrayList<CopaDeJornadaModel>();
			try {
				JSONArray jArray = new JSONArray(response);

				for (int i = 0; i < jArray.length(); i++) {
					CopaDeJornadaModel model = new CopaDeJornadaModel();
					model.setId(jArray.getJSONObject(i).getString("id"));
					model.setTitle(jArray.getJSONObject(i).getString("titulo"));
					model.setDate(jArray.getJSONObject(i).getString("fecha"));
					model.setJornada(jArray.getJSONObject(i).getInt("jornada"));
					model.setActual(jArray.getJSONObject(i).getInt("actual"));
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
