package app.review

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.qualaro.robin.kotlin.data.model.response.ReviewFile
import databinding.ReviewFileBinding
import util.ImageDefaults

/**
 * Strip of review media thumbnails, capped at three. A tap reports the tapped adapter position to
 * callback.
 */
class ReviewFilesAdapter(
    private val context: Context,
    private val reviewFilesList: ArrayList<ReviewFile>,
    private val callback: (position: Int) -> (Unit),
) :
    RecyclerView.Adapter<ReviewFilesAdapter.ReviewFileViewHolder>() {

    class ReviewFileViewHolder(val binding: ReviewFileBinding) :
        RecyclerView.ViewHolder(binding.root) {


    }

    override fun onBindViewHolder(holder: ReviewFileViewHolder, position: Int) {
        try {
            with(holder.binding) {
                val review = reviewFilesList[position]
                val defaultImage = ImageDefaults.placeholder()
                val requestOptions = RequestOptions().placeholder(defaultImage)
                Glide.with(context)
                    .load(if (!review.videoSrc.isNullOrEmpty()) review.videoThumbnail else review.imageSrc)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .apply(requestOptions)
                    .centerCrop()
                    .into(image)
                // The play icon follows videoSrc, like the image choice above.
                ivPlayVideo.visibility =
                    if (!review.videoSrc.isNullOrEmpty()) View.VISIBLE else View.GONE

                image.setOnClickListener {
                    // The position is read at tap time, so it stays correct if items shift after
                    // binding.
                    callback(holder.absoluteAdapterPosition)
                }


            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewFileViewHolder {
        val binding =
            ReviewFileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReviewFileViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // At most three items are shown; for example, five files give 3. The list itself is not
        // trimmed.
        return if (reviewFilesList.size <= 3) reviewFilesList.size else 3
    }

}
