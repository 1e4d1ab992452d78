// Stand-in for the LitePal ORM library (not served here): only keeps the application context.
package org.litepal;

import android.content.Context;

public final class LitePal {

    private static volatile Context sContext;

    private LitePal() {
    }

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        sContext = app != null ? app : context;
    }
}
