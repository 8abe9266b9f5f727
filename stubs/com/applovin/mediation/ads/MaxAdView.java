// Stand-in for the AppLovin MAX SDK's banner: no ad network is reached, so it shows nothing.
package com.applovin.mediation.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MaxAdView extends FrameLayout {
    public MaxAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd() {
    }

    // Nothing was loaded, so there is nothing to release.
    public void destroy() {
    }
}
