/*
 * Finds the top bar and list in the inflated layout by id and assigns them to CuotiActivity's
 * fields. A missing or wrongly typed view fails with an exception naming the field. unbind clears
 * nothing.
 */
package com.zendelix.oomtt.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendelix.oomtt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CuotiActivity_ViewBinding implements Unbinder {
  public CuotiActivity_ViewBinding(CuotiActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
