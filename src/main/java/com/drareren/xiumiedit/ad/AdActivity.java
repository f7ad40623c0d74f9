/*
 * Lets a screen fill two banner containers with one banner ad each, in the order given.
 */
package com.drareren.xiumiedit.ad;

import android.widget.FrameLayout;

import com.drareren.xiumiedit.base.BaseActivity;

import pangle.BannerAd;

public abstract class AdActivity extends BaseActivity {

    public void showSecondPageAd_TwoBanner(FrameLayout bannerView, FrameLayout bannerView2) {
        BannerAd.show(bannerView);
        BannerAd.show(bannerView2);
    }
}
