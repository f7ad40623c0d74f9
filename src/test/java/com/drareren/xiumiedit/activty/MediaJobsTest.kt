/*
 * Drives the picture and video screens end to end in Robolectric, on media files that ffmpeg
 * generates into the cache folder. Helpers make and probe files through run, fake the media store
 * through the Store provider, and open screens with a picked file. They also wait for results that
 * worker threads post to the main looper. Each test then checks the files, toasts, started screens
 * and saved records that a user would see.
 */
package com.drareren.xiumiedit.activty

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.database.MatrixCursor
import android.media.MediaPlayer
import android.net.Uri
import android.os.Looper
import android.widget.VideoView

import androidx.exifinterface.media.ExifInterface
import androidx.recyclerview.widget.RecyclerView

import com.drareren.xiumiedit.App
import com.drareren.xiumiedit.R
import com.drareren.xiumiedit.adapter.PictureInfoAdapter
import com.drareren.xiumiedit.adapter.ProductInfoAdapter
import com.drareren.xiumiedit.entity.MediaModel
import com.drareren.xiumiedit.entity.ProductVideoInfo
import com.edmodo.cropper.cropwindow.edge.Edge
import com.yalantis.ucrop.UCrop

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

import java.io.File

/** The picture and video jobs on real files made by Debian's ffmpeg; native graphics decode pictures as a phone does. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner::class)
class MediaJobsTest {
    /**
     * The lavfi source and options go to ffmpeg as space-separated arguments, and -y lets a rerun
     * overwrite the file.
     */
    private fun make(name: String, lavfi: String) = File(App.getContext().cacheDir, name).also { run("ffmpeg -v error -y -f lavfi $lavfi $it") }

    /** width,height of the file's video. */
    private fun probe(file: File) = run("ffprobe -v error -show_entries stream=width,height -of csv=p=0 $file")

    /**
     * Standard output and error are merged and read to the end before waiting. A non-zero exit
     * fails the test, with that output as the message.
     */
    private fun run(command: String): String {
        // The command is split on single spaces, so no argument, including a file path, may
        // contain one.
        val process = ProcessBuilder(command.split(" ")).redirectErrorStream(true).start()
        val out = process.inputStream.reader().readText().trim()
        assertEquals(out, 0, process.waitFor())
        return out
    }

    /** The phone's media store, granted, listing these files by path and name. */
    private fun store(vararg files: File) {
        // Grants both storage permissions, so screens that check for them find them held.
        shadowOf(App.getContext()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
        Robolectric.setupContentProvider(Store::class.java, "media").files = files
    }

    /** Runs the main looper until worker threads have made the condition hold. */
    private fun await(condition: () -> Boolean) {
        // Runs at most 600 rounds of 50 ms, about 30 seconds. On timeout it returns quietly, and
        // the next assertion fails instead.
        for (i in 0 until 600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    /**
     * The intent carries the file both as a one-item selectData list and as a videoPath string, so
     * screens reading either extra find it.
     */
    private fun <T : Activity> open(screen: Class<T>, media: File): T = Robolectric.buildActivity(screen, Intent()
        .putParcelableArrayListExtra("selectData", arrayListOf(MediaModel(media.path, media.name)))
        .putExtra("videoPath", media.path)).setup().get()

    /**
     * Each call takes the next started activity off the queue, so calls must follow the order of
     * the starts.
     */
    private fun started(from: Activity) = shadowOf(from).nextStartedActivity.component!!.className

    @Test
    fun pickedPictureIsCroppedBy4To3AndListedFirstInMyWorks() {
        // A video record saved beforehand gives the works list a second row, which the taps at the
        // end expect to open the player.
        ProductVideoInfo().apply { isVideo = true }.save()
        store(make("a.jpg", "-i color=red:s=320x240 -frames:v 1"), make("b.png", "-i color=red -frames:v 1"))
        val picker = Robolectric.buildActivity(PickerMediaActivity::class.java, Intent().putExtra("flag", 1)).setup().get()
        val grid = picker.requireViewById<RecyclerView>(R.id.recycler_picker_media)
        await { grid.childCount > 1 }
        // With one selection allowed, the first tap selects and the second is refused with the
        // limit toast.
        grid.getChildAt(0).performClick()
        grid.getChildAt(1).performClick()
        assertEquals("最多1个视频！", ShadowToast.getTextOfLatestToast())
        picker.requireViewById<android.view.View>(R.id.tv_picker_picture_sure).performClick()

        val crop = shadowOf(picker).nextStartedActivityForResult.intent
        // The ratio is checked as X divided by Y within 0.001, so 4 by 3 and 8 by 6 both pass.
        assertEquals(4f / 3, crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f) / crop.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 1f), 0.001f)
        assertEquals(100, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0))
        assertEquals(100, crop.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0))
        val cropped = crop.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        // Hands the crop request's own output URI back, as a successful crop would.
        shadowOf(picker).receiveResult(crop, RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped))

        // The picker's next start, the works screen, is built from that intent.
        val works = Robolectric.buildActivity(ProductActivity::class.java, shadowOf(picker).nextStartedActivity).setup().get()
        val list = works.requireViewById<RecyclerView>(R.id.list)
        assertEquals(File(cropped.path!!).name, (list.adapter as ProductInfoAdapter).getItem(0).title)
        // The first row, the new picture, opens the preview; the second, the seeded video, opens
        // the player.
        list.getChildAt(0).performClick()
        assertEquals(PreviewActivity::class.java.name, started(works))
        list.getChildAt(1).performClick()
        assertEquals(SimplePlayer::class.java.name, started(works))
    }

    @Test
    fun refusedStoragePermissionToasts() {
        val picker = Robolectric.buildActivity(PickerMediaActivity::class.java, Intent().putExtra("flag", 2)).setup().get()
        val asked = shadowOf(picker).lastRequestedPermission
        // Both requested permissions are refused.
        picker.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PERMISSION_DENIED, PERMISSION_DENIED))
        assertEquals("访问本地文件权限获取，请开启权限再试", ShadowToast.getTextOfLatestToast())
    }

    /** Compresses the picture with the option: the JPEG's size, the JPEG then removed, or the toast where none is made. */
    private fun compress(picture: File, option: Int, finishes: Boolean): String {
        // Clears earlier toasts, so that await waits for this run's own result.
        ShadowToast.reset()
        val screen = open(ImageCompressActivity::class.java, picture)
        screen.requireViewById<android.view.View>(option).performClick()
        screen.requireViewById<android.view.View>(R.id.qmui_dialog_edit_right_icon).performClick()
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(finishes, screen.isFinishing)
        // No compress_ file in the picture folder means the job failed, so the toast text is
        // returned instead.
        val out = File(App.getContext().imgPath).listFiles { _, name -> name.startsWith("compress_") }!!.firstOrNull()
            ?: return ShadowToast.getTextOfLatestToast()
        val jpeg = ExifInterface(out.path)
        // Deleting the JPEG stops the next call from finding this one first.
        assertTrue(out.delete())
        return jpeg.getAttribute(ExifInterface.TAG_IMAGE_WIDTH) + "x" + jpeg.getAttribute(ExifInterface.TAG_IMAGE_LENGTH)
    }

    @Test
    fun compressionFitsOption1Into720x960AndOption2KeepsTheSize() {
        val picture = make("big.png", "-i testsrc=s=1200x1200 -frames:v 1")
        // Fitting 1200x1200 into 720x960 scales by min(0.6, 0.8) = 0.6, which gives 720x720.
        // Option 2 leaves the picture at 1200x1200.
        assertEquals("720x720", compress(picture, R.id.rb_compress_videos1, true))
        assertEquals("1200x1200", compress(picture, R.id.rb_compress_videos2, true))
        // An empty file cannot be decoded, so the failure toast appears and the screen stays open.
        val unreadable = File(App.getContext().cacheDir, "bad.jpg").apply { writeText("") }
        assertEquals("压缩失败，图片无法读取或保存", compress(unreadable, R.id.rb_compress_videos2, false))
    }

    @Test
    fun launcherExifEntryShowsTheChosenPicturesMakeAndModel() {
        val tagged = make("tagged.jpg", "-i color=blue:s=64x48 -frames:v 1")
        // Writes make and model tags into the generated JPEG, so the EXIF screen has two more rows
        // to show.
        ExifInterface(tagged.path).apply {
            setAttribute(ExifInterface.TAG_MAKE, "Maker")
            setAttribute(ExifInterface.TAG_MODEL, "M1")
            saveAttributes()
        }
        store(tagged)
        val main = Robolectric.setupActivity(MainActivity::class.java)
        entry(main, "Exif查看").performClick()
        val pick = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_PICK, pick.action)
        // Store answers this URI with the tagged file's path and name as the picked picture.
        shadowOf(main).receiveResult(pick, RESULT_OK, Intent().setData(Uri.parse("content://media/external/images/media/1")))
        assertTrue(exifRows(shadowOf(main).nextStartedActivity).contains("厂商=Maker, 型号=M1"))

        val plain = make("plain.jpg", "-i color=blue:s=64x48 -frames:v 1")
        // A JPEG with no written tags must yield only the size row.
        assertEquals("[尺寸=64 x 48]", exifRows(Intent().putExtra("model", MediaModel(plain.path, plain.name))))
    }

    private fun exifRows(intent: Intent): String {
        val screen = Robolectric.buildActivity(PicExifActivity::class.java, intent).setup().get()
        // Rows are read from the adapter, not from the views, and joined as label=value.
        val rows = (screen.requireViewById<RecyclerView>(R.id.list).adapter as PictureInfoAdapter).data
        return rows.map { it["label"] + "=" + it["value"] }.toString()
    }

    /** Presses 处理并保存 and waits for the editor's toast: the files then in the video folder. */
    private fun save(screen: Activity): Array<File> {
        // The top bar's right button starts the job, and the wait ends at the first toast, whether
        // success or failure.
        screen.requireViewById<android.view.View>(R.id.topbar_right_btn).performClick()
        await { ShadowToast.getTextOfLatestToast() != null }
        return File(App.getContext().videoPath).listFiles()!!
    }

    @Test
    fun cropSavesTheChosenSquare() {
        // No files are listed, but permissions are granted and the provider is registered.
        store()
        val screen = open(CropActivity::class.java, make("in.mp4", "-i testsrc=s=320x240:r=10 -t 1"))
        // The player reports the same 320x240 size as the generated clip.
        val player = object : MediaPlayer() {
            override fun getVideoWidth() = 320
            override fun getVideoHeight() = 240
        }
        val prepared = shadowOf(screen.requireViewById<VideoView>(R.id.video_view)).onPreparedListener
        prepared.onPrepared(player)
        shadowOf(Looper.getMainLooper()).idle()
        // Moves the left edge, then prepares again; the assertion requires a second onPrepared to
        // keep the moved edge.
        Edge.LEFT.coordinate = 1f
        prepared.onPrepared(player)
        assertEquals(1f, Edge.LEFT.coordinate)
        // Taps the second crop option; the checks below expect a square output wider than 100
        // pixels.
        screen.requireViewById<RecyclerView>(R.id.recycler_crop).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val (width, height) = probe(save(screen)[0]).split(",")
        assertEquals("保存成功~", ShadowToast.getTextOfLatestToast())
        assertEquals(width, height)
        assertTrue(width.toInt() > 100)
    }

    @Test
    fun failedCropLeavesNoFileAndToasts() {
        store()
        val broken = File(App.getContext().cacheDir, "broken.mp4").apply { writeText("") }
        // An empty input must make the job fail and leave the video folder empty.
        assertEquals(0, save(open(CropActivity::class.java, broken)).size)
        assertEquals("处理失败，可能格式不支持或已处理过！", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun compressedVideoIsSmallerAndListedAsAVideo() {
        store()
        val screen = open(CompressVideosActivity::class.java, make("big.mp4", "-i testsrc=s=1280x720:r=10 -t 1"))
        val out = save(screen)
        assertTrue(screen.isFinishing)
        // The default choice applied to 1280x720 must give 720x406.
        assertEquals("720,406", probe(out[0]))
        // Sorting by descending id puts the newest record first, which is the one the compression
        // just saved.
        val saved = LitePal.order("id desc").find(ProductVideoInfo::class.java)[0]
        assertEquals(out[0].path, saved.path)
        assertTrue(saved.isVideo)
    }

    /**
     * Answers every query with one row per file, in the _data and _display_name columns, whatever
     * the URI, projection or selection. These are the MediaStore DATA and DISPLAY_NAME names.
     */
    class Store : ContentProvider() {
        /**
         * Set by store after the provider is registered, and empty until then.
         */
        var files: Array<out File> = arrayOf()

        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?) =
            MatrixCursor(arrayOf("_data", "_display_name")).apply { files.forEach { addRow(arrayOf(it.path, it.name)) } }

        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
