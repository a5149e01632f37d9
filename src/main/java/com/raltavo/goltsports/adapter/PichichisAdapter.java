/*
 * Binds a list of scorer models to row_pichichis rows, one text view each for name, goals, foot,
 * head, penalty and free kick. The caller's list is held by reference, not copied, so the adapter
 * shows its current contents whenever the list view rebinds.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.BestPlayerModel;

import java.util.ArrayList;

public class PichichisAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * This initial list is replaced by the constructor's argument and is never used.
	 */
	private ArrayList<BestPlayerModel> list = new ArrayList<BestPlayerModel>();
	private Context mContext;

	public PichichisAdapter(Context context, ArrayList<BestPlayerModel> list) {
		this.list = list;
		mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for a position past the end instead of throwing.
		return position < list.size() ? list.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		// A fresh holder is made on every call. For recycled rows it is replaced by the holder
		// stored in the row's tag.
		ViewHolder holder = new ViewHolder();
		// Any exception while inflating or binding is printed and swallowed. After an exception
		// the row is returned with whatever text it already had.
		try {
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.row_pichichis, null);
				holder.txt_pichichis_name = (TextView) convertView
						.findViewById(R.id.txt_pichichis_name);
				holder.txt_pichichis_goals = (TextView) convertView
						.findViewById(R.id.txt_pichichis_goals);
				holder.txt_pichichis_pie = (TextView) convertView
						.findViewById(R.id.txt_pichichis_pie);
				holder.txt_pichichis_cab = (TextView) convertView
						.findViewById(R.id.txt_pichichis_cab);
				holder.txt_pichichis_pen = (TextView) convertView
						.findViewById(R.id.txt_pichichis_pen);
				holder.txt_pichichis_falta = (TextView) convertView
						.findViewById(R.id.txt_pichichis_falta);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.txt_pichichis_name.setText(list.get(position).getName());
			holder.txt_pichichis_goals.setText(list.get(position).getGoals());
			holder.txt_pichichis_pie.setText(list.get(position).getFoot());
			holder.txt_pichichis_cab.setText(list.get(position).getHead());
			holder.txt_pichichis_pen.setText(list.get(position).getPenalty());
			holder.txt_pichichis_falta.setText(list.get(position).getFreeKick());

		} catch (Exception e) {
			e.printStackTrace();
		}
		// The holder is re-tagged on every call, so a recycled row keeps the holder that getTag
		// returns next time.
		convertView.setTag(holder);
		return convertView;
	}

	private class ViewHolder {
		private TextView txt_pichichis_name, txt_pichichis_goals,
				txt_pichichis_pie, txt_pichichis_pen, txt_pichichis_cab,
				txt_pichichis_falta;
	}
}
