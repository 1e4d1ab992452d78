/*
 * Binds ChengjidanActivity's five view fields from the source view. Some field names differ from
 * their ids: pingjun is bound to R.id.score, and progressBar to R.id.progress. Each lookup is
 * required and throws, naming the field, when the view is missing or has another type. unbind does
 * nothing.
 */
package com.zendelix.oomtt.activty;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendelix.oomtt.R;
import com.zendelix.oomtt.view.RoundProgressBar;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ChengjidanActivity_ViewBinding implements Unbinder {
  public ChengjidanActivity_ViewBinding(ChengjidanActivity target, View source) {
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", RoundProgressBar.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.pingjun = Utils.findRequiredViewAsType(source, R.id.score, "field 'pingjun'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
