/*
 * Shows the match results of one match day for the league stored in shared preferences, letting
 * the user step between match days or pick one from a list. The first CalendarTask sends an empty
 * match day; its response sets both matchDay and lastDay, which bound all later navigation to the
 * range 1..lastDay. Each arrow tap or dialog pick changes matchDay, clears isFirstTime and starts
 * a new CalendarTask for that day. Each successful load sorts the matches by kickoff time and
 * rebuilds the list and the arrow states in addComponent. Tapping a match opens
 * MatchSummaryActivity only when the match allows a summary.
 */
package com.raltavo.goltsports.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.ResultadosAdapter;
import com.raltavo.goltsports.model.CalendarModel;
import com.raltavo.goltsports.webservice.WSResultados;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Locale;

public class ResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private TextView txtMatchDay;
    private ListView listView;
    private ArrayList<CalendarModel> arrayList;
    private DisplayImageOptions options;
    private SharedPreferences sharedPreferences;
    private GOLTSportsApp goltSportsApp;
    /**
     * The match day on show; it stays 0 until the first response reports one.
     */
    private int matchDay;
    /**
     * Highest match day the user may reach, set only from the first response.
     */
    private int lastDay;
    /**
     * True only until the first user navigation, so only the initial response sets matchDay and
     * lastDay; later responses leave both untouched.
     */
    private boolean isFirstTime = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_resultados);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        initComponent();
        if (isNetworkAvailable()) {
            // The empty second argument asks the service for its default match day instead of a
            // chosen one.
            new CalendarTask()
                    .execute(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                            .getString(getString(R.string.key_league_id), ""), "");
        }
    }

    @Override
    protected void initComponent() {
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        goltSportsApp = (GOLTSportsApp) getApplicationContext();
        options = getImageOptions();
        ((TextView) findViewById(R.id.titlebar_txt_title)).
                setText(getString(R.string.title_league_resultados));
        listView = (ListView) findViewById(R.id.activity_resultados_list);
        // The footer is added before any adapter is set. On older platforms, addFooterView must be
        // called before setAdapter.
        // The footer is not selectable, so a tap on it opens nothing.
        listView.addFooterView(LayoutInflater.from(this).inflate(R.layout.footer_view, null), null, false);
        // Because the footer is not selectable, taps only reach onItemClick for positions that
        // index into arrayList.
        listView.setOnItemClickListener(this);
        txtMatchDay = (TextView) findViewById(R.id.activity_resultados_txt_day);
        txtMatchDay.setOnClickListener(this);
        initBottomDrawerCompo();
    }

    private void initBottomDrawerCompo() {
        // Current section: image only, no click handling
        ImageView imageView1 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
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

        ImageView imageView4 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
        imageView4.setOnClickListener(this);
        imageView4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));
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
        // This screen's own entry is disabled and its selected marker shown, so it cannot be
        // opened again from here.
        TextView txt1 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
        txt1.setEnabled(false);
        findViewById(R.id.sliding_drawer_menu_league_txt1_selected).setVisibility(View.VISIBLE);
        TextView txt2 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
        txt2.setOnClickListener(this);
        txt2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
        TextView txt3 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt3);
        txt3.setOnClickListener(this);
        txt3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
        TextView txt4 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt4);
        txt4.setOnClickListener(this);
        txt4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));
        TextView txt5 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt5);
        txt5.setOnClickListener(this);
        txt5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));
        TextView txt6 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt6);
        txt6.setOnClickListener(this);
        txt6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
    }

    @Override
    protected void addComponent() {
        ResultadosAdapter resultadosAdapter = new ResultadosAdapter(this, arrayList);
        listView.setAdapter(resultadosAdapter);
        txtMatchDay.setText(getString(R.string.txt_matchday) + " " + matchDay);
        // Each arrow is disabled at its bound: at match day 1 the left arrow is greyed out, and
        // with lastDay 12 and matchDay 12 the right one is; when lastDay is 1 both are disabled.
        if (matchDay == 1) {
            ((ImageView) findViewById(R.id.activity_resultados_img_left))
                    .setImageResource(R.drawable.left_arrow_disabled);
            ((ImageView) findViewById(R.id.activity_resultados_img_left)).setEnabled(false);
        } else {
            ((ImageView) findViewById(R.id.activity_resultados_img_left)).setImageResource(R.drawable.left_arrow);
            ((ImageView) findViewById(R.id.activity_resultados_img_left)).setEnabled(true);
        }
        if (matchDay == lastDay) {
            ((ImageView) findViewById(R.id.activity_resultados_img_right))
                    .setImageResource(R.drawable.right_arrow_disabled);
            ((ImageView) findViewById(R.id.activity_resultados_img_right)).setEnabled(false);
        } else {
            ((ImageView) findViewById(R.id.activity_resultados_img_right)).setImageResource(R.drawable.right_arrow);
            ((ImageView) findViewById(R.id.activity_resultados_img_right)).setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first for every view; the switch then handles only this screen's
        // own ids.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_resultados_img_left:
                // The guard keeps matchDay at 1 or above; with matchDay 5 a left tap requests
                // match day 4.
                if (matchDay > 1 && isNetworkAvailable()) {
                    isFirstTime = false;
                    matchDay = matchDay - 1;
                    new CalendarTask()
                            .execute(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                                            .getString(getString(R.string.key_league_id), ""),
                                    String.valueOf(matchDay));
                }
                break;
            case R.id.activity_resultados_img_right:
                // The guard keeps matchDay at or below lastDay; with matchDay 5 and lastDay 12 a
                // right tap requests match day 6.
                if (matchDay < lastDay && isNetworkAvailable()) {
                    isFirstTime = false;
                    matchDay = matchDay + 1;
                    new CalendarTask()
                            .execute(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                                            .getString(getString(R.string.key_league_id), ""),
                                    String.valueOf(matchDay));
                }
                break;
            case R.id.activity_resultados_txt_day:
                matchDayDialog(lastDay);
                break;
        }
    }

    /**
     * Offers match days 1..number as rows; with number 0, as before the first response, the list
     * is empty.
     */
    private void matchDayDialog(int number) {
        ArrayList<String> matchDayList = new ArrayList<String>();
        for (int i = 1; i <= number; i++) {
            matchDayList.add(getString(R.string.txt_matchday) + " " + i);
        }
        AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.result_dialog_matchday));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(
                this, android.R.layout.select_dialog_item, matchDayList);
        alt_bld.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isNetworkAvailable()) {
                    isFirstTime = false;
                    // Rows are zero-based, so the third row (which = 2) selects match day 3;
                    // picking the day already shown still reloads it.
                    matchDay = which + 1;
                    new CalendarTask()
                            .execute(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE)
                                            .getString(getString(R.string.key_league_id), ""),
                                    String.valueOf(matchDay));
                }
            }
        });
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Only a flag value of exactly 1 opens the summary, passing the match id under the key
        // "id"; any other value shows an alert.
        if (arrayList.get(position).getOpenMatchSummary() == 1) {
            Intent intent = new Intent(getApplicationContext(), MatchSummaryActivity.class);
            intent.putExtra("id", arrayList.get(position).getId());
            startActivity(intent);
        } else {
            showAlert(getString(R.string.no_matchsummary_alert));
        }
    }

    /**
     * Loads one match day: args[0] is the league id and args[1] the match day as text, empty on
     * the first load.
     */
    private class CalendarTask extends AsyncTask<String, Void, ArrayList<CalendarModel>> {

        private WSResultados wsResultados;
        private ProgressDialog mProgressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            wsResultados = new WSResultados(ResultActivity.this);
            if (ResultActivity.this != null) {
                mProgressDialog = ProgressDialog.show(ResultActivity.this, "",
                        ResultActivity.this.getString(R.string.loading), true, true
                );
            }
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    // Cancelling the dialog cancels the task, so onPostExecute does not run and
                    // the screen keeps its previous list.
                    CalendarTask.this.cancel(true);
                }
            });
        }

        @Override
        protected ArrayList<CalendarModel> doInBackground(String... args) {
            return wsResultados.executeService(args[0], args[1]);
        }

        @Override
        protected void onPostExecute(ArrayList<CalendarModel> result) {
            super.onPostExecute(result);
            // The first load reports the current match day, which is also the last selectable one
            if (isFirstTime) {
                // This step runs before the success check, so even a failed first response can set
                // the match days; a null match day leaves both at 0.
                if (wsResultados.getMatchDay() != null) {
                    matchDay = Integer.parseInt(wsResultados.getMatchDay());
                    lastDay = matchDay;
                }
            }
            if (wsResultados.isSuccess()) {
                // Sorts the returned list in place, earliest kickoff first; a match at 18:00 comes
                // before one at 20:00 on the same day.
                Collections.sort(result, new Comparator<CalendarModel>() {

                    // The pattern is parsed with the device's default locale, and one formatter is
                    // shared by every comparison in this sort.
                    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale
                            .getDefault());

                    @Override
                    public int compare(CalendarModel lhs, CalendarModel rhs) {
                        Date lhsDate = null, rhsDate = null;
                        try {
                            lhsDate = sdf.parse(lhs.getDate());
                            rhsDate = sdf.parse(rhs.getDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // A date that does not parse is ordered by its text.
                            return lhs.getDate().compareTo(rhs.getDate());
                        }
                        // Equal times return 0, and the sort is stable, so matches with the same
                        // kickoff keep the order the service sent.
                        return lhsDate.getTime() > rhsDate.getTime() ? 1 : (lhsDate.getTime() < rhsDate.getTime() ? -1 : 0);
                    }
                });
                arrayList = result;
                addComponent();
            } else {
                showAlert(getString(R.string.no_data_alert));
            }
            // The dialog is closed only if still showing, after either a success or a failure
            // alert.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

}
