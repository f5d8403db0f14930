// Stand-in for the ad SDK, which no registry here serves: a banner that shows a plain "Ad" bar and
// answers each load on the main thread, as the SDK does once its network request returns.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener = new AdListener() {
    };
    private final Runnable answer = new Runnable() {
        @Override
        public void run() {
            adListener.onAdLoaded();
        }
    };

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    /**
     * Always loads, ignoring the request; the real SDK can fail instead.
     */
    public void loadAd(AdRequest request) {
        post(answer);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** A placeholder bar has nothing to refresh, so there is nothing to stop. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        removeCallbacks(answer);
    }
}
