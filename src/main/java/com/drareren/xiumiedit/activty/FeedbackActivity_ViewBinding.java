/*
 * Butter Knife binding for FeedbackActivity. It finds the top bar, both banner containers and the
 * text box in a root view (the decor view by default) and assigns them to the activity's fields.
 * It also routes clicks on btnSubmit to onViewClick. unbind reverses both steps.
 */
package com.drareren.xiumiedit.activty;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import bianji.tuxiang.yas.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View btnSubmitView;

  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    target.bannerView2 = Utils.findRequiredViewAsType(source, R.id.bannerView2, "field 'bannerView2'", FrameLayout.class);
    target.etContent = Utils.findRequiredViewAsType(source, com.drareren.xiumiedit.R.id.etContent, "field 'etContent'", EditText.class);
    // The quoted method name appears in the error thrown when the button is missing.
    view = Utils.findRequiredView(source, com.drareren.xiumiedit.R.id.btnSubmit, "method 'onViewClick'");
    // The button is kept in a field so unbind can detach its listener later.
    btnSubmitView = view;
    // DebouncingOnClickListener drops extra clicks until the current one is handled, so a double
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FeedbackActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.bannerView = null;
    target.bannerView2 = null;
    target.etContent = null;

    // Clearing the listener drops the anonymous class's reference to the activity, which would
    // otherwise stay reachable from the view.
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
