/*
 * Holds app-wide ad settings as mutable static fields read by StatusFragment, plus the network
 * check done before ads are loaded or shown.
 */
package com.welriren.statussaver.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConfig {

    public static boolean adsEnabled = true;

    public static String adProvider = "admob";

    public static String admobBannerId = "YOUR_ADMOB_BANNER_UNIT_ID";

    public static String admobInterstitialId = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";

    public static String facebookBannerId = "";

    public static String facebookInterstitialId = "";

    /**
     * Number of opens counted between interstitial reloads in openFullscreen.
     */
    public static int adInterval = 3;

    public static boolean isNetworkAvailable(final Activity activity) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network counts, whether or not it is connected.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null;
    }

}
