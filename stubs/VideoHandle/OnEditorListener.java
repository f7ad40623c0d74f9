// Part of the EpMedia stand-in (see EpEditor.java).
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
