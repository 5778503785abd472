/*
 * Connects a ViewHolder of the group/category list adapter to the views of one inflated row, and
 * later releases them. The constructor fills the holder's three fields from the row by id. unbind
 * must come after it and may run only once.
 */
package com.dradario.rhy.CX.v4.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dradario.rhy.CX.R;

public class SettingTypeActivity$MyLeiOrZuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingTypeActivity.MyLeiOrZuAdapter.ViewHolder target;

  @UiThread
  public SettingTypeActivity$MyLeiOrZuAdapter$ViewHolder_ViewBinding(
      SettingTypeActivity.MyLeiOrZuAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once if the row has no view with this id or the view has a
    // different type, so a layout change shows up at bind time.
    target.tvItemLei = Utils.findRequiredViewAsType(source, R.id.tv_item_lei, "field 'tvItemLei'", TextView.class);
    target.ivSelect = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'ivSelect'", ImageView.class);
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingTypeActivity.MyLeiOrZuAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvItemLei = null;
    target.ivSelect = null;
    target.ll = null;
  }
}
