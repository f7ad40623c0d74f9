/*
 * Shows the about screen: a top bar whose back button finishes the activity, plus a version label.
 */
package com.drareren.xiumiedit.activty;

import android.widget.TextView;

import bianji.tuxiang.yas.R;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.drareren.xiumiedit.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.drareren.xiumiedit.R.id.tvVersion)
    TextView tvVersion;

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());

        // The version is fixed text here and is not read from BuildConfig.
        tvVersion.setText("V1.1");
    }

    @Override
    protected int getContentViewId() {
        return com.drareren.xiumiedit.R.layout.about_ui;
    }
}
