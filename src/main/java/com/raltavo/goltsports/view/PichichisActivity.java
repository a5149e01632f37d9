/*
 * Shows the top-scorer ranking for the league whose id is stored in the app's private shared
 * preferences. onCreate builds the views through initComponent and, when a network is available,
 * starts a PlayerList task with that league id. The task shows a cancelable progress dialog,
 * fetches the ranking through WSPichichis off the main thread, and on success stores the list and
 * calls addComponent, which fills the list and a header for the first entry. The bottom drawer is
 * built from stored image addresses and visibility flags, with this section's entry disabled and
 * marked as selected. onDestroy cancels any task that is still loading.
 */
package com.raltavo.goltsports.view;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.PichichisAdapter;
import com.raltavo.goltsports.model.BestPlayerModel;
import com.raltavo.goltsports.webservice.WSPichichis;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;

public class PichichisActivity extends BaseActivity {

    private ListView lstPichichis;
    /**
     * Holds the last successful result; it stays null until PlayerList succeeds, and addComponent
     * is only called after it is set.
     */
    private ArrayList<BestPlayerModel> arrayList;
    private TextView txt_pichichi_detail;
    private TextView txt_pichichi_goals;
    private TextView txt_pichichi_player_name;
    private ImageView img_pichichi_player;
    private ImageView img_pichichi_team;
    private GOLTSportsApp goltSportsApp;
    private SharedPreferences sharedPreferences;
    private DisplayImageOptions options;
    /**
     * Kept so onDestroy can reach the running task; it stays null when no network was available at
     * creation.
     */
    private PlayerList playerList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The custom title feature has to be requested before setContentView, and the title layout
        // can only be set after it.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_pichichis);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        // Views and preferences are set up before the task starts, because the task's result is
        // written into these views.
        initComponent();
        if (isNetworkAvailable()) {
            // Logs the stored league id; an empty string is logged and sent when no league id has
            // been saved.
            writeLog("id : " + getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_league_id), ""));
            playerList = new PlayerList();
            playerList.execute(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                            .getString(getString(R.string.key_league_id), ""));
        }
    }

    @Override
    protected void onDestroy() {
        // A load still running goes with the screen: its dialog is closed and its result dropped.
        if (playerList != null) {
            playerList.cancel(true);
            playerList.mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void initComponent() {
        // The preferences, application object and image options are set first because
        // initBottomDrawerCompo reads all three.
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        goltSportsApp = (GOLTSportsApp) getApplicationContext();
        options = getImageOptions();
        initBottomDrawerCompo();
        ((TextView) findViewById(R.id.titlebar_txt_title)).
                setText(getString(R.string.title_pichichis));
        lstPichichis = (ListView) findViewById(R.id.lstPichichis);
        txt_pichichi_detail = (TextView) findViewById(R.id.txt_pichichi_detail);
        txt_pichichi_goals = (TextView) findViewById(R.id.txt_pichichi_goals);
        txt_pichichi_player_name = (TextView) findViewById(R.id.txt_pichichi_player_name);
        img_pichichi_player = (ImageView) findViewById(R.id.img_pichichi_player);
        img_pichichi_team = (ImageView) findViewById(R.id.img_pichichi_team);
    }

    /**
     * Each drawer entry takes its image address from preferences and its visibility from an int
     * flag stored per section, falling back to View.VISIBLE when no flag is saved; an absent image
     * key gives an empty address.
     */
    private void initBottomDrawerCompo() {
        ImageView imageView1 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
        imageView1.setOnClickListener(this);
        imageView1.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility1), View.VISIBLE));
        goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string
                .key_imagen_league_resultado), ""), imageView1, options);
        ImageView imageView2 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img2);
        imageView2.setOnClickListener(this);
        imageView2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
        goltSportsApp.getImageLoader()
                .displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_classification), ""),
                        imageView2, options);
        ImageView imageView3 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img3);
        imageView3.setOnClickListener(this);
        imageView3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
        goltSportsApp.getImageLoader()
                .displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_calender), ""),
                        imageView3, options);

        // Current section: image only, no click handling
        ImageView imageView4 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
        goltSportsApp.getImageLoader()
                .displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_pichichis), ""),
                        imageView4, options);

        ImageView imageView5 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img5);
        imageView5.setOnClickListener(this);
        imageView5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));
        goltSportsApp.getImageLoader()
                .displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_zamora), ""),
                        imageView5, options);

        ImageView imageView6 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img6);
        imageView6.setOnClickListener(this);
        imageView6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
        goltSportsApp.getImageLoader()
                .displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_equipo), ""),
                        imageView6, options);

        ((TextView) findViewById(R.id.sliding_drawer_menu_league_txtHandle)).setText(getSharedPreferences
                (getString(R.string.app_name), MODE_PRIVATE)
                .getString(getString(R.string.key_league_name), ""));
        TextView txt1 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
        txt1.setOnClickListener(this);
        txt1.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility1), View.VISIBLE));
        TextView txt2 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
        txt2.setOnClickListener(this);
        txt2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
        TextView txt3 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt3);
        txt3.setOnClickListener(this);
        txt3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
        // This screen's own entry is disabled and its selected marker shown, so tapping it does
        // not reopen the current screen.
        TextView txt4 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt4);
        txt4.setEnabled(false);
        findViewById(R.id.sliding_drawer_menu_league_txt4_selected).setVisibility(View.VISIBLE);

        TextView txt5 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5);
        txt5.setOnClickListener(this);
        txt5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));
        TextView txt6 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6);
        txt6.setOnClickListener(this);
        txt6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
    }

    @Override
    protected void addComponent() {
        // The adapter is set even for an empty list, so the list is replaced on every successful
        // load.
        lstPichichis.setAdapter(new PichichisAdapter(this, arrayList));
        // The header repeats the first entry, taken as the leader; with entries [A, B] the header
        // shows A and the list shows both A and B, and with no entries the header keeps its layout
        // values.
        if (arrayList.size() > 0) {
            txt_pichichi_detail.setText(arrayList.get(0).getTeamName());
            txt_pichichi_player_name.setText(arrayList.get(0).getName());
            txt_pichichi_goals.setText(arrayList.get(0).getGoals());
            ((GOLTSportsApp) getApplicationContext()).getImageLoader()
                    .displayImage(arrayList.get(0).getTeamImage(), img_pichichi_team, getImageOptions());
            ((GOLTSportsApp) getApplicationContext()).getImageLoader()
                    .displayImage(arrayList.get(0).getImage(), img_pichichi_player, getImageOptions());
        }
    }


    /**
     * Loads the ranking for the league id passed as its only argument and hands the list to the
     * activity on the main thread.
     */
    private class PlayerList extends AsyncTask<String, Void, ArrayList<BestPlayerModel>> {

        private WSPichichis wsPichichis;
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            wsPichichis = new WSPichichis(PichichisActivity.this);
            if (PichichisActivity.this != null) {
                // The fourth argument makes the dialog cancelable with the back key, while the
                // next line stops a touch outside it from closing it.
                mProgressDialog = ProgressDialog.show(PichichisActivity.this, "",
                        PichichisActivity.this.getString(R.string.loading), true, true
                );
                mProgressDialog.setCanceledOnTouchOutside(false);
            }
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog cancels the task, and a cancelled AsyncTask calls
                    // onCancelled instead of onPostExecute, so no result or alert appears.
                    PlayerList.this.cancel(true);
                }
            });
        }

        @Override
        protected ArrayList<BestPlayerModel> doInBackground(String... args) {
            // args[0] is the league id; the success flag is kept inside wsPichichis and read later
            // in onPostExecute.
            return wsPichichis.executeService(args[0]);
        }

        @Override
        protected void onPostExecute(ArrayList<BestPlayerModel> result) {
            super.onPostExecute(result);
            // Success is judged by the service object, not by the returned list, and on failure
            // arrayList keeps its earlier value.
            if (wsPichichis.isSuccess()) {
                arrayList = result;
                addComponent();
            } else {
                showAlert(getString(R.string.no_data_alert));
            }
            // The dialog is closed only if still showing, in both the success and the failure
            // paths.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

}
