package com.zendelix.oomtt.config;

/**
 * App-wide switches.
 */
public class AppConfig {
    /**
     * When set, MainActivity shows no banner.
     */
    public static boolean bannerAdDisabled = false;
    /**
     * Set when the stored VIP state should be fetched again; cleared after a purchase.
     */
    public static boolean needRefreshVip = false;
}
