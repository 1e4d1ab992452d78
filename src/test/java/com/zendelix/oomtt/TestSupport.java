package com.zendelix.oomtt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/**
 * Finding views by their text, and waiting for background work to reach the main thread.
 */
public final class TestSupport {

    /**
     * The shown view whose text equals text, or null.
     */
    public static View findText(Activity activity, String text) {
        // Idling first lets posted layout and adapter work finish, so the search sees the current
        // view tree.
        shadowOf(Looper.getMainLooper()).idle();
        return find(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first in child order, and the first match wins. Only an exact match of the whole text
     * counts. A view that is not shown returns null at once, so nothing under a hidden parent is
     * searched.
     */
    private static View find(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The view with this text in the latest dialog while it shows, or null.
     */
    public static View inDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // If the latest dialog has been dismissed, this returns null rather than a match from a
        // closed window.
        return dialog != null && dialog.isShowing() ? find(dialog.getWindow().getDecorView(), text) : null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View view) {
        // A null view, such as a failed findText, is skipped, but the looper is still idled.
        if (view != null) {
            view.performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds, for at most ten seconds.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The deadline uses the wall clock because the condition may wait on a real background
        // thread, which idling the looper cannot advance.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // The short sleep gives that thread time to post its result.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private TestSupport() {
    }
}
