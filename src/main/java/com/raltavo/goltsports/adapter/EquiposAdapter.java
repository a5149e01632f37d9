/*
 * Grid adapter that shows one team logo per cell, loaded asynchronously by the shared image
 * loader. The display options come from the hosting BaseActivity. Cells are recycled, and each
 * keeps a ViewHolder in its tag so the logo view is not looked up again on reuse.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.TeamModel;
import com.raltavo.goltsports.view.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class EquiposAdapter extends BaseAdapter{

	private ArrayList<TeamModel> arrayList;
	private Context context ;
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	private BaseActivity baseActivity;
	private GOLTSportsApp goltSportsApp;

	/**
	 * context must be a BaseActivity whose application is GOLTSportsApp; otherwise the casts below
	 * throw ClassCastException.
	 */
	public EquiposAdapter(Context context , ArrayList<TeamModel> arrayList){
		this.context = context;
		this.arrayList = arrayList;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		baseActivity  = (BaseActivity) context;
		goltSportsApp = (GOLTSportsApp) context.getApplicationContext();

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
		// Every item reports id 0, so ids here do not tell items apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		ViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.equipos_grid_row, null);
			holder = new ViewHolder();

			holder.imgLogo = (ImageView) convertView
					.findViewById(R.id.equipos_grid_row_img);
			
		} else {

			holder = (ViewHolder) convertView.getTag();
		}

		// The logo URL is also kept on the image view's tag, next to the load request.
		holder.imgLogo.setTag(arrayList.get(position).getLogo());
		goltSportsApp.getImageLoader().displayImage(arrayList.get(position).getLogo(), holder.imgLogo, options);
        // The tag is set on every call, so a freshly inflated cell carries its holder when it is
        // handed back as convertView.
        convertView.setTag(holder);

		return convertView;
	}

	private class ViewHolder {
		private ImageView imgLogo;
	}
}
