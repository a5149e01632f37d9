/*
 * List adapter for text-only rows that pair a country with a TV channel name. It needs no image
 * loader and no particular activity type, only a context that can supply a LayoutInflater. Rows
 * are recycled through a ViewHolder stored in the view tag.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.InternationalTvModel;

import java.util.ArrayList;

public class InternationalTvListAdapter extends BaseAdapter {

	private ArrayList<InternationalTvModel> arrayList;
	private Context context;
	private LayoutInflater inflater;

	public InternationalTvListAdapter(Context context,
			ArrayList<InternationalTvModel> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		// Unlike the guarded adapters, a position outside the list throws
		// IndexOutOfBoundsException.
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every item reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_international_tv_list,
					null);
			holder = new ViewHolder();

			holder.txtCountry = (TextView) convertView
					.findViewById(R.id.row_international_tv_list_txt_country);
			holder.txtTv = (TextView) convertView
					.findViewById(R.id.row_international_tv_list_txt_tv);

		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// Country goes in the first text view and the channel name in the second.
		holder.txtCountry.setText(arrayList.get(position).getCountry());
		holder.txtTv.setText(arrayList.get(position).getTv());

		// Re-tagging on every call ensures newly inflated rows carry their holder for reuse.
		convertView.setTag(holder);

		return convertView;
	}

	private class ViewHolder {
		private TextView txtCountry;
		private TextView txtTv;
	}
}
