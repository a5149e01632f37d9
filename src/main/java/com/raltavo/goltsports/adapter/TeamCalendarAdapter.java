/*
 * Binds a team's CalendarModel matches to rows showing both logos and names, the score, a time or
 * status line, and a full date line. getView parses each match date, then shows either a future
 * match's kick-off time or a past or current match's status as a short code. There is no day
 * grouping, so every row carries its own date. All binding runs inside one try block, so an error
 * stops the remaining steps for that row and is printed.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.CalendarModel;
import com.raltavo.goltsports.view.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TeamCalendarAdapter extends BaseAdapter {
	
	private ArrayList<CalendarModel> list = new ArrayList<CalendarModel>();
	private Context mContext;
	private LayoutInflater inflater;
	private BaseActivity baseActivity;
	private GOLTSportsApp goltSportsApp;
	private DisplayImageOptions options;

	/**
	 * The casts to BaseActivity and GOLTSportsApp run once here, so any other kind of context
	 * fails with a ClassCastException. The list is held by reference, not copied.
	 */
	public TeamCalendarAdapter(Context c, ArrayList<CalendarModel> mList) {
		list = mList;
		mContext = c;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.baseActivity = (BaseActivity) c;
		this.goltSportsApp = (GOLTSportsApp) c.getApplicationContext();
		this.options = baseActivity.getImageOptions();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		if (position < list.size())
			return list.get(position);

		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The new holder is kept only for a freshly inflated row. A recycled row brings its holder
		// back from the tag set at the end of this method.
		ViewHolder holder = new ViewHolder();
		try {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.row_team_calendar, null);
				holder.txtTeamLocalName = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_team1);
				holder.txtTeamVisitorName = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_team2);
				holder.txtTeamLocalGoal = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_goal_team1);
				holder.txtTeamVisitorGoal = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_goal_team2);
				holder.txtTime = (TextView) convertView.findViewById(R.id.row_team_calendar_txt_time);
				holder.txtDate = (TextView) convertView.findViewById(R.id.row_team_calendar_header_txt_date);
				holder.teamLocalLogo = (ImageView) convertView.findViewById(R.id.row_team_calendar_img_team1);
				holder.teamVisitorLogo = (ImageView) convertView.findViewById(R.id.row_team_calendar_img_team2);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.teamLocalLogo.setTag(list.get(position).getLocalTeamLogo());
			holder.teamVisitorLogo.setTag(list.get(position).getVisitorTeamLogo());
			this.goltSportsApp.getImageLoader().displayImage(list.get(position).getLocalTeamLogo(), holder.teamLocalLogo, this.options);
			this.goltSportsApp.getImageLoader().displayImage(list.get(position).getVisitorTeamLogo(), holder.teamVisitorLogo, this.options);
			holder.txtTeamLocalName.setText(list.get(position).getLocalTeamName());
			holder.txtTeamVisitorName.setText(list.get(position).getVisitorTeamName());
			holder.txtTeamLocalGoal.setText(list.get(position).getLocalGoal());
			holder.txtTeamVisitorGoal.setText(list.get(position).getVisitorGoal());
			
			// The date text must match year-month-day hour:minute:second. A parse error jumps to
			// the catch, so the time and date views keep whatever text they held before.
			SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			Date startDate = sdfSrc.parse(this.list.get(position).getDate());
			Calendar calendar = Calendar.getInstance();
			Calendar currentCalendar = Calendar.getInstance();
			calendar.setTime(startDate);
			// The match time is compared with the moment of binding; a later time means the match
			// has not been played yet.
			if(calendar.getTimeInMillis() > currentCalendar.getTimeInMillis()){
				// A time of exactly midnight means the kick-off time is not set yet
				if(calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0){
					holder.txtTime.setText("---");
				} else {
					holder.txtTime.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + getMinutes(calendar.get(Calendar.MINUTE)) + "h");
				}
			} else {
	        	// Status strings are matched ignoring case: "Terminado" and "final" give "FIN",
	        	// "Inicio1" gives "1PT", "Inicio2" gives "2PT", "Descanso" gives "DES", and "Sin
	        	// Jugar" or any other value gives "---".
	        	if(this.list.get(position).getResult().equalsIgnoreCase("Terminado")){
		        	holder.txtTime.setText("FIN");
		        } else if(this.list.get(position).getResult().equalsIgnoreCase("final")){
		        	holder.txtTime.setText("FIN");
		        } else if(this.list.get(position).getResult().equalsIgnoreCase("Inicio1")){
		        	holder.txtTime.setText("1PT");
		        } else if(this.list.get(position).getResult().equalsIgnoreCase("Inicio2")){
		        	holder.txtTime.setText("2PT");
		        } else if(this.list.get(position).getResult().equalsIgnoreCase("Descanso")){
		        	holder.txtTime.setText("DES");
		        } else if(this.list.get(position).getResult().equalsIgnoreCase("Sin Jugar")){
		        	holder.txtTime.setText("---");
		        } else {
		        	holder.txtTime.setText("---");
		        }
			}
			
			// The date line is the padded day, the month word, the year and the weekday in
			// parentheses, joined with " de ".
			holder.txtDate.setText(getDoubleDigits(calendar.get(Calendar.DAY_OF_MONTH)) + " de " + getMonthWord(calendar.get(Calendar.MONTH)) + " de " + calendar.get(Calendar.YEAR)
					+ " (" + getDay(calendar.get(Calendar.DAY_OF_WEEK)) + ")");
		} catch (Exception e) {
			e.printStackTrace();
		}
		convertView.setTag(holder);

		return convertView;
	}
	
	/**
	 * DAY_OF_WEEK is 1 for Sunday through 7, so index day-1 puts Sunday at entry 0 of the day
	 * array.
	 */
	private String getDay(int day) {
		String[] dd = this.mContext.getResources().getStringArray(R.array.day);

		return dd[day - 1];
	}
	
	/**
	 * Zero-pads one-digit values: 4 → "04", while 15 stays "15".
	 */
	private String getDoubleDigits(int value) {
		String digits;
		
		if (String.valueOf(value).length() == 1) {
			digits = "0" + String.valueOf(value);
		} else {
			digits = String.valueOf(value);
		}

		return digits;
	}
	
	/**
	 * The index is the 0-based Calendar month, so January reads entry 0 of the month array.
	 */
	private String getMonthWord(int index) {
		String mm[] = this.mContext.getResources().getStringArray(R.array.month);

		return mm[index];
	}
	
	/**
	 * Pads minutes to two digits, so hour 18 and minute 5 print as "18:05h".
	 */
	private String getMinutes(int value) {
		String minutes;
		if (String.valueOf(value).length() == 1) {
			minutes = "0" + String.valueOf(value);
		} else {
			minutes = String.valueOf(value);
		}

		return minutes;
	}
	
	/**
	 * Adds one to the 0-based Calendar month and pads it: 0 → "01", 9 → "10".
	 */
	private String getMonth(int value) {
		String month;
		if (String.valueOf(value + 1).length() == 1) {
			month = "0" + String.valueOf(value + 1);
		} else {
			month = String.valueOf(value + 1);
		}

		return month;
	}
	
	/**
	 * Keeps the third and fourth characters of the decimal year, which for a four-digit year are
	 * its last two digits. A value with fewer than four digits throws.
	 */
	private String getYear(int value) {
		return String.valueOf(value).substring(2, 4);
	}

	/**
	 * Holds one row's looked-up child views so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		private TextView txtTeamLocalName;
		private TextView txtTeamVisitorName;
		private TextView txtTeamLocalGoal;
		private TextView txtTeamVisitorGoal;
		private TextView txtTime;
		private TextView txtDate;
		private ImageView teamLocalLogo;
		private ImageView teamVisitorLogo;
	}
}
