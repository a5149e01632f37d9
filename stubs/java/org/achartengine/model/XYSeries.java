/*
 * Stand-in for the AChartEngine chart renderer (org.achartengine), not rebuilt: it holds the
 * members TeamClassificationActivity calls and draws no chart.
 */
package org.achartengine.model;

import java.io.Serializable;

public class XYSeries implements Serializable {

    public XYSeries(String title) {
    }

    /**
     * The point is dropped here.
     */
    public void add(double x, double y) {
    }
}
