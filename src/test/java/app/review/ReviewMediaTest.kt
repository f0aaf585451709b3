/*
 * Checks three review-media pieces under Robolectric: the horizontal strip of ReviewFilesAdapter
 * rows, the ImageSliderAdapter pager whose video page opens HTMLActivity, and the BlueLinkSpan
 * text style. The pager test then starts HTMLActivity with the exact intent the tap produced. This
 * checks the extras the slider writes against the extras HTMLActivity reads.
 */
package app.review

import android.text.TextPaint
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.bradshawblanks.R
import com.qualaro.robin.activity.HTMLActivity
import com.qualaro.robin.kotlin.data.model.response.ReviewFile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.hostActivity
import testutil.show

@RunWith(RobolectricTestRunner::class)
class ReviewMediaTest {
    private val activity = hostActivity()
    /**
     * A non-empty videoSrc marks a video file, so this one should show the play overlay.
     */
    private val video = ReviewFile(videoSrc = "https://v.example/1", videoThumbnail = "t.png")
    private val image = ReviewFile(imageSrc = "i.png")

    @Test
    fun mediaStripShowsThreeAndReportsTap() {
        val taps = mutableListOf<Int>()
        val strip = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            // Five files are given; the callback receives the tapped position.
            adapter = ReviewFilesAdapter(activity, arrayListOf(image, video, image, video, image)) { taps += it }
        }
        activity.show(strip)
        // Only three rows are expected from five files.
        assertEquals(3, strip.childCount)
        val rows = (0..2).map { strip.findViewHolderForAdapterPosition(it) as ReviewFilesAdapter.ReviewFileViewHolder }
        // The first three files are image, video, image, so only the middle row shows the play
        // overlay.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.GONE), rows.map { it.binding.ivPlayVideo.visibility })
        rows[2].binding.image.performClick()
        // Tapping the third row's image reports position 2.
        assertEquals(listOf(2), taps)
    }

    @Test
    fun videoPageOpensHtmlActivity() {
        // The video comes first and the image second.
        val pager = ViewPager(activity).apply { adapter = ImageSliderAdapter(activity, arrayListOf(video, image)) }
        activity.show(pager)
        val pages = (0 until pager.childCount).map { pager.getChildAt(it) }
        // Pages are told apart by whether their play_video overlay is visible, not by child order.
        val (videoPage, imagePage) = pages.partition { it.findViewById<View>(R.id.play_video).visibility == View.VISIBLE }
        assertEquals(listOf(1, 1), listOf(videoPage.size, imagePage.size))

        // Only the tap on the video page's image is checked.
        videoPage[0].findViewById<ImageView>(R.id.ivReviewImage).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(HTMLActivity::class.java.name, intent.component?.className)
        // The video address becomes the html extra, with an empty title, the wheel turned on and
        // the title bar hidden.
        assertEquals(listOf("https://v.example/1", "", true, true), listOf(intent.getStringExtra("html"), intent.getStringExtra("title"),
            intent.getBooleanExtra("progresswheel_enabled", false), intent.getBooleanExtra("hide_titlebar", false)))

        // The screen loads the address with its title bar hidden, and a wheel only while loading.
        val html = Robolectric.buildActivity(HTMLActivity::class.java, intent).setup().get()
        // Child 0 is the WebView and child 1 the wheel, the order in which HTMLActivity adds them
        // to its FrameLayout.
        val root = html.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val web = root.getChildAt(0) as WebView
        val wheel = root.getChildAt(1)
        assertEquals("https://v.example/1", shadowOf(web).lastLoadedUrl)
        // hide_titlebar was true, so the action bar is hidden.
        assertFalse(html.supportActionBar!!.isShowing)
        // The client callbacks are called directly instead of waiting for a real load.
        // progresswheel_enabled was true, so the start shows the wheel.
        shadowOf(web).webViewClient.onPageStarted(web, "https://v.example/1", null)
        assertEquals(View.VISIBLE, wheel.visibility)
        // Finishing the page hides the wheel again.
        shadowOf(web).webViewClient.onPageFinished(web, "https://v.example/1")
        assertEquals(View.GONE, wheel.visibility)
    }

    @Test
    fun linkSpanColoursWithoutUnderline() {
        // An anonymous subclass supplies onClick so the span can be created.
        val span = object : BlueLinkSpan(activity) {
            override fun onClick(widget: View) {}
        }
        val paint = TextPaint()
        // Only the draw state is checked: Blue_700 text colour and no underline.
        span.updateDrawState(paint)
        assertEquals(ContextCompat.getColor(activity, R.color.Blue_700), paint.color)
        assertFalse(paint.isUnderlineText)
    }
}
