/*
 * Assigns VipActivity's view fields by looking up resource ids in source, and routes clicks on the
 * three plan layouts, submit and readRule to viewClick. initViews reads these fields, so binding
 * has to happen before it.
 */
package com.zendelix.oomtt.loginAndVip.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zendelix.oomtt.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VipActivity_ViewBinding implements Unbinder {
  public VipActivity_ViewBinding(final VipActivity target, View source) {
    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted string names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.vipLayout1, "field 'vip1' and method 'viewClick'");
    target.vip1 = view;
    // DebouncingOnClickListener drops a click that arrives too soon after another debounced click,
    // so a quick double tap on a plan or on submit is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.name1 = Utils.findRequiredViewAsType(source, R.id.name1, "field 'name1'", TextView.class);
    target.price1 = Utils.findRequiredViewAsType(source, R.id.price1, "field 'price1'", TextView.class);
    target.originalPrice1 = Utils.findRequiredViewAsType(source, R.id.originalPrice1, "field 'originalPrice1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vipLayout2, "field 'vip2' and method 'viewClick'");
    target.vip2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.name2 = Utils.findRequiredViewAsType(source, R.id.name2, "field 'name2'", TextView.class);
    target.price2 = Utils.findRequiredViewAsType(source, R.id.price2, "field 'price2'", TextView.class);
    target.originalPrice2 = Utils.findRequiredViewAsType(source, R.id.originalPrice2, "field 'originalPrice2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.vipLayout3, "field 'vip3' and method 'viewClick'");
    target.vip3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    target.name3 = Utils.findRequiredViewAsType(source, R.id.name3, "field 'name3'", TextView.class);
    target.price3 = Utils.findRequiredViewAsType(source, R.id.price3, "field 'price3'", TextView.class);
    target.originalPrice3 = Utils.findRequiredViewAsType(source, R.id.originalPrice3, "field 'originalPrice3'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.payPrice, "field 'payPrice'", TextView.class);
    target.vipDes = Utils.findRequiredViewAsType(source, R.id.vipDes, "field 'vipDes'", TextView.class);
    target.priceDesc2 = Utils.findRequiredViewAsType(source, R.id.priceDesc2, "field 'priceDesc2'", TextView.class);
    target.priceDesc3 = Utils.findRequiredViewAsType(source, R.id.priceDesc3, "field 'priceDesc3'", TextView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    // submit and readRule get no field; only their clicks are wired.
    view = Utils.findRequiredView(source, R.id.submit, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.readRule, "method 'viewClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.viewClick(clickedView);
      }
    });
  }

  /**
   * Nothing is released here; the fields keep their views after unbind.
   */
  @Override
  public void unbind() {
  }
}
