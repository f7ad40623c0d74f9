// Stand-in for EpMedia's editor, which is not served: runs Debian's ffmpeg on a worker thread and
// reports the end through the listener.
package VideoHandle

import java.io.IOException

import kotlin.concurrent.thread

/** A video and the edits asked of it. */
class EpVideo(val path: String) {
    var crop: String? = null

    /** Keeps the width x height area whose top left corner is x, y; H.264 takes even sizes only. */
    fun crop(width: Float, height: Float, x: Float, y: Float) =
        apply { crop = "crop=${width.toInt() / 2 * 2}:${height.toInt() / 2 * 2}:${x.toInt()}:${y.toInt()}" }
}

interface OnEditorListener {
    fun onSuccess()
    fun onFailure()
    fun onProgress(progress: Float)
}

object EpEditor {
    class OutputOption(val outPath: String) {
        /** The output's width, its height following the picture's ratio; 0 keeps the size. */
        var width = 0
        /** The video bit rate in kbit/s; 0 leaves it to ffmpeg. */
        var bitRate = 0
    }

    @JvmStatic
    fun exec(video: EpVideo, option: OutputOption, listener: OnEditorListener) {
        val filters = listOfNotNull(video.crop, if (option.width > 0) "scale=${option.width}:-2" else null)
        val command = listOf("ffmpeg", "-nostdin", "-y", "-i", video.path) +
            (if (filters.isEmpty()) emptyList() else listOf("-vf", filters.joinToString(","))) +
            (if (option.bitRate > 0) listOf("-b:v", "${option.bitRate}k") else emptyList()) + option.outPath
        thread {
            val done = try {
                ProcessBuilder(command).redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start().waitFor() == 0
            } catch (e: IOException) {
                false
            }
            if (done) {
                listener.onProgress(1f)
                listener.onSuccess()
            } else {
                listener.onFailure()
            }
        }
    }
}
