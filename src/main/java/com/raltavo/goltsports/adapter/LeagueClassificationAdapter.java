/*
 * Binds a league standings table. Each row shows a team's position, name, matches played, wins,
 * draws, losses, goals for and against, and points. The row background is tinted with a colour
 * code carried on the item. Child views are looked up once per inflated row and cached in a
 * ViewHolder kept as the row's tag, then rebound on every call.
 */
package com.raltavo.goltsports.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.LeagueClassificationModel;

import java.util.ArrayList;

/**
 * Silences the Lint check that flags a colour resource id passed where a colour value is expected.
 */
@SuppressLint("ResourceAsColor")
public class LeagueClassificationAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<LeagueClassificationModel> list=new ArrayList<LeagueClassificationModel>();
	private LayoutInflater inflater;
	
	/**
	 * The passed list replaces the empty list from the field initializer and is used directly, so
	 * a null argument makes getCount throw.
	 */
	public LeagueClassificationAdapter(Context context, ArrayList<LeagueClassificationModel> arrayList)
	{
		this.list=arrayList;
		this.mContext=context;
		this.inflater=(LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	            convertView = inflater.inflate(R.layout.row_classification, null);
	            holder.llClassification=(LinearLayout)convertView.findViewById(R.id.llClassification);
	            holder.txt_classification_pos = (TextView) convertView.findViewById(R.id.txt_classification_pos);
	            holder.txt_classification_team = (TextView) convertView.findViewById(R.id.txt_classification_team);
	            holder.txt_classification_played = (TextView) convertView.findViewById(R.id.txt_classification_played);
	            holder.txt_classification_win= (TextView) convertView.findViewById(R.id.txt_classification_win);
	            holder.txt_classification_tied= (TextView) convertView.findViewById(R.id.txt_classification_tied);
	            holder.txt_classification_lost= (TextView) convertView.findViewById(R.id.txt_classification_lost);
	            holder.txt_classification_goals= (TextView) convertView.findViewById(R.id.txt_classification_goals);
	            holder.txt_classification_goale_against= (TextView) convertView.findViewById(R.id.txt_classification_goale_against);
	            holder.txt_classification_points= (TextView) convertView.findViewById(R.id.txt_classification_points);
			}
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.txt_classification_pos.setText(list.get(position).getPosition());
			holder.txt_classification_team.setText(list.get(position).getTeamName());
			holder.txt_classification_played.setText(list.get(position).getPlayed());
			holder.txt_classification_win.setText(list.get(position).getWins());
			holder.txt_classification_tied.setText(list.get(position).getTied());
			holder.txt_classification_lost.setText(list.get(position).getLost());
			holder.txt_classification_goals.setText(list.get(position).getGoalsFor());
			holder.txt_classification_goale_against.setText(list.get(position).getGoalAgainst());
			holder.txt_classification_points.setText(list.get(position).getPoints());
			// Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a known colour
			// name, so "#FF0000" tints the row red. Any other string throws
			// IllegalArgumentException, which the catch below logs, and a recycled row then keeps
			// its previous background.
			holder.llClassification.setBackgroundColor(Color.parseColor(list.get(position).getColor_code()));
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// Tagging after the try means that a row whose binding threw still keeps its holder for
		// reuse.
		convertView.setTag(holder);
		return convertView;
	}

	 
	private class ViewHolder
	{
		private LinearLayout llClassification;
		private TextView txt_classification_pos;
		private TextView txt_classification_team;
		private TextView txt_classification_played;
		private TextView txt_classification_win;
		private TextView txt_classification_tied;
		private TextView txt_classification_lost;
		private TextView txt_classification_goals;
		private TextView txt_classification_goale_against;
		private TextView txt_classification_points;
	}
}
