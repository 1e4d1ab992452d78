/*
 * Runs a multiple-choice quiz over ExamTableEntity rows loaded from SubjectDao in one of three
 * modes, chosen from intent extras: one question by id, all flagged questions from a given
 * position, or a chapter's questions. showQuestion renders the row at currentIndex and stores it
 * in currentQuestion, which the click handlers read, so they do nothing until a question has been
 * shown. Picking an option reveals the explanation. A wrong pick sets and saves the row's flag,
 * which puts it on the redo list. The top-bar button toggles and saves the favourite mark.
 */
package com.zendelix.oomtt.activty;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.data.SubjectDao;
import com.zendelix.oomtt.entity.ExamTableEntity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class HangCeDatiActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.tvAnswer)
    TextView tvAnswer;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.tvA)
    TextView tvA;
    @BindView(R.id.tvB)
    TextView tvB;
    @BindView(R.id.tvC)
    TextView tvC;
    @BindView(R.id.tvD)
    TextView tvD;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvJieda)
    TextView tvJieda;
    @BindView(R.id.layoutJieda)
    View layoutJieda;
    @BindView(R.id.bottom)
    View bottom;

    private List<ExamTableEntity> questions = new ArrayList<>();
    /**
     * Index into questions of the row on screen. Paging stops at both ends, so it stays within 0
     * to size-1 once it starts inside that range.
     */
    private int currentIndex = 0;
    private ExamTableEntity currentQuestion;
    /**
     * Read from the isShoucang extra, which neither starter method below sets.
     */
    private boolean favoritesOnly = false;
    private boolean cuotiMode = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hangce_dati_ui;
    }

    @Override
    protected void initViews() {
        favoritesOnly = getIntent().getBooleanExtra("isShoucang", false);
        cuotiMode = getIntent().getBooleanExtra("isCuoti", false);
        // Read as a chapter id in chapter mode and as an exam id in favourites mode. Review mode
        // does not read it.
        String chapterId = getIntent().getStringExtra("zhangjieid");
        if (cuotiMode) {
            // This must index into the list that loadFlaggedExams returns, the same query
            // CuotiActivity listed when it took the position.
            currentIndex = getIntent().getIntExtra("cuotiPosition", -1);
            topBar.setTitle("错题重做");
        } else {
            topBar.setTitle(getIntent().getStringExtra("title"));
            if (chapterId == null) {
                finish();
            }
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        // This first button matters only if no question is shown. Otherwise updateFavoriteButton
        // replaces it, and while currentQuestion is null toggleFavorite returns at once.
        topBar.addRightImageButton(R.mipmap.shoucang_normal, R.id.topbar_right_btn)
                .setOnClickListener(this::onFavoriteBtnClick);

        if (favoritesOnly) {
            // Favourites mode hides the bottom view, since it loads a single question.
            bottom.setVisibility(View.GONE);
        }
        loadQuestions(chapterId);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onFavoriteBtnClick(View view) {
        toggleFavorite();
    }

    private void loadQuestions(String chapterId) {
        if (favoritesOnly) {
            // The chapterId extra is used as an exam id, so the list holds just this one entry.
            ExamTableEntity entity = SubjectDao.loadExamById(chapterId);
            questions.add(entity);
        } else if (cuotiMode) {
            List<ExamTableEntity> entities = SubjectDao.loadFlaggedExams();
            // On an empty list showQuestion is skipped, so currentQuestion stays null and later
            // taps on options, paging or the favourite button are ignored.
            if (entities.size() <= 0) {
                return;
            }
            questions.addAll(entities);
        } else {
            List<ExamTableEntity> entities = SubjectDao.loadExamsByChapter(chapterId);
            if (entities.size() <= 0) {
                return;
            }
            questions.addAll(entities);
        }
        showQuestion();
    }

    @OnClick({R.id.tvA, R.id.tvB, R.id.tvC, R.id.tvD, R.id.tvPre, R.id.tvNext})
    void onViewClick(View v) {
        if (currentQuestion == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tvPre:
                if (currentIndex == 0) {
                    showFailToast(tvA, "已结是第一题了");
                    return;
                }
                currentIndex--;
                showQuestion();
                break;
            case R.id.tvNext:
                // With 10 questions the last index is 9. A tap there shows a toast and leaves
                // currentIndex unchanged.
                if (currentIndex == questions.size() - 1) {
                    showFailToast(tvA, "已结是最后一题了");
                    return;
                }
                currentIndex++;
                showQuestion();
                break;

            case R.id.tvA:
            case R.id.tvB:
            case R.id.tvC:
            case R.id.tvD:
                onOptionSelected(v.getId());
                break;
            default:
        }
    }

    private void onOptionSelected(int viewId) {
        String answer;
        // All four highlights are cleared first, so after switching from A to C only C keeps the
        // selected background.
        clearOptionBackgrounds();
        switch (viewId) {
            case R.id.tvA:
                tvA.setBackgroundResource(R.drawable.bg_dialog);
                answer = "A";
                break;
            case R.id.tvB:
                tvB.setBackgroundResource(R.drawable.bg_dialog);
                answer = "B";
                break;
            case R.id.tvC:
                tvC.setBackgroundResource(R.drawable.bg_dialog);
                answer = "C";
                break;
            case R.id.tvD:
                tvD.setBackgroundResource(R.drawable.bg_dialog);
                answer = "D";
                break;
            // Only the four option ids are routed here, so this case ends without showing an
            // answer.
            default:
                return;
        }
        showAnswer(answer);
    }

    private void clearOptionBackgrounds() {
        tvA.setBackgroundResource(android.R.color.transparent);
        tvB.setBackgroundResource(android.R.color.transparent);
        tvC.setBackgroundResource(android.R.color.transparent);
        tvD.setBackgroundResource(android.R.color.transparent);
    }

    private void showAnswer(String answer) {
        layoutJieda.setVisibility(View.VISIBLE);
        // The comparison ignores case, so a stored answer of a matches a tap on A.
        if (currentQuestion.answer.equalsIgnoreCase(answer)) {
            tvTips.setTextColor(Color.parseColor("#00ff00"));
            tvTips.setText("正确，正确答案为：" + currentQuestion.answer);
        } else {
            // A wrong pick saves the flag at once, adding the row to the redo list. A later
            // correct pick leaves the flag set, because this method never clears it.
            currentQuestion.flag = 1;
            SubjectDao.updateExam(currentQuestion);
            tvTips.setTextColor(Color.parseColor("#ff0000"));
            tvTips.setText("错误，正确答案为：" + currentQuestion.answer);
        }
        // Unlike the question text, the explanation is rendered as HTML without an image getter.
        tvJieda.setText(Html.fromHtml(currentQuestion.explain));
    }

    private void showQuestion() {
        // Hides the last question's explanation and highlight, so each question starts unanswered.
        layoutJieda.setVisibility(View.GONE);
        clearOptionBackgrounds();
        currentQuestion = questions.get(currentIndex);
        // Each img tag's source is resolved by loadAssetDrawable as a path inside the app's
        // assets.
        tvQuestion.setText(Html.fromHtml(currentQuestion.question, source -> loadAssetDrawable(source), null));
        tvAnswer.setText("A : " + currentQuestion.sel_a + "\n"
                + "B : " + currentQuestion.sel_b + "\n"
                + "C : " + currentQuestion.sel_c + "\n"
                + "D : " + currentQuestion.sel_d
        );
        // The position is shown one-based: currentIndex 2 of 10 questions reads 3/10.
        tvPosition.setText((currentIndex + 1) + "/" + questions.size());
        updateFavoriteButton();
    }

    /**
     * Opens the path from the app's assets and decodes it. On any exception it logs and returns
     * null, and Html then shows its default placeholder image. A 40 by 20 image gets bounds 0, 0,
     * 120, 60.
     */
    private Drawable loadAssetDrawable(String imagePath) {
        Drawable drawable;
        try {
            InputStream inputStream = getResources().getAssets().open(imagePath);
            drawable = Drawable.createFromStream(inputStream, null);
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Show asset images at three times their intrinsic size
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth() * 3, drawable.getIntrinsicHeight() * 3);
        return drawable;
    }

    private void updateFavoriteButton() {
        // Removes the existing right button before adding one, so repeated calls leave a single
        // button.
        topBar.removeAllRightViews();
        ImageButton rightBtn;
        View.OnClickListener listener;
        // Both listeners end in toggleFavorite and differ only in the icon shown.
        if (1 == currentQuestion.shoucang) {
            listener = this::onUnfavoriteClick;
            rightBtn = topBar.addRightImageButton(R.mipmap.shoucang_selected, R.id.topbar_right_btn);
        } else {
            listener = this::onFavoriteClick;
            rightBtn = topBar.addRightImageButton(R.mipmap.shoucang_normal, R.id.topbar_right_btn);
        }
        rightBtn.setOnClickListener(listener);
    }

    private void onFavoriteClick(View view) {
        toggleFavorite();
    }

    private void onUnfavoriteClick(View view) {
        toggleFavorite();
    }

    private void toggleFavorite() {
        if (currentQuestion == null) {
            return;
        }
        // Any value other than 1 counts as not favourited and becomes 1. Only adding a favourite
        // shows a toast.
        if (currentQuestion.shoucang == 1) {
            currentQuestion.shoucang = 0;
        } else {
            currentQuestion.shoucang = 1;
            showSuccessToast(tvD, "收藏成功");
        }
        // The change is saved before the redraw, so the icon matches the stored value.
        SubjectDao.updateExam(currentQuestion);
        updateFavoriteButton();
    }

    /**
     * Opens chapter mode, with chapterName shown as the top-bar title.
     */
    public static void startActivity(Context context, String chapterId, String chapterName) {
        Intent intent = new Intent(context, HangCeDatiActivity.class);
        intent.putExtra("zhangjieid", chapterId);
        intent.putExtra("title", chapterName);
        context.startActivity(intent);
    }

    /**
     * Opens review mode. The zhangjieid extra stays unset, which this mode does not read.
     */
    public static void startCuotiReview(Context context, int position) {
        Intent intent = new Intent(context, HangCeDatiActivity.class);
        intent.putExtra("isCuoti", true);
        intent.putExtra("cuotiPosition", position);
        context.startActivity(intent);
    }
}
