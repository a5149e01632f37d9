/*
 * Shows one cup match day's results as a list and lets the user move between match days with arrow
 * buttons or pick one from a dialog. onCreate sets up the views and the bottom drawer, then, when
 * online, starts JornadaTask. JornadaTask fetches the match days, keeps those up to the current
 * one and opens on the latest kept day by starting CalendarTask. CalendarTask fetches that day's
 * results, sorts them by kick-off time and calls addComponent, which binds the list and enables or
 * disables the arrows. matchDay, lastDay and jornadaId are shared across these steps and must be
 * set before each CalendarTask runs.
 */
package com.raltavo.goltsports.view;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.adapter.ResultadosAdapter;
import com.raltavo.goltsports.model.CalendarModel;
import com.raltavo.goltsports.model.CopaDeJornadaModel;
import com.raltavo.goltsports.webservice.WSCopaDeJornada;
import com.raltavo.goltsports.webservice.WSCopaDeResultados;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

/**
 * Display Resultados List
 */
public class CopaDeResultActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Results of the day being shown, in date order; stays null until the first CalendarTask
     * succeeds, and onItemClick reads it by list position.
     */
    private ArrayList<CalendarModel> arrayList;
    /**
     * Resultados List view
     */
    private ListView listView;
    /**
     * Shows the current day's title; tapping it opens the match day picker.
     */
    private TextView txtMatchDay;
    /**
     * matchDay is an index into matchDayList for the day on screen; lastDay is the index of the
     * last kept day, so valid values run from 0 to lastDay.
     */
    private int matchDay, lastDay;
    /**
     * Id of the matchDayList entry whose results were last requested; it is passed as the single
     * parameter of CalendarTask.
     */
    private String jornadaId = "";
    /**
     * shared preference
     */
    private SharedPreferences sharedPreferences;
    private GOLTSportsApp goltSportsApp;
    private DisplayImageOptions options;
    /**
     * Filled once by JornadaTask with the kept match days in server order; every index held in
     * matchDay points into this list.
     */
    final ArrayList<CopaDeJornadaModel> matchDayList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
        setContentView(R.layout.activity_resultados);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
        initComponent();
        // When offline nothing is requested, so the list shows only its footer and the day title
        // is never set.
        if (isNetworkAvailable()) {
            new JornadaTask().execute();
        }

    }

    @Override
    protected void initComponent() {
        // The preferences file is named after the app name string; the drawer reads its league
        // name, image URLs and visibility flags from it.
        sharedPreferences = getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE);
        goltSportsApp = (GOLTSportsApp) getApplicationContext();
        options = getImageOptions();
        //set title bar title
        final TextView txtTitle = (TextView) findViewById(R.id.titlebar_txt_title);
        txtTitle.setText(getString(R.string.title_league_resultados));
        listView = (ListView) findViewById(R.id.activity_resultados_list);
        RelativeLayout footerView = (RelativeLayout) LayoutInflater.from(this).inflate(R.layout.footer_view, null);
        // The footer is added before any adapter is set, since older platform versions reject
        // addFooterView after setAdapter.
        // The footer is not selectable, so a tap on it opens nothing.
        listView.addFooterView(footerView, null, false);
        listView.setOnItemClickListener(this);
        txtMatchDay = (TextView) findViewById(R.id.activity_resultados_txt_day);
        txtMatchDay.setOnClickListener(this);
        initBottomDrawerCompo();
    }

    /**
     * Builds the league drawer, where entry 1 stands for this results screen and entries 2 to 6
     * link elsewhere and can be hidden.
     */
    private void initBottomDrawerCompo() {
        ImageView imageView1 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img1);
        goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_resultado), ""), imageView1,
                options);
        ImageView imageView2 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img2);
        imageView2.setOnClickListener(this);
        // The stored int is used directly as a View visibility constant. Its default is
        // View.VISIBLE, so entries stay shown unless a value was saved.
        imageView2.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility2), View.VISIBLE));
        goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_classification), ""),
                imageView2, options);
        ImageView imageView3 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img3);
        imageView3.setOnClickListener(this);
        imageView3.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility3), View.VISIBLE));
        goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_calender), ""), imageView3,
                options);
        ImageView imageView4 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img4);
        imageView4.setOnClickListener(this);
        imageView4.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility4), View.VISIBLE));
        goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_pichichis), ""), imageView4,
                options);
        ImageView imageView5 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img5);
        imageView5.setOnClickListener(this);
        imageView5.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility5), View.VISIBLE));
        goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_zamora), ""), imageView5,
                options);
        ImageView imageView6 = (ImageView) findViewById(R.id.sliding_drawer_menu_league_img6);
        imageView6.setOnClickListener(this);
        imageView6.setVisibility(sharedPreferences.getInt(getString(R.string.key_visibility6), View.VISIBLE));
        goltSportsApp.getImageLoader().displayImage(sharedPreferences.getString(getString(R.string.key_imagen_league_equipo), ""), imageView6,
                options);
        TextView txtName = (TextView) findViewById(R.id.sliding_drawer_menu_league_txtHandle);
        txtName.setText(getSharedPreferences(getString(R.string.app_name), Context.MODE_PRIVATE).getString(getString(R.string.key_league_name), ""));
        TextView txt1 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1);
        // Entry 1 is this screen, so its plain text is disabled and its selected variant is shown
        // instead.
        txt1.setEnabled(false);
        TextView txt1Select = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt1_selected);
        txt1Select.setVisibility(View.VISIBLE);
        TextView txt2 = (TextView) findViewById(R.id.sliding_drawer_menu_league_txt2);
        txt2.setOnClickListener(this);
        // Each text entry reads the same visibility key as its image above, so an entry's icon and
        // label hide or show together.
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
        // A new adapter is built on each call, replacing the previous day's rows.
        ResultadosAdapter resultadosAdapter = new ResultadosAdapter(this, arrayList);
        listView.setAdapter(resultadosAdapter);
        txtMatchDay.setText(matchDayList.get(matchDay).getTitle());
        // The first day has nothing before it, so the left arrow is disabled.
        if (matchDay == 0) {
            ((ImageView) findViewById(R.id.activity_resultados_img_left)).setImageResource(R.drawable.left_arrow_disabled);
            ((ImageView) findViewById(R.id.activity_resultados_img_left)).setEnabled(false);
        } else {
            ((ImageView) findViewById(R.id.activity_resultados_img_left)).setImageResource(R.drawable.left_arrow);
            ((ImageView) findViewById(R.id.activity_resultados_img_left)).setEnabled(true);
        }
        // With a single kept day, matchDay is 0 and equals lastDay, so both arrows end up
        // disabled.
        if (matchDay == lastDay) {
            ((ImageView) findViewById(R.id.activity_resultados_img_right)).setImageResource(R.drawable.right_arrow_disabled);
            ((ImageView) findViewById(R.id.activity_resultados_img_right)).setEnabled(false);
        } else {
            ((ImageView) findViewById(R.id.activity_resultados_img_right)).setImageResource(R.drawable.right_arrow);
            ((ImageView) findViewById(R.id.activity_resultados_img_right)).setEnabled(true);
        }

    }

    @Override
    public void onClick(View v) {
        // The base class gets the click first; only the ids below are handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.activity_resultados_img_right:
                // The index moves before the fetch. For example, with matchDay 1 and lastDay 2 a
                // tap sets matchDay to 2, requests that day, and a further tap is ignored.
                if (matchDay < lastDay && isNetworkAvailable()) {
                    matchDay++;
                    jornadaId = matchDayList.get(matchDay).getId();
                    new CalendarTask().execute(jornadaId);
                }
                break;
            case R.id.activity_resultados_img_left:
                // Mirrors the right arrow: at index 0 the tap does nothing.
                if (matchDay >= 1 && isNetworkAvailable()) {
                    matchDay--;
                    jornadaId = matchDayList.get(matchDay).getId();
                    new CalendarTask().execute(jornadaId);
                }
                break;
            case R.id.activity_resultados_txt_day:
                matchDayDialog(lastDay);
                break;
        }
    }

    /**
     * Displays a dialog listing all the match days (Jornadas)
     *
     * @param number index of the last match day (unused)
     */
    private void matchDayDialog(int number) {

        // Lists every entry of matchDayList by title; choosing one makes it the current day and
        // fetches its results.
        final AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
        alt_bld.setTitle(getString(R.string.result_dialog_matchday));
        ListAdapter adapter = new ArrayAdapter<CopaDeJornadaModel>(getApplicationContext(),
                android.R.layout.select_dialog_item, matchDayList) {
            ViewHolder holder;

            // Rows are inflated once and reused through the holder; the text colour is set only at
            // inflation, and reused rows keep it.
            @Override
            public View getView(final int position, final View convertView, final ViewGroup parent) {
                LayoutInflater inflater = (LayoutInflater) getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View view = convertView;
                if (view == null) {
                    view = inflater.inflate(android.R.layout.select_dialog_item, null);
                    holder = new ViewHolder();
                    holder.title = (TextView) view.findViewById(android.R.id.text1);
                    holder.title.setTextColor(Color.BLACK);
                    view.setTag(holder);
                } else {
                    holder = (ViewHolder) view.getTag();
                }
                holder.title.setText(matchDayList.get(position).getTitle());
                return view;
            }

            class ViewHolder {
                TextView title;
            }
        };
        alt_bld.setAdapter(adapter, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (isNetworkAvailable()) {
                    // The dialog position equals the matchDayList index, so the arrows continue
                    // from the chosen day.
                    matchDay = which;
                    jornadaId = matchDayList.get(which).getId();
                    writeLog("Selected Item " + which + " ID " + matchDayList.get(which).getId());
                    new CalendarTask().execute(jornadaId);
                }
            }
        });

        // show match day dialog
        AlertDialog alert = alt_bld.create();
        alert.show();
    }

    /**
     * A tap opens the match summary only when the row's flag equals 1; any other value shows an
     * alert. The footer cannot be selected, so a tap never reaches this method with its position.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        if (arrayList.get(position).getOpenMatchSummary() == 1) {
            Intent intent = new Intent(getApplicationContext(), MatchSummaryActivity.class);
            intent.putExtra("id", arrayList.get(position).getId());
            startActivity(intent);
        } else {
            showAlert(getString(R.string.no_matchsummary_alert));
        }
    }

    /**
     * Fetches one match day's results off the main thread and shows them sorted by date.
     */
    private class CalendarTask extends AsyncTask<String, Void, ArrayList<CalendarModel>> {
        private ProgressDialog mProgressDialog;
        private WSCopaDeResultados wsResultados;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            wsResultados = new WSCopaDeResultados(CopaDeResultActivity.this);
            if (CopaDeResultActivity.this != null)
                mProgressDialog = ProgressDialog.show(CopaDeResultActivity.this, "", getString(R.string.loading), true, true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            // Cancelling the progress dialog cancels the task; a cancelled AsyncTask skips
            // onPostExecute, so the list keeps its previous day.
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(final DialogInterface dialog) {
                    cancel(true);
                }
            });
        }

        @Override
        protected ArrayList<CalendarModel> doInBackground(final String... params) {
            // params[0] is always the jornadaId given to execute.
            return wsResultados.executeService(params[0]);
        }

        @Override
        protected void onPostExecute(final ArrayList<CalendarModel> result) {
            super.onPostExecute(result);
            // Success is checked on the service object rather than on the returned list, and a
            // failure leaves arrayList and the arrows as they were.
            if (wsResultados.isSuccess()) {
                // Orders the results by ascending kick-off time, parsed with the "yyyy-MM-dd
                // HH:mm:ss" pattern; the formatter is created once per sort and used only on the
                // main thread.
                Collections.sort(result, new Comparator<CalendarModel>() {

                    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault());

                    @Override
                    public int compare(CalendarModel s1, CalendarModel s2) {
                        Date d1 = null;
                        Date d2 = null;
                        try {
                            d1 = sdf.parse(s1.getDate());
                            d2 = sdf.parse(s2.getDate());
                        } catch (ParseException e) {
                            e.printStackTrace();
                            // A date that does not parse is ordered by its text.
                            return s1.getDate().compareTo(s2.getDate());
                        }
                        // Earlier times sort first; equal times return 0, and Collections.sort is
                        // stable, so such matches keep their order from the service.
                        return ((d1.getTime() > d2.getTime()) ? 1 : ((d1.getTime() < d2.getTime()) ? -1 : 0));
                    }
                });
                // The sorted list is stored before addComponent so that later row taps index the
                // same order the adapter shows.
                arrayList = result;
                addComponent();
            } else {
                showAlert(getString(R.string.no_data_alert));
            }
            // The dialog is dismissed on both success and failure.
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

    /**
     * Loads the cup's match days once, drops the ones not yet reached and opens the screen on the
     * latest remaining day.
     */
    private class JornadaTask extends AsyncTask<String, Void, ArrayList<CopaDeJornadaModel>> {
        private ProgressDialog mProgressDialog;
        private WSCopaDeJornada wsCopaDeJornada;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            wsCopaDeJornada = new WSCopaDeJornada(CopaDeResultActivity.this);
            if (CopaDeResultActivity.this != null)
                mProgressDialog = ProgressDialog.show(CopaDeResultActivity.this, "", getString(R.string.loading), true, true);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(final DialogInterface dialog) {
                    cancel(true);
                }
            });
        }

        @Override
        protected ArrayList<CopaDeJornadaModel> doInBackground(final String... params) {
            // Takes no parameter; it is started with execute() and no arguments.
            return wsCopaDeJornada.executeService();
        }

        @Override
        protected void onPostExecute(final ArrayList<CopaDeJornadaModel> result) {
            super.onPostExecute(result);
            if (wsCopaDeJornada.isSuccess()) {

                writeLog("Size " + result.size());
                // drop match days that come after the current one
                for (Iterator<CopaDeJornadaModel> it = result.iterator(); it.hasNext(); ) {
                    CopaDeJornadaModel obj = it.next();
                    // A day is removed when its number is above the current one. For example, days
                    // 1 to 5 with current day 3 lose days 4 and 5, leaving three entries.
                    if (obj.getJornada() > obj.getActual()) {
                        it.remove();
                    }
                }

                writeLog("New Size " + result.size());
                // Kept days are appended in the order the service returned them, so list positions
                // become the matchDay indices.
                matchDayList.addAll(result);
                // The screen opens on the latest kept day. For the example above, lastDay =
                // matchDay = 2 and jornadaId is that entry's id. With no day played yet there is
                // nothing to show.
                if (result.isEmpty()) {
                    showAlert(getString(R.string.no_data_alert));
                } else {
                    // The last kept entry is taken as the latest day, which relies on the service
                    // listing days in ascending order.
                    jornadaId = result.get(result.size() - 1).getId();
                    lastDay = result.size() - 1;
                    matchDay = lastDay;
                    new CalendarTask().execute(jornadaId);
                }
            } else {
                showAlert(getString(R.string.no_data_alert));
            }
            if (mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        }
    }

}
