/*
 * Backs the home-screen list, turning each LeagueModel into a row with a background image, a
 * header, a scrolling marquee line and six tiles, each an image with a caption. getView binds a
 * row through a ViewHolder cached in the view's tag, loads images through the application's image
 * loader, and gives every tile a click listener. A tap first writes the row's data to the app's
 * SharedPreferences through setLeagueInfo and, for team rows, saveInPreference, then starts the
 * next activity, which reads those keys. The screen chosen depends on whether the row has a team
 * id, a league id or neither; in the last case most tiles first check login with isActiveDevice.
 * The context must be castable to both BaseActivity and HomescreenActivity, because the
 * constructor and the listeners cast it.
 */
package com.raltavo.goltsports.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import com.raltavo.goltsports.GOLTSportsApp;
import com.raltavo.goltsports.R;
import com.raltavo.goltsports.model.LeagueModel;
import com.raltavo.goltsports.view.BaseActivity;
import com.raltavo.goltsports.view.CopaDeLeagueCalendarActivity;
import com.raltavo.goltsports.view.CopaDeResultActivity;
import com.raltavo.goltsports.view.EquiposActivity;
import com.raltavo.goltsports.view.GolTOtherLiveTeamActivity;
import com.raltavo.goltsports.view.GolTPlayVideoActivity;
import com.raltavo.goltsports.view.GolTProgramasNameActivity;
import com.raltavo.goltsports.view.GolTResumenesTeamActivity;
import com.raltavo.goltsports.view.GolTTVScheduleActivity;
import com.raltavo.goltsports.view.HomescreenActivity;
import com.raltavo.goltsports.view.InternationalTvListActivity;
import com.raltavo.goltsports.view.LeagueCalendarActivity;
import com.raltavo.goltsports.view.LeagueClassificationActivity;
import com.raltavo.goltsports.view.LoginActivity;
import com.raltavo.goltsports.view.MundialResultActivity;
import com.raltavo.goltsports.view.PichichisActivity;
import com.raltavo.goltsports.view.ResultActivity;
import com.raltavo.goltsports.view.StadiumActivity;
import com.raltavo.goltsports.view.TeamAlertActivity;
import com.raltavo.goltsports.view.TeamCalendarActivity;
import com.raltavo.goltsports.view.TeamClassificationActivity2;
import com.raltavo.goltsports.view.TeamPlayerActivity;
import com.raltavo.goltsports.view.ZamoraActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.ArrayList;

import org.json.JSONArray;

public class HomescreenAdapter extends BaseAdapter {

    /**
     * Taken from the runtime class's simple name; used only as the log tag in the tap handlers.
     */
    private final String TAG = this.getClass().getSimpleName();
    /**
     * The caller's list is held as given, so later changes to it are seen by getCount and getView
     * on their next call.
     */
    private ArrayList<LeagueModel> leagueModels;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Scratch slot for the row being bound, reset at the start of each getView; it is valid only
     * during that call.
     */
    private ViewHolder holder;

    /**
     * Display options come from the hosting BaseActivity and apply to the six tile images only;
     * the row background goes through loadImage without them.
     */
    private DisplayImageOptions options;

    /**
     * The context must be a BaseActivity, or the cast below throws ClassCastException while the
     * adapter is being built.
     */
    public HomescreenAdapter(Context context, ArrayList<LeagueModel> leagueModels) {
        this.context = context;
        // Obtained once and reused for every row that has to be inflated.
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Fetched once here, so a later change to the activity's options does not reach this
        // adapter.
        options = ((BaseActivity) context).getImageOptions();
        this.leagueModels = leagueModels;

    }

    /**
     * One row per model; a null list makes this throw NullPointerException.
     */
    @Override
    public int getCount() {

        return leagueModels.size();
    }

    /**
     * Returns the LeagueModel itself, so callers must cast the Object back to LeagueModel.
     */
    @Override
    public Object getItem(int position) {

        return leagueModels.get(position);
    }

    /**
     * The position doubles as the id, so ids are not stable when the list is reordered or items
     * are removed.
     */
    @Override
    public long getItemId(int position) {

        return position;

    }

    /**
     * Binds the model at position to a new or recycled row: it looks up or creates the holder,
     * starts the background load, sets texts, logos and visibilities, and replaces every tile
     * listener so that a recycled row never keeps the previous item's position.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // Cleared so that a stale holder from an earlier row cannot be used if neither branch
        // below assigns it.
        holder = null;
        if (view == null) {
            // Inflating with a null parent means the root element's layout_ attributes are not
            // resolved against the list.
            view = inflater.inflate(R.layout.row_home_screen, null);
            holder = new ViewHolder();
            holder.img1 = (ImageView) view
                    .findViewById(R.id.home_screen_list_item_img_1);

            holder.img2 = (ImageView) view
                    .findViewById(R.id.home_screen_list_item_img_2);
            holder.img3 = (ImageView) view
                    .findViewById(R.id.home_screen_list_item_img_3);
            holder.img4 = (ImageView) view
                    .findViewById(R.id.home_screen_list_item_img_4);
            holder.img5 = (ImageView) view
                    .findViewById(R.id.home_screen_list_item_img_5);
            holder.img6 = (ImageView) view
                    .findViewById(R.id.home_screen_list_item_img_6);

            holder.txt1 = (TextView) view
                    .findViewById(R.id.home_screen_list_item_txt_1);

            holder.txt2 = (TextView) view
                    .findViewById(R.id.home_screen_list_item_txt_2);
            holder.txt3 = (TextView) view
                    .findViewById(R.id.home_screen_list_item_txt_3);
            holder.txt4 = (TextView) view
                    .findViewById(R.id.home_screen_list_item_txt_4);
            holder.txt5 = (TextView) view
                    .findViewById(R.id.home_screen_list_item_txt_5);
            holder.txt6 = (TextView) view
                    .findViewById(R.id.home_screen_list_item_txt_6);
            holder.txtComingsoon = (TextView) view
                    .findViewById(R.id.home_screen_list_item_txt_commingsoon);

            holder.relBackground = (HorizontalScrollView) view
                    .findViewById(R.id.home_screen_list_item_hsw);

            holder.txtHeader = (TextView) view
                    .findViewById(R.id.home_screen_list_item_txt_header);
            holder.txtMarquee = (TextView) view
                    .findViewById(R.id.home_screen_list_item_txt_marquee);
            // Storing the holder in the tag lets a recycled row skip all the findViewById lookups.
            view.setTag(holder);
        } else {
            // A recycled row must have come from the branch above, or this cast would fail or
            // yield null.
            holder = (ViewHolder) view.getTag();
        }
        // Keep this row's holder; the shared field changes with every getView call.
        final ViewHolder rowHolder = holder;
        // A reused row drops the last item's background, and an image that arrives late for that
        // item is not painted on it.
        holder.relBackground.setBackgroundDrawable(null);
        // The tag records the URL this row wants now. Example: a row is bound to URL A, then
        // scrolled and rebound to URL B; when A finishes loading, the tag holds B, so A's bitmap
        // is dropped.
        holder.relBackground.setTag(leagueModels.get(position).getBackground());
        ((GOLTSportsApp) context.getApplicationContext()).getImageLoader()
                .loadImage(leagueModels.get(position).getBackground(),
                        new ImageLoadingListener() {

                            // Nothing is shown while loading; the background stays empty from the
                            // reset above.
                            @Override
                            public void onLoadingStarted(String imageUri,
                                                         View view) {

                            }

                            // On failure or cancel the row stays without a background.
                            @Override
                            public void onLoadingFailed(String imageUri,
                                                        View view, FailReason failReason) {
                            }

                            // Runs when the loader delivers the bitmap; it checks through
                            // rowHolder, the holder captured for this bind, not the shared field.
                            @Override
                            public void onLoadingComplete(String imageUri,
                                                          View view, Bitmap loadedImage) {
                                // A null URI or a URL that no longer matches the tag leaves the
                                // background unchanged, so only the latest request for this row is
                                // painted.
                                if (imageUri != null && imageUri.equals(rowHolder.relBackground.getTag())) {
                                    rowHolder.relBackground
                                            .setBackgroundDrawable(new BitmapDrawable(
                                                    context.getResources(),
                                                    loadedImage));
                                }

                            }

                            // Cancelled loads are ignored, like failures.
                            @Override
                            public void onLoadingCancelled(String imageUri,
                                                           View view) {
                            }
                        });
        // Header and marquee text are replaced on every bind, so a recycled row never shows the
        // previous item's strings.
        holder.txtHeader.setText(leagueModels.get(position).getTitle());
        holder.txtMarquee.setText(leagueModels.get(position).getMarquee());
        // Selecting the view lets a TextView set to marquee ellipsizing scroll without having
        // focus.
        holder.txtMarquee.setSelected(true);

        ((GOLTSportsApp) context.getApplicationContext()).getImageLoader()
                .displayImage(leagueModels.get(position)
                        .getLogoResultadosPartidos(), holder.img1, options);

        ((GOLTSportsApp) context.getApplicationContext()).getImageLoader()
                .displayImage(leagueModels.get(position)
                        .getLogoClasificacionPlantilla(), holder.img2, options);

        ((GOLTSportsApp) context.getApplicationContext()).getImageLoader()
                .displayImage(leagueModels.get(position)
                        .getLogoCalendario(), holder.img3, options);
        ((GOLTSportsApp) context.getApplicationContext()).getImageLoader()
                .displayImage(leagueModels.get(position)
                        .getLogoPichichisClassification(), holder.img4, options);
        ((GOLTSportsApp) context.getApplicationContext()).getImageLoader()
                .displayImage(leagueModels.get(position)
                        .getLogoZamoraEstadio(), holder.img5, options);
        ((GOLTSportsApp) context.getApplicationContext()).getImageLoader()
                .displayImage(leagueModels.get(position).getLogoEquipo(),
                        holder.img6, options);

        // Each caption pairs with the image of the same number: txt1 with img1, and so on up to 6.
        holder.txt1.setText(leagueModels.get(position).getTitleResultados());
        holder.txt2.setText(leagueModels.get(position)
                .getTitleClasificacion());
        holder.txt3
                .setText(leagueModels.get(position).getTitleCalendario());
        holder.txt4.setText(leagueModels.get(position).getTitlePichichis());
        holder.txt5.setText(leagueModels.get(position).getTitleZamora());
        holder.txt6.setText(leagueModels.get(position).getTitleEquipo());

        // The model values go straight to setVisibility, so they must be View.VISIBLE,
        // View.INVISIBLE or View.GONE; a tile's image and caption always share one value.
        holder.txt1.setVisibility(leagueModels.get(position).getVisibility1());
        holder.img1.setVisibility(leagueModels.get(position).getVisibility1());

        holder.txt2.setVisibility(leagueModels.get(position).getVisibility2());
        holder.img2.setVisibility(leagueModels.get(position).getVisibility2());

        holder.txt3.setVisibility(leagueModels.get(position).getVisibility3());
        holder.img3.setVisibility(leagueModels.get(position).getVisibility3());

        holder.txt4.setVisibility(leagueModels.get(position).getVisibility4());
        holder.img4.setVisibility(leagueModels.get(position).getVisibility4());

        holder.txt5.setVisibility(leagueModels.get(position).getVisibility5());
        holder.img5.setVisibility(leagueModels.get(position).getVisibility5());

        holder.txt6.setVisibility(leagueModels.get(position).getVisibility6());
        holder.img6.setVisibility(leagueModels.get(position).getVisibility6());

        // The coming-soon label is hidden on every row.
        holder.txtComingsoon.setVisibility(View.GONE);

        // Tile 1 picks its target in order: a team id opens the team calendar; otherwise a league
        // id opens a results screen chosen by league type; otherwise the live stream opens, behind
        // a login check. Each listener stores the tapped position on the HomescreenActivity before
        // branching.
        holder.img1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged at error level on every tap.
                Log.e(TAG, " img 1 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                // The team id is checked before the league id, so a row carrying both is treated
                // as a team row.
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    // Both helpers commit synchronously, so the keys are written before the next
                    // activity starts and reads them.
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, TeamCalendarActivity.class);
                    // NEW_TASK lets startActivity work even when the context is not an Activity
                    // context.
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    Intent navigate;
                    // League type 1 opens ResultActivity and type 3 opens MundialResultActivity;
                    // any other type uses the id, where 100 opens InternationalTvListActivity and
                    // everything else opens CopaDeResultActivity. Example: type 2 with id "100"
                    // gives the TV list.
                    if (leagueModels.get(position).getLeagueType() == 1)
                        navigate = new Intent(context, ResultActivity.class);
                    else if (leagueModels.get(position).getLeagueType() == 3)
                        navigate = new Intent(context, MundialResultActivity.class);
                    else {
                        // Reached only for types other than 1 and 3; a non-numeric id makes
                        // parseInt throw NumberFormatException here, inside the click handler.
                        if (Integer.parseInt(leagueModels.get(position).getId()) == 100)
                            navigate = new Intent(context, InternationalTvListActivity.class);
                        else
                            navigate = new Intent(context, CopaDeResultActivity.class);

                    }
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    Intent intent;

                    // With neither id set, a logged-in, active user goes straight to the live
                    // video; anyone else goes to login.
                    if (isActiveDevice()) {
                        intent = new Intent(context, GolTPlayVideoActivity.class);
                        // The stream address is read from a string resource and passed under the
                        // live-stream extra key.
                        intent.putExtra(context.getString(R.string.extra_live_steam_url), context.getString(R.string.ws_golt_live));
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                        // The login screen receives the name of the screen to open afterwards, so
                        // the user can continue to the live video after signing in.
                        intent.putExtra(context.getString(R.string.extra_next_activity_name), context.getString(R.string.activity_golt_live_video));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);


                }
            }
        });
        // The caption of tile 1 repeats the image's handler branch for branch, so changes to one
        // must be made to the other.
        holder.txt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " img 1 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, TeamCalendarActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    Intent navigate;
                    if (leagueModels.get(position).getLeagueType() == 1)
                        navigate = new Intent(context, ResultActivity.class);
                    else if (leagueModels.get(position).getLeagueType() == 3)
                        navigate = new Intent(context, MundialResultActivity.class);
                    else {
                        if (Integer.parseInt(leagueModels.get(position).getId()) == 100)
                            navigate = new Intent(context, InternationalTvListActivity.class);
                        else
                            navigate = new Intent(context, CopaDeResultActivity.class);

                    }
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    Intent intent;

                    if (isActiveDevice()) {
                        intent = new Intent(context, GolTPlayVideoActivity.class);
                        intent.putExtra(context.getString(R.string.extra_live_steam_url), context.getString(R.string.ws_golt_live));
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                        intent.putExtra(context.getString(R.string.extra_next_activity_name), context.getString(R.string.activity_golt_live_video));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);


                }
            }
        });
        // Tile 2 opens the team players for team rows and the league classification for league
        // rows, whatever the league type; with neither id it opens the summaries screen without
        // any login check.
        holder.img2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " img 2 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, TeamPlayerActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));


                    Intent navigate = new Intent(context, LeagueClassificationActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    // Unlike tiles 1, 3, 4 and 5, this fallback does not consult isActiveDevice.
                    Intent navigate = new Intent(context, GolTResumenesTeamActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                }
            }
        });
        // The caption of tile 2 follows the same three branches as its image.
        holder.txt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " txt 2 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, TeamPlayerActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));


                    Intent navigate = new Intent(context, LeagueClassificationActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    Intent navigate = new Intent(context, GolTResumenesTeamActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                }
            }
        });
        // Tile 3 opens the team alerts for team rows and a league calendar for league rows; with
        // neither id it opens the other-live screen behind the login check.
        holder.img3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " img 3 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, TeamAlertActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));

                    Intent navigate;
                    // Only type 1 uses LeagueCalendarActivity; every other type, 3 included, opens
                    // CopaDeLeagueCalendarActivity, unlike tile 1, which sends type 3 to its own
                    // screen.
                    if (leagueModels.get(position).getLeagueType() == 1)
                        navigate = new Intent(context, LeagueCalendarActivity.class);
                    else navigate = new Intent(context, CopaDeLeagueCalendarActivity.class);

                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    Intent intent;
                    if (isActiveDevice()) {
                        intent = new Intent(context, GolTOtherLiveTeamActivity.class);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                        // Only the next-screen name is passed; this path puts no stream URL into
                        // the intent.
                        intent.putExtra(context.getString(R.string.extra_next_activity_name), context.getString(R.string.activity_golt_other_live));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // The caption of tile 3 follows the same branches as its image.
        holder.txt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " txt 3 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, TeamAlertActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));

                    Intent navigate;
                    if (leagueModels.get(position).getLeagueType() == 1)
                        navigate = new Intent(context, LeagueCalendarActivity.class);
                    else navigate = new Intent(context, CopaDeLeagueCalendarActivity.class);

                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    Intent intent;
                    if (isActiveDevice()) {
                        intent = new Intent(context, GolTOtherLiveTeamActivity.class);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                        intent.putExtra(context.getString(R.string.extra_next_activity_name), context.getString(R.string.activity_golt_other_live));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // Tile 4 opens TeamClassificationActivity2 for team rows and the Pichichis screen for
        // league rows; with neither id it opens the programmes screen behind the login check.
        holder.img4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " img 4 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, TeamClassificationActivity2.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    Intent navigate = new Intent(context, PichichisActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    Intent intent;
                    if (isActiveDevice()) {
                        intent = new Intent(context, GolTProgramasNameActivity.class);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                        // After login, the programmes screen is named as the next destination.
                        intent.putExtra(context.getString(R.string.extra_next_activity_name), context.getString(R.string.activity_golt_programs));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // The caption of tile 4 follows the same branches as its image.
        holder.txt4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " txt 4 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, TeamClassificationActivity2.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    Intent navigate = new Intent(context, PichichisActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    Intent intent;
                    if (isActiveDevice()) {
                        intent = new Intent(context, GolTProgramasNameActivity.class);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                        intent.putExtra(context.getString(R.string.extra_next_activity_name), context.getString(R.string.activity_golt_programs));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        // Tile 5 opens the stadium for team rows and the Zamora screen for league rows; with
        // neither id it opens the TV schedule behind the login check.
        holder.img5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " img 5 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, StadiumActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    Intent navigate = new Intent(context, ZamoraActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    Intent intent;
                    if (isActiveDevice()) {
                        intent = new Intent(context, GolTTVScheduleActivity.class);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                        // After login, the TV schedule is named as the next destination.
                        intent.putExtra(context.getString(R.string.extra_next_activity_name), context.getString(R.string.activity_golt_tv_schedule));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            }
        });
        // The caption of tile 5 follows the same branches as its image.
        holder.txt5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " txt 5 :  pos : " + position + " name : " + leagueModels.get(position).getTitle());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    saveInPreference(leagueModels.get(position));
                    Intent navigate = new Intent(context, StadiumActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    Intent navigate = new Intent(context, ZamoraActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                } else {
                    Intent intent;
                    if (isActiveDevice()) {
                        intent = new Intent(context, GolTTVScheduleActivity.class);
                    } else {
                        intent = new Intent(context, LoginActivity.class);
                        intent.putExtra(context.getString(R.string.extra_next_activity_name), context.getString(R.string.activity_golt_tv_schedule));
                    }

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                }
            }
        });
        // Tile 6 removes a team row from the favourites instead of navigating, and opens
        // EquiposActivity for a league row; a row with neither id does nothing.
        holder.img6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This log prints the league id rather than the title.
                Log.e(TAG, " img 6 :  pos : " + position + " id : " + leagueModels.get(position).getId());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    // No preferences are written first here, and no activity is started; the
                    // removal reloads the screen itself.
                    deleteTeamFromFavourite(leagueModels.get(position).getTeamId(), position);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    Intent navigate = new Intent(context, EquiposActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                }
            }
        });
        // The caption of tile 6 follows the same branches as its image.
        holder.txt6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e(TAG, " txt 6 :  pos : " + position + " id : " + leagueModels.get(position).getId());
                ((HomescreenActivity) context).position = position;
                if (leagueModels.get(position).getTeamId() != null && leagueModels.get(position).getTeamId().length() != 0) {
                    deleteTeamFromFavourite(leagueModels.get(position).getTeamId(), position);
                } else if (leagueModels.get(position).getId() != null && leagueModels.get(position).getId().length() != 0) {
                    setLeagueInfo(leagueModels.get(position));
                    Intent navigate = new Intent(context, EquiposActivity.class);
                    navigate.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(navigate);
                }

            }
        });
        // The same view object is returned whether it was inflated or recycled.
        return view;
    }

    /**
     * Caches the row's child views so that rebinding a recycled row needs no lookups; one instance
     * lives in each row view's tag.
     */
    private class ViewHolder {

        private TextView txtHeader;
        /**
         * Looked up once per row, then hidden on every bind.
         */
        private TextView txtComingsoon;
        private ImageView img1;
        private ImageView img2;
        private ImageView img3;
        private ImageView img4;
        private ImageView img5;
        private ImageView img6;

        private TextView txt1;
        private TextView txt2;
        private TextView txt3;
        private TextView txt4;
        private TextView txt5;
        private TextView txt6;

        private TextView txtMarquee;
        /**
         * The scroll container doubles as the row's background target, and its tag holds the
         * background URL the row currently expects.
         */
        private HorizontalScrollView relBackground;
    }

    /**
     * True only when a user id is stored and is not empty and the active flag equals 1. Example: a
     * stored id with active 0 gives false, and a missing id gives false whatever the flag says.
     */
    private boolean isActiveDevice() {
        // Every helper in this adapter uses the same private preference file, named after the
        // app_name string resource.
        SharedPreferences app_preferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

        if (!app_preferences.getString(context.getString(R.string.key_golt_user_id), "").equals("")
                && app_preferences.getInt(context.getString(R.string.key_golt_active), 0) == 1)
            return true;
        else return false;
    }

    /**
     * Rewrites the favourite-team JSON array without the entries whose team id equals teamId, then
     * asks the activity to refresh. The position argument is not read.
     */
    private void deleteTeamFromFavourite(String teamId, int position) {
        try {
            SharedPreferences sharedpreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

            // A missing key reads as an empty string, which skips the whole update.
            String teamList = sharedpreferences.getString(context.getString(R.string.key_favourite_team), "");
            // With no stored favourites nothing is written and the refresh is not triggered.
            if (teamList != null && teamList.length() != 0) {
                // Each element must be a JSON object holding a team-id string; anything else
                // throws, and the catch below leaves the stored list as it was.
                JSONArray teamArray = new JSONArray(teamList);
                JSONArray storeArray = new JSONArray();

                for (int i = 0; i < teamArray.length(); i++) {
                    // Ids are compared as integers, so "07" and "7" match; every matching entry is
                    // dropped, duplicates included, and the rest keep their order.
                    if (Integer.parseInt((teamArray.getJSONObject(i).getString(context.getString(R.string.key_team_id)))) != (Integer.parseInt(teamId))) {
                        storeArray.put(teamArray.getJSONObject(i));
                    }
                }

                SharedPreferences.Editor editor = sharedpreferences.edit();
                editor.putString(context.getString(R.string.key_favourite_team), storeArray.toString()); // Updating favourite teams in preferences.
                // commit writes synchronously, so the refresh that follows already sees the
                // shortened list.
                editor.commit();

                ((HomescreenActivity) context).callResume();
            }
        } catch (Exception ex) {
            // Any failure, such as malformed JSON or a non-numeric id, is only printed; nothing is
            // saved and no refresh happens.
            ex.printStackTrace();
        }
    }

    /**
     * Records the tapped team row for the team screens, flagged as a favourite. It stores the
     * row's general logo, not one of the six tile logos. Each tap overwrites any earlier value.
     */
    private void saveInPreference(LeagueModel leagueModel) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(context.getString(R.string.key_team_id), leagueModel.getTeamId());
        editor.putString(context.getString(R.string.key_team_name), leagueModel.getTitle());
        editor.putString(context.getString(R.string.key_team_image), leagueModel.getLogo());
        editor.putBoolean(context.getString(R.string.key_is_favorite), true);
        // Written synchronously, so the team keys are in place before the caller starts the team
        // screen.
        editor.commit();
    }

    /**
     * Copies the row's title, id, six tile logos, six visibility values and league type into
     * shared keys that the league screens read. Team rows call it too, so the league keys then
     * describe the tapped team row. Each call overwrites the values from the previous tap.
     */
    private void setLeagueInfo(LeagueModel leagueModel) {
        SharedPreferences sharedpreferences = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString(context.getString(R.string.key_league_name), leagueModel.getTitle());
        editor.putString(context.getString(R.string.key_league_id), leagueModel.getId());
        editor.putString(context.getString(R.string.key_imagen_league_resultado), leagueModel.getLogoResultadosPartidos());
        editor.putString(context.getString(R.string.key_imagen_league_classification), leagueModel.getLogoClasificacionPlantilla());
        editor.putString(context.getString(R.string.key_imagen_league_calender), leagueModel.getLogoCalendario());
        editor.putString(context.getString(R.string.key_imagen_league_pichichis), leagueModel.getLogoPichichisClassification());
        editor.putString(context.getString(R.string.key_imagen_league_zamora), leagueModel.getLogoZamoraEstadio());
        editor.putString(context.getString(R.string.key_imagen_league_equipo), leagueModel.getLogoEquipo());
        // The visibility ints are stored exactly as the row used them, so later screens can show
        // or hide the same tiles.
        editor.putInt(context.getString(R.string.key_visibility1), leagueModel.getVisibility1());
        editor.putInt(context.getString(R.string.key_visibility2), leagueModel.getVisibility2());
        editor.putInt(context.getString(R.string.key_visibility3), leagueModel.getVisibility3());
        editor.putInt(context.getString(R.string.key_visibility4), leagueModel.getVisibility4());
        editor.putInt(context.getString(R.string.key_visibility5), leagueModel.getVisibility5());
        editor.putInt(context.getString(R.string.key_visibility6), leagueModel.getVisibility6());
        editor.putInt(context.getString(R.string.key_league_type), leagueModel.getLeagueType());
        // commit blocks until the values are written, so they are in place before startActivity
        // runs in the caller.
        editor.commit();
    }
}
