/*
 * Base class for media editing screens. It reads a title and media paths from Intent extras under
 * the key constants below, checks them, and finishes with a toast when they are bad. It also loops
 * a preview VideoView and shows a non-cancelable progress dialog. The save button asks for the
 * storage permission group before running the subclass's doSave. The editor listeners it builds
 * close the dialog and then either refresh the media store and finish, or delete the partial
 * output.
 */
package com.drareren.xiumiedit.activty;

import VideoHandle.OnEditorListener;

import android.app.ProgressDialog;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.Toast;
import android.widget.VideoView;

import com.hjq.permissions.Permission;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.FileUtils;
import com.quexin.pickmedialib.MediaUtils;
import com.drareren.xiumiedit.R;
import com.drareren.xiumiedit.ad.AdActivity;
import com.drareren.xiumiedit.util.MyPermissionsUtils;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseFunActivity extends AdActivity {

    /**
     * Extra keys that the launching screen must use; each load method reads exactly one of them.
     */
    protected static final String TITLE = "title";
    protected static final String VIDEO_PATH = "videoPath";
    protected static final String AUDIO_PATH = "audioPath";
    protected static final String IMAGE_PATH = "imagePath";
    protected static final String VIDEO_PATHS = "videoPaths";
    protected static final String IMAGE_PATHS = "imagePaths";

    /**
     * These path fields are only filled by the matching load method and stay null until it runs.
     */
    protected String videoPath;
    protected String audioPath;
    protected String imagePath;
    protected ArrayList<String> videoPaths;
    protected ArrayList<String> imagePaths;

    /**
     * Created lazily and set back to null on dismiss, so the next show builds a new dialog.
     */
    protected ProgressDialog mProgressDialog;

    protected void initTopBar(QMUITopBarLayout topBar) {
        topBar.setTitle(getIntent().getStringExtra(TITLE));
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());

        // The right button calls save, so processing always goes through the permission request
        // first.
        Button save = topBar.addRightTextButton("处理并保存", R.id.topbar_right_btn);
        save.setTextSize(12f);
        save.setOnClickListener(view -> save());
    }

    protected boolean loadVideoPath() {
        videoPath = getIntent().getStringExtra(VIDEO_PATH);
        // A null or empty path, or a path to a missing file, finishes the activity and returns
        // false. finish does not stop the caller, so a subclass should stop its own setup when
        // this returns false.
        if (TextUtils.isEmpty(videoPath) || !new File(videoPath).exists()) {
            Toast.makeText(mContext, "视频有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        } else {
            return true;
        }
    }

    protected boolean loadVideoPaths() {
        videoPaths = getIntent().getStringArrayListExtra(VIDEO_PATHS);
        // Only a null or empty list fails here; unlike the single-path loaders, the files
        // themselves are not checked for existence.
        if (videoPaths == null || videoPaths.isEmpty()) {
            Toast.makeText(mContext, "视频有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        } else {
            return true;
        }
    }

    protected boolean loadImagePath() {
        imagePath = getIntent().getStringExtra(IMAGE_PATH);
        if (TextUtils.isEmpty(imagePath) || !new File(imagePath).exists()) {
            Toast.makeText(mContext, "图片有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        } else {
            return true;
        }
    }

    protected boolean loadImagePaths() {
        imagePaths = getIntent().getStringArrayListExtra(IMAGE_PATHS);
        if (imagePaths == null || imagePaths.isEmpty()) {
            Toast.makeText(mContext, "图片有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        } else {
            return true;
        }
    }

    protected boolean loadAudioPath() {
        audioPath = getIntent().getStringExtra(AUDIO_PATH);
        if (TextUtils.isEmpty(audioPath) || !new File(audioPath).exists()) {
            Toast.makeText(mContext, "音频有误或不存在！", Toast.LENGTH_SHORT).show();
            finish();
            return false;
        } else {
            return true;
        }
    }

    protected void playVideo(VideoView videoView, String path) {
        videoView.setVideoPath(path);
        // On completion the video seeks back to 0 and starts again, so the preview loops until the
        // screen closes.
        videoView.setOnCompletionListener(mp -> {
            videoView.seekTo(0);
            videoView.start();
        });
        videoView.start();
    }

    protected void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            // Not cancelable by back or an outside tap, so the user cannot hide it while
            // processing runs.
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
            mProgressDialog.setMessage("处理中...");
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    protected void progressDialogDismiss() {
        // Does nothing if the dialog was never shown or is already dismissed, so repeat calls are
        // harmless.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }

    protected OnEditorListener onEditorListenerShowVideo(String savePath) {
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                // The dialog, toast and finish calls are posted with runOnUiThread because they
                // must run on the UI thread.
                runOnUiThread(() -> {
                    progressDialogDismiss();
                    MediaUtils.refreshSystemMedia(mContext, savePath);
                    Toast.makeText(mContext, "保存成功~", Toast.LENGTH_SHORT).show();
                    finish();
                });
            }

            @Override
            public void onFailure() {
                System.out.println("onFailure: ");
                runOnUiThread(() -> {
                    progressDialogDismiss();
                    // Removes whatever was written at savePath, from the media store as both a
                    // video and a picture and then from disk. The activity stays open so the user
                    // can try again.
                    MediaUtils.deleteVideo(mContext, savePath);
                    MediaUtils.deletePicture(mContext, savePath);
                    FileUtils.delFile(savePath);
                    Toast.makeText(mContext, "处理失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onProgress(float progress) {
                // Progress is only printed; the dialog shows no percentage.
                System.out.println("progress: " + progress);
            }
        };
    }

    /**
     * Same as onEditorListenerShowVideo except that the success toast uses the application
     * context.
     */
    protected OnEditorListener onEditorListenerShowImg(String savePath) {
        return new OnEditorListener() {
            @Override
            public void onSuccess() {
                System.out.println("onSuccess: ");
                runOnUiThread(() -> {
                    progressDialogDismiss();
                    MediaUtils.refreshSystemMedia(mContext, savePath);
                    Toast.makeText(getApplicationContext(), "保存成功~", Toast.LENGTH_SHORT)
                            .show();
                    finish();
                });
            }

            @Override
            public void onFailure() {
                System.out.println("onFailure: ");
                runOnUiThread(() -> {
                    progressDialogDismiss();
                    MediaUtils.deleteVideo(mContext, savePath);
                    MediaUtils.deletePicture(mContext, savePath);
                    FileUtils.delFile(savePath);
                    Toast.makeText(mContext, "处理失败，可能格式不支持或已处理过！", Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onProgress(float progress) {
                System.out.println("progress: " + progress);
            }
        };
    }

    protected void save() {
        // doSave is handed to the permission helper as the action to run for the storage
        // permission group.
        MyPermissionsUtils.requestPermissionsTurn(this, this::doSave, Permission.Group.STORAGE);
    }

    /**
     * Subclass hook for the real processing. The listeners above close the progress dialog, so the
     * subclass should show it before starting the work.
     */
    protected abstract void doSave();

}
