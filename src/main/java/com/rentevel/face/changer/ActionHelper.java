package com.rentevel.face.changer;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Starts loading an interstitial as soon as it is constructed. The listener callback calls showAd.
 */
public class ActionHelper {
    AdRequest adRequest = new AdRequest.Builder().build();
    private InterstitialAd interstitialAd;

    public ActionHelper(Context context) {
        this.interstitialAd = new InterstitialAd(context);
        this.interstitialAd.setAdUnitId(context.getString(R.string.ad_unit_id));
        this.interstitialAd.loadAd(adRequest);
        this.interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                ActionHelper.this.showAd();
            }
        });
    }

    public void showAd() {
        // Shows the ad only once one has loaded. Otherwise the call does nothing.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }
}
