/*
 * Lists the leagues held by the application object. Tapping one stores its id in the app's private
 * preferences and opens TeamNameActivity with the league title as an extra. Later screens read the
 * league from that stored id rather than from the intent.
 */
package com.raltavo.goltsports.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.LeagueAdapter;
import com.raltavo.goltsports.model.LeagueModel;

public class LeagueNameActivity extends BaseActivity
{
	private ListView				lstResumenes;
	private LeagueAdapter			adapter;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.activity_alert_league);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		
		initComponent();
		addComponent();
		
		// The adapter wraps the league list held by the application object, so every screen sees
		// the same leagues.
		adapter = new LeagueAdapter(this, ((GOLTSportsApp)getApplicationContext()).getLeagueList());
		lstResumenes.setAdapter(adapter);
	}
	
	@Override
	protected void initComponent() 
	{
		((TextView)findViewById(R.id.titlebar_txt_title)).setText(getString(R.string.title_team_name));
		lstResumenes = (ListView)findViewById(R.id.lstResumenes);
	}
	
	@Override
	protected void addComponent() 
	{
		lstResumenes.setOnItemClickListener(new OnItemClickListener() 
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The list has no header views, so position maps straight to the adapter's item.
				LeagueModel model=(LeagueModel) adapter.getItem(position);
				writeLog(model.getId()+" "+model.getTitle());
				Intent intent = new Intent(LeagueNameActivity.this, TeamNameActivity.class);
				intent.putExtra(getString(R.string.extra_title), model.getTitle());
				
				SharedPreferences sharedPreferences= getSharedPreferences(getString(R.string.app_name), MODE_PRIVATE);
				Editor editor=sharedPreferences.edit();
				editor.putString(getString(R.string.key_league_id), model.getId());
				// commit writes synchronously, so the new league id is saved before the next
				// activity starts and reads it.
				editor.commit();
				startActivity(intent);
			}
		});
	}
}
