/*
 * Fragment showing the league menu from the list held by the application object. refreshMenu
 * rebuilds the adapter from the current list, so callers can refresh after replacing that list.
 */
package com.raltavo.goltsports;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.raltavo.goltsports.adapter.MenuAdapter;

public class MenuFragment extends Fragment {

	private ListView listView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.menu, null);
		listView = (ListView)v.findViewById(R.id.menu_list);
		// listView must be assigned before this call, because refreshMenu dereferences it.
		refreshMenu();
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}
	public void finishActivity(){
		this.getActivity().finish();
	}
	public void refreshMenu(){
		System.out.println("Refresh menu called...");
		// Builds a new adapter on each call, so the rows reflect whatever list the application
		// object holds at that moment.
		listView.setAdapter(new MenuAdapter(getActivity(), ((GOLTSportsApp)getActivity().getApplicationContext()).getLeagueList()));
	}
	/**
	 * Valid only after onCreateView has run; before that listView is null.
	 */
	public void setListPosition(int position){
		listView.setSelection(position);
	}
}
