/*
 * Renders a match calendar where each row shows the two teams' names and logos, a score with a
 * status or kick-off time, and a date header. getView parses each item's "yyyy-MM-dd HH:mm:ss"
 * date and compares its day with the previous item's day. It stores the result in the item's
 * header flag, so headers group matches by day only when the list is ordered by date. The date
 * formatter and the image options are fields shared by all rows. Private helpers turn calendar
 * fields into a label of the form "dd de <month> de yyyy (<weekday>)" and into zero-padded
 * minutes.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.CalendarModel;
import com.raltavo.goltsports.view.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LeagueCalendarAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<CalendarModel> list;
	private LayoutInflater inflater;
	private GOLTSportsApp goltSportsApp;
	private BaseActivity baseActivity;
	private DisplayImageOptions options;
	private SimpleDateFormat sdfSrc;
	private Date startDate;
	private Date lastDate;
	
	/**
	 * Casts the context to BaseActivity and its application to GOLTSportsApp; any other context
	 * throws ClassCastException here.
	 */
	public LeagueCalendarAdapter(Context context, ArrayList<CalendarModel> arrayList)
	{
		this.list=arrayList;
		this.mContext=context;
		this.inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.baseActivity=((BaseActivity)context);
		goltSportsApp=((GOLTSportsApp)context.getApplicationContext());
		options=baseActivity.getImageOptions();
	}
	
	@Override
	public int getCount() 
	{
		return this.list.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder = new ViewHolder();
		try
		{
			if(convertView == null)
			{
	            convertView = inflater.inflate(R.layout.row_team_calendar, null);
	            holder.relHeader = (LinearLayout) convertView.findViewById(R.id.row_team_calendar_header); 
	            holder.txtTeamLocalName = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_team1);
	            holder.txtTeamVisitorName = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_team2);
	            holder.txtTeamLocalGoal = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_goal_team1);
	            holder.txtTeamVisitorGoal = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_goal_team2);
	            holder.txtTime = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_time);
	            holder.txtDate = (TextView) convertView.findViewById(R.id.row_team_calendar_header_txt_date);
	            holder.teamLocalLogo = (ImageView) convertView.findViewById(R.id.row_team_calendar_img_team1);
	            holder.teamVisitorLogo = (ImageView) convertView.findViewById(R.id.row_team_calendar_img_team2);
				// The formatter is created only when a fresh row is inflated, but it is kept in a
				// field that later recycled rows reuse. Item date strings must match this pattern
				// exactly.
				sdfSrc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
				startDate = null;
			}
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			try
			{
				// A ParseException here is only logged. The same string is parsed again further
				// down, and a failure there ends binding through the outer catch.
				startDate = sdfSrc.parse(list.get(position).getDate());
			}
			catch (ParseException e)
			{
				e.printStackTrace();
			}
			
			// The date header is shown only when the day differs from the previous item's
			lastDate = position > 0 ? sdfSrc.parse(list.get(position - 1).getDate()) : null;
			if(lastDate != null)
			{
				// Cloning leaves startDate untouched, while lastDate is a freshly parsed object
				// that can be truncated in place.
				Date startDay = (Date)startDate.clone();
				// Truncating both dates to midnight makes compareTo test only the calendar day.
				// For example, 18:30:00 and 21:00:00 on the same day both become 00:00:00 and
				// compare equal.
				startDay.setHours(0);
				startDay.setMinutes(0);
				startDay.setSeconds(0);
		
				lastDate.setHours(0);
				lastDate.setMinutes(0);
				lastDate.setSeconds(0);
				
				// isHeader -1 means not yet decided. Once a row is set to 0 (show) or 1 (hide),
				// later redraws keep that choice.
				if(startDay.compareTo(lastDate) == 0 && list.get(position).isHeader() == -1)
				{
					holder.relHeader.setVisibility(View.GONE);
					list.get(position).setHeader(1);
				}
				else if(startDay.compareTo(lastDate) != 0 && list.get(position).isHeader() == -1)
				{
					list.get(position).setHeader(0);
				}
			}
			else
			{
				// The first item always gets a header.
				list.get(position).setHeader(0);
			}
				
			// Visibility follows the stored flag. For example, an item on the same day as the one
			// before it gets flag 1 and its header hidden, while the next item on a new day gets 0
			// and shows its header, even in a recycled row that had hidden it.
			if (list.get(position).isHeader()==0)
			{
				holder.relHeader.setVisibility(View.VISIBLE);
			}
			else
			{
				holder.relHeader.setVisibility(View.GONE);
			}
			
			holder.teamLocalLogo.setTag(list.get(position).getLocalTeamLogo());
			holder.teamVisitorLogo.setTag(list.get(position).getVisitorTeamLogo());
			
			goltSportsApp.getImageLoader().displayImage(list.get(position).getLocalTeamLogo(), holder.teamLocalLogo, options);
			goltSportsApp.getImageLoader().displayImage(list.get(position).getVisitorTeamLogo(), holder.teamVisitorLogo, options);
			
			holder.txtTeamLocalName.setText(list.get(position).getLocalTeamName());
			holder.txtTeamVisitorName.setText(list.get(position).getVisitorTeamName());
			
			startDate = sdfSrc.parse(list.get(position).getDate());
			Calendar calendar = Calendar.getInstance();
			Calendar currentCalendar = Calendar.getInstance();
			calendar.setTime(startDate);
			
			// Calendar.MONTH is zero-based and is used directly as an index into the month string
			// array, so that array must start with January. A day of 5 is shown as "05".
			holder.txtDate.setText(getDoubleDigits(calendar.get(Calendar.DATE))+" de "+getMonthWord(calendar.get(Calendar.MONTH))+" de "+calendar.get(Calendar.YEAR)+" ("+getDay(calendar.get(Calendar.DAY_OF_WEEK))+")");
			
			// A non-empty local goal marks a match with a score to show. Otherwise the time and
			// both goal views are hidden.
			if (list.get(position).getLocalGoal() != null && list.get(position).getLocalGoal().length() != 0)
			{
				holder.txtTime.setVisibility(View.VISIBLE);
				holder.txtTeamLocalGoal.setVisibility(View.VISIBLE);
				holder.txtTeamVisitorGoal.setVisibility(View.VISIBLE);
				// A match still in the future shows its kick-off time, and a time of exactly 00:00
				// counts as unknown and shows "---". Minutes are padded but hours are not: 20:05
				// gives "20:05h" and 9:00 gives "9:00h".
				if(calendar.getTimeInMillis() > currentCalendar.getTimeInMillis())
				{
					if (calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0)
					{
						holder.txtTime.setText("---");
					}
					else
					{
						holder.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY)+":"+(getMinutes(calendar.get(Calendar.MINUTE)))+"h");
					}
				
				}
				else
				{
					
					// For a match that has started, the result string is matched
					// case-insensitively. "Terminado" and "final" both give "FIN", "Inicio1" gives
					// "1PT", "Inicio2" gives "2PT", "Descanso" gives "DES", and any other value
					// gives "---".
					if (list.get(position).getResult().equalsIgnoreCase("Terminado"))
					{
						holder.txtTime.setText("FIN");
					}
					else if(list.get(position).getResult().equalsIgnoreCase("final"))
					{
						holder.txtTime.setText("FIN");
					}
					else if(list.get(position).getResult().equalsIgnoreCase("Inicio1"))
					{
						holder.txtTime.setText("1PT");
					}
					else if(list.get(position).getResult().equalsIgnoreCase("Inicio2"))
					{
						holder.txtTime.setText("2PT");
					}
					else if(list.get(position).getResult().equalsIgnoreCase("Descanso"))
					{
						holder.txtTime.setText("DES");
					}
					else if(list.get(position).getResult().equalsIgnoreCase("Sin Jugar"))
					{
						holder.txtTime.setText("---");
					}
					else
					{
						holder.txtTime.setText("---");
					}
				}
				
				holder.txtTeamLocalGoal.setText(list.get(position).getLocalGoal());
				holder.txtTeamVisitorGoal.setText(list.get(position).getVisitorGoal());
			}
			else
			{
				holder.txtTime.setVisibility(View.GONE);
				holder.txtTeamLocalGoal.setVisibility(View.GONE);
				holder.txtTeamVisitorGoal.setVisibility(View.GONE);
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Maps Calendar.DAY_OF_WEEK (1 = Sunday through 7 = Saturday) to an English name; any other
	 * value gives null.
	 */
	private String getDay(int day)
	{
		String result=null;
		if (day==2)
		{
			result="Monday";
		}
		else if(day==3)
		{
			result="Tuesday";
		}
		else if(day==4)
		{
			result="Wednesday";
		}
		else if(day==5)
		{
			result="Thursday";
		}
		else if(day==6)
		{
			result="Friday";
		}
		else if(day==7)
		{
			result="Saturday";
		}
		else if(day==1)
		{
			result="Sunday";
		}
		return result;
	}
	
	/**
	 * Pads a single digit with a leading zero: 7 becomes "07" and 12 stays "12".
	 */
	private String getDoubleDigits(int i)
	{
		return String.valueOf(i).length()==1 ? "0"+String.valueOf(i) : String.valueOf(i);
	}
	
	private  String getMonthWord(int i)
	{
		// The array is read from resources on every call.
		String[] month=mContext.getResources().getStringArray(R.array.month);
		return month[i];
	}
	
	private String getMinutes(int i)
	{
		return String.valueOf(i).length() == 1 ? "0"+String.valueOf(i) : String.valueOf(i);
	}
	
	/**
	 * Adds one to a zero-based Calendar.MONTH and pads the result, so 0 becomes "01" and 11
	 * becomes "12".
	 */
	private String getMonth(int i)
	{
		return String.valueOf(i+1).length()==1 ? "0"+String.valueOf(i+1):String.valueOf(i+1);
	}
	
	private String getYear(int i)
	{
		// Keeps the third and fourth characters, so 2015 gives "15". A value with fewer than four
		// digits throws StringIndexOutOfBoundsException.
		return String.valueOf(i).substring(2,4);
	}
	
	/**
	 * Caches a row's child views so a recycled row skips findViewById; it is stored as the row's
	 * tag.
	 */
	private class ViewHolder
	{
		private TextView txtDate;
		private TextView txtTeamLocalName;
		private TextView txtTeamVisitorName;
		private TextView txtTeamLocalGoal;
		private TextView txtTeamVisitorGoal;
		private TextView txtTime;
		private ImageView teamLocalLogo;
		private ImageView teamVisitorLogo;
		private LinearLayout relHeader;
		
	}
}
