/*
 * Stand-in for the AChartEngine chart renderer (org.achartengine), not rebuilt: it holds the
 * members TeamClassificationActivity calls and draws no chart.
 */
package org.achartengine.renderer;

import java.io.Serializable;

public class XYMultipleSeriesRenderer implements Serializable {

    /**
     * Every setter here ignores its value; the library's renderer stores it for drawing.
     */
    public void addSeriesRenderer(XYSeriesRenderer renderer) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setSelectableBuffer(int buffer) {
    }

    public void setPanEnabled(boolean enabled) {
    }

    public void setInScroll(boolean inScroll) {
    }

    public void setApplyBackgroundColor(boolean apply) {
    }

    public void setBackgroundColor(int color) {
    }

    public void setAxesColor(int color) {
    }

    public void setGridColor(int color) {
    }

    public void setAxisTitleTextSize(float size) {
    }

    public void setChartTitleTextSize(float size) {
    }

    public void setLabelsTextSize(float size) {
    }

    public void setLegendTextSize(float size) {
    }

    public void setMargins(int[] margins) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setPointSize(float size) {
    }

    public void setXTitle(String title) {
    }

    public void setYTitle(String title) {
    }
}
