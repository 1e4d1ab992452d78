// Stand-in for the QMUI arch library (not served here): swipe-back manager; only remembers the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    private static volatile Application sApplication;

    private QMUISwipeBackActivityManager() {
    }

    /**
     * This only stores it; QMUI's registers activity lifecycle callbacks.
     */
    public static void init(Application application) {
        sApplication = application;
    }
}
