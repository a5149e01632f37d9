/*
 * Lists GoalKeeperModel entries as rows of four text fields: name, coeficiente, goals and matches,
 * each copied straight from the model's getter. Row views are reused through a ViewHolder stored
 * as the view's tag.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.GoalKeeperModel;

import java.util.ArrayList;

public class ZamoraAdapter extends BaseAdapter {
	
	private ArrayList<GoalKeeperModel> list = new ArrayList<GoalKeeperModel>();
	private Context mContext;
	private LayoutInflater inflater;

	/**
	 * Keeps the caller's list by reference and gets the layout inflater from the context. No cast
	 * of the context is made here.
	 */
	public ZamoraAdapter(Context c, ArrayList<GoalKeeperModel> mList) {
		list = mList;
		mContext = c;
		inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Positions at or past the end return null.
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
		// A fresh row gets its four text views looked up once, and a recycled row takes its holder
		// from the tag, which is set again after binding. Exceptions during binding are printed,
		// and the row is still returned.
		ViewHolder holder = new ViewHolder();
		try {
			if (convertView == null) {
               convertView = inflater.inflate(R.layout.row_zamora, null);
               holder.txt_zamora_name = (TextView) convertView.findViewById(R.id.txt_zamora_name);
               holder.txt_zamora_coeficiente = (TextView) convertView.findViewById(R.id.txt_zamora_coeficiente);
               holder.txt_zamora_goals = (TextView) convertView.findViewById(R.id.txt_zamora_goals);
               holder.txt_zamora_matches = (TextView) convertView.findViewById(R.id.txt_zamora_matches);		
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			holder.txt_zamora_name.setText(list.get(position).getName());
			holder.txt_zamora_coeficiente.setText(list.get(position).getCoeficiente());
			holder.txt_zamora_goals.setText(list.get(position).getGoals());
			holder.txt_zamora_matches.setText(list.get(position).getMatches());
		} catch (Exception e) {
			e.printStackTrace();
		}
		convertView.setTag(holder);

		return convertView;
	}

	private class ViewHolder {
		private TextView txt_zamora_name;
		private TextView txt_zamora_coeficiente;
		private TextView txt_zamora_goals;
		private TextView txt_zamora_matches;
	}
}
