/*
 * The score-report screen. It shows the test count, top score and average from ScoreStats, and a
 * ring progress bar for the share of questions answered, worked out from SubjectDao counts.
 */
package com.zendelix.oomtt.activty;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.base.BaseActivity;
import com.zendelix.oomtt.data.ScoreStats;
import com.zendelix.oomtt.data.SubjectDao;
import com.zendelix.oomtt.view.RoundProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChengjidanActivity extends BaseActivity {

    @BindView(R.id.progress)
    RoundProgressBar progressBar;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.count)
    TextView count;
    /**
     * Bound to R.id.score, this field displays ScoreStats.getAverage().
     */
    @BindView(R.id.score)
    TextView pingjun;
    @BindView(R.id.top)
    TextView top;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chengjidan_ui;
    }

    @Override
    protected void initViews() {
        topbar.setTitle("成绩单");
        topbar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        count.setText(String.valueOf(ScoreStats.getCount()));
        top.setText(String.valueOf(ScoreStats.getTop()));
        pingjun.setText(String.valueOf(ScoreStats.getAverage()));
        progressBar.setCircleColor(Color.WHITE);
        progressBar.setCircleProgressColor(0xFF4A8AFF);
        progressBar.setTextColor(0xFF4A8AFF);

        progressBar.setRoundWidth(10);
        // 开启显示数字
        progressBar.setTextIsDisplayable(true);
        progressBar.setMax(100);
        // 设置进度
        double r = ScoreStats.divideRounded(SubjectDao.loadDoneQuestions().size() * 100, SubjectDao.countQuestions());
        // The double is turned into a Float through its decimal string before it is passed to
        // setProgress.
        progressBar.setProgress(Float.valueOf(String.valueOf(r)));
    }

    private void onBackClick(View v) {
        finish();
    }
}
