/*
 * Robolectric tests of the chapter answering screen HangCeDatiActivity and the wrong-question list
 * CuotiActivity, both backed by exam rows that SubjectDao reads and writes. The question helper
 * converts a row's HTML question into the plain text the screen shows, so displayed text can be
 * matched back to rows. The first test drives judging, favouriting and paging within one chapter,
 * plus an empty chapter. The second flags rows, opens one from the list, and deletes another
 * through a long press.
 */
package com.zendelix.oomtt.activty;

import static com.zendelix.oomtt.TestSupport.click;
import static com.zendelix.oomtt.TestSupport.findText;
import static com.zendelix.oomtt.TestSupport.inDialog;
import static com.zendelix.oomtt.TestSupport.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.TestSupport;
import com.zendelix.oomtt.data.SubjectDao;
import com.zendelix.oomtt.entity.ExamTableEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuestionScreensTest {

    /**
     * Html.fromHtml drops the markup, so the result equals the TextView's plain text.
     */
    private static String question(String id) {
        return Html.fromHtml(SubjectDao.loadExamById(id).question).toString();
    }

    private static Activity open(Intent intent) {
        return Robolectric.buildActivity(HangCeDatiActivity.class, intent).setup().get();
    }

    @Test
    public void chapterQuestionsJudgePageAndFavourite() {
        // A bare host activity captures the intent built by the static starter, which open then
        // launches, so the starter's extras are tested too.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        HangCeDatiActivity.startActivity(host, "1", "言语理解");
        Activity a = open(shadowOf(host).getNextStartedActivity());
        // Chapter 1 holds four questions.
        assertEquals("1/4", text(a, R.id.tvPosition));
        // The shown question's row is found by comparing texts, so nothing depends on the order in
        // which the chapter's rows are loaded.
        ExamTableEntity e = SubjectDao.loadExamsByChapter("1").stream()
                .filter(q -> question("" + q.id).equals(text(a, R.id.tvQuestion))).findFirst().get();

        int[] options = {R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD};
        // The answer letter becomes an index, for example "C" gives 2. (right + 1) % 4 then picks
        // a different option, wrapping from D back to A.
        int right = e.answer.charAt(0) - 'A';
        click(a.findViewById(options[(right + 1) % 4]));
        assertEquals("错误，正确答案为：" + e.answer, text(a, R.id.tvTips));
        assertEquals(Html.fromHtml(e.explain).toString(), text(a, R.id.tvJieda));
        // A wrong answer sets the row's flag, so the row shows up among the flagged exams.
        assertTrue(SubjectDao.loadFlaggedExams().stream().anyMatch(f -> f.id == e.id));
        // The same question can be answered again, and the tip switches to the correct message.
        click(a.findViewById(options[right]));
        assertEquals("正确，正确答案为：" + e.answer, text(a, R.id.tvTips));

        // The favourite button toggles shoucang, while flag stays 1 from the earlier wrong answer.
        click(a.findViewById(R.id.topbar_right_btn));
        assertEquals(1, SubjectDao.loadExamById("" + e.id).shoucang);
        assertEquals(1, SubjectDao.loadExamById("" + e.id).flag);
        click(a.findViewById(R.id.topbar_right_btn));
        assertEquals(0, SubjectDao.loadExamById("" + e.id).shoucang);

        // On the first question, previous shows a dialog instead of moving; likewise next on 4/4.
        click(a.findViewById(R.id.tvPre));
        assertNotNull(inDialog("已结是第一题了"));
        for (int i = 0; i < 3; i++) {
            click(a.findViewById(R.id.tvNext));
        }
        assertEquals("4/4", text(a, R.id.tvPosition));
        click(a.findViewById(R.id.tvNext));
        assertNotNull(inDialog("已结是最后一题了"));

        // a chapter without questions ignores the taps
        Activity empty = open(new Intent(host, HangCeDatiActivity.class).putExtra("zhangjieid", "999"));
        // In chapter 999, which has no rows, taps on next, option A and favourite must not fail,
        // and no explanation may appear.
        for (int id : new int[]{R.id.tvNext, R.id.tvA, R.id.topbar_right_btn}) {
            click(empty.findViewById(id));
        }
        assertEquals(View.GONE, empty.findViewById(R.id.layoutJieda).getVisibility());
    }

    @Test
    public void wrongListReviewsAndRemovesQuestions() {
        // Rows 2 and 6 are flagged through the DAO, so the list should show exactly these two.
        for (String id : new String[]{"2", "6"}) {
            ExamTableEntity e = SubjectDao.loadExamById(id);
            e.flag = 1;
            SubjectDao.updateExam(e);
        }
        Activity a = Robolectric.buildActivity(CuotiActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getItemCount());
        View item = list.findContainingItemView(findText(a, question("6")));
        click(item);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(HangCeDatiActivity.class.getName(), intent.getComponent().getClassName());
        // The review intent carries isCuoti and the row's adapter position, and opening it shows
        // question 6.
        assertTrue(intent.getBooleanExtra("isCuoti", false));
        assertEquals(list.getChildAdapterPosition(item), intent.getIntExtra("cuotiPosition", -1));
        assertEquals(question("6"), text(open(intent), R.id.tvQuestion));

        View held = list.findContainingItemView(findText(a, question("2")));
        // A down event, one idle second past the long-press timeout, then an up event make a long
        // press rather than a click, so no activity may start.
        held.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        held.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 1, 1, 0));
        TestSupport.idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        // The long press opens a list dialog whose first item is the delete entry.
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("删除", items.getAdapter().getItem(0));
        items.performItemClick(null, 0, 0);
        TestSupport.idle();
        // Deleting removes row 2 from the list, keeps row 6, and clears row 2's flag in storage.
        assertEquals(1, list.getAdapter().getItemCount());
        assertNotNull(findText(a, question("6")));
        assertEquals(0, SubjectDao.loadExamById("2").flag);
    }
}
