// Stand-in for the GDT ad SDK (an ad service, not rebuilt): banner events.
package com.qq.e.ads.banner;

import com.qq.e.comm.util.AdError;

public abstract class AbstractBannerADListener {
    public abstract void onNoAD(AdError error);

    public void onADReceive() {
    }

    public void onADExposure() {
    }

    public void onADClicked() {
    }
}
