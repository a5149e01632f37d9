/*
 * Swaps a text view's typeface for a font asset named from font_name. For example, font_name "x"
 * with a bold style loads "x_bold.ttf", and an unset typeface loads "x_regular.ttf". Any other
 * typeface stays as it is.
 */
package com.raltavo.goltsports.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.raltavo.goltsports.R;

public class GoltTextView extends TextView {

    public GoltTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.GoltTextView);
            // The styleable's font_name is the font base name that the asset file
            // names are built from.
            String ttfName = mTypedArray.getText(R.styleable.GoltTextView_font_name).toString();
            Typeface tf = this.getTypeface();

            // A null typeface here means none was set, and that is the only case that gets the
            // regular file.
            if (tf != null) {
                if (tf.isBold()) {
                    setTypeface(Typeface.createFromAsset(context.getAssets(), ttfName + "_bold.ttf"));
                }
            } else {
                setTypeface(Typeface.createFromAsset(context.getAssets(), ttfName + "_regular.ttf"));
            }
            mTypedArray.recycle();
        }
    }

}
