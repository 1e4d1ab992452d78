/*
 * Reports that the promo dialog was dismissed, or that the user is already VIP.
 */
package com.zendelix.oomtt.loginAndVip.ui;

public interface VipDialogCallback {
    void onDismissed();

    void onAlreadyVip();
}
