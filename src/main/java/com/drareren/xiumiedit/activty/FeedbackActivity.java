/*
 * Feedback form with a top bar and two banner ad containers. Submitting only checks that the text
 * box is not empty, then shows a success toast and closes. The entered text is not passed
 * anywhere.
 */
package com.drareren.xiumiedit.activty;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Toast;

import bianji.tuxiang.yas.R;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.drareren.xiumiedit.ad.AdActivity;

public class FeedbackActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(com.drareren.xiumiedit.R.id.etContent)
    EditText etContent;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;
    @BindView(R.id.bannerView2)
    FrameLayout bannerView2;

    @Override
    protected void init() {
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());

        // Fills the two banner containers bound below with the second-page ad layout.
        showSecondPageAd_TwoBanner(bannerView, bannerView2);
    }

    @OnClick({com.drareren.xiumiedit.R.id.btnSubmit})
    public void onViewClick(View view) {
        // Only btnSubmit is wired to this handler; any other id falls through and does nothing.
        if (view.getId() == com.drareren.xiumiedit.R.id.btnSubmit) {
            // isEmpty checks for zero length, so whitespace-only input still counts as valid.
            if (TextUtils.isEmpty(etContent.getText())) {
                showNormalTip(etContent, "建议反馈不能为空");
                return;
            }

            Toast.makeText(activity, "提交成功", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return com.drareren.xiumiedit.R.layout.activity_feedback;
    }
}
