package com.zendelix.oomtt.ad;

import android.widget.FrameLayout;

import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.loginAndVip.ui.VipDialogCallback;
import com.zendelix.oomtt.loginAndVip.ui.VipPromoDialog;

/**
 * Screens that carry a banner and stop between questions for the VIP check.
 */
public abstract class AdBaseActivity extends BaseActivity {

    /**
     * Moves on to the next question once the interlude lets the user pass.
     */
    protected void nextQuestion() {
    }

    /**
     * Hands this screen to the banner manager once its views exist.
     */
    protected void onViewsReady() {
        // Subclasses call this once their views exist, so the banner manager works with this
        // screen.
        BannerAdManager.getInstance().setActivity(this);
    }

    /**
     * Sets where the banner manager places its banner.
     */
    protected void showInContainer(FrameLayout container) {
        BannerAdManager.getInstance().setContainer(container);
    }

    /**
     * A VIP user passes at once (and moves to the next question when next is set); anyone else
     * gets the VIP dialog, without its watch-an-ad button when hideAd is set.
     */
    protected void showInterlude(final boolean next, boolean hideAd) {
        // hideAd is passed straight to the dialog. The callback decides what happens after it.
        VipPromoDialog.showIfNeeded(this, new VipDialogCallback() {
            @Override
            public void onDismissed() {
            }

            // Only the VIP path moves on. onDismissed does nothing, so a non-VIP user who closes
            // the dialog stays on the current question.
            @Override
            public void onAlreadyVip() {
                if (next) {
                    nextQuestion();
                }
            }
        }, hideAd);
    }
}
