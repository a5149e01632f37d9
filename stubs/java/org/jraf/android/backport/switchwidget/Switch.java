/*
 * Stand-in for the switch backport library (org.jraf.android.backport.switchwidget): the
 * platform's own android.widget.Switch under the library's name, with the constructors that
 * layouts inflate.
 */
package org.jraf.android.backport.switchwidget;

import android.content.Context;
import android.util.AttributeSet;

public class Switch extends android.widget.Switch {

    public Switch(Context context) {
        super(context);
    }

    public Switch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
