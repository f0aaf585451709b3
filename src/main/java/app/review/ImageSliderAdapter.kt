package app.review

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bradshawblanks.R
import com.bumptech.glide.Glide
import com.qualaro.robin.activity.HTMLActivity
import com.qualaro.robin.kotlin.data.model.response.ReviewFile

/**
 * Pager over review files with one page per entry. Pages are not recycled: each is inflated fresh
 * here and removed in destroyItem.
 */
class ImageSliderAdapter(private val context: Context, private val imageAndVideos: ArrayList<ReviewFile>) :
    PagerAdapter() {
    private var inflater: LayoutInflater? = null

    override fun getCount(): Int {
        return imageAndVideos.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // Pages are matched by identity with their root view, because instantiateItem returns the
        // inflated layout itself.
        return view === `object`
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }

    @SuppressLint("InflateParams")
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val viewLayout =
            inflater!!.inflate(R.layout.activity_image_slider, null)
        val ivReviewImage = viewLayout.findViewById<ImageView>(R.id.ivReviewImage)
        val playVideo = viewLayout.findViewById<ImageView>(R.id.play_video)
        try {
            val videoUrl = imageAndVideos[position].videoSrc
            // A non-empty videoSrc marks a video page. It shows the thumbnail with a play icon,
            // and a tap opens videoSrc in HTMLActivity with the title bar hidden.
            if (!videoUrl.isNullOrEmpty()) {
                playVideo.visibility = View.VISIBLE
                Glide.with(context)
                    .load(imageAndVideos[position].videoThumbnail)
                    .into(ivReviewImage)
                ivReviewImage.setOnClickListener {
                    val intent = Intent(context, HTMLActivity::class.java)
                    intent.putExtra("html", imageAndVideos[position].videoSrc)
                    intent.putExtra("title", "")
                    intent.putExtra("progresswheel_enabled", true)
                    intent.putExtra("hide_titlebar", true)
                    context.startActivity(intent)
                }
            } else {
                // Image page: loads imageSrc and hides the play icon.
                playVideo.visibility = View.GONE
                Glide.with(context)
                    .load(imageAndVideos[position].imageSrc)
                    .into(ivReviewImage)
            }
        } catch (e: Exception) {
            // A failure while binding leaves the page blank but still adds it, so the pages stay
            // in step with getCount.
            e.printStackTrace()
        }

        container.addView(viewLayout, 0)
        return viewLayout
    }
}
