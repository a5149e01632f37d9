/*
 * Loads a font asset for a radio button from the font_name attribute, keeping bold text bold: a
 * bold typeface gets the "_bold.ttf" file, no typeface gets "_regular.ttf", and a non-bold
 * typeface is left unchanged.
 */
package com.raltavo.goltsports.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.raltavo.goltsports.R;

public class GoltRadioButton extends RadioButton {

    public GoltRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Skipped in the layout editor, where no asset lookup runs.
        if (!isInEditMode()) {
            // Attributes come from the GoltTextView styleable, and font_name is read as the base
            // name of the font asset.
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.GoltTextView);
            String ttfName = mTypedArray.getText(R.styleable.GoltTextView_font_name).toString();
            Typeface tf = this.getTypeface();

            if (tf != null) {
                if (tf.isBold()) {
                    setTypeface(Typeface.createFromAsset(context.getAssets(), ttfName + "_bold.ttf"));
                }
            } else {
                setTypeface(Typeface.createFromAsset(context.getAssets(), ttfName + "_regular.ttf"));
            }
            // Recycling must follow the last read from the array.
            mTypedArray.recycle();
        }
    }
}
