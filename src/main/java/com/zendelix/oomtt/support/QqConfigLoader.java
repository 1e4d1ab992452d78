package com.zendelix.oomtt.support;

import com.zendelix.oomtt.App;
import com.zendelix.oomtt.R;

/**
 * The customer-service QQ number, read from the string resources.
 */
public class QqConfigLoader {
    /**
     * Read once when the class first loads, so App.getContext must be usable before then.
     */
    public static String qqNumber = App.getContext().getString(R.string.qq_number);
}
