/*
 * Draws a line chart from a list of maps, each with an "x" label and an integer string under "y",
 * with smaller y values plotted higher. addData must supply the list before measuring and drawing.
 * The first onMeasure with data fixes the width, the height and the pixel scales, and later passes
 * keep them. onDraw paints the axes, labels, line, dots and axis titles, and may enlarge the size
 * and request a new layout when the last label does not fit.
 */
package com.raltavo.goltsports.common;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.raltavo.goltsports.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;

public class LineGraph extends View {

    private Paint axesPaint;
    private Paint textPaint;
    private Paint linePaint;
    private Paint backgroundPaint;
    private Paint labelPaint;

    private ArrayList<HashMap<String, String>> graphData;
    private int height = 0;
    private int width = 0;
    /**
     * Pixel margin below the x axis, also held back at the right when spacing points; paddingLeft
     * is the margin left of the y axis.
     */
    private int padding = 60;
    private int paddingLeft = 60;
    /**
     * Starts as the smallest gap between points, twice 12dp in pixels, and is only raised in
     * onMeasure.
     */
    private int xScale = scalePX(12) * 2;
    private int yScale = 0;
    private int yMax = 0;
    private Context mContext;

    public LineGraph(Context context) {
        super(context);
        mContext = context;
        parseAttributes(context, null);
    }

    public LineGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
        parseAttributes(context, attrs);
    }

    private void parseAttributes(Context context, AttributeSet attrs) {
        if (!isInEditMode()) {
            mContext = context;
            setAxesPaint();
            setTextPaint();
            setLinePaint();
            setBackgroundPaint();
            setLabelPaint();
        }
    }

    public void addData(ArrayList<HashMap<String, String>> graphData) {
        this.graphData = graphData;
    }

    private void setAxesPaint() {
        axesPaint = new Paint();
        axesPaint.setStrokeWidth(2);
        axesPaint.setAntiAlias(true);
        axesPaint.setColor(Color.GRAY);
        axesPaint.setStyle(Paint.Style.FILL);
    }
    private void setTextPaint() {
        textPaint = new Paint();
        textPaint.setStrokeWidth(1);
        textPaint.setAntiAlias(true);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(scalePX(12));
        textPaint.setStyle(Paint.Style.FILL);
    }

    private void setLabelPaint() {
        Typeface font = Typeface.createFromAsset(mContext.getAssets(),"helveticaneue_bold.ttf");
        labelPaint = new Paint();
        labelPaint.setStrokeWidth(1);
        labelPaint.setAntiAlias(true);
        labelPaint.setColor(Color.WHITE);
         labelPaint.setTypeface(font);
        labelPaint.setTextSize(scalePX(14));
        labelPaint.setStyle(Paint.Style.FILL);
    }

    private void setLinePaint() {
        linePaint = new Paint();
        linePaint.setStrokeWidth(2);
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.RED);
        linePaint.setStyle(Paint.Style.STROKE);
    }

    private void setBackgroundPaint() {
        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.argb(50, 0, 0, 0));
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    private int scalePX(int dp_size) {
        float screen_density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 + 0.5 = 8.
        return (int) (dp_size * screen_density + 0.5f);
    }

    private void mesureWidth() {
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The width comes from the display, less 30dp, not from the measure spec; the context must
        // be an Activity.
        width = metrics.widthPixels - scalePX(30);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Nothing is computed until data is present, so a view measured without data keeps width
        // 0.
        if (width == 0 && graphData != null) mesureWidth();

        // A team with no match day yet has no points, and nothing to scale.
        if (height == 0 && graphData != null && graphData.size() != 0) {
            // This takes the height the parent gives, which is known before the parent is laid
            // out.
            height = MeasureSpec.getSize(heightMeasureSpec);
            // Every "y" must parse as an int.
            HashMap<String, String> max = Collections.max(graphData, new Comparator<HashMap<String, String>>() {
                @Override
                public int compare(HashMap<String, String> lhs, HashMap<String, String> rhs) {
                    return (Integer.parseInt(lhs.get("y")) > Integer.parseInt(rhs.get("y"))) ? 1 : (Integer.parseInt(lhs.get("y")) < Integer.parseInt(rhs.get("y"))) ? -1 : 0;
                }
            });
            // yMax is one above the largest y: a largest y of 9 gives 10, and with height 600
            // yScale is (600 - 60) / 10 = 54 pixels.
            yMax = Integer.parseInt(max.get("y")) + 1;
            yScale = (height - padding) / yMax;
            // Spreads the points over the width, e.g. (1000 - 60 - 60) / 10 = 88 pixels for ten
            // points, but never below the starting xScale.
            int xStep = (width - paddingLeft - padding) / graphData.size();
            xScale = (xStep > xScale) ? xStep : xScale;
            Log.e("View", "width : " + width + " y : " + xStep + " xscale : " + xScale);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line and dots come after the axes and labels so they sit on top; every helper reads
        // graphData, which must be set.
        drawXAxes(canvas);
        drawYAxes(canvas);
        drawXLabels(canvas);
        drawYLabels(canvas);
        drawPoints(canvas);

        canvas.save();
        // Rotating -90 degrees about (20, height/2) makes the y title read bottom to top along the
        // left edge; restore undoes it before the x title.
        canvas.rotate(-90,20,height/2);
        canvas.drawText(mContext.getString(R.string.y_row), 20, height/2, labelPaint);
        canvas.restore();

        canvas.drawText(mContext.getString(R.string.x_row), width/2, height-10, labelPaint);
    }

    private void drawXAxes(Canvas canvas) {
        canvas.drawLine(paddingLeft, height - padding, width, height - padding, axesPaint);
    }

    private void drawXLabels(Canvas canvas) {
        for (int i = 0; i < graphData.size(); i++) {
            if (i == 0) canvas.drawText(graphData.get(i).get("x"), paddingLeft, height - 40, textPaint);
            else {
                if (i == (graphData.size() - 1)) {
                    canvas.drawText(graphData.get(i).get("x"), paddingLeft + (xScale * i), height - 40, textPaint);
                    // If the last point's slot passes the right edge, the width grows to fit and a
                    // new layout is requested; onMeasure keeps this width because it only computes
                    // width while it is 0.
                    if (width < padding + (xScale * (i + 1))) {
                        width = paddingLeft + (xScale * (i + 1));
                        requestLayout();
                    }
                } else canvas.drawText(graphData.get(i).get("x"), paddingLeft + (xScale * i), height - 40, textPaint);
            }

        }
    }

    private void drawYAxes(Canvas canvas) {
        canvas.drawLine(paddingLeft, height - padding, paddingLeft, 0, axesPaint);
    }

    // Labels run from yMax at the bottom downwards; above 15 only every second one is drawn
    private void drawYLabels(Canvas canvas) {
        // Label i shows yMax - i at i steps of yScale above the axis: with yMax 10, the axis
        // carries 10 and the top label shows 1, matching drawPoints.
        if (yMax <= 15) {
            for (int i = 0; i < yMax; i++) {
                if (i == 0) canvas.drawText(String.valueOf(yMax - i), 30, height - padding, textPaint);
                else {
                    if (i == (yMax - 1)) {
                        canvas.drawText(String.valueOf(yMax - i), 30, height - padding - (yScale * i), textPaint);
                        // Grows the height when the top label's step does not fit, like the width
                        // check for x labels.
                        if (height < padding + (yScale * (i + 1))) {
                            height = padding + (yScale * (i + 1));
                            requestLayout();
                        }
                    } else
                        canvas.drawText(String.valueOf(yMax - i), 30, height - padding - (yScale * i), textPaint);
                }
            }
        } else {
            // With a step of 2, i is always even, so the top-label check is reached only when yMax
            // is odd.
            for (int i = 0; i < yMax; i = i + 2) {
                if (i == 0) canvas.drawText(String.valueOf(yMax - i), 30, height - padding, textPaint);
                else {
                    if (i == (yMax - 1)) {
                        canvas.drawText(String.valueOf(yMax - i), 30, height - padding - (yScale * i), textPaint);
                        if (height < padding + (yScale * (i + 1))) {
                            height = padding + (yScale * (i + 1));
                            requestLayout();
                        }
                    } else
                        canvas.drawText(String.valueOf(yMax - i), 30, height - padding - (yScale * i), textPaint);
                }
            }
        }
    }

    private void drawPoints(Canvas canvas) {
        Path linePath = new Path();
        for (int i = 0; i < graphData.size(); i++) {
            // Each unit of y moves a point yScale pixels down from the top: y = 3 with yScale 54
            // lands at 164, with fixed offsets of 4 and 2 pixels.
            if (i == 0) linePath.moveTo(paddingLeft + 4 + (xScale * i), (Integer.valueOf(graphData.get(i).get("y")) * yScale) + 2);
            else linePath.lineTo(paddingLeft + 4 + (xScale * i), (Integer.valueOf(graphData.get(i).get("y")) * yScale) + 2);
        }
        canvas.drawPath(linePath, linePaint);
        // Dots of radius 5dp in the axis paint are drawn after the path so they cover its joints.
        for (int i = 0; i < graphData.size(); i++) canvas.drawCircle(paddingLeft + 4 + (xScale * i), (Integer.valueOf(graphData.get(i).get("y")) * yScale) + 2, scalePX(5), axesPaint);
    }

}
