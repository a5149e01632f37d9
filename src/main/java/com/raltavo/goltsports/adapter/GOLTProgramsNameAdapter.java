/*
 * List adapter for programme rows, each showing a title, a video count and a cover image. The
 * image is loaded with options read once from the hosting BaseActivity. Rows are recycled through
 * a holder kept in the view tag. Exceptions during binding are printed, and the row view is still
 * returned.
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
import com.raltavo.goltsports.model.ProgramNameModel;
import com.raltavo.goltsports.view.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class GOLTProgramsNameAdapter extends BaseAdapter{

	private Context mContext;
	private ArrayList<ProgramNameModel> list = new ArrayList<ProgramNameModel>();
	private LayoutInflater inflater;
	private DisplayImageOptions options;
	
	public GOLTProgramsNameAdapter(Context context,ArrayList<ProgramNameModel> list){
		this.list = list;
		this.mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The context must be a BaseActivity; these options are shared by every row this adapter
		// binds.
		options = ((BaseActivity) mContext).getImageOptions();
	}
	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		
		// Returns null for positions at or beyond the list size instead of throwing.
		return (position < list.size() ? list.get(position): null);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		// The new holder is used only when a row is inflated; reuse takes the tagged holder.
		ViewHolder holder = new ViewHolder();
		try {
		if(convertView == null){
				convertView = inflater.inflate(R.layout.row_golt_programas, null);
				
				holder.txtProgramName = (TextView)convertView.findViewById(R.id.txtProgramasName);
				holder.txtNumVideo = (TextView)convertView.findViewById(R.id.txtProgramasVideo);
				holder.imgProgram = (ImageView)convertView.findViewById(R.id.imgProgramas);
				
		}
		else{
			holder =  (ViewHolder) convertView.getTag();
		}
		
		holder.txtProgramName.setText(list.get(position).getTitle());
		// Appends a fixed label to the count, so a value of 12 is shown as "12 videos".
		holder.txtNumVideo.setText(list.get(position).getNum_videos()+" videos");
		((GOLTSportsApp)mContext.getApplicationContext()).getImageLoader().displayImage(list.get(position).getRuta_imagen(), holder.imgProgram, options);
		
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Tagging the holder on every call keeps freshly inflated rows reusable.
		convertView.setTag(holder);
		return convertView;
	}
	
private class ViewHolder {
		
		private TextView txtProgramName;
		private TextView txtNumVideo;
		private ImageView imgProgram;
	}

}
