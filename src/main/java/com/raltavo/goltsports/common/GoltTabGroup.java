/*
 * Makes a radio group act as a tab bar: checking a button builds a new fragment from the class
 * name in the button's tag and puts it into the container whose id resource name is the group's
 * tag. The constructor registers the group as its own listener and takes the support fragment
 * manager from the context, so the group must be inflated with a FragmentActivity context.
 */
package com.raltavo.goltsports.common;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class GoltTabGroup extends RadioGroup implements RadioGroup.OnCheckedChangeListener {

    private final String TAG = getClass().getSimpleName();
    private FragmentManager fragmentManager;
    private Context ctx;

    public GoltTabGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        ctx = context;
        setOnCheckedChangeListener(this);
        fragmentManager = ((FragmentActivity) ctx).getSupportFragmentManager();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // When the check is cleared the id is -1, findViewById returns null and nothing is
        // swapped.
        RadioButton rb = (RadioButton) group.findViewById(checkedId);
        if (rb != null) {
            Log.i(TAG, "checkedId : " + checkedId + "\t\t Fragment  : " + rb.getTag().toString() + "\t\t Container :" + getTag().toString());
            try {
                // The button's tag names the fragment class, the group's tag names the container id
                Class<?> clazz = Class.forName(rb.getTag().toString());
                // The class needs a public no-argument constructor; any failure here is only
                // printed, and the current fragment stays in place.
                Fragment fragment = (Fragment) clazz.newInstance();
                // Resolves the group's tag as an id name in the app's package; an unknown name
                // gives 0.
                int rid = ctx.getResources().getIdentifier(getTag().toString(), "id", ctx.getPackageName());
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(rid, fragment, rb.getTag().toString());
                // Back then reverses each tab switch in turn.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            } catch (ClassNotFoundException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            }
        }
    }
}
