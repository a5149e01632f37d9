/*
 * Turns a list of TVScheduleModel entries into list rows, putting each entry's time and title into
 * two TextViews. A row is inflated only when the list view has none to recycle. Its two TextViews
 * are then kept in a ViewHolder stored as the view's tag, so a recycled row is refilled without
 * looking them up again.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.TVScheduleModel;

import java.util.ArrayList;

/**
 * Shows each programme's time and title in the row_golt_schedule layout.
 */
public class GOLTTVScheduleAdapter extends BaseAdapter{

	/**
	 * Held by reference and not copied, so getCount and getView always read the caller's current
	 * list.
	 */
	private ArrayList<TVScheduleModel> list;
	private LayoutInflater inflater;

	public GOLTTVScheduleAdapter(Context context,ArrayList<TVScheduleModel> list){
		this.list = list;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Past the end this returns null instead of throwing: with three entries, position 3 gives
		// null.
		return (position < list.size() ? list.get(position) : null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			// Inflated with no parent, so the layout parameters on the row's root element are not
			// applied.
			convertView = inflater.inflate(R.layout.row_golt_schedule, null);
			holder = new ViewHolder();
			holder.txtScheduleTime = (TextView)convertView.findViewById(R.id.txt_schedule_time);
			holder.txtScheduleName = (TextView)convertView.findViewById(R.id.txt_schedule_name);
			convertView.setTag(holder);
		}
		else{
			holder = (ViewHolder) convertView.getTag();
		}
		// Reads the list directly, so position must be below getCount().
		holder.txtScheduleTime.setText(list.get(position).getTime());
		holder.txtScheduleName.setText(list.get(position).getTitle());
		return convertView;
	}

	private class ViewHolder {
		private TextView txtScheduleTime;
		private TextView txtScheduleName;
	}
}
