/*
 * Stand-in for the SlidingMenu library's activity (com.slidingmenu.lib.app.SlidingFragmentActivity):
 * a support FragmentActivity that owns a SlidingMenu. The menu joins the window in onPostCreate,
 * after the screen has chosen its window features and content; until then findViewById also
 * looks in the behind view, so that fragments can be placed there from onStart.
 */
package com.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {

    private SlidingMenu slidingMenu;
    private boolean attached;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        slidingMenu = new SlidingMenu(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Attaches even if no behind view was set; the library's activity throws
        // IllegalStateException in that case.
        if (!attached) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View[] children = new View[content.getChildCount()];
            for (int i = 0; i < children.length; i++) {
                children[i] = content.getChildAt(i);
            }
            content.removeAllViews();
            ViewGroup above = new android.widget.FrameLayout(this);
            for (View child : children) {
                above.addView(child);
            }
            slidingMenu.setContent(above);
            content.addView(slidingMenu);
            attached = true;
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        T view = super.findViewById(id);
        if (view == null && !attached && slidingMenu != null) {
            view = slidingMenu.findViewById(id);
        }
        return view;
    }

    public void setBehindContentView(int layoutResId) {
        setBehindContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
