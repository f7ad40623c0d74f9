// Stand-in for the Pangle banner ads: an ad service is not rebuilt here, so no ad is served and
// the container stays empty and hidden.
package pangle

import android.view.View
import android.widget.FrameLayout

object BannerAd {
    @JvmStatic
    fun show(container: FrameLayout) {
        container.removeAllViews()
        container.visibility = View.GONE
    }
}
