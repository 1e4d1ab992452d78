/*
 * Robolectric tests that build each information screen and check what it shows or starts. The
 * guide list opens a web screen for the tapped article, and the about screen fills in its version,
 * contact and hours lines. The feedback screen keeps exactly one type selected and refuses empty
 * text, the privacy screen shows the asset text that matches its type extra, and the report screen
 * reads stored scores. Every activity is built through setup(), so it is created, started and
 * resumed before any view is queried. Clicks go through TestSupport.click, which idles the main
 * looper so posted work runs before the assertions.
 */
package com.zendelix.oomtt.activty;

import static com.zendelix.oomtt.TestSupport.click;
import static com.zendelix.oomtt.TestSupport.findText;
import static com.zendelix.oomtt.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.data.SubjectDao;
import com.zendelix.oomtt.entity.QuestionEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {

    @Test
    public void guideArticleOpensItsPage() {
        BeikaoActivity a = Robolectric.buildActivity(BeikaoActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        // The guide list must hold exactly fifteen entries.
        assertEquals(15, list.getAdapter().getItemCount());
        // findText only searches shown views, so the article must already be laid out.
        // findContainingItemView climbs from the matched TextView to its row, so the click lands
        // on the row whose listener starts the web screen.
        click(list.findContainingItemView(findText(a, "公务员考试需要背下这些公式")));
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://mp.weixin.qq.com/s/uBqncaPP6aLZCH07B0o-GA", intent.getStringExtra("url"));
    }

    @Test
    public void aboutShowsVersionQqAndHours() {
        AboutActivity a = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("V1.8", text(a, R.id.tvVersion));
        String qq = a.getString(R.string.qq_number);
        // A resource built from a null value would read as the literal text "null", so both an
        // empty value and that text are rejected before the contact line is compared.
        assertFalse(qq.isEmpty() || qq.equals("null"));
        assertEquals("客服QQ：" + qq, text(a, R.id.tvKefu));
        assertTrue(text(a, R.id.tvDesc).startsWith("客服工作时间：工作日9:00-12:00,14:00-18:00。"));
    }

    @Test
    public void feedbackNeedsTextAndKeepsOneTypeSelected() {
        FeedbackActivity a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        // The first feedback type starts out selected.
        assertTrue(a.findViewById(R.id.q1).isSelected());
        // every move from one selected type to another
        for (int chosen : new int[]{R.id.q2, R.id.q1, R.id.q3, R.id.q2, R.id.q3, R.id.q1}) {
            // After each click, only the clicked id may be selected. For example, after tapping
            // q3, both q1 and q2 must read unselected.
            click(a.findViewById(chosen));
            for (int id : new int[]{R.id.q1, R.id.q2, R.id.q3}) {
                assertEquals(id == chosen, a.findViewById(id).isSelected());
            }
        }
        // Submitting with empty input shows the prompt toast and leaves the screen open; only
        // after text is entered does submit thank the user and finish.
        click(a.findViewById(R.id.submit));
        assertEquals("请输入您的问题", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        ((EditText) a.findViewById(R.id.input)).setText("题目答案有误");
        click(a.findViewById(R.id.submit));
        assertEquals("谢谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void privacyShowsEachDocumentUnderItsTitle() throws Exception {
        String[] titles = {"隐私政策", "用户协议", "购买须知"};
        String[] files = {"privacy_policy", "user_agreement", "purchase_notice"};
        Context context = RuntimeEnvironment.getApplication();
        // The type extra indexes titles and files in parallel, so type 1 must show the second
        // title over the text of user_agreement.txt.
        for (int type = 0; type < 3; type++) {
            Intent intent = new Intent(context, PrivacyActivity.class).putExtra("type", type);
            PrivacyActivity a = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
            QMUITopBarLayout bar = a.findViewById(R.id.topbar);
            assertEquals(titles[type], bar.getTopBar().getTitleView().getText().toString());
            try (InputStream in = context.getAssets().open("privacy/" + files[type] + ".txt")) {
                // The "\\A" delimiter matches only the start of input, so next() returns the whole
                // file as one token. The trim check ensures the comparison is not between two
                // blank texts.
                String expected = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                assertFalse(expected.trim().isEmpty());
                assertEquals(expected, text(a, R.id.content));
            }
        }
    }

    @Test
    public void reportShowsStoredScoresAndShareDone() {
        // commit() writes synchronously, so the count, top and average scores are in the
        // preferences before the report activity is built and reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("LuckyPrivacy", 0).edit()
                .putInt("count", 3).putFloat("top", 95.5f).putFloat("pingjun", 80.25f).commit();
        // Questions 1 through 9 are marked done through the DAO; the report's progress bar should
        // reflect them.
        for (int id = 1; id <= 9; id++) {
            QuestionEntity q = new QuestionEntity();
            q.ID = id;
            q.isDid = 1;
            SubjectDao.updateErrorAndDid(q);
        }
        ChengjidanActivity a = Robolectric.buildActivity(ChengjidanActivity.class).setup().get();
        assertEquals("3", text(a, R.id.count));
        assertEquals("95.5", text(a, R.id.top));
        assertEquals("80.25", text(a, R.id.score));
        // The progress is read from the view's private field by reflection and must be 25. The
        // tolerance absorbs float rounding.
        assertEquals(25.0f, (float) ReflectionHelpers.getField(a.findViewById(R.id.progress), "progress"), 0.001f);
    }
}
