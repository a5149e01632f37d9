/*
 * Fetches match results for a team and match day. executeService sends partner id, platform, team
 * id and matchday to the results endpoint. parseResponse builds one CalendarModel per element of
 * the returned JSON array and also records the first element's match-day value in matchDay. That
 * means getMatchDay is only meaningful after executeService has returned a non-null list.
 * isSuccess turns true when at least one match parses.
 */
package com.raltavo.goltsports.webservice;

import android.content.Context;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.CalendarModel;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import org.json.JSONArray;

public class WSResultados
{
	boolean isSuccess=false;
	private Context context;
	/**
	 * Null until a response with at least one match parses; then holds the match day of the first
	 * array element.
	 */
	private String matchDay;
	
	public WSResultados(Context context)
	{
		this.context=context;
	}
	
	public boolean isSuccess()
	{
		return isSuccess;
	}
	
	public String getMatchDay()
	{
		return matchDay;
	}
	public ArrayList<CalendarModel> executeService(String teamId,String matchday)
	{
		return parseResponse(WebService.getWebServiceResponse(context, context.getString(R.string.server_url),
				context.getString(R.string.ws_resultados), getResultadosParams(teamId,matchday)));
	}
	
	private LinkedHashMap<String, String> getResultadosParams(String teamId,String matchday)
	{
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("id_partner", context.getString(R.string.partner_id));
		params.put("plataforma", context.getString(R.string.os_platform));
		params.put("id_equipo", teamId);
		params.put("jornada", matchday);
		return params;
	}
	
	private ArrayList<CalendarModel> parseResponse(String response)
	{
		// trim() makes a whitespace-only response count as empty, so it returns null without
		// attempting to parse.
		if(response!=null && response.trim().length()!=0)
		{
			ArrayList<CalendarModel> list=new ArrayList<CalendarModel>();
			try
			{
				JSONArray jsonArray=new JSONArray(response);
				for(int i=0; i<jsonArray.length(); i++)
				{
					CalendarModel calendarModel=new CalendarModel();
					calendarModel.setId(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_id)));
					calendarModel.setMatchDay(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_match_day)));
					calendarModel.setDate(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_date)));
					calendarModel.setLocalTeamName(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_local_team)));
					calendarModel.setLocalTeamLogo(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_local_team_logo)));
					calendarModel.setVisitorTeamName(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_visitor_team)));
					calendarModel.setVisitorTeamLogo(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_visitor_team_logo)));
					calendarModel.setLocalGoal(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_local_goal)));
					calendarModel.setVisitorGoal(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_visitor_goal)));
					calendarModel.setResult(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_estado)));
					// The show flag arrives as a string and is parsed to int; a non-numeric value
					// such as "yes" throws NumberFormatException, which the catch turns into a
					// null result for the whole call.
					calendarModel.setOpenMatchSummary(Integer.parseInt(jsonArray.getJSONObject(i).getString(context.getString(R.string.ws_param_mostrar))));
					
					list.add(calendarModel);
				}
				
				
				// For an empty array getJSONObject(0) throws, so "[]" ends in the catch and
				// returns null with matchDay and isSuccess unchanged. If the first match carries
				// match day "12", getMatchDay then returns "12".
				if(jsonArray.getJSONObject(0).getString(context.getString(R.string.ws_param_match_day))!=null)
				{
					matchDay=jsonArray.getJSONObject(0).getString(context.getString(R.string.ws_param_match_day));
				}
				isSuccess=list.size()>0?true:false;
				return list;
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

}
