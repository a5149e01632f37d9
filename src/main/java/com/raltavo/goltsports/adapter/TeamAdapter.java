/*
 * Shows a list of TeamModel entries as rows with a team name and a logo loaded through the
 * application's image loader. Row views are reused through a ViewHolder stored as the view's tag.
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
import com.raltavo.goltsports.model.TeamModel;
import com.raltavo.goltsports.view.BaseActivity;

import java.util.ArrayList;

public class TeamAdapter extends BaseAdapter {
	
	private ArrayList<TeamModel> list = new ArrayList<TeamModel>();
	private Context mContext;
	private LayoutInflater inflater;

	public TeamAdapter(Context c, ArrayList<TeamModel> mList) {
		list = mList;
		mContext = c;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	/**
	 * Positions at or past the end return null instead of throwing.
	 */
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
		// A fresh holder is built and then replaced by the stored one when the row is recycled.
		// Any exception during binding is printed, and the row is still tagged and returned.
		ViewHolder holder = new ViewHolder();
		try {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.row_team_name, null);
				holder.txtTeamName = (TextView) convertView.findViewById(R.id.txtTeamName);
				holder.imgTeam = (ImageView) convertView.findViewById(R.id.imgTeam);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.txtTeamName.setText(list.get(position).getName());
		    GOLTSportsApp app = (GOLTSportsApp) mContext.getApplicationContext();
		    // The context must be a BaseActivity, for its image options, and its application a
		    // GOLTSportsApp; both casts run on every bind.
		    app.getImageLoader().displayImage(list.get(position).getLogo(), holder.imgTeam, ((BaseActivity) this.mContext).getImageOptions());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		convertView.setTag(holder);

		return convertView;
	}

	private class ViewHolder {
		TextView txtTeamName;
		ImageView imgTeam;
	}
}
