/*
 * List adapter for match rows. Each row shows a date with start and end times, the two team names,
 * and both team icons loaded through the shared image loader. Recycled rows reuse the holder
 * stored in their tag. Any exception while binding is printed, and the row is still returned.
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
import com.raltavo.goltsports.model.OtherProgramModel;
import com.raltavo.goltsports.view.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class GOLTOtherLiveDetailAdapter extends BaseAdapter{

	private Context mContext;
	/**
	 * This initial empty list is replaced by the constructor argument.
	 */
	private ArrayList<OtherProgramModel> list = new ArrayList<OtherProgramModel>();
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	
	public GOLTOtherLiveDetailAdapter(Context context,ArrayList<OtherProgramModel> list){
		this.list = list;
		this.mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The cast requires the context to be a BaseActivity; the options are read once and reused
		// for every row.
		options = ((BaseActivity) mContext).getImageOptions();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		// A position at or past the end returns null instead of throwing; a negative position
		// still throws.
		return (position < list.size() ? list.get(position): null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// The new holder is filled only when inflating; on reuse it is replaced by the one found
		// in the tag.
		ViewHolder holder = new ViewHolder();
		try {
		if(convertView == null){
				convertView = inflater.inflate(R.layout.row_golt_other_live, null);
				
				holder.txtDateTime = (TextView)convertView.findViewById(R.id.txtOtherLiveDateTime);
				holder.txtTeamVS = (TextView)convertView.findViewById(R.id.txtOtherLiveTeamName);
				holder.imgTeam1 = (ImageView)convertView.findViewById(R.id.imgOtherLiveTeam1);
				holder.imgTeam2 = (ImageView)convertView.findViewById(R.id.imgOtherLiveTeam2);
		}
		else{
			holder =  (ViewHolder) convertView.getTag();
		}
		
		// Joins date, " / ", start, " - ", end; for example the values A, B and C give "A / B -
		// C".
		holder.txtDateTime.setText(list.get(position).getDate() + " / " + list.get(position).getStart_time() + " - " + list.get(position).getEnd_time());
		// The two team names are joined with " - ", so X and Y give "X - Y".
		holder.txtTeamVS.setText(list.get(position).getTeam1() + " - " + list.get(position).getTeam2());
		((GOLTSportsApp)mContext.getApplicationContext()).getImageLoader().displayImage(list.get(position).getTeam1_icon_url(), holder.imgTeam1, options);
		((GOLTSportsApp)mContext.getApplicationContext()).getImageLoader().displayImage(list.get(position).getTeam2_icon_url(), holder.imgTeam2, options);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Stores the holder so that the next reuse of this view finds its widgets without
		// findViewById.
		convertView.setTag(holder);
		return convertView;
	}
	
private class ViewHolder {
		
		private TextView txtDateTime;
		private TextView txtTeamVS;
		private ImageView imgTeam1;
		private ImageView imgTeam2;
	}

}
