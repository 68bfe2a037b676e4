package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.AdRequest;
import unnamed.zc;

/**
 * Stand-in for the ad service's banner view (not rebuilt here): a plain view that the game and
 * lot layouts inflate as adView. Loading a banner does nothing.
 */
public class AdView extends View {
    /**
     * The real AdView is a ViewGroup, not View.
     */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }

    public void a(zc request) {
    }
}
