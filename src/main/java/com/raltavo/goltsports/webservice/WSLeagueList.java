/*
 * Fetches the league list from the server, turns each JSON entry into a LeagueModel and stores the
 * finished list on the application object. executeService builds the partner and platform
 * parameters, calls WebService, then hands the raw text and the screen metrics to parseResponse.
 * parseResponse picks a background image size from the screen width, reads a six-digit box mask
 * into visibility flags and chooses the section titles for each league. The list is published and
 * isSuccess set only after every entry has parsed; any exception discards the partial list.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.LeagueModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSLeagueList {	
	private Context context;
	/**
	 * Starts false and is set true only after a complete parse; nothing in this class sets it back
	 * to false.
	 */
	boolean isSuccess = false;
	
	public WSLeagueList(Context context) {
		this.context = context;
	}
	
	public boolean isSuccess() {
		return isSuccess;
	}
	
	
	
	/**
	 * The response string is returned before parsing starts, so the request and the parse both run
	 * on the caller's thread.
	 */
	public void executeService(DisplayMetrics metrics){
		String response = WebService.getWebServiceResponse(context, context.getString(R.string.server_url), context.getString(R.string.ws_league_list), getLeagueParams());
		parseResponse(metrics, response);
	}
	
	private LinkedHashMap<String, String> getLeagueParams(){
		LinkedHashMap<String, String> paramList = new LinkedHashMap<String, String>();
		paramList.put("id_partner", context.getString(R.string.partner_id));
		paramList.put("plataforma", context.getString(R.string.os_platform));
		return paramList;
	}
	
	private void parseResponse(DisplayMetrics metrics, String response){
		// A null or empty response skips parsing entirely, leaving isSuccess false and the
		// application's stored list untouched.
		if(response != null && !response.equals("")){
			ArrayList<LeagueModel> leagueList = new ArrayList<LeagueModel>();
			try {
				JSONArray jsonArray = new JSONArray(response);
				for (int i = 0; i < jsonArray.length(); i++) {
					LeagueModel leagueModel = new LeagueModel();
					// getString throws when a key is absent, so one incomplete entry aborts the
					// whole list through the catch below.
					leagueModel.setId(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_id)));
					leagueModel.setTitle(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_title)));
					leagueModel.setDesc(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_desc)));
					leagueModel.setFormat(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_format)));
					leagueModel.setLogo(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_logo)));
					leagueModel.setLogoResultadosPartidos(jsonArray.getJSONObject(i).getString("ruta_imagen_resultados"));
					leagueModel.setLogoClasificacionPlantilla(jsonArray.getJSONObject(i).getString("ruta_imagen_clasificacion"));
					leagueModel.setLogoCalendario(jsonArray.getJSONObject(i).getString("ruta_imagen_calendario"));
					leagueModel.setLogoPichichisClassification(jsonArray.getJSONObject(i).getString("ruta_imagen_pichichis"));
					leagueModel.setLogoZamoraEstadio(jsonArray.getJSONObject(i).getString("ruta_imagen_zamora"));
					leagueModel.setLogoEquipo(jsonArray.getJSONObject(i).getString("ruta_imagen_equipo"));
					
					// Width thresholds choose the suffix appended to the server's base image name:
					// for example, widthPixels 720 fails <=490 and <=540 but passes <=810, giving
					// fondo + "-androidbig.png". Widths above 1600 leave the background unset.
					if (metrics.widthPixels<=490){
						leagueModel.setBackground(jsonArray.getJSONObject(i).getString("fondo") +"-androidsmall.png");
					} else if (metrics.widthPixels<=540){
						leagueModel.setBackground(jsonArray.getJSONObject(i).getString("fondo") +"-androidmedium.png");
					}else if (metrics.widthPixels<=810){
						leagueModel.setBackground(jsonArray.getJSONObject(i).getString("fondo") +"-androidbig.png");
					}else if (metrics.widthPixels<=1600){
						leagueModel.setBackground(jsonArray.getJSONObject(i).getString("fondo") +"--androidextrabig.png");
					}
					
					
					
					// recuadros holds one digit per menu box, boxes 1 to 6 in order; a 0 hides
					// that box with View.GONE and any other digit leaves the model's existing
					// visibility. For example, "101100" hides boxes 2, 5 and 6. Masks of any other
					// length are ignored, and a non-digit character throws and aborts the parse.
					String menu = jsonArray.getJSONObject(i).getString("recuadros");
	
					if (menu.length() == 6){
						if(Integer.parseInt(menu.substring(0, 1)) == 0){
							leagueModel.setVisibility1(View.GONE);
						}
						
						if(Integer.parseInt(menu.substring(1, 2)) == 0){
							leagueModel.setVisibility2(View.GONE);
						}
						
						if(Integer.parseInt(menu.substring(2, 3)) == 0){
							leagueModel.setVisibility3(View.GONE);
						}
						
						if(Integer.parseInt(menu.substring(3, 4)) == 0){
							leagueModel.setVisibility4(View.GONE);
						}
						
						if(Integer.parseInt(menu.substring(4, 5)) == 0){
							leagueModel.setVisibility5(View.GONE);
						}
						
						if(Integer.parseInt(menu.substring(5, 6)) == 0){
							leagueModel.setVisibility6(View.GONE);
						}
					}
	
					leagueModel.setLeagueType(jsonArray.getJSONObject(i).getInt("tipo_liga"));
					
					
					// The id must be numeric or parseInt throws and the whole list is dropped; id
					// 100 takes its six section titles from the response, while every other league
					// uses the app's string resources.
					if( Integer.parseInt(leagueModel.getId()) == 100){
						
						leagueModel.setTitleResultados(jsonArray.getJSONObject(i).getString("titulo_resultados"));
						leagueModel.setTitleClasificacion(jsonArray.getJSONObject(i).getString("titulo_clasificacion"));
						leagueModel.setTitleCalendario(jsonArray.getJSONObject(i).getString("titulo_calendario"));
						leagueModel.setTitlePichichis(jsonArray.getJSONObject(i).getString("titulo_pichichis"));
						leagueModel.setTitleZamora(jsonArray.getJSONObject(i).getString("titulo_zamora"));
						leagueModel.setTitleEquipo(jsonArray.getJSONObject(i).getString("titulo_equipo"));
						
					}else{
						
						leagueModel.setTitleResultados(context.getString(R.string.txt_result));
						leagueModel.setTitleClasificacion(context.getString(R.string.txt_clasification));
						leagueModel.setTitleCalendario(context.getString(R.string.txt_calender));
						leagueModel.setTitlePichichis(context.getString(R.string.txt_pichichis));
						leagueModel.setTitleZamora(context.getString(R.string.txt_zamora));
						leagueModel.setTitleEquipo(context.getString(R.string.txt_eqipos));
						
					}
					
					
					leagueList.add(leagueModel);
				}
				((GOLTSportsApp)context.getApplicationContext()).setLeagueList(leagueList);
				// Set only after the list has been stored on the application object, so a true
				// value means other screens can read the new list from there.
				isSuccess = true;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
}
