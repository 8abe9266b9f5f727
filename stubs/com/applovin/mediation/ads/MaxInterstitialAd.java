// Stand-in for the AppLovin MAX SDK's interstitial: no ad network is reached, so every load fails
// in the listener on the main thread, no ad is ever ready, and showing one fails.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private static final MaxError NO_FILL = new MaxError() { };

    private final String adUnitId;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        main.post(() -> listener.onAdLoadFailed(adUnitId, NO_FILL));
    }

    public boolean isReady() {
        return false;
    }

    public void showAd() {
        main.post(() -> listener.onAdDisplayFailed(new MaxAd() { }, NO_FILL));
    }

    // Drops the callbacks not yet delivered and the listener, and with it the activity.
    public void destroy() {
        main.removeCallbacksAndMessages(null);
        listener = null;
    }
}
