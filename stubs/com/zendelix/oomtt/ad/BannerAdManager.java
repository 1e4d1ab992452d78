// Stand-in for the banner ad service, which can't be had here: it keeps what the screens hand it
// and shows no ad.
package com.zendelix.oomtt.ad;

import android.app.Activity;
import android.widget.FrameLayout;

public class BannerAdManager {
    private static final BannerAdManager instance = new BannerAdManager();
    private Activity activity;
    private FrameLayout container;
    private boolean autoLoad;

    public static BannerAdManager getInstance() {
        return instance;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAutoLoad(boolean autoLoad) {
        this.autoLoad = autoLoad;
    }

    public void setContainer(FrameLayout container) {
        this.container = container;
    }
}
