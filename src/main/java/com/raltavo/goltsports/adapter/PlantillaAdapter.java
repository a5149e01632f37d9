/*
 * Binds team player models to row_team_list rows showing a photo, name, date and position. The
 * context must be a BaseActivity, whose image display options are read once in the constructor,
 * and its application must be GOLTSportsApp, whose image loader fetches each photo. The caller's
 * list is held by reference, so changes to it appear on the next rebind.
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
import com.raltavo.goltsports.model.TeamPlayerModel;
import com.raltavo.goltsports.view.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class PlantillaAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<TeamPlayerModel> arrayList;
	private GOLTSportsApp goltSportsApp;
	private BaseActivity baseActivity;

	private Context context;

	private DisplayImageOptions options;

	public PlantillaAdapter(Context context,
			ArrayList<TeamPlayerModel> arrayList) {
		this.context = context;
		this.arrayList = arrayList;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The cast throws ClassCastException if the adapter is built with a context that is not a
		// BaseActivity.
		baseActivity = (BaseActivity) context;
		goltSportsApp = (GOLTSportsApp) context.getApplicationContext();

		// The options are fetched once and reused for every row's image load.
		options = baseActivity.getImageOptions();
	}

	@Override
	public int getCount() {
		return arrayList.size();
	}

	@Override
	public Object getItem(int position) {
		return arrayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A new row is inflated and its four views looked up only when there is no view to
		// recycle. Otherwise the holder comes from the row's tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_team_list, null);
			holder = new ViewHolder();
			holder.imgPlayer = (ImageView) convertView
					.findViewById(R.id.row_team_list_img);
			holder.txtName = (TextView) convertView
					.findViewById(R.id.row_team_list_txt_name);
			holder.txtDate = (TextView) convertView
					.findViewById(R.id.row_team_list_txt_date);
			holder.txtPosition = (TextView) convertView
					.findViewById(R.id.row_team_list_txt_position);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Tags the image view with the photo URL of the player it now shows, then asks the shared
		// loader to display that URL with the activity's options.
		holder.imgPlayer.setTag(arrayList.get(position).getImage());
		goltSportsApp.getImageLoader().displayImage(
				arrayList.get(position).getImage(), holder.imgPlayer, options);
		holder.txtName.setText(arrayList.get(position).getName());
		holder.txtDate.setText(arrayList.get(position).getDate());
		holder.txtPosition.setText(arrayList.get(position).getPosition());

		// The holder is stored on the row so the next recycled use finds it through getTag.
		convertView.setTag(holder);

		return convertView;
	}

	private class ViewHolder {
		private ImageView imgPlayer;
		private TextView txtName, txtDate, txtPosition;
	}
}
