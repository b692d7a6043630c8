/*
 * Static helpers that read and write a few flags and a counter in the private "user_data"
 * SharedPreferences file, each call opening the file through the given Context.
 */
package com.pelvonex.whatsweb.utill;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPref {

    private static final String PREF_NAME = "user_data";
    static final String IS_FIRST_LAUNCH = "isFirstLaunch";
    static final String IS_TERMS_ACCEPT = "IS_TERMS_ACCEPT";
    /**
     * The stored key text differs from the constant's name; changing it would stop earlier saved
     * counts from being read.
     */
    static final String RATING_LAUNCH_COUNT = "isNeverShowRatting";


    public static boolean isFirstLaunch(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);

        // Reads true until something stores false under this key.
        return prefs.getBoolean(IS_FIRST_LAUNCH, true);
    }


    public static boolean IsTermsAccept(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);

        // Terms count as not accepted until setIsTermsAccept stores true.
        return prefs.getBoolean(IS_TERMS_ACCEPT, false);
    }

    public static void setIsTermsAccept(Context context, boolean status) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE).edit();

        prefs.putBoolean(IS_TERMS_ACCEPT, status);

        // commit writes synchronously, so the value is stored before the method returns.
        prefs.commit();
    }

    public static void setRatingLaunchCount(Context context,int count) {
        SharedPreferences.Editor prefs = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE).edit();

        // getRatingLaunchCount reads the count back.
        prefs.putInt(RATING_LAUNCH_COUNT, count);

        prefs.commit();
    }

    public static int getRatingLaunchCount(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(
                PREF_NAME, Context.MODE_PRIVATE);

        // Falls back to 0 when no count has been saved yet.
        return prefs.getInt(RATING_LAUNCH_COUNT,0);
    }

    public static final String SELECTED_DNS = "SELECTED_DNS";
    public static final String LIST_SERVER = "LIST_SERVER";
    public static final String LIST_SERVER_PING="LIST_SERVER_PING";
}
