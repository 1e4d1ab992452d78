/*
 * Runs a quiz screen that loads a question set from SubjectDao, shuffles it and lets the user step
 * through it, answer it and mark questions as favourites. initViews reads the "title" and "type"
 * extras, fills questions through loadQuestions and then wires the buttons in setupListeners.
 * Every move to a question goes through showQuestion, which reads the shared fields currIndex,
 * currEntity, answers and selectedOptions to redraw the screen. A pick on a single-choice or
 * true/false question is graded at once, while multi-choice picks build up in selectedOptions
 * until Confirm grades them. Each graded answer is stored in answers and written back through
 * SubjectDao.
 */
package com.zendelix.oomtt.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.zendelix.oomtt.R;
import com.zendelix.oomtt.ViewIds;
import com.zendelix.oomtt.ad.AdBaseActivity;
import com.zendelix.oomtt.data.AnswerLetters;
import com.zendelix.oomtt.data.SubjectDao;
import com.zendelix.oomtt.entity.QuestionEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class LianxiActivity extends AdBaseActivity {
    /**
     * Lookup cache for getView, keyed by view id and created on first use.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * 进入做题页
     */
    public static final Launcher Companion = new Launcher();

    /**
     * 题目来源，取值见 loadQuestions()
     */
    private int questionType = -1;
    /**
     * The loaded question set in shuffled order; currIndex indexes into it.
     */
    private final List<QuestionEntity> questions = new ArrayList<>();
    /**
     * Counts the forward steps taken with the Next button. nextQuestion does not change it.
     */
    private int roundCount;
    /**
     * With roundCount starting at 0, Next advances on the four taps made at counts 0 to 3. The
     * fifth tap, at count 4, calls showInterlude instead of moving on.
     */
    private int maxRounds = 4;
    private int currIndex;
    /**
     * The question on screen, set only by showQuestion, so every handler that reads it runs after
     * at least one showQuestion call.
     */
    private QuestionEntity currEntity;
    /**
     * Maps question ID to the stored answer. Single and true/false answers are one digit such as
     * "2". Multi answers are the toString of selectedOptions, such as "[1, 3]". A key in this map
     * means the question is finished: its options stay disabled and its result is redrawn on
     * return.
     */
    private Map<Integer, String> answers = new LinkedHashMap<>();

    /**
     * Options are numbered 1 to 4 for A to D. On a multi question a tap only toggles the option in
     * selectedOptions and switches its background. On any other question the tap grades at once,
     * shows the explanation, saves the answer and locks the options.
     */
    private final void onOptionSelected(int option, View view) {
        if (this.currEntity.isMulti()) {
            if (this.selectedOptions.contains(String.valueOf(option))) {
                this.selectedOptions.remove(String.valueOf(option));
                view.setBackgroundResource(R.mipmap.xuanze_translate);
            } else {
                this.selectedOptions.add(String.valueOf(option));
                view.setBackgroundResource(R.mipmap.xuanze_check);
            }
        } else {
            this.getView(ViewIds.layoutJieda).setVisibility(View.VISIBLE);
            TextView tvCorrect = (TextView) this.getView(ViewIds.tvCorrect);
            tvCorrect.setText("正确答案：" + this.currEntity.getShowAnswer());
            TextView tvYours = (TextView) this.getView(ViewIds.tvYours);
            tvYours.setText("你的答案：" + AnswerLetters.companion.toLetters(String.valueOf(option)));
            TextView tvJieda = (TextView) this.getView(ViewIds.tvJieda);
            tvJieda.setText(this.currEntity.explain);
            String chosen = String.valueOf(option);

            // AnswerTrue holds the correct digit, so "2" matches option B. A correct pick leaves
            // isError as it was.
            if (chosen.equals(this.currEntity.AnswerTrue)) {
                view.setBackgroundResource(R.mipmap.xuanze_correct);
            } else {
                view.setBackgroundResource(R.mipmap.xuanze_wrong);
                this.currEntity.isError = 1;
            }

            // The answer is stored before the options are disabled, so leaving and coming back
            // redraws this result through showSavedAnswer.
            this.answers.put(this.currEntity.ID, String.valueOf(option));
            this.currEntity.isDid = 1;
            SubjectDao.updateErrorAndDid(this.currEntity);
            this.setOptionsEnabled(false);
        }
    }

    /**
     * Builds the selection as ascending digits whatever the tap order. Selecting C and then A
     * gives "13", so a match needs AnswerTrue to list its digits in ascending order. A wrong
     * selection sets isError to 1, and a right one leaves it unchanged.
     */
    private final void checkMultiAnswer() {
        String selected = "";
        if (this.selectedOptions.contains("1")) {
            selected = selected + "1";
        }

        if (this.selectedOptions.contains("2")) {
            selected = selected + "2";
        }

        if (this.selectedOptions.contains("3")) {
            selected = selected + "3";
        }

        if (this.selectedOptions.contains("4")) {
            selected = selected + "4";
        }

        if (!selected.equals(this.currEntity.AnswerTrue)) {
            this.currEntity.isError = 1;
        }

    }

    /**
     * Same ascending scan as checkMultiAnswer, but it produces letters: selecting {"3", "1"} gives
     * "AC".
     */
    private final String getSelectedLetters() {
        String letters = "";
        if (this.selectedOptions.contains("1")) {
            letters = letters + "A";
        }

        if (this.selectedOptions.contains("2")) {
            letters = letters + "B";
        }

        if (this.selectedOptions.contains("3")) {
            letters = letters + "C";
        }

        if (this.selectedOptions.contains("4")) {
            letters = letters + "D";
        }

        return letters;
    }

    private final void setupListeners() {
        // Listeners are attached only when questions were found. This relies on initViews calling
        // loadQuestions first, since that is what makes tv_empty visible on an empty result.
        if (this.getView(ViewIds.tv_empty).getVisibility() != View.VISIBLE) {
            // Next advances freely until roundCount reaches maxRounds. It is only enabled while a
            // later question exists (see showQuestion), so currIndex + 1 stays in range.
            this.getView(ViewIds.tvNext).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    if (LianxiActivity.this.roundCount < LianxiActivity.this.maxRounds) {
                        LianxiActivity.this.roundCount = LianxiActivity.this.roundCount + 1;
                        LianxiActivity.this.currIndex = LianxiActivity.this.currIndex + 1;
                        LianxiActivity.this.showQuestion();
                    } else {
                        LianxiActivity.this.showInterlude(true, true);
                    }

                }
            });
            // Prev is enabled only when currIndex > 0, so the decrement never goes below 0.
            this.getView(ViewIds.tvPre).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LianxiActivity.this.currIndex = LianxiActivity.this.currIndex - 1;
                    LianxiActivity.this.showQuestion();
                }
            });
            this.getView(ViewIds.cbA).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LianxiActivity.this.onOptionSelected(1, LianxiActivity.this.getView(ViewIds.cbA));
                }
            });
            this.getView(ViewIds.cbB).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LianxiActivity.this.onOptionSelected(2, LianxiActivity.this.getView(ViewIds.cbB));
                }
            });
            this.getView(ViewIds.cbC).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LianxiActivity.this.onOptionSelected(3, LianxiActivity.this.getView(ViewIds.cbC));
                }
            });
            this.getView(ViewIds.cbD).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LianxiActivity.this.onOptionSelected(4, LianxiActivity.this.getView(ViewIds.cbD));
                }
            });
            // Order matters here. showMultiResult and checkMultiAnswer both read selectedOptions,
            // so clear() must come last. Otherwise the stored answer and the grading would see an
            // empty selection.
            this.getView(ViewIds.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LianxiActivity.this.showMultiResult();
                    LianxiActivity.this.currEntity.isDid = 1;
                    LianxiActivity.this.checkMultiAnswer();
                    SubjectDao.updateErrorAndDid(LianxiActivity.this.currEntity);
                    LianxiActivity.this.setOptionsEnabled(false);
                    LianxiActivity.this.selectedOptions.clear();
                }
            });
        }
    }

    /**
     * Maps questionType to a DAO query. Any value with no case, including the -1 default, adds
     * nothing and leads to the empty state. Types 2 and 9 both call loadRandomQuestions with 1 as
     * the first argument, differing only in the second (400 vs 50).
     */
    private final void loadQuestions() {
        switch (this.questionType) {
            case 0:
                this.questions.addAll(SubjectDao.loadQuestionsByType(1));
                break;
            case 1:
                this.questions.addAll(SubjectDao.loadQuestionsByType(2));
                break;
            case 2:
                this.questions.addAll(SubjectDao.loadRandomQuestions(1, 400));
                break;
            case 3:
                this.questions.addAll(SubjectDao.loadQuestionsWithImages());
                break;
            case 4:
                this.questions.addAll(SubjectDao.loadDoneQuestions());
                break;
            case 5:
                this.questions.addAll(SubjectDao.loadQuestionsByType(3));
                break;
            case 6:
                this.questions.addAll(SubjectDao.loadNotDoneQuestions());
                break;
            case 7:
                this.questions.addAll(SubjectDao.loadWrongQuestions());
                break;
            case 8:
                this.questions.addAll(SubjectDao.loadCollectedQuestions());
                break;
            case 9:
                this.questions.addAll(SubjectDao.loadRandomQuestions(1, 50));
        }

        // The list is shuffled once here, so the order stays stable for the rest of the screen and
        // currIndex positions stay valid. The first question is shown at currIndex 0.
        if (this.questions.size() > 0) {
            Collections.shuffle(this.questions);
            this.showQuestion();
        } else {
            this.getView(ViewIds.tv_empty).setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears the colours left by the previous question. The answer painters only colour the chosen
     * options, so without this reset old colours would stay on screen.
     */
    private final void resetOptionBackgrounds() {
        this.getView(ViewIds.cbA).setBackgroundResource(R.mipmap.xuanze_translate);
        this.getView(ViewIds.cbB).setBackgroundResource(R.mipmap.xuanze_translate);
        this.getView(ViewIds.cbC).setBackgroundResource(R.mipmap.xuanze_translate);
        this.getView(ViewIds.cbD).setBackgroundResource(R.mipmap.xuanze_translate);
    }

    /**
     * Also covers the Confirm button, so a graded multi question cannot be confirmed twice.
     */
    private final void setOptionsEnabled(boolean enabled) {
        this.getView(ViewIds.cbA).setEnabled(enabled);
        this.getView(ViewIds.cbB).setEnabled(enabled);
        this.getView(ViewIds.cbC).setEnabled(enabled);
        this.getView(ViewIds.cbD).setEnabled(enabled);
        this.getView(ViewIds.confirm).setEnabled(enabled);
    }

    /**
     * Any string other than "1" to "4" leaves viewId at -1 and nothing is changed.
     */
    private final void setOptionBackground(String option, boolean correct) {
        int viewId = -1;
        switch (option) {
            case "1":
                viewId = ViewIds.cbA;
                break;
            case "2":
                viewId = ViewIds.cbB;
                break;
            case "3":
                viewId = ViewIds.cbC;
                break;
            case "4":
                viewId = ViewIds.cbD;
        }

        if (viewId != -1) {
            int background;
            if (correct) {
                background = R.mipmap.xuanze_correct;
            } else {
                background = R.mipmap.xuanze_wrong;
            }

            this.getView(viewId).setBackgroundResource(background);
        }

    }

    /**
     * Flips isCollect between 0 and 1 and persists it. The toast appears only when a question is
     * added, not when it is removed. The top bar button is then rebuilt to show the new icon.
     */
    private final void toggleCollect() {
        if (this.currEntity.isCollect == 1) {
            this.currEntity.isCollect = 0;
        } else {
            this.currEntity.isCollect = 1;
            Toast.makeText(this.context, "收藏成功", Toast.LENGTH_SHORT).show();
        }

        SubjectDao.updateCollect(this.currEntity);
        this.updateCollectButton();
    }

    /**
     * Called only when answers has an entry for the current ID, so saved is present. For
     * multi-choice, saved is the list's toString, for example "[1, 3]". Only the digits "1" to "4"
     * are added back to selectedOptions, so showMultiResult stores the same text again.
     */
    private final void showSavedAnswer() {
        String saved = this.answers.get(this.currEntity.ID);

        if (this.currEntity.isMulti()) {
            int length = saved.length();

            for (int i = 0; i < length; ++i) {
                char ch = saved.charAt(i);
                if (ch >= '1' && ch <= '4') {
                    this.selectedOptions.add(String.valueOf(ch));
                }
            }

            this.showMultiResult();
        } else {
            // The correct or wrong background is chosen by comparing the stored digit with
            // AnswerTrue, not by reading isError.
            int background;
            if (saved.equals(this.currEntity.AnswerTrue)) {
                background = R.mipmap.xuanze_correct;
            } else {
                background = R.mipmap.xuanze_wrong;
            }

            int viewId = -1;
            switch (saved) {
                case "1":
                    viewId = ViewIds.cbA;
                    break;
                case "2":
                    viewId = ViewIds.cbB;
                    break;
                case "3":
                    viewId = ViewIds.cbC;
                    break;
                case "4":
                    viewId = ViewIds.cbD;
            }

            if (viewId != -1) {
                this.getView(viewId).setBackgroundResource(background);
            }

            // showQuestion has already made layoutJieda visible before calling this, so only the
            // texts are refilled here.
            TextView tvCorrect = (TextView) this.getView(ViewIds.tvCorrect);
            tvCorrect.setText("正确答案：" + this.currEntity.getShowAnswer());
            TextView tvYours = (TextView) this.getView(ViewIds.tvYours);
            tvYours.setText("你的答案：" + AnswerLetters.companion.toLetters(saved));
            TextView tvJieda = (TextView) this.getView(ViewIds.tvJieda);
            tvJieda.setText(this.currEntity.explain);
        }

    }

    /**
     * Grades each selected option on its own. An option counts as correct if its digit appears
     * anywhere in AnswerTrue, so with AnswerTrue "13" and picks 1 and 2, A turns correct and B
     * wrong. Correct options left unpicked are not highlighted.
     */
    private final void showMultiResult() {
        Iterator<String> iterator = this.selectedOptions.iterator();

        while (iterator.hasNext()) {
            String option = iterator.next();
            String answerTrue = this.currEntity.AnswerTrue;
            this.setOptionBackground(option, answerTrue.contains(option));
        }

        this.getView(ViewIds.layoutJieda).setVisibility(View.VISIBLE);
        TextView tvCorrect = (TextView) this.getView(ViewIds.tvCorrect);
        tvCorrect.setText("正确答案：" + this.currEntity.getShowAnswer());
        TextView tvYours = (TextView) this.getView(ViewIds.tvYours);
        tvYours.setText("你的答案：" + this.getSelectedLetters());
        TextView tvJieda = (TextView) this.getView(ViewIds.tvJieda);
        tvJieda.setText(this.currEntity.explain);
        // Hiding Confirm here also covers replays from showSavedAnswer, where showQuestion may
        // already have hidden it.
        this.getView(ViewIds.confirm).setVisibility(View.GONE);
        this.answers.put(this.currEntity.ID, this.selectedOptions.toString());
    }

    /**
     * All right-side views are removed first so repeated calls do not stack buttons. Both branches
     * attach the same toggle handler and differ only in the icon.
     */
    private final void updateCollectButton() {
        ((QMUITopBarLayout) this.getView(ViewIds.topBar)).removeAllRightViews();
        int isCollect = this.currEntity.isCollect;
        QMUITopBarLayout topBar = (QMUITopBarLayout) this.getView(ViewIds.topBar);
        ImageButton button;
        if (1 == isCollect) {
            button = topBar.addRightImageButton(R.mipmap.shoucang_selected, R.id.topbar_right_btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LianxiActivity.this.toggleCollect();
                }
            });
        } else {
            button = topBar.addRightImageButton(R.mipmap.shoucang_normal, R.id.topbar_right_btn);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    LianxiActivity.this.toggleCollect();
                }
            });
        }

    }

    /**
     * Redraws the whole screen for questions[currIndex]. Answered questions get their saved result
     * and disabled options, while unanswered ones get cleared backgrounds and a hidden
     * explanation.
     */
    private final void showQuestion() {
        // 多选的勾选只属于当前题目
        this.selectedOptions.clear();
        this.currEntity = this.questions.get(this.currIndex);
        TextView tvType = (TextView) this.getView(ViewIds.tvType);
        tvType.setText(this.currEntity.getTypeName());
        TextView tvQuestion = (TextView) this.getView(ViewIds.tvQuestion);
        tvQuestion.setText(this.currEntity.Question);
        this.getView(ViewIds.tvPre).setEnabled(this.currIndex > 0);
        // Next is disabled on the last question, which is what keeps the Next handler from
        // indexing past the list.
        this.getView(ViewIds.tvNext).setEnabled(this.currIndex < this.questions.size() - 1);

        if (this.answers.containsKey(this.currEntity.ID)) {
            this.getView(ViewIds.layoutJieda).setVisibility(View.VISIBLE);
            // Backgrounds are reset before showSavedAnswer so only the saved choices end up
            // coloured.
            this.resetOptionBackgrounds();
            this.showSavedAnswer();
        } else {
            this.resetOptionBackgrounds();
            this.getView(ViewIds.layoutJieda).setVisibility(View.GONE);
        }

        this.setOptionsEnabled(!this.answers.containsKey(this.currEntity.ID));

        // sinaimg is treated as a path inside the app's assets. An empty value hides the image
        // view.
        if (this.currEntity.sinaimg.length() == 0) {
            this.getView(ViewIds.ivQuestion).setVisibility(View.GONE);
        } else {
            this.getView(ViewIds.ivQuestion).setVisibility(View.VISIBLE);
            String imgPath = "file:///android_asset/" + this.currEntity.sinaimg;
            Glide.with(this).load(imgPath).into((ImageView) this.getView(ViewIds.ivQuestion));
        }

        // Confirm is hidden by default and shown again below only for an unanswered multi
        // question.
        this.getView(ViewIds.confirm).setVisibility(View.GONE);

        // True/false questions use only A ("正确") and B ("错误"), so tapping A sends option 1 and B
        // sends option 2. C and D are hidden here and made visible again for other question types.
        if (this.currEntity.isJudge()) {
            TextView option = (TextView) this.getView(ViewIds.cbA);
            option.setText("A : 正确");
            option = (TextView) this.getView(ViewIds.cbB);
            option.setText("B : 错误");
            this.getView(ViewIds.cbC).setVisibility(View.GONE);
            this.getView(ViewIds.cbD).setVisibility(View.GONE);
        } else {
            if (this.currEntity.isMulti()) {
                if (!this.answers.containsKey(this.currEntity.ID)) {
                    this.getView(ViewIds.confirm).setVisibility(View.VISIBLE);
                }
            }

            TextView option = (TextView) this.getView(ViewIds.cbA);
            option.setText("A : " + this.currEntity.An1);
            option = (TextView) this.getView(ViewIds.cbB);
            option.setText("B : " + this.currEntity.An2);
            option = (TextView) this.getView(ViewIds.cbC);
            option.setText("C : " + this.currEntity.An3);
            option = (TextView) this.getView(ViewIds.cbD);
            option.setText("D : " + this.currEntity.An4);
            this.getView(ViewIds.cbC).setVisibility(View.VISIBLE);
            this.getView(ViewIds.cbD).setVisibility(View.VISIBLE);
        }

        TextView tvPosition = (TextView) this.getView(ViewIds.tvPosition);
        // Shows a one-based position, for example "3/50" when currIndex is 2 of 50.
        tvPosition.setText(String.valueOf(this.currIndex + 1) + "/" + this.questions.size());
        this.updateCollectButton();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dati;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) this.getView(ViewIds.topBar)).setTitle(this.getIntent().getStringExtra("title"));
        ((QMUITopBarLayout) this.getView(ViewIds.topBar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                LianxiActivity.this.finish();
            }
        });
        // If the extra is missing, the -1 default matches no case in loadQuestions, so the empty
        // state is shown.
        this.questionType = this.getIntent().getIntExtra("type", -1);
        this.loadQuestions();
        this.setupListeners();
        this.onViewsReady();
        this.showInContainer((FrameLayout) this.getView(ViewIds.container));
    }

    /**
     * Advances one question without touching roundCount or bounds checks of its own, unlike the
     * Next button.
     */
    @Override
    protected void nextQuestion() {
        this.currIndex = this.currIndex + 1;
        this.showQuestion();
    }

    /**
     * Holds the digit strings of the options ticked on the current multi question. showQuestion
     * clears it on every question change, Confirm clears it after grading, and showSavedAnswer
     * refills it from the stored text.
     */
    private final List<String> selectedOptions = new ArrayList<>();

    /**
     * Looks each id up once with findViewById and serves later calls from viewCache.
     */
    public View getView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view = this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * 进入做题页
     */
    public static final class Launcher {
        /**
         * The private constructor leaves Companion as the only instance.
         */
        private Launcher() {
        }

        /**
         * The "title" and "type" extra keys must match the ones initViews reads.
         */
        public final void start(Context context, String title, int type) {
            Intent intent = new Intent(context, LianxiActivity.class);
            intent.putExtra("title", title);
            intent.putExtra("type", type);
            context.startActivity(intent);
        }
    }
}
