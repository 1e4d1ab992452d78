/*
 * Robolectric tests of the practice screen, LianxiActivity, and of the SubjectDao calls it relies
 * on. open builds the activity with a practice type extra, and the helpers read its private
 * question list and current question by reflection, so the screen can be compared with the data.
 * mark writes done, wrong and collected flags through the DAO, and later opens in the same test
 * read them back, so the expected sets depend on marks made earlier in that test. The tests cover
 * what each type loads, answering and locking, multi-choice judging on confirm, random paper
 * sampling, descriptor use by DAO calls, collecting, and the interlude that stops free users.
 */
package com.zendelix.oomtt.activty;

import static com.zendelix.oomtt.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zendelix.oomtt.App;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.TestSupport;
import com.zendelix.oomtt.data.SubjectDao;
import com.zendelix.oomtt.entity.ExamTableEntity;
import com.zendelix.oomtt.entity.QuestionEntity;
import com.zendelix.oomtt.loginAndVip.model.User;
import com.zendelix.oomtt.loginAndVip.ui.VipPromoDialog;
import com.zendelix.oomtt.support.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class LianxiActivityTest {

    /**
     * Each call builds a fresh activity; the title extra is fixed and only the type changes.
     */
    private static LianxiActivity open(int type) {
        Intent intent = new Intent(App.getContext(), LianxiActivity.class);
        intent.putExtra("title", "练习");
        intent.putExtra("type", type);
        return Robolectric.buildActivity(LianxiActivity.class, intent).setup().get();
    }

    private static List<QuestionEntity> questions(LianxiActivity a) {
        // The field is read by name, so renaming questions or currEntity in the activity breaks
        // these helpers.
        return ReflectionHelpers.getField(a, "questions");
    }

    private static QuestionEntity current(LianxiActivity a) {
        return ReflectionHelpers.getField(a, "currEntity");
    }

    /**
     * A set makes the assertions ignore order. For example, a list with IDs 3, 7, 3 becomes {3,
     * 7}.
     */
    private static Set<Integer> ids(List<QuestionEntity> list) {
        Set<Integer> ids = new HashSet<>();
        for (QuestionEntity q : list) {
            ids.add(q.ID);
        }
        return ids;
    }

    private static void tap(LianxiActivity a, int id) {
        TestSupport.click(a.findViewById(id));
    }

    /**
     * The error/did update and the collect update are separate DAO calls, and both run here so
     * that one mark sets all three flags.
     */
    private static void mark(int id, int did, int error, int collect) {
        QuestionEntity q = new QuestionEntity();
        q.ID = id;
        q.isDid = did;
        q.isError = error;
        q.isCollect = collect;
        SubjectDao.updateErrorAndDid(q);
        SubjectDao.updateCollect(q);
    }

    @Test
    public void eachPracticeTypeLoadsItsSource() {
        // Before anything is marked, type 7 has nothing to load, so the list is empty and the
        // empty label shows.
        LianxiActivity empty = open(7);
        assertTrue(questions(empty).isEmpty());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_empty).getVisibility());

        // Question 3 is done and wrong, 7 is done and collected, and 10 is only collected. These
        // three marks produce the sets expected for types 4, 6, 7 and 8 below.
        mark(3, 1, 1, 0);
        mark(7, 1, 0, 1);
        mark(10, 0, 0, 1);
        for (int type = 0; type <= 9; type++) {
            LianxiActivity a = open(type);
            List<QuestionEntity> list = questions(a);
            assertFalse("type " + type, list.isEmpty());
            assertEquals(View.GONE, a.findViewById(R.id.tv_empty).getVisibility());
            // Every type must draw its current question and start the position counter at 1 of the
            // list size.
            assertEquals(current(a).Question, text(a, R.id.tvQuestion));
            assertEquals("1/" + list.size(), text(a, R.id.tvPosition));
            for (QuestionEntity q : list) {
                assertEquals(1, q.kemu);
                if (type == 0 || type == 1 || type == 5) {
                    // Types 0, 1 and 5 load question Types 1, 2 and 3 respectively, and each of
                    // them must yield twelve questions.
                    assertEquals(type == 0 ? 1 : type == 1 ? 2 : 3, q.Type);
                }
            }
            if (type == 0 || type == 1 || type == 5) {
                assertEquals(12, list.size());
            } else if (type == 3) {
                // Type 3 expects a fixed set of four IDs spaced nine apart.
                assertEquals(new HashSet<>(Arrays.asList(5, 14, 23, 32)), ids(list));
            } else if (type == 4) {
                // Type 4 lists the done questions: 3 and 7, but not 10, which was only collected.
                assertEquals(new HashSet<>(Arrays.asList(3, 7)), ids(list));
            } else if (type == 6) {
                // Type 6 lists the undone questions: 34 of them, with both done ones left out.
                assertEquals(34, list.size());
                assertFalse(ids(list).contains(3) || ids(list).contains(7));
            } else if (type == 7) {
                assertEquals(new HashSet<>(Arrays.asList(3)), ids(list));
            } else if (type == 8) {
                // Type 8 lists collected questions regardless of done state, so 10 appears beside
                // 7.
                assertEquals(new HashSet<>(Arrays.asList(7, 10)), ids(list));
            } else {
                // Types 2 and 9 are only bounded, at 400 and 50 questions respectively.
                assertTrue(list.size() <= (type == 2 ? 400 : 50));
            }
        }
        // Asking the DAO directly for three random questions of subject 1 returns exactly three,
        // all from subject 1.
        List<QuestionEntity> paper = SubjectDao.loadRandomQuestions(1, 3);
        assertEquals(3, paper.size());
        for (QuestionEntity q : paper) {
            assertEquals(1, q.kemu);
        }
    }

    @Test
    public void answeringShowsLocksAndStoresResult() {
        LianxiActivity a = open(1);
        QuestionEntity first = current(a);
        // Picks a wrong option among A and B: if the answer is "1" it taps B, otherwise A. For
        // example, an answer of "3" taps A.
        String wrong = first.AnswerTrue.equals("1") ? "2" : "1";
        tap(a, wrong.equals("1") ? R.id.cbA : R.id.cbB);
        // A single-choice tap is judged at once. The correct and chosen answers and the
        // explanation appear, and all four options are disabled.
        assertEquals("正确答案：" + first.getShowAnswer(), text(a, R.id.tvCorrect));
        assertEquals("你的答案：" + (wrong.equals("1") ? "A" : "B"), text(a, R.id.tvYours));
        assertEquals(first.explain, text(a, R.id.tvJieda));
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutJieda).getVisibility());
        for (int id : new int[]{R.id.cbA, R.id.cbB, R.id.cbC, R.id.cbD}) {
            assertFalse(a.findViewById(id).isEnabled());
        }

        tap(a, R.id.tvNext);
        QuestionEntity second = current(a);
        int[] options = {R.id.cbA, R.id.cbB, R.id.cbC, R.id.cbD};
        // AnswerTrue holds a 1-based digit, so "3" maps to options[2], which is cbC.
        tap(a, options[Integer.parseInt(second.AnswerTrue) - 1]);
        assertTrue(ids(SubjectDao.loadDoneQuestions()).containsAll(Arrays.asList(first.ID, second.ID)));
        assertEquals(new HashSet<>(Arrays.asList(first.ID)), ids(SubjectDao.loadWrongQuestions()));
        // A fresh type 7 screen must load exactly the one question answered wrongly here, showing
        // that the result was stored and not just drawn.
        assertEquals(new HashSet<>(Arrays.asList(first.ID)), ids(questions(open(7))));

        // Going back redraws the first question's stored answer, and its options stay locked.
        tap(a, R.id.tvPre);
        assertEquals(first.ID, current(a).ID);
        assertEquals(View.VISIBLE, a.findViewById(R.id.layoutJieda).getVisibility());
        assertEquals("你的答案：" + (wrong.equals("1") ? "A" : "B"), text(a, R.id.tvYours));
        assertFalse(a.findViewById(R.id.cbA).isEnabled());
    }

    @Test
    public void multiChoiceIsJudgedOnConfirm() {
        LianxiActivity a = open(5);
        QuestionEntity q = current(a);
        int[] options = {R.id.cbA, R.id.cbB, R.id.cbC, R.id.cbD};
        // The first digit becomes an option index; for example, "24" gives index 1, which is cbB.
        // A multi-choice tap only selects, so nothing counts as done yet.
        tap(a, options[q.AnswerTrue.charAt(0) - '1']);
        assertFalse(ids(SubjectDao.loadDoneQuestions()).contains(q.ID));
        // Confirming judges the selection. Here the question ends up both done and wrong, so this
        // partial pick is not accepted as the answer.
        tap(a, R.id.confirm);
        // answers maps each question ID to its stored answer. The value for q is kept to prove
        // that later redraws leave it unchanged.
        Map<Integer, String> answers = ReflectionHelpers.getField(a, "answers");
        String stored = answers.get(q.ID);
        assertEquals("你的答案：" + "ABCD".charAt(q.AnswerTrue.charAt(0) - '1'), text(a, R.id.tvYours));
        assertEquals("正确答案：" + q.getShowAnswer(), text(a, R.id.tvCorrect));
        assertFalse(a.findViewById(R.id.cbA).isEnabled());
        assertTrue(ids(SubjectDao.loadDoneQuestions()).contains(q.ID));
        assertTrue(ids(SubjectDao.loadWrongQuestions()).contains(q.ID));

        // the full answer tapped in reverse order counts right
        tap(a, R.id.tvNext);
        QuestionEntity right = current(a);
        for (int i = right.AnswerTrue.length() - 1; i >= 0; i--) {
            // Taps the digits from last to first; for example, "134" taps D, then C, then A. The
            // answer must still count as right, so tap order must not matter.
            tap(a, options[right.AnswerTrue.charAt(i) - '1']);
        }
        tap(a, R.id.confirm);
        assertTrue(ids(SubjectDao.loadDoneQuestions()).contains(right.ID));
        assertFalse(ids(SubjectDao.loadWrongQuestions()).contains(right.ID));

        // revisiting redraws the stored answer and stores it unchanged
        for (int i = 0; i < 2; i++) {
            // Each pass moves back to q and forward again, redrawing both questions twice. The
            // final tap back leaves q on screen.
            tap(a, R.id.tvPre);
            tap(a, R.id.tvNext);
        }
        tap(a, R.id.tvPre);
        assertEquals(stored, answers.get(q.ID));
        assertEquals("你的答案：" + "ABCD".charAt(q.AnswerTrue.charAt(0) - '1'), text(a, R.id.tvYours));
    }

    @Test
    public void mockPaperRepeatsNoQuestionAndCanPickAny() {
        Set<Integer> picked = new HashSet<>();
        // One hundred papers of fifty questions each are drawn for subject 1.
        for (int i = 0; i < 100; i++) {
            List<QuestionEntity> paper = SubjectDao.loadRandomQuestions(1, 50);
            // A set the same size as the list means no ID repeats within one paper.
            assertEquals(paper.size(), ids(paper).size());
            picked.addAll(ids(paper));
        }
        // The IDs collected across all papers must reach the DAO's question count, showing that
        // sampling can pick any question.
        assertEquals(SubjectDao.countQuestions(), picked.size());
    }

    @Test
    public void questionBankCallsCloseWhatTheyOpen() {
        // The first call happens before the baseline, so descriptors opened once on first use are
        // counted in it.
        SubjectDao.countQuestions();
        // /proc/self/fd holds one entry per descriptor the process has open, so its length counts
        // open files and sockets.
        int before = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 10; i++) {
            SubjectDao.loadCollectedQuestions();
            SubjectDao.countQuestions();
            SubjectDao.loadRandomQuestions(1, 50);
            mark(3, 1, 0, 1);
            ExamTableEntity e = SubjectDao.loadExamById("1");
            SubjectDao.updateExam(e);
        }
        // Ten rounds of six DAO calls run in between. Leaking even one descriptor per round would
        // reach before + 10, which the bound rejects.
        assertTrue(new File("/proc/self/fd").list().length < before + 10);
    }

    @Test
    public void collectButtonStoresAndClearsCollect() {
        LianxiActivity a = open(0);
        QuestionEntity q = current(a);
        // The top bar's right button toggles collection of the current question and shows a toast.
        tap(a, R.id.topbar_right_btn);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(new HashSet<>(Arrays.asList(q.ID)), ids(SubjectDao.loadCollectedQuestions()));
        // A fresh type 8 practice lists exactly the collected question.
        assertEquals(new HashSet<>(Arrays.asList(q.ID)), ids(questions(open(8))));

        // A second tap clears the collect flag, leaving nothing collected.
        tap(a, R.id.topbar_right_btn);
        assertTrue(SubjectDao.loadCollectedQuestions().isEmpty());
    }

    @Test
    public void interludeStopsFreeUserAndPassesVip() {
        LianxiActivity a = open(0);
        // Four taps on next move from 1/12 to 5/12.
        for (int i = 0; i < 4; i++) {
            tap(a, R.id.tvNext);
        }
        assertEquals("5/12", text(a, R.id.tvPosition));
        // With no VIP user saved, the fifth tap shows the promo dialog instead of advancing, so
        // the position stays at 5/12.
        tap(a, R.id.tvNext);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VipPromoDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("5/12", text(a, R.id.tvPosition));

        // Once the dialog is dismissed and a VIP user is saved, the same tap advances to 6/12 and
        // redraws the question.
        ShadowDialog.getLatestDialog().dismiss();
        User vip = new User();
        vip.setIsVip(1);
        UserSession.getInstance().saveUser(vip);
        tap(a, R.id.tvNext);
        assertEquals("6/12", text(a, R.id.tvPosition));
        assertEquals(current(a).Question, text(a, R.id.tvQuestion));
    }
}
