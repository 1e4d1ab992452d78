/*
 * Binds HangCeDatiActivity's views from the inflated layout by id. The text views and top bar are
 * cast to their types, while layoutJieda and bottom are kept as plain View. The four option views,
 * tvPre and tvNext forward clicks to onViewClick through debouncing listeners, so a second tap
 * that arrives before the main thread re-enables clicks is dropped. A missing view with any of
 * these ids fails construction with a message naming the field or method.
 */
package com.zendelix.oomtt.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendelix.oomtt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HangCeDatiActivity_ViewBinding implements Unbinder {
  public HangCeDatiActivity_ViewBinding(final HangCeDatiActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.tvAnswer = Utils.findRequiredViewAsType(source, R.id.tvAnswer, "field 'tvAnswer'", TextView.class);
    target.tvPosition = Utils.findRequiredViewAsType(source, R.id.tvPosition, "field 'tvPosition'", TextView.class);
    View view;
    // Each option view is found once and serves as both the field value and the click source.
    view = Utils.findRequiredView(source, R.id.tvA, "field 'tvA' and method 'onViewClick'");
    target.tvA = Utils.castView(view, R.id.tvA, "field 'tvA'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvB, "field 'tvB' and method 'onViewClick'");
    target.tvB = Utils.castView(view, R.id.tvB, "field 'tvB'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvC, "field 'tvC' and method 'onViewClick'");
    target.tvC = Utils.castView(view, R.id.tvC, "field 'tvC'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvD, "field 'tvD' and method 'onViewClick'");
    target.tvD = Utils.castView(view, R.id.tvD, "field 'tvD'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tvTips, "field 'tvTips'", TextView.class);
    target.tvJieda = Utils.findRequiredViewAsType(source, R.id.tvJieda, "field 'tvJieda'", TextView.class);
    // No cast is needed, because the activity declares these fields as View.
    target.layoutJieda = Utils.findRequiredView(source, R.id.layoutJieda, "field 'layoutJieda'");
    target.bottom = Utils.findRequiredView(source, R.id.bottom, "field 'bottom'");
    // tvPre and tvNext are not stored. onViewClick tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.tvPre, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvNext, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  /**
   * unbind clears nothing, so the activity's fields keep their views after it runs.
   */
  @Override
  public void unbind() {
  }
}
