// Stand-in for the Facebook Audience Network SDK's InterstitialAd (ad services are not rebuilt
// here). There is no ad server: loadAd fills the request at once, show() uses the ad up and
// closes it at once by posting onInterstitialDismissed to the main thread, so a listener set right
// after show() is the one called, and destroy() drops a loaded ad.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;

public class InterstitialAd implements Ad {

    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    /**
     * placementId is dropped; the SDK uses it to request an ad.
     */
    public InterstitialAd(Context context, String placementId) {
        this.context = context;
    }

    /**
     * Never calls onAdLoaded or onError, unlike the SDK.
     */
    public void loadAd() {
        loaded = true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(context.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void destroy() {
        loaded = false;
    }
}
