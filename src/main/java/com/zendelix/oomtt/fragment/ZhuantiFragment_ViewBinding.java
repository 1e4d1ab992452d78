/*
 * Looks up the top bar and the RecyclerView under the source view and stores them in
 * ZhuantiFragment's fields. If either id is missing from the layout, the constructor throws, and
 * unbind clears nothing.
 */
package com.zendelix.oomtt.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zendelix.oomtt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ZhuantiFragment_ViewBinding implements Unbinder {
  public ZhuantiFragment_ViewBinding(ZhuantiFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  public void unbind() {
  }
}
