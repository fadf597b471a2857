// Stand-in for the ad service's listener (com.google.android.gms.ads.AdListener). The stand-in
// InterstitialAd loads no ad, so no callback is ever made.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
