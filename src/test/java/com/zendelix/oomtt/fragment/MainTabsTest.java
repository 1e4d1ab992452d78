/*
 * Robolectric tests of MainActivity's three tabs, checking which screen and extras each entry
 * starts. onTab builds the activity, selects a tab and idles so the tab's views are shown. next
 * pops the next started intent and checks its target class. lianxi taps an entry by its text and
 * checks the title and type extras. The last test keeps the controller so it can pause and resume
 * the activity after saving a user.
 */
package com.zendelix.oomtt.fragment;

import static com.zendelix.oomtt.TestSupport.click;
import static com.zendelix.oomtt.TestSupport.findText;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.zendelix.oomtt.MainActivity;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.TestSupport;
import com.zendelix.oomtt.activty.*;
import com.zendelix.oomtt.adapter.PracticeAdapter;
import com.zendelix.oomtt.data.video.VideoRepository;
import com.zendelix.oomtt.loginAndVip.model.User;
import com.zendelix.oomtt.loginAndVip.ui.LoginMiddleActivity;
import com.zendelix.oomtt.loginAndVip.ui.VipActivity;
import com.zendelix.oomtt.support.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

    private static Intent next(Activity a, Class<?> screen) {
        // getNextStartedActivity consumes the intent, so consecutive calls see consecutive starts,
        // and each click is checked against the one it caused.
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static void lianxi(Activity a, String title, int type) {
        click(findText(a, title));
        Intent intent = next(a, LianxiActivity.class);
        assertEquals(title, intent.getStringExtra("title"));
        assertEquals(type, intent.getIntExtra("type", -1));
    }

    private static ActivityController<MainActivity> onTab(int tab) {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        ((QMUITabSegment) c.get().findViewById(R.id.tabs)).selectTab(tab);
        // Idling after selectTab lets the selected tab draw, since findText only searches shown
        // views.
        TestSupport.idle();
        return c;
    }

    @Test
    public void practiceEntriesOpenTheirPractice() {
        MainActivity a = onTab(1).get();
        // Each title's index is its type extra; for example, the fifth entry must start type 4.
        String[] titles = {"判断练习", "单选练习", "顺序练习", "图形练习", "已做题", "多选练习", "未做题"};
        for (int i = 0; i < titles.length; i++) {
            lianxi(a, titles[i], i);
        }
        String[] urls = {"1hIZIedLUItl6WLCW-Licw", "4q8LFHCmYs5TqAvK795wiA", "LI7LR9MMvYvd2xpyBbzZEA",
                "3ipSxDopXzdi8V8WPgNPWQ"};
        // The four picture tiles open the web screen with article paths in the same order as urls.
        int[] tiles = {R.id.tuwen1, R.id.tuwen2, R.id.tuwen3, R.id.tuwen4};
        for (int i = 0; i < tiles.length; i++) {
            click(a.findViewById(tiles[i]));
            assertEquals("https://mp.weixin.qq.com/s/" + urls[i], next(a, WebActivity.class).getStringExtra("url"));
        }
    }

    @Test
    public void homeEntriesAndVideosOpenTheirScreens() {
        MainActivity a = onTab(0).get();
        // The home entries start types 9, 7 and 8, which LianxiActivityTest loads as the mock
        // paper, wrong questions and collected questions.
        lianxi(a, "模拟考试", 9);
        lianxi(a, "错题练习", 7);
        lianxi(a, "我的收藏", 8);
        click(findText(a, "备考指南"));
        next(a, BeikaoActivity.class);

        RecyclerView list = a.findViewById(R.id.list);
        // The video adapter is set after background work, so waitFor idles the looper for up to
        // ten seconds until it appears.
        TestSupport.waitFor(() -> list.getAdapter() != null);
        PracticeAdapter videos = (PracticeAdapter) list.getAdapter();
        assertEquals(3, videos.getItemCount());
        for (String title : new String[]{"01 考试须知", "02 起步与停车", "03 安全驾驶"}) {
            int p = 0;
            // The row is located by title, so the list's order is not assumed.
            while (!videos.getItem(p).getTitle().equals(title)) {
                p++;
            }
            // Scrolling lays the row out; otherwise findText, which only sees shown views, could
            // miss it.
            list.scrollToPosition(p);
            click(list.findContainingItemView(findText(a, title)));
            Intent intent = next(a, SimplePlayer.class);
            assertEquals(title, intent.getStringExtra("title"));
            // The played URL must equal the one VideoRepository gives for the path built from the
            // video's title.
            assertEquals(VideoRepository.getInstance().getUrl("video/摩托车驾照考试/" + title + ".mp4"),
                    intent.getStringExtra("url"));
        }
    }

    @Test
    public void meEntriesFollowTheSession() {
        ActivityController<MainActivity> c = onTab(2);
        MainActivity a = c.get();
        TextView name = a.findViewById(R.id.username);
        // Logged out, the name tap opens the login choice with isBuy false, and the member centre
        // opens it with isBuy true.
        assertEquals("登录/注册", name.getText().toString());
        click(name);
        assertFalse(next(a, LoginMiddleActivity.class).getBooleanExtra("isBuy", true));
        click(findText(a, "会员中心"));
        assertTrue(next(a, LoginMiddleActivity.class).getBooleanExtra("isBuy", false));

        UserSession.getInstance().saveUser(new Gson().fromJson(
                "{\"username\":\"tester01\",\"nickName\":\"小明\",\"isVip\":0}", User.class));
        // Pausing and resuming makes the tab redraw from the saved session, so the nickname
        // replaces the login label.
        c.pause().resume();
        assertEquals("小明", name.getText().toString());
        click(name);
        // Once logged in, tapping the name starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        click(findText(a, "会员中心"));
        next(a, VipActivity.class);
        Object[][] entries = {{"成绩单", ChengjidanActivity.class}, {"错题重做", CuotiActivity.class},
                {"问题反馈", FeedbackActivity.class}, {"关于我们", AboutActivity.class}};
        for (Object[] e : entries) {
            click(findText(a, (String) e[0]));
            next(a, (Class<?>) e[1]);
        }
        click(findText(a, "用户协议"));
        // The agreement entry passes type 1 and the privacy entry passes type 0.
        assertEquals(1, next(a, PrivacyActivity.class).getIntExtra("type", -1));
        click(findText(a, "隐私政策"));
        assertEquals(0, next(a, PrivacyActivity.class).getIntExtra("type", -1));
    }
}
