/*
 * A shared base activity for the app's screens: it attaches a left sliding drawer that holds a
 * MenuFragment, routes drawer and title-bar clicks to other activities, and keeps team favourites
 * and help-dialog flags in the app-named SharedPreferences file. Subclasses inherit onCreate,
 * which builds the drawer and may show a one-time help overlay, and onResume, which refreshes the
 * menu on the home screen or the favourite icon on team screens. Navigation from the drawer starts
 * the target activity and finishes the current one. The GolT entries that check for an active user
 * send anyone without one to LoginActivity, along with the name of the screen to open afterwards.
 * It also offers network checks, OK-only alert dialogs, a logger and image-loader display options.
 */
package com.raltavo.goltsports.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.raltavo.goltsports.MenuFragment;
import com.raltavo.goltsports.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.slidingmenu.lib.SlidingMenu;
import com.slidingmenu.lib.app.SlidingFragmentActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Abstract base that subclasses extend. It is registered as the click listener for title-bar and
 * drawer views, so their ids must match the cases in onClick.
 */
public abstract class BaseActivity extends SlidingFragmentActivity 
implements View.OnClickListener
{
	/**
	 * Created and committed into the drawer in onCreate. onResume dereferences it on the home
	 * screen, so onCreate must run first.
	 */
	private MenuFragment mFrag;
	private SlidingMenu menu;
	/**
	 * Package-visible switch read by writeLog. When false, writeLog prints nothing.
	 */
	boolean isWriteLog = true;
	/**
	 * A menu row that the home screen should select on its next resume. The value -1 means none is
	 * pending, and onResume resets it to -1 after use so the selection is applied only once.
	 */
	public int menuPosition = -1;
	
	@Override
	protected void onResume()
	{
		super.onResume();
		if(this instanceof HomescreenActivity)
		{
			mFrag.refreshMenu();
			// The pending position is applied once and then cleared, so later resumes keep
			// whatever selection the user made.
			if(menuPosition != -1)
			{
				mFrag.setListPosition(menuPosition);
				menuPosition = -1;
			}
		}
		else if(this instanceof TeamPlayerActivity || this instanceof TeamCalendarActivity ||
				this instanceof TeamClassificationActivity || this instanceof TeamClassificationActivity2 ||
				this instanceof TeamAlertActivity ||
				this instanceof StadiumActivity)
		{
			Log.v("Base ", "favorite : " + getSharedPreferences(getString(R.string.app_name), 
			Context.MODE_PRIVATE).getBoolean(getString(R.string.key_is_favorite), false));
			
			// Only switches the icon to "remove" when the flag is true. The "add" icon is set by
			// the favourite click handler in onClick.
			if(getSharedPreferences(getString(R.string.app_name), 
					Context.MODE_PRIVATE).getBoolean(getString(R.string.key_is_favorite), false))
			{
				((ImageView)findViewById(R.id.sliding_drawer_menu_team_img6)).setImageResource(R.drawable.remove_favorite_icon);
			}
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		// The menu fragment goes into R.id.menu_frame, which exists only after
		// setBehindContentView above has inflated menu_frame, so the order matters.
		FragmentTransaction t = getSupportFragmentManager().beginTransaction();
		mFrag = new MenuFragment();
		t.replace(R.id.menu_frame, mFrag);
		t.commit();

		// customize the SlidingMenu
		menu = getSlidingMenu();
		menu.setMode(SlidingMenu.LEFT);
		menu.setShadowDrawable(R.drawable.shadowright);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		
		//Fix the drawer resolution....
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Widths of at least 800 px, except exactly 1080, get an offset of half the screen width.
		// For example, 800 px gives an offset of 400 px, while 720 px or 1080 px use the
		// slidingmenu_offset dimension resource.
		if(metrics.widthPixels > 799 && metrics.widthPixels != 1080)
			menu.setBehindOffset(metrics.widthPixels / 2);
		else
			menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		
		menu.setFadeDegree(0.35f);
		// Swiping on the content does not open the drawer, so the title-bar button handled in
		// onClick is how it is toggled.
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);

		// The one-time help overlay is shown on every screen except the ones listed here.
		if (! (this instanceof HomescreenActivity) &&
			! (this instanceof NotificationActivity) &&
			! (this instanceof TeamNameActivity) &&
			! (this instanceof HelpActivity) &&
			! (this instanceof TermsConditionActivity) &&
			! (this instanceof GolTPlayVideoActivity) &&
			! (this instanceof LoginActivity) && //DONT SHOW ON LOGIN PAGE!!!
			! (this instanceof LeagueNameActivity))
		{
			// Both flags default to true, so the first qualifying screen ever created shows the
			// overlay unless the user opted out earlier.
			boolean show = getSharedPreferences(getString(R.string.app_name), 
					Context.MODE_PRIVATE).getBoolean(getString(R.string.key_inner_alert), true);
			boolean showFirstTime = getSharedPreferences(getString(R.string.app_name), 
					Context.MODE_PRIVATE).getBoolean(getString(R.string.key_inner_alert_firsttime), true);
			if (show && showFirstTime)
			{
				// The first-time flag is saved as false before the dialog appears. Every
				// qualifying screen shares this flag, so the overlay appears at most once across
				// all of them.
				getSharedPreferences(getString(R.string.app_name), 
								Context.MODE_PRIVATE)
								.edit()
								.putBoolean(getString(R.string.key_inner_alert_firsttime), false)
								.commit();
				showHelpDialog();
			}
		}
	}

	/**
	 * Subclasses must implement both hooks. Nothing in this class calls them.
	 */
	protected abstract void addComponent();
	protected abstract void initComponent();

	@Override
	public void onClick(View v) {
		// Stays null for actions that do not navigate, such as the drawer toggle and the favourite
		// toggle. Only a non-null value at the end triggers startActivity plus finish.
		Intent intent = null;
		switch (v.getId()) {

		case R.id.titlebar_img_left:
			menu.toggle();
			break;
		case R.id.titlebar_img_right:
			// Starts LeagueNameActivity directly, without finishing the current screen. The intent
			// is then reset to null so the shared code at the end does not start it again or call
			// finish.
			intent = new Intent(getApplicationContext(),
					LeagueNameActivity.class);
			startActivity(intent);
			intent = null;
			break;
		
			/**
			 * Menu Click - GolT
			 */
		case R.id.sliding_drawer_menu_golt_img1:
		case R.id.sliding_drawer_menu_golt_txt1:
			// Live video needs an active user. Otherwise LoginActivity receives an extra naming
			// the screen to open after login.
			if(isActiveDevice())
			{
				intent = new Intent(getApplicationContext(), GolTPlayVideoActivity.class);
				intent.putExtra(getString(R.string.extra_live_steam_url), getString(R.string.ws_golt_live));
			}
			else
			{
				intent = new Intent(getApplicationContext(), LoginActivity.class);
				intent.putExtra(getString(R.string.extra_next_activity_name), getString(R.string.activity_golt_live_video));
			}
			break;
		case R.id.sliding_drawer_menu_golt_img2:
		case R.id.sliding_drawer_menu_golt_txt2:
			//use the same group
			intent = new Intent(getApplicationContext(), GolTResumenesTeamActivity.class);
			break;
		case R.id.sliding_drawer_menu_golt_img3:
		case R.id.sliding_drawer_menu_golt_txt3:
			//use the same group
			if(isActiveDevice())
			{
				intent = new Intent(getApplicationContext(), GolTOtherLiveTeamActivity.class);
			}
			else
			{
				intent = new Intent(getApplicationContext(), LoginActivity.class);
				intent.putExtra(getString(R.string.extra_next_activity_name), getString(R.string.activity_golt_other_live));
			}
			
			break;
		case R.id.sliding_drawer_menu_golt_img4:
		case R.id.sliding_drawer_menu_golt_txt4:
			//use the same group
			if(isActiveDevice())
			{
				intent = new Intent(getApplicationContext(), GolTProgramasNameActivity.class);
			}
			else
			{
				intent = new Intent(getApplicationContext(), LoginActivity.class);
				intent.putExtra(getString(R.string.extra_next_activity_name), getString(R.string.activity_golt_programs));
			}
			break;
		case R.id.sliding_drawer_menu_golt_img5:
		case R.id.sliding_drawer_menu_golt_txt5:
			//use the same group
			if(isActiveDevice())
			{
				intent = new Intent(getApplicationContext(), GolTTVScheduleActivity.class);
			}
			else
			{
				intent = new Intent(getApplicationContext(), LoginActivity.class);
				intent.putExtra(getString(R.string.extra_next_activity_name), getString(R.string.activity_golt_tv_schedule));
			}
			break;

			/**
			 * Menu Click - La Liga
			 */
		case R.id.sliding_drawer_menu_league_img1:
		case R.id.sliding_drawer_menu_league_txt1:
			// league type 1 is the league, 3 the mundial, anything else the cup
			if(getSharedPreferences(getString(R.string.app_name), 
					Context.MODE_PRIVATE).getInt(getString(R.string.key_league_type), 1) == 1)
			{
				intent = new Intent(getApplicationContext(), ResultActivity.class);
			}
			else if(getSharedPreferences(getString(R.string.app_name), 
					Context.MODE_PRIVATE).getInt(getString(R.string.key_league_type), 1) == 3){
				intent = new Intent(getApplicationContext(), MundialResultActivity.class);
			}
			else
			{
				intent = new Intent(getApplicationContext(), CopaDeResultActivity.class);
			}
			break;
		case R.id.sliding_drawer_menu_league_img2:
		case R.id.sliding_drawer_menu_league_txt2:
			//use the same group
			intent = new Intent(getApplicationContext(), LeagueClassificationActivity.class);
			break;
		case R.id.sliding_drawer_menu_league_img3:
		case R.id.sliding_drawer_menu_league_txt3:
			//use the same group (This group is Calendar)
			if(getSharedPreferences(getString(R.string.app_name), 
					Context.MODE_PRIVATE).getInt(getString(R.string.key_league_type), 1) == 1)
			{
				intent = new Intent(getApplicationContext(), LeagueCalendarActivity.class);
			}
			else
			{
				intent = new Intent(getApplicationContext(), CopaDeLeagueCalendarActivity.class);
			}
			break;
		case R.id.sliding_drawer_menu_league_img4:
		case R.id.sliding_drawer_menu_league_txt4:
			intent = new Intent(getApplicationContext(), PichichisActivity.class);
			break;
		case R.id.sliding_drawer_menu_league_img5:
		case R.id.sliding_drawer_menu_league_txt5:
			intent = new Intent(getApplicationContext(), ZamoraActivity.class);
			break;
		case R.id.sliding_drawer_menu_league_img6:
		case R.id.sliding_drawer_menu_league_txt6:
			//use the same group (This group contains Teams
			intent = new Intent(getApplicationContext(), EquiposActivity.class);
			break;
			/**
			 * Menu Click - Equipo
			 */
		case R.id.sliding_drawer_menu_team_img1:
		case R.id.sliding_drawer_menu_team_txt1:
			//use the same group (This group games played)
			intent = new Intent(getApplicationContext(), TeamCalendarActivity.class);
			break;
		case R.id.sliding_drawer_menu_team_img2:
		case R.id.sliding_drawer_menu_team_txt2:
			//use the same group (This group is Players)
			intent = new Intent(getApplicationContext(), TeamPlayerActivity.class);
			break;
		case R.id.sliding_drawer_menu_team_img3:
		case R.id.sliding_drawer_menu_team_txt3:
			//use the same group
			intent = new Intent(getApplicationContext(), TeamAlertActivity.class);
			break;
		case R.id.sliding_drawer_menu_team_img4:
		case R.id.sliding_drawer_menu_team_txt4:
			//use the same group
			intent = new Intent(getApplicationContext(), TeamClassificationActivity2.class);
			break;
		case R.id.sliding_drawer_menu_team_img5:
		case R.id.sliding_drawer_menu_team_txt5:
			//use the same group (This group is Stadium)
			intent = new Intent(getApplicationContext(), StadiumActivity.class);
			break;
		case R.id.sliding_drawer_menu_team_img6:
		case R.id.sliding_drawer_menu_team_txt6:
			//use the same group (This group favourite)
			try 
			{
				// The stored key_is_favorite flag for the current team decides whether this click
				// adds or removes the team, and the icon is switched to match.
				if(!getSharedPreferences(getString(R.string.app_name), 
						Context.MODE_PRIVATE).getBoolean(getString(R.string.key_is_favorite), false))
				{
					storeTeamPreference();
					((ImageView)findViewById(R.id.sliding_drawer_menu_team_img6)).setImageResource(R.drawable.remove_favorite_icon);
				}
				else
				{
					// Passes the stored team id, which defaults to "", to deleteTeamFromFavourite.
					// That method catches its own parse errors.
					deleteTeamFromFavourite(getSharedPreferences(getString(R.string.app_name), 
							Context.MODE_PRIVATE).getString(getString(R.string.key_team_id), ""));
					((ImageView)findViewById(R.id.sliding_drawer_menu_team_img6)).setImageResource(R.drawable.add_to_favorite_icon);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
		// Starting the next screen and finishing this one keeps the drawer screens from piling up
		// on the back stack.
		if (intent != null) 
		{
			startActivity(intent);
			finish();
		}
	}
	
	/**
	 * True only when a non-empty user id is stored and the active flag is 1. Either one missing
	 * sends the user to LoginActivity, with the screen to open afterwards.
	 */
	private boolean isActiveDevice()
	{
		//SHOW User id passed so it is active user...
			if(!getSharedPreferences(getString(R.string.app_name), 
					Context.MODE_PRIVATE).getString(getString(R.string.key_golt_user_id), "").equals("")
				&& getSharedPreferences(getString(R.string.app_name), 
					Context.MODE_PRIVATE).getInt(getString(R.string.key_golt_active), 0) == 1)
			{
				return true;
			}
			else
			{
				return false;
			}
	}
	
	/**
	 * Appends a snapshot of the currently selected team to the JSON array stored under
	 * key_favourite_team, then sets key_is_favorite to true. The team id is not checked against
	 * existing entries, so onClick's flag check is what prevents adding the same team twice.
	 */
	private void storeTeamPreference() throws JSONException
	{
		SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), 
				Context.MODE_PRIVATE);
		String teamsJson = preferences.getString(getString(R.string.key_favourite_team),"");
		JSONArray jsonArray = null;
		// A missing or empty stored string starts a new empty array. A non-empty string that is
		// not a JSON array throws JSONException to the caller.
		if(teamsJson != null && teamsJson.length() != 0)
		{
			jsonArray = new JSONArray(teamsJson);
		}
		else
		{
			jsonArray = new JSONArray();
		}
		JSONObject jsonObject = new JSONObject();
		// Each field is copied from preferences, defaulting to "". Removal later matches entries
		// by the team id saved here.
		jsonObject.put(getString(R.string.key_league_id), preferences.getString(getString(R.string.key_league_id),""));
		jsonObject.put(getString(R.string.key_team_id), preferences.getString(getString(R.string.key_team_id),""));
		jsonObject.put(getString(R.string.key_team_name), preferences.getString(getString(R.string.key_team_name),""));
		jsonObject.put(getString(R.string.key_team_image), preferences.getString(getString(R.string.key_team_image),""));
		jsonObject.put(getString(R.string.key_imagen_calendario), preferences.getString(getString(R.string.key_imagen_calendario),""));
		jsonObject.put(getString(R.string.key_imagen_plantilla), preferences.getString(getString(R.string.key_imagen_plantilla),""));
		jsonObject.put(getString(R.string.key_imagen_clasificacion), preferences.getString(getString(R.string.key_imagen_clasificacion),""));
		jsonObject.put(getString(R.string.key_imagen_estadio), preferences.getString(getString(R.string.key_imagen_estadio),""));		
		
		jsonArray.put(jsonObject);
		
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getString(R.string.key_favourite_team), jsonArray.toString());
		editor.putBoolean(getString(R.string.key_is_favorite), true);
		// The list and the flag are committed together in one editor, so both change or neither
		// does.
		editor.commit();
		
		showAlert(preferences.getString(getString(R.string.key_team_name),"") + " " + 
				getString(R.string.txt_alert_fav));
	}
	
	/**
	 * Rebuilds the favourites array without any entry whose team id equals deleteTeamId, then
	 * saves the result and sets key_is_favorite to false.
	 */
	private void deleteTeamFromFavourite(String deleteTeamId)
	{
		try
		{
		SharedPreferences preferences = getSharedPreferences(getString(R.string.app_name), 
				Context.MODE_PRIVATE);
		String teamsJson = preferences.getString(getString(R.string.key_favourite_team),"");
		
		// When no favourites are stored, nothing is written and no alert is shown, so
		// key_is_favorite keeps its current value.
		if(teamsJson != null && teamsJson.length() != 0)
		{
			JSONArray jsonArray = new JSONArray(teamsJson);
			JSONArray storeArray = new JSONArray();
			
			for(int i = 0; i < jsonArray.length(); i++)
			{
				// Ids are compared as integers, so "07" matches "7". An empty or non-numeric id
				// throws NumberFormatException, which the catch below handles before anything is
				// saved.
				if(Integer.parseInt(jsonArray.getJSONObject(i).getString(getString(R.string.key_team_id))) !=
					Integer.parseInt(deleteTeamId))
				{
					// Keeps every non-matching entry in its original order. Duplicate entries for
					// the deleted id are all removed.
					storeArray.put(jsonArray.getJSONObject(i));
				}
			}
			
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(getString(R.string.key_favourite_team), storeArray.toString());
		editor.putBoolean(getString(R.string.key_is_favorite), false);
		editor.commit();

		showAlert(preferences.getString(getString(R.string.key_team_name),"") + " " + 
				getString(R.string.txt_alert_fav_remove));
		}
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Returns true when the mobile or Wi-Fi network is connected or connecting, and shows an alert
	 * when it returns false. The connection state is read only if at least one of the two networks
	 * reports itself available.
	 */
	public boolean isNetworkAvailable() 
	{
		boolean isNetAvailable = false;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Without a ConnectivityManager the result stays false, and the alert below is still
		// shown.
		if (mConnectivityManager != null) 
		{
			NetworkInfo mobileInfo = null;
			NetworkInfo wifiInfo = null;
			boolean mobileNetwork = false;
			boolean wifiNetwork = false;
			boolean mobileNetworkConnecetd = false;
			boolean wifiNetworkConnecetd = false;

			mobileInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			wifiInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (mobileInfo != null)
				mobileNetwork = mobileInfo.isAvailable();

			if (wifiInfo != null)
				wifiNetwork = wifiInfo.isAvailable();

			if (wifiNetwork || mobileNetwork) 
			{
				if (mobileInfo != null)
					mobileNetworkConnecetd = mobileInfo.isConnectedOrConnecting();

				if (wifiInfo != null)
					wifiNetworkConnecetd = wifiInfo.isConnectedOrConnecting();
			}

			if (mobileNetworkConnecetd || wifiNetworkConnecetd)
				isNetAvailable = true;
			else
				isNetAvailable = false;
		}

		if (!isNetAvailable)
			showAlert(getString(R.string.internet));

		return isNetAvailable;
	}
	
	/**
	 * Uses the same test as isNetworkAvailable, but on failure the alert's OK button also finishes
	 * this activity.
	 */
	public boolean isNetworkAvailableElseDismiss() 
	{
		boolean isNetAvailable = false;
		ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		if (mConnectivityManager != null) 
		{
			NetworkInfo mobileInfo = null;
			NetworkInfo wifiInfo = null;
			boolean mobileNetwork = false;
			boolean wifiNetwork = false;
			boolean mobileNetworkConnecetd = false;
			boolean wifiNetworkConnecetd = false;

			mobileInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			wifiInfo = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

			if (mobileInfo != null)
				mobileNetwork = mobileInfo.isAvailable();

			if (wifiInfo != null)
				wifiNetwork = wifiInfo.isAvailable();

			if (wifiNetwork || mobileNetwork) 
			{
				if (mobileInfo != null)
					mobileNetworkConnecetd = mobileInfo.isConnectedOrConnecting();

				if (wifiInfo != null)
					wifiNetworkConnecetd = wifiInfo.isConnectedOrConnecting();
			}

			if (mobileNetworkConnecetd || wifiNetworkConnecetd)
				isNetAvailable = true;
			else
				isNetAvailable = false;
		}

		if (!isNetAvailable)
			showAlertAndDismiss(getString(R.string.internet));

		return isNetAvailable;
	}
	
	/**
	 * The OK button both dismisses the dialog and finishes the activity, closing the current
	 * screen.
	 */
	public void showAlertAndDismiss(String msg) 
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setIcon(R.drawable.ic_launcher);
		dialog.setTitle(getString(R.string.app_name));
		dialog.setMessage(msg);
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
				finish();
			}
		});
		dialog.show();
	}

	/**
	 * The OK button only dismisses the dialog. The screen stays open.
	 */
	public void showAlert(String msg) 
	{
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setIcon(R.drawable.ic_launcher);
		dialog.setTitle(getString(R.string.app_name));
		dialog.setMessage(msg);
		dialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.dismiss();
			}
		});
		dialog.show();
	}
	
	/**
	 * Logs at error level, tagged with the runtime subclass's simple name rather than
	 * BaseActivity.
	 */
	public void writeLog(String message) {
		if (isWriteLog)
			Log.e(this.getClass().getSimpleName(), message);
	}
	
	/**
	 * Builds new options on every call. The no_image drawable appears while an image loads and
	 * when its URI is empty, images are cached in memory and on disc, and they are scaled to
	 * exactly fit the target size.
	 */
	public DisplayImageOptions getImageOptions() 
	{
		return new DisplayImageOptions.Builder().showStubImage(R.drawable.no_image).cacheInMemory()
				.showImageForEmptyUri(R.drawable.no_image).cacheOnDisc().imageScaleType(ImageScaleType.EXACTLY).build();
	}
	
	/**
	 * Picks a help image by screen resolution and shows it as a full-screen translucent dialog.
	 * When the dialog is dismissed with its checkbox visible and checked, key_inner_alert is saved
	 * as false.
	 */
	private void showHelpDialog()
	{
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Dividing pixels by physical dots per inch gives the screen size in inches, which is used
		// for the 800-pixel-wide case below.
		float widthInInches = metrics.widthPixels/metrics.xdpi;
		float heightInInches = metrics.heightPixels/metrics.ydpi;

		int image = 0;
		// A width of 480 with a height other than 800 or 854 leaves image at 0, so no dialog is
		// shown.
		if(metrics.widthPixels == 480)
		{
			if(metrics.heightPixels == 800)
			{
				writeLog("800");
				image = R.drawable.scoreboard_480x800;
			}
			else if(metrics.heightPixels == 854)
			{
				writeLog("854");
				image = R.drawable.scoreboard_480x800;
			}
		}
		else if(metrics.widthPixels == 540)
		{
			writeLog("540");
			image = R.drawable.scoreboard_540x960;
		}
		else if(metrics.widthPixels == 800)
		{
			writeLog("1280");
			// physical screen diagonal tells a 7" tablet from a 10" one
			double sizeInInches = Math.sqrt(Math.pow(widthInInches,2) + Math.pow(heightInInches,2));
			boolean is7inchTablet;
			if(sizeInInches >= 6.5 && sizeInInches <= 7.5)
			{
				is7inchTablet = true;
			}
			else
			{
				is7inchTablet = false;
			}
			if(is7inchTablet)
			{
				writeLog("1280 with 7' Tab");
				image = R.drawable.scoreboard_1280x800_7inch;
			}
			else
			{
				writeLog("1280 with 10' Tab");
				image = R.drawable.scoreboard_1280x800_10inch;
			}
		}
		else if(metrics.widthPixels == 1600)
		{
			writeLog("1600");
			image = R.drawable.scoreboard_1280x800_10inch;
		}
		else
		{
			writeLog("No Supported Resolution found and set scoreboard_480x800 image");
			//Set dafault when nothing found...
			image = R.drawable.ayuda_2_1280x800_7inch;
		}
		if(image !=0)
		{
			// A translucent theme with no title bar lets the hint image cover the screen over the
			// activity.
			final Dialog dialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
			dialog.setContentView(R.layout.hint_inner_dialog);	
			
			ImageView imageView = (ImageView) dialog.findViewById(R.id.hint_inner_dialog_img);
			final CheckBox chkBx = (CheckBox) dialog.findViewById(R.id.hint_inner_dialog_checkbx);
			
			//Translate Checkbox dynamically with 5 dpi from left...
			float scale = getResources().getDisplayMetrics().density;
			// Adds 5 dp of left padding converted to pixels and rounded. At density 2.0 this is 5
			// × 2 + 0.5 = 10.5, which truncates to 10 px.
			chkBx.setPadding(chkBx.getPaddingLeft() + (int) (5.0f * scale + 0.5f),
	                chkBx.getPaddingTop(),
	                chkBx.getPaddingRight(),
	                chkBx.getPaddingBottom());
			
			imageView.setBackgroundResource(image);
				
			// Any touch on the image closes the hint. Returning false leaves the event unconsumed.
			imageView.setOnTouchListener(new View.OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) 
				{
					dialog.dismiss();
					return false;
				}
			});
		
			dialog.show();
			
			// Setting the listener after show() still works, because dismissal only happens later
			// on a touch.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() 
			{
				
				@Override
				public void onDismiss(DialogInterface dialog) 
				{
					// Opting out here stops the overlay only through key_inner_alert. The
					// first-time flag was already cleared in onCreate.
					if(chkBx.getVisibility() == View.VISIBLE && chkBx.isChecked())
					{
						getSharedPreferences(getString(R.string.app_name), 
								Context.MODE_PRIVATE).edit().putBoolean(getString(R.string.key_inner_alert), false).commit();
					}
				}
			});
			
			
		}
	}
}
