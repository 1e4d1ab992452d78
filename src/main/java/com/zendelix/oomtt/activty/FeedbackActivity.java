/*
 * A feedback form in which three image views act as a single-choice group through their selected
 * state, with the first chosen on open. On submit only the main input is checked: empty text shows
 * a prompt and keeps the screen, and any other text shows a thank-you toast and closes it. Clicks
 * arrive through the generated binding class.
 */
package com.zendelix.oomtt.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.base.BaseActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity extends BaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.q1)
    ImageView q1;
    @BindView(R.id.q2)
    ImageView q2;
    @BindView(R.id.q3)
    ImageView q3;
    @BindView(R.id.input1)
    EditText input1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initViews() {
        q1.setSelected(true);
        input.requestFocus();
        input.setFocusableInTouchMode(true);
        topBar.setTitle("问题反馈");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackActivity.this.finish();
            }
        });


    }


    @OnClick({R.id.q1, R.id.q2, R.id.q3, R.id.submit})
    public void onClick(View view) {
        // Each category case selects exactly one of q1, q2 and q3 and clears the other two, so one
        // choice always stays highlighted.
        switch (view.getId()) {
            case R.id.q1:
                q1.setSelected(true);
                q2.setSelected(false);
                q3.setSelected(false);
                break;
            case R.id.q2:
                q1.setSelected(false);
                q2.setSelected(true);
                q3.setSelected(false);
                break;
            case R.id.q3:
                q1.setSelected(false);
                q2.setSelected(false);
                q3.setSelected(true);
                break;
            case R.id.submit:
                // TextUtils.isEmpty is true only for null or zero-length text, so input of just
                // spaces counts as filled and is accepted.
                if (TextUtils.isEmpty(input.getText().toString())) {
                    Toast.makeText(this, "请输入您的问题", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "谢谢您的反馈", Toast.LENGTH_SHORT).show();
                    finish();
                }
                break;
            default:
        }
    }
}
