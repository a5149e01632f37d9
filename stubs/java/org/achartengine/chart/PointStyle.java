/*
 * Stand-in for the AChartEngine chart renderer (org.achartengine), not rebuilt: it holds the
 * members TeamClassificationActivity calls and draws no chart.
 */
package org.achartengine.chart;

public enum PointStyle {
    /**
     * The library's other point styles are absent.
     */
    CIRCLE
}
