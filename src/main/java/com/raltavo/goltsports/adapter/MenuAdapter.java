/*
 * Builds the side-menu list and turns each row tap into navigation. The caller's league entries
 * come first, followed by fixed entries from the gol_t_section and other_section string arrays.
 * getView puts a section header above chosen rows and gives each title a click listener. The
 * listener routes league rows by id and league type, and fixed rows by matching the title against
 * the same arrays. Login state is kept in the app-named SharedPreferences: a non-empty user id
 * plus an active flag of 1 unlocks the gated entries, and the logout entry clears both. A league
 * tap stores that league's fields in those preferences before the results screen starts.
 */
package com.raltavo.goltsports.adapter;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.LeagueModel;
import com.raltavo.goltsports.view.BaseActivity;
import com.raltavo.goltsports.view.CopaDeResultActivity;
import com.raltavo.goltsports.view.GolTOtherLiveTeamActivity;
import com.raltavo.goltsports.view.GolTPlayVideoActivity;
import com.raltavo.goltsports.view.GolTProgramasNameActivity;
import com.raltavo.goltsports.view.GolTResumenesTeamActivity;
import com.raltavo.goltsports.view.GolTTVScheduleActivity;
import com.raltavo.goltsports.view.HelpActivity;
import com.raltavo.goltsports.view.HomescreenActivity;
import com.raltavo.goltsports.view.InternationalTvListActivity;
import com.raltavo.goltsports.view.LoginActivity;
import com.raltavo.goltsports.view.MundialResultActivity;
import com.raltavo.goltsports.view.ResultActivity;
import com.raltavo.goltsports.view.TermsConditionActivity;

import java.util.ArrayList;

public class MenuAdapter extends BaseAdapter {

	private final String TAG = getClass().getSimpleName();
	/**
	 * A private copy of the caller's list with the fixed menu entries added after it. Only the
	 * list is copied; the LeagueModel objects are still shared with the caller.
	 */
	private ArrayList<LeagueModel> leagueModels;
	private LayoutInflater inflater;
	private Activity mContext;
	/**
	 * The same preferences file that the constructor and setLeagueInfo open by the app name.
	 * Login, logout and league selection all read and write here.
	 */
	private SharedPreferences sharedPreferences;

	/**
	 * Menu order is fixed here: the caller's leagues, then gol_t_section, then other_section. The
	 * last gol_t_section entry is swapped for "Salir" while a user id is stored. Because the
	 * adapter holds a copy, later changes to the caller's list are not shown.
	 */
	public MenuAdapter(Activity context, ArrayList<LeagueModel> leagueModels) {
		mContext = context;
		inflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.leagueModels = new ArrayList<LeagueModel>();
		this.leagueModels.addAll(leagueModels);
		sharedPreferences = mContext.getSharedPreferences(
				mContext.getString(R.string.app_name), Context.MODE_PRIVATE);
		String goltArray[] = context.getResources().getStringArray(
				R.array.gol_t_section);
		for (int i = 0; i < goltArray.length; i++) {
			LeagueModel leagueModel = new LeagueModel();
			// The login entry is found by comparing text, ignoring case, with the array's last
			// element. With {"A","B","Entrar"}, only "Entrar" reaches the else branch.
			if (!goltArray[i]
					.equalsIgnoreCase(goltArray[goltArray.length - 1])) {
				leagueModel.setTitle(goltArray[i]);
			} else {
				SharedPreferences userIdSharedPreferences = context
						.getSharedPreferences(
								context.getString(R.string.app_name),
								Context.MODE_PRIVATE);
				String userId = userIdSharedPreferences.getString(
						context.getString(R.string.key_golt_user_id), "");
				// Any stored user id other than "" counts as logged in. The title then becomes
				// "Salir", which onClick handles as logout.
				if (!userId.equalsIgnoreCase("")) {
					leagueModel.setTitle("Salir");
				} else {
					leagueModel.setTitle(goltArray[i]);
				}
			}
			this.leagueModels.add(leagueModel);
		}
		String otherSec[] = context.getResources().getStringArray(
				R.array.other_section);
		for (int i = 0; i < otherSec.length; i++) {
			LeagueModel leagueModel = new LeagueModel();
			leagueModel.setTitle(otherSec[i]);
			this.leagueModels.add(leagueModel);
		}
	}

	@Override
	public int getCount() {
		return leagueModels.size();
	}

	@Override
	public Object getItem(int position) {
		return leagueModels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * The position is final because the click listener created below captures it.
	 */
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;

		// A null convertView means a fresh row is inflated and its views are looked up once. A
		// recycled row brings its holder back through the tag set at the end of this method.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_menu, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.menu_row_txt_title);
			holder.txtHeader = (TextView) convertView
					.findViewById(R.id.menu_row_txt_header);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// A header is shown above the first row and above rows titled "GOL EN DIRECTO", "FACEBOOK"
		// or "AYUDA", ignoring case. Every other row hides it. The else branch is needed because a
		// recycled row may still show a header.
		if (position == 0) {
			holder.txtHeader.setVisibility(View.VISIBLE);
			holder.txtHeader.setText("LIGAS");
		} else if (leagueModels.get(position).getTitle()
				.equalsIgnoreCase("GOL EN DIRECTO")) {
			holder.txtHeader.setVisibility(View.VISIBLE);
			holder.txtHeader.setText("GOL T");
		} else if (leagueModels.get(position).getTitle()
				.equalsIgnoreCase("FACEBOOK")) {
			holder.txtHeader.setVisibility(View.VISIBLE);
			holder.txtHeader.setText("COMPA RT IR");
		} else if (leagueModels.get(position).getTitle()
				.equalsIgnoreCase("AYUDA")) {
			holder.txtHeader.setVisibility(View.VISIBLE);
			holder.txtHeader.setText("SOPORTE");
		} else {
			holder.txtHeader.setVisibility(View.GONE);
		}

		holder.txtTitle.setText(leagueModels.get(position).getTitle().trim());
		holder.txtTitle.setTextColor(Color.WHITE);
		// A new listener is attached on every bind. This way a recycled row always acts on its
		// current position.
		holder.txtTitle.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				((BaseActivity) mContext).menuPosition = position;
				Intent intent = null;
				// The same resource arrays the constructor used are read again, so the fixed
				// titles can be matched by text.
				String goltArray[] = mContext.getResources().getStringArray(
						R.array.gol_t_section);
				String otherSec[] = mContext.getResources().getStringArray(
						R.array.other_section);
				// A row with a non-empty id is treated as a league. Every other row falls through
				// to the title checks below.
				if (((LeagueModel) getItem(position)).getId() != null
						&& ((LeagueModel) getItem(position)).getId().length() != 0) {
					Log.e(TAG, "title : " + ((LeagueModel) getItem(position)).getTitle());
					// The league info is saved before the intent is built, so the started activity
					// can read it from preferences.
					setLeagueInfo(leagueModels.get(position));
					// League type 1 opens ResultActivity and type 3 opens MundialResultActivity.
					// For any other type the id must parse as an integer: id 100 opens the
					// international TV list, and any other id opens CopaDeResultActivity.
					if (leagueModels.get(position).getLeagueType() == 1) {
						intent = new Intent(mContext, ResultActivity.class);
					}
					else if (leagueModels.get(position).getLeagueType() == 3) {
						intent = new Intent(mContext,MundialResultActivity.class);
					}
					else {
						{
							if (Integer.parseInt(leagueModels.get(position)
									.getId()) == 100) {
								intent = new Intent(mContext,
										InternationalTvListActivity.class);
							} else {
								intent = new Intent(mContext,CopaDeResultActivity.class);
							}
						}
					}

				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						goltArray[0])) {
					// The live stream, other-live, programs and TV schedule entries (indexes 0, 2,
					// 3 and 4) require an active device. Without one, LoginActivity opens instead,
					// with an extra naming the screen to continue to. Index 1 opens without that
					// check.
					if (isActiveDevice()) {
						intent = new Intent(mContext,
								GolTPlayVideoActivity.class);
						intent.putExtra(
								mContext.getString(R.string.extra_live_steam_url),
								mContext.getString(R.string.ws_golt_live));
					} else {
						intent = new Intent(mContext, LoginActivity.class);
						intent.putExtra(
								mContext.getString(R.string.extra_next_activity_name),
								mContext.getString(R.string.activity_golt_live_video));
					}
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						goltArray[1])) {
					intent = new Intent(mContext, GolTResumenesTeamActivity.class);
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						goltArray[2])) {
					if (isActiveDevice()) {
						intent = new Intent(mContext,
								GolTOtherLiveTeamActivity.class);
					} else {
						intent = new Intent(mContext, LoginActivity.class);
						intent.putExtra(
								mContext.getString(R.string.extra_next_activity_name),
								mContext.getString(R.string.activity_golt_other_live));
					}
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						goltArray[3])) {
					if (isActiveDevice()) {
						intent = new Intent(mContext,GolTProgramasNameActivity.class);
					} else {
						intent = new Intent(mContext, LoginActivity.class);
						intent.putExtra(
								mContext.getString(R.string.extra_next_activity_name),
								mContext.getString(R.string.activity_golt_programs));
					}
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						goltArray[4])) {
					if (isActiveDevice()) {
						intent = new Intent(mContext, GolTTVScheduleActivity.class);
					} else {
						intent = new Intent(mContext, LoginActivity.class);
						intent.putExtra(
								mContext.getString(R.string.extra_next_activity_name),
								mContext.getString(R.string.activity_golt_tv_schedule));
					}
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						goltArray[5])) {
					// Index 5 is the login entry's title while no user is stored.
					intent = new Intent(mContext, LoginActivity.class);
				} else if (((LeagueModel) getItem(position)).getTitle()
						.equalsIgnoreCase("Salir")) {
					// Logout clears the user id and source and sets the active flag to 0. commit
					// writes synchronously, so the next isActiveDevice call sees the cleared
					// state.
					Editor editor = sharedPreferences.edit();
					editor.putString(mContext.getString(R.string.key_golt_user_id),
							"");
					editor.putString(mContext.getString(R.string.key_golt_source),
							"");
					editor.putInt(mContext.getString(R.string.key_golt_active), 0);
					editor.commit();
					((TextView) v).setText(goltArray[5]);
					// The current activity is finished and the home screen is started directly.
					// intent stays null, so the shared start block below is skipped.
					mContext.finish();
					mContext.startActivity(new Intent(mContext,HomescreenActivity.class));
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						otherSec[0])) {
					intent = new Intent(mContext, HelpActivity.class);
					Log.e(TAG, "title : " + ((LeagueModel) getItem(position)).getTitle());
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						otherSec[1])) {
					Log.e(TAG, "title : " + ((LeagueModel) getItem(position)).getTitle());
					try {
						// Opens an email composer with a fixed recipient and subject. If no app
						// handles ACTION_SEND, the ActivityNotFoundException is caught and
						// printed, and the menu stays as it is.
						final Intent emailIntent = new Intent(
								android.content.Intent.ACTION_SEND);
						emailIntent.setType("text/jpg");
						emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
								new String[] { "info@company.example" });
						emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
								"Sugerencias APP Gol T Sports");
						mContext.startActivity(emailIntent);
					} catch (ActivityNotFoundException e) {
						e.printStackTrace();
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						otherSec[2])) {
					intent = new Intent(mContext, TermsConditionActivity.class);
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						otherSec[3])) {
					// other_section indexes 3 and 4 only log the title and leave intent null, so
					// tapping them does nothing else.
					Log.e(TAG, "title : " + ((LeagueModel) getItem(position)).getTitle());
				} else if (((LeagueModel) getItem(position)).getTitle().equalsIgnoreCase(
						otherSec[4])) {
					Log.e(TAG, "title : " + ((LeagueModel) getItem(position)).getTitle());
				}
				// intent is null for logout, email and log-only rows. Otherwise the target starts
				// as a new task, and the current screen is finished unless it is the home screen,
				// which stays underneath.
				if (intent != null) {
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					mContext.startActivity(intent);
					if (!(mContext instanceof HomescreenActivity)) {
						mContext.finish();
					}
				}
			}
		});

		convertView.setTag(holder);
		return convertView;
	}

	/**
	 * Returns true only when the stored user id is not "" and the active flag equals 1. A missing
	 * id or a flag of 0 (the default) gives false.
	 */
	private boolean isActiveDevice() {
		String userId = sharedPreferences
				.getString(mContext.getString(R.string.key_golt_user_id), "");
		if (!userId.equals("")) {
			int status = sharedPreferences.getInt(
					mContext.getString(R.string.key_golt_active), 0);
			if (status == 1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Holds a row's two views. getView stores it as the row's tag so recycled rows skip
	 * findViewById.
	 */
	private class ViewHolder {
		private TextView txtTitle, txtHeader;
	}

	/**
	 * Copies every field of the selected league into preferences under fixed keys: name, id, the
	 * six logo strings, six visibility ints and the league type. commit makes these values
	 * readable as soon as the next activity starts.
	 */
	private void setLeagueInfo(LeagueModel leagueModel) {
		SharedPreferences sharedPreferences = mContext
				.getSharedPreferences(mContext.getString(R.string.app_name),
						Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putString(mContext.getString(R.string.key_league_name),
				leagueModel.getTitle());
		editor.putString(mContext.getString(R.string.key_league_id),
				leagueModel.getId());
		editor.putString(
				mContext.getString(R.string.key_imagen_league_resultado),
				leagueModel.getLogoResultadosPartidos());
		editor.putString(
				mContext.getString(R.string.key_imagen_league_classification),
				leagueModel.getLogoClasificacionPlantilla());
		editor.putString(
				mContext.getString(R.string.key_imagen_league_calender),
				leagueModel.getLogoCalendario());
		editor.putString(
				mContext.getString(R.string.key_imagen_league_pichichis),
				leagueModel.getLogoPichichisClassification());
		editor.putString(
				mContext.getString(R.string.key_imagen_league_zamora),
				leagueModel.getLogoZamoraEstadio());
		editor.putString(
				mContext.getString(R.string.key_imagen_league_equipo),
				leagueModel.getLogoEquipo());
		editor.putInt(mContext.getString(R.string.key_visibility1),
				leagueModel.getVisibility1());
		editor.putInt(mContext.getString(R.string.key_visibility2),
				leagueModel.getVisibility2());
		editor.putInt(mContext.getString(R.string.key_visibility3),
				leagueModel.getVisibility3());
		editor.putInt(mContext.getString(R.string.key_visibility4),
				leagueModel.getVisibility4());
		editor.putInt(mContext.getString(R.string.key_visibility5),
				leagueModel.getVisibility5());
		editor.putInt(mContext.getString(R.string.key_visibility6),
				leagueModel.getVisibility6());
		editor.putInt(mContext.getString(R.string.key_league_type),
				leagueModel.getLeagueType());
		editor.commit();
	}
}
