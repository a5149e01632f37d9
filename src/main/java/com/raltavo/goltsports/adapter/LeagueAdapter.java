/*
 * Feeds a list view with one row per league, showing the league's title and its logo. getView
 * inflates the row layout only when no recycled row is given, caches the two child views in a
 * ViewHolder kept as the row's tag, and rebinds both views on every call. The logo is loaded
 * through the application's image loader, using display options taken from the hosting activity.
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
import com.raltavo.goltsports.model.LeagueModel;
import com.raltavo.goltsports.view.BaseActivity;

import java.util.ArrayList;

public class LeagueAdapter extends BaseAdapter
{
	private Context mContext;
	private ArrayList<LeagueModel> list=new ArrayList<LeagueModel>();
	private LayoutInflater inflater;
	
	/**
	 * The context must be a BaseActivity whose application object is GOLTSportsApp, because
	 * getView casts it to both.
	 */
	public LeagueAdapter(Context context, ArrayList<LeagueModel> arrayList)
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
		// A position past the end yields null instead of throwing.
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
	            convertView = inflater.inflate(R.layout.row_team_name, null);
	            holder.txtLeagueName = (TextView) convertView.findViewById(R.id.txtTeamName); 
	            holder.imgLeague = (ImageView) convertView.findViewById(R.id.imgTeam);
			}
			else 
			{
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.txtLeagueName.setText(list.get(position).getTitle());

			((GOLTSportsApp)mContext.getApplicationContext()).getImageLoader().displayImage(list.get(position).getLogo(), holder.imgLeague, ((BaseActivity)mContext).getImageOptions());
			
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		// The holder is tagged on every call, so a recycled row always carries the holder that the
		// else branch reads back.
		convertView.setTag(holder);
		return convertView;
	}

	 
	private class ViewHolder
	{
		private TextView txtLeagueName;
		private ImageView imgLeague;
		
		
	}
}
