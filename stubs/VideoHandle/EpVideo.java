// Part of the EpMedia stand-in (see EpEditor.java): a video and the edits asked of it.
package VideoHandle;

import java.util.Locale;

public class EpVideo {

    final String path;
    String crop;

    public EpVideo(String path) {
        this.path = path;
    }

    /** Keeps the width x height area whose top left corner is x, y; H.264 takes even sizes only. */
    public EpVideo crop(float width, float height, float x, float y) {
        crop = String.format(Locale.US, "crop=%d:%d:%d:%d", (int) width / 2 * 2, (int) height / 2 * 2, (int) x, (int) y);
        return this;
    }
}
