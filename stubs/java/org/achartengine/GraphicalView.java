/*
 * Stand-in for the AChartEngine chart renderer (org.achartengine), not rebuilt: it holds the
 * members TeamClassificationActivity calls and draws no chart.
 */
package org.achartengine;

import android.content.Context;
import android.view.View;

import org.achartengine.model.SeriesSelection;

public class GraphicalView extends View {

    public GraphicalView(Context context) {
        super(context);
    }

    /** No chart is drawn, so no point is ever under a tap. */
    public SeriesSelection getCurrentSeriesAndPoint() {
        return null;
    }

    public void repaint() {
        postInvalidate();
    }
}
