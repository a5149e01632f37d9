/*
 * List adapter for league rows, each showing the league title and its logo through the shared
 * image loader. Display options are fetched from the hosting BaseActivity on every bind instead of
 * being cached. Rows are recycled through a tagged holder, and binding errors are printed without
 * stopping the list.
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

public class GOLTOtherLiveTeamAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<LeagueModel> list = new ArrayList<LeagueModel>();
	private LayoutInflater inflater;
	
	/**
	 * No cast happens here, but getView later casts the context to BaseActivity and its
	 * application to GOLTSportsApp.
	 */
	public GOLTOtherLiveTeamAdapter(Context context,ArrayList<LeagueModel> list){
		this.list = list;
		this.mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Out-of-range positions past the end yield null rather than an exception.
		return (position < list.size() ? list.get(position): null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// Filled only on inflation; recycled rows swap in their tagged holder.
		ViewHolder holder = new ViewHolder();
		try {
		if(convertView == null){
				convertView = inflater.inflate(R.layout.row_golt_resumenes, null);
				
				holder.txtResumenesTeamName = (TextView)convertView.findViewById(R.id.txtResumenesTeamName);
				holder.imgResumenesTeam = (ImageView)convertView.findViewById(R.id.imgResumenesTeam);
				
		}
		else{
			holder =  (ViewHolder) convertView.getTag();
		}
		
		// Shows the league title; the logo URL goes to the loader along with options read from the
		// activity at this moment.
		holder.txtResumenesTeamName.setText(list.get(position).getTitle());
		((GOLTSportsApp)mContext.getApplicationContext()).getImageLoader().displayImage(list.get(position).getLogo(), holder.imgResumenesTeam, ((BaseActivity)mContext).getImageOptions());
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Saving the holder here lets the next recycled use skip the view lookups.
		convertView.setTag(holder);
		return convertView;
	}
	
private class ViewHolder {
		
		private TextView txtResumenesTeamName;
		private ImageView imgResumenesTeam;
	}

}
