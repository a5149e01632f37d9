/*
 * Shows a match's events as two columns, one for the local team and one for the visitor. The
 * constructor splits the event list by comparing each event's team id with the local team id,
 * keeping the original order within each side. Row n shows the nth event of each side, and a side
 * that has run out of events has its views hidden. Each event is drawn as a goal, a yellow card, a
 * red card or a substitution, with its minute and player name.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.MatchEventModel;

import java.util.ArrayList;

public class MatchSummaryAdapter extends BaseAdapter
{
	private Context context;
	private LayoutInflater inflater;
	private ArrayList<MatchEventModel> arrayListLocal;
	private ArrayList<MatchEventModel> arrayListVisitor;
	/**
	 * The row count is the larger of the two sides. For example, 3 local and 5 visitor events give
	 * 5 rows, and the last two show only the visitor column.
	 */
	private int size;
	
	public MatchSummaryAdapter(Context context, ArrayList<MatchEventModel> arrayList, String localId)
	{
		this.context=context;
		arrayListLocal=new ArrayList<MatchEventModel>();
		arrayListVisitor=new ArrayList<MatchEventModel>();
		for (int i = 0; i < arrayList.size(); i++)
		{
			Log.e("Match Summary", "local id : "+localId+" array local id : "+arrayList.get(i).getTeamId());
			// Matching is case-insensitive, and every event whose team id differs from localId
			// goes to the visitor side.
			if (arrayList.get(i).getTeamId().equalsIgnoreCase(localId))
			{
				arrayListLocal.add(arrayList.get(i));
			}
			else
			{
				arrayListVisitor.add(arrayList.get(i));
			}
		}
		if (arrayListLocal.size()<arrayListVisitor.size())
		{
			size=arrayListVisitor.size();
		}
		else
		{
			size=arrayListLocal.size();
		}
		inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return size;
	}

	/**
	 * Each row combines two events, so getItem always returns null and getItemId always returns 0.
	 */
	@Override
	public Object getItem(int position)
	{
		return null;
	}

	@Override
	public long getItemId(int position)
	{
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView==null)
		{
			convertView=inflater.inflate(R.layout.row_match_summary, null);
			holder=new ViewHolder();
			holder.imgLocal=(ImageView)convertView.findViewById(R.id.row_match_summary_img_local);
			holder.imgLocalOut=(ImageView)convertView.findViewById(R.id.row_match_summary_img_local_out);
			holder.imgVisitorOut=(ImageView)convertView.findViewById(R.id.row_match_summary_img_visitor_out);
			holder.imgVisitor=(ImageView)convertView.findViewById(R.id.row_match_summary_img_visitor);
			holder.txtMinitesLocal=(TextView)convertView.findViewById(R.id.row_match_summary_txt_minutes_local);
			holder.txtMinitesVisitor=(TextView)convertView.findViewById(R.id.row_match_summary_txt_minutes_visitor);
			holder.txtNameLocal=(TextView)convertView.findViewById(R.id.row_match_summary_txt_name_local);
			holder.txtNameVisitor=(TextView)convertView.findViewById(R.id.row_match_summary_txt_name_visitor);
			holder.txtNameLocalOut=(TextView)convertView.findViewById(R.id.row_match_summary_txt_name_local_out);
			holder.txtNameVisitorOut=(TextView)convertView.findViewById(R.id.row_match_summary_txt_name_visitor_out);
		}
		else
		{
			holder=(ViewHolder)convertView.getTag();
		}
		// A side with no event at this position, or with a null entry, falls to the else branch
		// and is hidden.
		if(arrayListLocal.size()>position && arrayListLocal.get(position)!=null)
		{
			holder.txtMinitesLocal.setVisibility(View.VISIBLE);
			holder.imgLocal.setVisibility(View.VISIBLE);
			holder.txtNameLocal.setVisibility(View.VISIBLE);
			holder.txtMinitesLocal.setText(arrayListLocal.get(position).getMinute()+"'");
			holder.txtNameLocal.setText(arrayListLocal.get(position).getName());
			// The type is checked for a goal first, then the sub type for the two cards, and only
			// then the type for a substitution. An event matching none of the four leaves the icon
			// and the outgoing views as the recycled row last set them.
			if (arrayListLocal.get(position).getType().equalsIgnoreCase("gol"))
			{
				holder.imgLocal.setImageResource(R.drawable.goal_icon);
				holder.txtNameLocalOut.setVisibility(View.GONE);
				holder.imgLocalOut.setVisibility(View.GONE);
			}
			else if(arrayListLocal.get(position).getSubType().equalsIgnoreCase("amarilla"))
			{
				holder.imgLocal.setImageResource(R.drawable.yellow_card); 
				holder.txtNameLocalOut.setVisibility(View.GONE);
				holder.imgLocalOut.setVisibility(View.GONE);
			}
			else if(arrayListLocal.get(position).getSubType().equalsIgnoreCase("roja"))
			{
			
				
				holder.imgLocal.setImageResource(R.drawable.red_card);
				holder.txtNameLocalOut.setVisibility(View.GONE);
				holder.imgLocalOut.setVisibility(View.GONE);
			}	
			
			else if(arrayListLocal.get(position).getType().equalsIgnoreCase("cambio"))
			{
				// Substitution: sub type holds the incoming player, name the outgoing one
				holder.imgLocal.setImageResource(R.drawable.player_in_arrow);  
				holder.txtNameLocal.setText(arrayListLocal.get(position).getSubType());
				
				holder.txtNameLocalOut.setVisibility(View.VISIBLE);
				holder.imgLocalOut.setVisibility(View.VISIBLE);
				holder.imgLocalOut.setImageResource(R.drawable.player_out_arrow);
					holder.txtNameLocalOut.setText(arrayListLocal.get(position).getName());
					
				// The pixel value goes to setTextSize as pixels, so the text is 8dp at any density.
				holder.txtNameLocalOut.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(8));
			}
			// Runs for every shown event, so the name is 8dp whichever branch ran.
			holder.txtNameLocal.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(8));
		}
		else
		{
			// All five local views are hidden, the outgoing ones included, so a recycled row shows
			// nothing from its previous event.
			holder.txtMinitesLocal.setVisibility(View.GONE);
			holder.imgLocal.setVisibility(View.GONE);
			holder.txtNameLocal.setVisibility(View.GONE);
			 
			holder.txtNameLocalOut.setVisibility(View.GONE);
			holder.imgLocalOut.setVisibility(View.GONE);
		}
		// The visitor side repeats the local side's steps using the visitor list and views.
		if(arrayListVisitor.size()>position && arrayListVisitor.get(position)!=null)
		{
			holder.txtMinitesVisitor.setVisibility(View.VISIBLE);
			holder.imgVisitor.setVisibility(View.VISIBLE);
			holder.txtNameVisitor.setVisibility(View.VISIBLE);
			holder.txtMinitesVisitor.setText(arrayListVisitor.get(position).getMinute()+"'");
			holder.txtNameVisitor.setText(arrayListVisitor.get(position).getName());
			if (arrayListVisitor.get(position).getType().equalsIgnoreCase("gol")) {
				holder.imgVisitor.setImageResource(R.drawable.goal_icon);
					holder.txtNameVisitorOut.setVisibility(View.GONE);
					holder.imgVisitorOut.setVisibility(View.GONE);
			}
			else if(arrayListVisitor.get(position).getSubType().equalsIgnoreCase("amarilla"))
			{
				
				holder.imgVisitor.setImageResource(R.drawable.yellow_card); 
				
				holder.txtNameVisitorOut.setVisibility(View.GONE);
				holder.imgVisitorOut.setVisibility(View.GONE);
			}
			else if(arrayListVisitor.get(position).getSubType().equalsIgnoreCase("roja"))
			{
				
				holder.imgVisitor.setImageResource(R.drawable.red_card);
				
				holder.txtNameVisitorOut.setVisibility(View.GONE);
				holder.imgVisitorOut.setVisibility(View.GONE);
			}
			
			else if(arrayListVisitor.get(position).getType().equalsIgnoreCase("cambio"))
			{
				
				
				holder.imgVisitor.setImageResource(R.drawable.player_in_arrow);
				holder.txtNameVisitor.setText(arrayListVisitor.get(position).getSubType());
						
				holder.txtNameVisitorOut.setVisibility(View.VISIBLE);
				holder.imgVisitorOut.setVisibility(View.VISIBLE);
				holder.imgVisitorOut.setImageResource(R.drawable.player_out_arrow);
				holder.txtNameVisitorOut.setText(arrayListVisitor.get(position).getName());
				holder.txtNameVisitorOut.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(8));
				
				
			}	
			
			holder.txtNameVisitor.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(8));
		}
		else
		{
			holder.txtMinitesVisitor.setVisibility(View.GONE);
			holder.imgVisitor.setVisibility(View.GONE);
			holder.txtNameVisitor.setVisibility(View.GONE);
			 
			holder.txtNameVisitorOut.setVisibility(View.GONE);
			holder.imgVisitorOut.setVisibility(View.GONE);
			
		}
		
		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating. For example, 8dp at density
	 * 1.33 is 10.64, plus 0.5 gives 11.14, which becomes 11.
	 */
	private int dpToPx(int dp) 
	{
	    DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
	    return (int) (dp * (displayMetrics.density) + 0.5);
	}
	
	/**
	 * Caches the ten child views of a row. The outgoing name and arrow views are shown only for
	 * substitutions.
	 */
	private class ViewHolder
	{
		private TextView txtNameLocal;
		private TextView txtNameVisitor;
		
		private TextView txtNameLocalOut;
		private TextView txtNameVisitorOut;
		
		private TextView txtMinitesLocal;
		private TextView txtMinitesVisitor;
		private ImageView imgLocal;
		private ImageView imgVisitor;
		private ImageView imgLocalOut;
		private ImageView imgVisitorOut;
		
		
	}
}
