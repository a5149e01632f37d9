/*
 * Stand-in for the SlidingMenu library (com.slidingmenu.lib.SlidingMenu): a small working side
 * menu. The behind view lies under the content; toggle() slides the content aside to show it,
 * leaving the behind offset of the content in view, and back again. Mode, offset, shadow, fade
 * and the touch mode above take effect as the library's callers set them.
 */
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int LEFT = 0;
    public static final int RIGHT = 1;

    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    private final FrameLayout behind;
    private final FrameLayout above;
    private int mode = LEFT;
    private int behindOffset;
    private Drawable shadow;
    private int shadowWidth;
    private float fadeDegree;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private boolean showing;
    private float downX;
    private final int touchSlop;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setContent(View view) {
        above.removeAllViews();
        above.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        this.mode = mode;
        setBehindOffset(behindOffset);
    }

    public void setShadowDrawable(int resId) {
        shadow = getResources().getDrawable(resId, getContext().getTheme());
        invalidate();
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
        invalidate();
    }

    /** The width of content that stays in view beside the open menu, in pixels. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        LayoutParams params = (LayoutParams) behind.getLayoutParams();
        params.leftMargin = mode == LEFT ? 0 : offset;
        params.rightMargin = mode == LEFT ? offset : 0;
        behind.setLayoutParams(params);
        if (showing) {
            post(new Runnable() {
                public void run() {
                    slide();
                }
            });
        }
    }

    public void setBehindOffsetRes(int resId) {
        setBehindOffset(getResources().getDimensionPixelSize(resId));
    }

    /** How dark the menu starts when it opens, from 0 (not at all) to 1 (black). */
    public void setFadeDegree(float degree) {
        fadeDegree = degree;
    }

    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    /**
     * The content jumps straight to its place here; the library's toggle() scrolls it there in an
     * animation.
     */
    public void toggle() {
        if (showing) {
            showContent();
        } else {
            showMenu();
        }
    }

    private void showMenu() {
        showing = true;
        behind.setVisibility(VISIBLE);
        behind.setAlpha(1 - fadeDegree);
        behind.animate().alpha(1).setDuration(250);
        slide();
    }

    private void showContent() {
        showing = false;
        behind.setVisibility(INVISIBLE);
        above.setTranslationX(0);
        invalidate();
    }

    private void slide() {
        int distance = Math.max(getWidth() - behindOffset, 0);
        above.setTranslationX(mode == LEFT ? distance : -distance);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (showing) {
            slide();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (showing && shadow != null && shadowWidth > 0) {
            int edge = (int) (above.getLeft() + above.getTranslationX());
            if (mode == LEFT) {
                shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
            } else {
                shadow.setBounds(edge + above.getWidth(), 0, edge + above.getWidth() + shadowWidth, getHeight());
            }
            shadow.draw(canvas);
        }
    }

    private boolean onContent(float x) {
        return mode == LEFT ? x >= getWidth() - behindOffset : x <= behindOffset;
    }

    /**
     * While the menu shows, a touch on the content beside it closes it. While it is closed, a
     * swipe towards the menu opens it: from anywhere in TOUCHMODE_FULLSCREEN, from the edge in
     * TOUCHMODE_MARGIN, never in TOUCHMODE_NONE.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            return showing && onContent(downX);
        case MotionEvent.ACTION_MOVE:
            if (showing || touchModeAbove == TOUCHMODE_NONE) {
                return false;
            }
            float dx = mode == LEFT ? ev.getX() - downX : downX - ev.getX();
            float margin = getWidth() / 10f;
            boolean fromEdge = mode == LEFT ? downX <= margin : downX >= getWidth() - margin;
            // Here the menu opens in full once the swipe passes the touch slop; in the library the
            // content follows the finger.
            if (dx > touchSlop && (touchModeAbove == TOUCHMODE_FULLSCREEN || fromEdge)) {
                showMenu();
                return true;
            }
            return false;
        default:
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && showing && onContent(ev.getX())) {
            showContent();
        }
        return true;
    }
}
