/*
 * Fetches a team's full match calendar together with the image paths for the team's sections.
 * executeService sends partner id, platform and team id to the team-matches endpoint.
 * parseResponse expects a JSON object holding five image paths and a "calendario" array. It writes
 * the paths into private SharedPreferences named after the app_name string before turning the
 * array into CalendarModel entries. Those preference entries are written only by a call that
 * reaches the commit.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;
import android.content.SharedPreferences;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.CalendarModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class WSTeamCalendar
{
	boolean isSuccess = false;
	private Context context;

	public WSTeamCalendar(Context context)
	{
		this.context = context;
	}

	public boolean isSuccess()
	{
		return isSuccess;
	}

	public ArrayList<CalendarModel> executeService(String teamId)
	{
		return parseResponse(WebService.getWebServiceResponse(context,
				context.getString(R.string.server_url),
				context.getString(R.string.ws_team_matches),
				getTeamCalendarParams(teamId)));
	}

	private LinkedHashMap<String, String> getTeamCalendarParams(String teamId)
	{
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("id_partner", context.getString(R.string.partner_id));
		params.put("plataforma", context.getString(R.string.os_platform));
		params.put("id_equipo", teamId);
		return params;
	}

	private ArrayList<CalendarModel> parseResponse(String response)
	{
		// A null or empty response returns null and leaves the preferences untouched.
		if (response != null && !response.equals(""))
		{
			ArrayList<CalendarModel> list = new ArrayList<CalendarModel>();
			try
			{
				JSONObject jsonObject = new JSONObject(response);
				// Each path is read with getString, which throws on a missing key before commit is
				// reached, so either all five paths are stored or none are.
				SharedPreferences.Editor editor = context.getSharedPreferences(
						context.getString(R.string.app_name),
						Context.MODE_PRIVATE).edit();
				editor.putString(
						context.getString(R.string.key_imagen_calendario),
						jsonObject.getString("ruta_imagen_calendario"));
				editor.putString(
						context.getString(R.string.key_imagen_clasificacion),
						jsonObject.getString("ruta_imagen_clasificacion"));
				editor.putString(
						context.getString(R.string.key_imagen_estadio),
						jsonObject.getString("ruta_imagen_estadio"));
				editor.putString(
						context.getString(R.string.key_imagen_plantilla),
						jsonObject.getString("ruta_imagen_plantilla"));
				editor.putString(
						context.getString(R.string.key_imagen_resultados),
						jsonObject.getString("ruta_imagen_resultados"));
				// commit writes synchronously, so the paths stay saved even if reading the
				// calendario array fails afterward and the method returns null.
				editor.commit();
				// A reply without "calendario" throws into the catch and the call returns null.
				JSONArray jsonArray = jsonObject.getJSONArray("calendario");
				for (int i = 0; i < jsonArray.length(); i++)
				{
					CalendarModel calendarModel = new CalendarModel();
					calendarModel
							.setId(jsonArray.getJSONObject(i).getString(
									context.getString(R.string.ws_param_id)));
					calendarModel.setMatchDay(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_match_day)));
					calendarModel
							.setDate(jsonArray.getJSONObject(i).getString(
									context.getString(R.string.ws_param_date)));
					calendarModel.setLocalTeamName(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_local_team)));
					calendarModel.setLocalTeamLogo(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_local_team_logo)));
					calendarModel
							.setVisitorTeamName(jsonArray
									.getJSONObject(i)
									.getString(
											context.getString(R.string.ws_param_visitor_team)));
					calendarModel.setVisitorTeamLogo(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_visitor_team_logo)));
					calendarModel.setLocalGoal(jsonArray.getJSONObject(i).getString(
									context.getString(R.string.ws_param_local_goal)));
					calendarModel.setVisitorGoal(jsonArray.getJSONObject(i)
							.getString(
									context.getString(R.string.ws_param_visitor_goal)));
					// optString yields "" for a match with no state value, while every other field
					// uses getString and fails the whole parse if missing.
					calendarModel.setResult(jsonArray.getJSONObject(i).optString(
									context.getString(R.string.ws_param_estado)));

					list.add(calendarModel);
				}
				// An empty calendario array returns an empty list with isSuccess false, though the
				// image paths have already been saved.
				isSuccess = list.size() > 0 ? true : false;
				return list;
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}
}
