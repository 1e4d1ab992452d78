/*
 * Checks the main screen's tab navigation under Robolectric. The pager starts on page 0 with the
 * home content. Selecting tabs 1 and 2 moves the pager to the same index, and each page's own text
 * appears on screen.
 */
package com.zendelix.oomtt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import androidx.viewpager.widget.ViewPager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsOnHomeAndSwitchesTabs() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(0, pager.getCurrentItem());
        // "模拟考试" comes from the home page layout, so finding it shows the first page was actually
        // built.
        assertNotNull(TestSupport.findText(activity, "模拟考试"));
        QMUITabSegment tabs = activity.findViewById(R.id.tabs);
        // Tab labels are checked before each switch, so a reordered tab list fails here rather
        // than at the page content check.
        assertEquals("练习", tabs.getTab(1).getText().toString());
        tabs.selectTab(1);
        // Idling the main looper lets the page change and fragment creation run before the
        // assertions.
        TestSupport.idle();
        assertEquals(1, pager.getCurrentItem());
        assertNotNull(TestSupport.findText(activity, "判断练习"));
        assertEquals("我的", tabs.getTab(2).getText().toString());
        tabs.selectTab(2);
        TestSupport.idle();
        assertEquals(2, pager.getCurrentItem());
        assertNotNull(TestSupport.findText(activity, "会员中心"));
    }
}
