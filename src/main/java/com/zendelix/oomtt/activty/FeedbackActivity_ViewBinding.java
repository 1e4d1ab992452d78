/*
 * Wires FeedbackActivity to its inflated layout. It assigns the top bar, both inputs and the three
 * option images to fields, and gives q1, q2, q3 and submit listeners that forward to
 * target.onClick. The submit view is looked up only for its listener and is not stored.
 * ButterKnife's debouncing listener drops a tap that arrives before the main thread has re-enabled
 * clicks after the previous one, so a quick double tap on submit is handled once.
 */
package com.zendelix.oomtt.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendelix.oomtt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.input1 = Utils.findRequiredViewAsType(source, R.id.input1, "field 'input1'", EditText.class);
    View view;
    // One lookup serves as both the field value and the click source; castView then checks its
    // type against ImageView.
    view = Utils.findRequiredView(source, R.id.q1, "field 'q1' and method 'onClick'");
    target.q1 = Utils.castView(view, R.id.q1, "field 'q1'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.q2, "field 'q2' and method 'onClick'");
    target.q2 = Utils.castView(view, R.id.q2, "field 'q2'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.q3, "field 'q3' and method 'onClick'");
    target.q3 = Utils.castView(view, R.id.q3, "field 'q3'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
