// Stand-in for EpMedia's EpEditor, which is not served: runs Debian's ffmpeg on a worker thread
// and reports the end through the listener.
package VideoHandle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpEditor {

    public static class OutputOption {
        final String outPath;
        /** The output's width, its height following the picture's ratio; 0 keeps the size. */
        public int width;
        /** The video bit rate in kbit/s; 0 leaves it to ffmpeg. */
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }

    public static void exec(EpVideo video, OutputOption option, OnEditorListener listener) {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-i", video.path));
        List<String> filters = new ArrayList<>();
        if (video.crop != null) filters.add(video.crop);
        if (option.width > 0) filters.add("scale=" + option.width + ":-2");
        if (!filters.isEmpty()) command.addAll(Arrays.asList("-vf", String.join(",", filters)));
        if (option.bitRate > 0) command.addAll(Arrays.asList("-b:v", option.bitRate + "k"));
        command.add(option.outPath);
        new Thread(() -> {
            boolean done;
            try {
                done = new ProcessBuilder(command).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() == 0;
            } catch (IOException e) {
                done = false;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                done = false;
            }
            if (done) {
                listener.onProgress(1f);
                listener.onSuccess();
            } else {
                listener.onFailure();
            }
        }).start();
    }
}
