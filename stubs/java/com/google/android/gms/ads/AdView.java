// Stand-in for Google Mobile Ads' banner AdView: a layout-inflatable frame that shows a plain
// "Test Ad" strip once a load succeeds.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Unlike the real AdView, this never fetches over the network and does not first demand an ad
     * size and unit id. It posts the fixed label, or the failure set through MobileAds.
     */
    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            if (MobileAds.reportFailure(adListener)) return;
            if (getChildCount() == 0) {
                TextView label = new TextView(getContext());
                label.setText("Test Ad");
                label.setGravity(Gravity.CENTER);
                label.setTextColor(Color.WHITE);
                label.setBackgroundColor(0xFF3F51B5);
                int height = (int) (50 * getResources().getDisplayMetrics().density);
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    /**
     * Empty here; the real AdView pauses and resumes its ad refresh in these calls.
     */
    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        removeAllViews();
    }
}
