// Stand-in for the AdMob SDK's InterstitialAd (ad services are not rebuilt here). There is no ad
// server: loadAd fills the request at once, and show() uses the ad up and closes it at once by
// posting onAdClosed to the main thread, so a listener set right after show() is the one called.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd {

    private final Context context;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /**
     * The ID is ignored; the SDK needs it set before loadAd.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Never calls the listener here, unlike the SDK.
     */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }
}
