// Stand-in for the QMUI arch library (not served here): base activity of the QMUI framework.
package com.qmuiteam.qmui.arch;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Empty here, unlike QMUI's, which adds swipe-back handling.
 */
public class QMUIActivity extends AppCompatActivity {
}
