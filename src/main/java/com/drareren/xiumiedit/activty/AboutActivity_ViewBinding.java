/*
 * Butter Knife binding for AboutActivity: it looks up the top bar and version label in a root view
 * and writes them into the activity's fields. By default the root is the window's decor view.
 * unbind nulls those fields.
 */
package com.drareren.xiumiedit.activty;

import android.view.View;
import android.widget.TextView;

import bianji.tuxiang.yas.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // Butter Knife throws if the view is missing or has another type; the quoted field name is
    // used in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, com.drareren.xiumiedit.R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // target is nulled below, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvVersion = null;
  }
}
