/*
 * Stand-in for Google Cloud Messaging's client (com.google.android.gcm.GCMRegistrar). The push
 * registration service is not rebuilt: register() reaches no service, so no registration id is
 * ever issued and getRegistrationId() gives "", as the real client does before registering.
 */
package com.google.android.gcm;

import android.content.Context;
import android.util.Log;

public final class GCMRegistrar {

    private GCMRegistrar() {
    }

    /**
     * Always false in this stub; with the real client, true once registration succeeds.
     */
    public static boolean isRegistered(Context context) {
        return getRegistrationId(context).length() > 0;
    }

    public static void register(Context context, String... senderIds) {
        Log.v("GCMRegistrar", "No push service here; sender " + senderIds[0] + " not registered");
    }

    public static String getRegistrationId(Context context) {
        return "";
    }
}
