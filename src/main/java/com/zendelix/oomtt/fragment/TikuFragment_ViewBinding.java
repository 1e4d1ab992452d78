/*
 * Binds TikuFragment's views from its inflated layout. It looks up each id under the given source
 * view and stores the top bar and the four picture views in the fragment's fields. It also
 * attaches debouncing click listeners that forward to onTuwenClick or onViewClick. Every lookup is
 * required, so a layout missing any of these ids makes the constructor throw. The fields are
 * assigned directly, so they must not be private in the fragment.
 */
package com.zendelix.oomtt.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendelix.oomtt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class TikuFragment_ViewBinding implements Unbinder {
  /**
   * target is final so the anonymous listeners below can capture it; none of them capture the
   * reused view variable.
   */
  public TikuFragment_ViewBinding(final TikuFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    // view is reassigned for each lookup, which is harmless because each listener receives the
    // tapped view as its own clicked argument.
    View view;
    view = Utils.findRequiredView(source, R.id.tuwen1, "field 'tuwen1' and method 'onTuwenClick'");
    // castView checks that the found view is an ImageView, so the field and the view that gets the
    // listener are the same object.
    target.tuwen1 = Utils.castView(view, R.id.tuwen1, "field 'tuwen1'", ImageView.class);
    // DebouncingOnClickListener ignores further clicks until it is re-enabled on the main thread,
    // so a quick double tap runs doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // clicked is the tapped view, and onTuwenClick chooses the page by switching on its id.
        target.onTuwenClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuwen2, "field 'tuwen2' and method 'onTuwenClick'");
    target.tuwen2 = Utils.castView(view, R.id.tuwen2, "field 'tuwen2'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTuwenClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuwen3, "field 'tuwen3' and method 'onTuwenClick'");
    target.tuwen3 = Utils.castView(view, R.id.tuwen3, "field 'tuwen3'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTuwenClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tuwen4, "field 'tuwen4' and method 'onTuwenClick'");
    target.tuwen4 = Utils.castView(view, R.id.tuwen4, "field 'tuwen4'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTuwenClick(clicked);
      }
    });
    // The iv buttons are bound in no set order; order does not matter since each routes to
    // onViewClick, which switches on the id.
    view = Utils.findRequiredView(source, R.id.iv5, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv7, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv3, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv1, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv4, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv2, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv6, "method 'onViewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  /**
   * Clears nothing: the fields and the click listeners set in the constructor stay in place after
   * unbind.
   */
  @Override
  public void unbind() {
  }
}
