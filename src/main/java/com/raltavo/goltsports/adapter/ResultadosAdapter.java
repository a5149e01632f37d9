/*
 * Binds a list of CalendarModel matches to result rows, each showing a day header, both team logos
 * and names, the score, and a status or kick-off time. getView parses each match's date string and
 * compares its day with that of the row bound just before it, which is kept in lastDate. That
 * comparison decides whether the day header shows, and the decision is stored in the model so
 * later rebinds of the same row agree. Logos load through the application's image loader using the
 * activity's image options. The helper methods turn Calendar fields into zero-padded digits and
 * into month and weekday words read from string arrays.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ResultadosAdapter extends BaseAdapter{

	private Context context;
	private ArrayList<CalendarModel> arrayList;
	private LayoutInflater inflater;
	private BaseActivity baseActivity;
	private GOLTSportsApp goltSportsApp;
	private DisplayImageOptions options;
	/**
	 * Date of the row bound most recently, and null before any row has been bound. The next
	 * getView call zeroes this same Date object's time in place.
	 */
	private Date lastDate;
	
	/**
	 * Both casts run here, so the context must be a BaseActivity whose application is a
	 * GOLTSportsApp, or construction throws a ClassCastException. The list is held by reference,
	 * so changes to it show after notifyDataSetChanged.
	 */
	public ResultadosAdapter(Context context, ArrayList<CalendarModel> arrayList){
		this.context = context;
		this.arrayList = arrayList;
		this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.baseActivity = (BaseActivity) context;
		this.goltSportsApp = (GOLTSportsApp) context.getApplicationContext();
		this.options = baseActivity.getImageOptions();
	}
	
	@Override
	public int getCount() {
		return this.arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return this.arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A fresh row is inflated and its child views are looked up once into a ViewHolder. A
		// recycled row gets its holder back from the tag, which is set at the end of this method.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.row_resultodas, null);
			holder = new ViewHolder();
			holder.relHeader = (RelativeLayout) convertView.findViewById(R.id.row_resultados_header);
			holder.imgTeamLocal = (ImageView) convertView.findViewById(R.id.row_resultados_img_team1);
			holder.imgTeamVisitor = (ImageView) convertView.findViewById(R.id.row_resultados_img_team2);
			holder.txtDate = (TextView) convertView.findViewById(R.id.row_resultados_txt_date);
			holder.txtDay = (TextView) convertView.findViewById(R.id.row_resultados_txt_header);
			holder.txtResult = (TextView) convertView.findViewById(R.id.row_resultados_txt_result);
			holder.txtLocalTeamName = (TextView) convertView.findViewById(R.id.row_resultados_txt_team1);
			holder.txtVisitorTeamName = (TextView) convertView.findViewById(R.id.row_resultados_txt_team2);
			holder.txtLocalGoal = (TextView) convertView.findViewById(R.id.row_resultados_txt_goal_team1);
			holder.txtVisitorGoal = (TextView) convertView.findViewById(R.id.row_resultados_txt_goal_team2);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// Dates arrive as year-month-day hour:minute:second text. On a parse error the stack trace
		// is printed and startDate stays null.
		SimpleDateFormat sdfSrc = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	    Date startDate = null;
		try {
			startDate = sdfSrc.parse(this.arrayList.get(position).getDate());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		
		// Hide the day header when this row falls on the same day as the previous one
		if(lastDate != null){
			// The row's date is cloned before its time is zeroed, so startDate keeps its hour and
			// minute for the time label further down.
			Date startDay = (Date) startDate.clone();
			startDay.setHours(0);
			startDay.setMinutes(0);
			startDay.setSeconds(0);
			lastDate.setHours(0);
			lastDate.setMinutes(0);
			lastDate.setSeconds(0);
			// An isHeader() value of -1 is treated as undecided. A same-day row gets 1 (no header)
			// and a new-day row gets 0, and a row already set to 0 or 1 is not recomputed here, so
			// scrolling back gives the same grouping.
			if(startDay.compareTo(lastDate) == 0 && arrayList.get(position).isHeader() == -1){
				holder.relHeader.setVisibility(View.GONE);
				arrayList.get(position).setHeader(1);
			} else if(startDay.compareTo(lastDate) != 0 && arrayList.get(position).isHeader() == -1){
				arrayList.get(position).setHeader(0);
			}
		} else {
			// With no previous date to compare against (the first bind, or after a date that
			// failed to parse), the row is marked to show its header.
			this.arrayList.get(position).setHeader(0);
		}
		
		// Visibility is set in both branches because a recycled row may still carry the other
		// state from its previous item.
		if(arrayList.get(position).isHeader() == 0){
			holder.relHeader.setVisibility(View.VISIBLE);
		} else {
			holder.relHeader.setVisibility(View.GONE);
		}
		
		
		holder.imgTeamLocal.setTag(this.arrayList.get(position).getLocalTeamLogo());
		holder.imgTeamVisitor.setTag(this.arrayList.get(position).getVisitorTeamLogo());
		goltSportsApp.getImageLoader().displayImage(this.arrayList.get(position).getLocalTeamLogo(), holder.imgTeamLocal, options);
        goltSportsApp.getImageLoader().displayImage(this.arrayList.get(position).getVisitorTeamLogo(), holder.imgTeamVisitor, options);
        holder.txtLocalTeamName.setText(this.arrayList.get(position).getLocalTeamName());
        holder.txtVisitorTeamName.setText(this.arrayList.get(position).getVisitorTeamName());
        
        // A PasoRonda of "1" colours the local name yellow and "2" colours the visitor name
        // yellow. The other name, and both names for any other or missing value, are set back to
        // white so a recycled row does not keep an old highlight.
        if(this.arrayList.get(position).getPasoRonda() != null && this.arrayList.get(position).getPasoRonda().length() != 0 && this.arrayList.get(position).getPasoRonda().equalsIgnoreCase("1")){
        	holder.txtLocalTeamName.setTextColor(this.context.getResources().getColor(R.color.classification_yellow_color));
        	holder.txtVisitorTeamName.setTextColor(this.context.getResources().getColor(android.R.color.white));
        } else if(this.arrayList.get(position).getPasoRonda() != null && this.arrayList.get(position).getPasoRonda().length() != 0 && this.arrayList.get(position).getPasoRonda().equalsIgnoreCase("2")) {
        	holder.txtVisitorTeamName.setTextColor(this.context.getResources().getColor(R.color.classification_yellow_color));
        	holder.txtLocalTeamName.setTextColor(this.context.getResources().getColor(android.R.color.white));
        } else {
        	holder.txtVisitorTeamName.setTextColor(this.context.getResources().getColor(android.R.color.white));
        	holder.txtLocalTeamName.setTextColor(this.context.getResources().getColor(android.R.color.white));
        }
        
        holder.txtLocalGoal.setText(this.arrayList.get(position).getLocalGoal());
        holder.txtVisitorGoal.setText(this.arrayList.get(position).getVisitorGoal());
        // calendar holds the match time and currentCalendar holds the moment of binding.
        // Calendar.MONTH is 0-based, so getMonth adds one.
        Calendar calendar = Calendar.getInstance();
        Calendar currentCalendar = Calendar.getInstance();
        calendar.setTime(startDate);
        // Short date as day/month; for example, day 5 of Calendar month 2 gives "05/03".
        holder.txtDate.setText(getDoubleDigits(calendar.get(Calendar.DAY_OF_MONTH)) + "/" + getMonth(calendar.get(Calendar.MONTH)));
        // The header text is the padded day, the month word, the year and the weekday in
        // parentheses, joined with " de ".
        holder.txtDay.setText(getDoubleDigits(calendar.get(Calendar.DAY_OF_MONTH)) + " de " + getMonthWord(calendar.get(Calendar.MONTH)) + " de " + calendar.get(Calendar.YEAR) + " (" + getDay(calendar.get(Calendar.DAY_OF_WEEK)) + ")");
        
        // A match later than now shows its kick-off time with the hour unpadded and the minutes
        // padded, so hour 9 and minute 5 give "9:05h". Otherwise the status string is matched
        // ignoring case: "Terminado" and "final" give "FIN", "Inicio1" gives "1PT", "Inicio2"
        // gives "2PT", "Descanso" gives "DES", and anything else gives "---".
        if(calendar.getTimeInMillis() > currentCalendar.getTimeInMillis()){
        	holder.txtResult.setText(calendar.get(Calendar.HOUR_OF_DAY) + ":" + getMinutes(calendar.get(Calendar.MINUTE)) + "h");
        } else {
	        if(this.arrayList.get(position).getResult().equalsIgnoreCase("Terminado")){
	        	holder.txtResult.setText("FIN");
	        } else if(this.arrayList.get(position).getResult().equalsIgnoreCase("final")){
	        	holder.txtResult.setText("FIN");
	        } else if(this.arrayList.get(position).getResult().equalsIgnoreCase("Inicio1")){
	        	holder.txtResult.setText("1PT");
	        } else if(this.arrayList.get(position).getResult().equalsIgnoreCase("Inicio2")){
	        	holder.txtResult.setText("2PT");
	        } else if(this.arrayList.get(position).getResult().equalsIgnoreCase("Descanso")){
	        	holder.txtResult.setText("DES");
	        } else if(this.arrayList.get(position).getResult().equalsIgnoreCase("Sin Jugar")){
	        	holder.txtResult.setText("---");
	        } else {
	        	holder.txtResult.setText("---");
	        }
        }
        

        
        // Remembered for the next row's same-day check. The holder is tagged on every bind so it
        // comes back when the view is recycled.
        lastDate = startDate;
        convertView.setTag(holder);
        
		return convertView;
	}


	  /**
	   * Turns a 0-based Calendar month into a two-digit number, e.g. 0 → "01" and 11 → "12".
	   */
	  private String getMonth(int value){
		  String month;
	      if(String.valueOf(value + 1).length() == 1){
	    	  month = "0"+String.valueOf(value + 1);
	      } else {
	    	  month = String.valueOf(value + 1);
	      }
	      
	      return month;
	  } 
	  
	  /**
	   * Pads a one-digit value with a leading zero, e.g. 7 → "07"; longer values pass unchanged.
	   */
	  private String getDoubleDigits(int value){
		  String digits;
	      if(String.valueOf(value).length() == 1){
	    	  digits = "0"+String.valueOf(value);
	      } else {
	    	  digits = String.valueOf(value);
	      }
	      
	      return digits;
	  }
	  
	  
	  /**
	   * Indexed by the 0-based Calendar month, so January reads entry 0 of the month array.
	   */
	  private String getMonthWord(int value){
		  String [] months = this.context.getResources().getStringArray(R.array.month);
		  return months[value];
	  }
	  
	  /**
	   * Same zero-padding applied to minutes: 3 → "03", so 18 and 3 print as "18:03h".
	   */
	  private String getMinutes(int minute){
		  String minutes;
		  if(String.valueOf(minute).length() == 1){
			  minutes = "0" + String.valueOf(minute);
		  } else {
			  minutes = String.valueOf(minute);
		  }
		  
		  return minutes;
	  }
	  
	  /**
	   * Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7, so the day array is read at value-1 with
	   * Sunday at index 0.
	   */
	  private String getDay(int value){
		 String [] days = this.context.getResources().getStringArray(R.array.day);
		 return days[value-1];
	  }
	
	/**
	 * Caches the child views of one row so recycled rows skip findViewById.
	 */
	private class ViewHolder {
		
		private RelativeLayout relHeader;
		private ImageView imgTeamLocal;
		private ImageView imgTeamVisitor;
		private TextView txtDate;
		private TextView txtDay;
		private TextView txtLocalTeamName;
		private TextView txtLocalGoal;
		private TextView txtVisitorTeamName;
		private TextView txtVisitorGoal;
		private TextView txtResult;
	}

}
