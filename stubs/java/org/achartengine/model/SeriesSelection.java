/*
 * Stand-in for the AChartEngine chart renderer (org.achartengine), not rebuilt: it holds the
 * members TeamClassificationActivity calls and draws no chart.
 */
package org.achartengine.model;

public class SeriesSelection {
    /**
     * Never assigned here, so getters give zero, unlike the library's.
     */
    private int seriesIndex;
    private int pointIndex;
    private double xValue;
    private double value;

    public int getSeriesIndex() {
        return seriesIndex;
    }

    public int getPointIndex() {
        return pointIndex;
    }

    public double getXValue() {
        return xValue;
    }

    public double getValue() {
        return value;
    }
}
