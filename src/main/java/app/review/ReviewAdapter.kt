package app.review

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.bradshawblanks.R
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.qualaro.robin.kotlin.customWidget.CustomTextView
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.data.model.response.ReviewVideo
import com.qualaro.robin.kotlin.ui.reviewdetail.activity.ReviewDetailActivity
import com.qualaro.widget.other.AspectRatioImageView
import com.qualaro.widget.other.CustomRatingBar
import com.qualaro.widget.other.FontTextView
import ids.ReviewViewIds
import util.ImageDefaults

/**
 * Binds review cards. Media taps go to onLoadImages and vote taps to voteReview, so the caller
 * handles both.
 */
class ReviewAdapter(
    private val mContext: Context,
    private val onLoadImages: (images: List<String>?, List<ReviewVideo>?) -> Unit,
    private val voteReview: (id: String, type: String, review: Review) -> Unit,
    private val productId: String,
) :
    RecyclerView.Adapter<ReviewAdapter.ReviewViewHolder>() {

    /**
     * Callers fill this list directly and must notify the adapter after changing it.
     */
    val reviews: MutableList<Review> = ArrayList()
    inner class ReviewViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val content: FontTextView = itemView.findViewById(ReviewViewIds.tvContent)
        val viewMore: FontTextView = itemView.findViewById(ReviewViewIds.tvViewMore)
        val commentViewMore: FontTextView = itemView.findViewById(ReviewViewIds.tvCommentViewMore)
        val location: FontTextView = itemView.findViewById(ReviewViewIds.tvLocation)
        val imageCount: FontTextView = itemView.findViewById(ReviewViewIds.tvImageCount)
        val customerName: FontTextView = itemView.findViewById(ReviewViewIds.tvCustomerName)
        val date: FontTextView = itemView.findViewById(ReviewViewIds.tvDate)
        val ratingBar: CustomRatingBar = itemView.findViewById(ReviewViewIds.ratingBar)
        val layout: RelativeLayout = itemView.findViewById(ReviewViewIds.rlLayout)
        val reviewImage: AspectRatioImageView = itemView.findViewById(ReviewViewIds.ivReviewImage)
        val verifiedBuyer: ImageView = itemView.findViewById<AppCompatImageView>(ReviewViewIds.ivVerifiedBuyer)
        val cardLayout: CardView = itemView.findViewById(ReviewViewIds.cvLayout)
        val loader: ProgressBar = itemView.findViewById(ReviewViewIds.reviewListLoader)
        val upVoteCount: CustomTextView = itemView.findViewById(ReviewViewIds.tvVotesUp)
        val downVoteCount: CustomTextView = itemView.findViewById(ReviewViewIds.tvVotesDown)
        val upVoteButton: LinearLayoutCompat = itemView.findViewById(ReviewViewIds.llUpVote)
        val downVoteButton: LinearLayoutCompat = itemView.findViewById(ReviewViewIds.llDownVote)
        val commentText: CustomTextView = itemView.findViewById(ReviewViewIds.tvCommentContent)
        val commenterName: CustomTextView = itemView.findViewById(ReviewViewIds.tvCommentCustomerName)
        val commentLayout: LinearLayout = itemView.findViewById(ReviewViewIds.llComment)
        val votesLayout: LinearLayout = itemView.findViewById(ReviewViewIds.llVotes)
        // Set by a vote tap just before voteReview is called. Reading it before any tap throws,
        // since it is lateinit.
        lateinit var voteType: String
        val playIcon: AppCompatImageView = itemView.findViewById(ReviewViewIds.ivPlayIcon)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        val review = reviews[position]

        // view more listener
        holder.viewMore.setOnClickListener {
            val intent = Intent(mContext, ReviewDetailActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("reviewId", review.id)
            mContext.startActivity(intent)
        }
        holder.commentViewMore.setOnClickListener {
            val intent = Intent(mContext, ReviewDetailActivity::class.java)
            intent.putExtra("productId", productId)
            intent.putExtra("reviewId", review.id)
            mContext.startActivity(intent)
        }
        try {
            // read_more, content, location and rating are force-unwrapped. A null in any of them
            // jumps to the outer catch, and the rest of the row stays unbound.
            if (review.read_more!!) {
                holder.viewMore.visibility = View.VISIBLE
            }
            holder.date.text = review.date
            if (review.content!!.isEmpty()) {
                holder.content.visibility = View.GONE
            } else {
                holder.content.text = review.content
                holder.content.visibility = View.VISIBLE
            }

            if (review.location!!.isEmpty()) {
                holder.location.visibility = View.GONE
            } else {
                holder.location.text = review.location
                holder.location.visibility = View.VISIBLE
            }
            holder.customerName.text = review.customerName
            holder.ratingBar.setScore(review.rating!!)
            if (position == reviews.size - 1) {
                holder.loader.visibility = View.VISIBLE
            } else {
                holder.loader.visibility = View.GONE
            }

            if (review.votesUp != null) {
                holder.votesLayout.visibility = View.VISIBLE
                holder.upVoteCount.text = review.votesUp.toString()
                holder.downVoteCount.text = review.votesDown.toString()
            }

            val comment = review.comment
            if (comment != null) {
                holder.commentLayout.visibility = View.VISIBLE
                holder.commentText.text = comment.content
                holder.commenterName.text = comment.customer_name
                if (comment.read_more) {
                    holder.commentViewMore.visibility = View.VISIBLE
                }
            }
            if (review.isVerifiedBuyer == true) {
                holder.verifiedBuyer.visibility = View.VISIBLE
            }

            try {
                // Both lists must be non-null here. If either is null, the catch below hides the
                // media layout.
                if (review.images!!.isEmpty() && review.videos!!.isEmpty()) {
                    holder.layout.visibility = View.GONE
                } else {
                    try {
                        // The ratio is applied only when the review supplies one, and any video
                        // overrides it with 0.8. For example, aspectRatio 1.5 with one video
                        // displays at 0.8. The play icon is set only inside this branch.
                        if (review.aspectRatio != null) {
                            holder.reviewImage.setAspectRatioEnabled(true)
                            holder.reviewImage.setAspectRatio(review.aspectRatio!!)
                            if (review.videos != null && review.videos!!.isNotEmpty()) {
                                holder.reviewImage.setAspectRatio(0.8f)
                                holder.playIcon.visibility = View.VISIBLE
                            } else {
                                holder.playIcon.visibility = View.GONE
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    val fallbackDrawable = ImageDefaults.placeholder()

                    val requestOptions =
                        RequestOptions()
                            .placeholder(fallbackDrawable)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .priority(Priority.HIGH)

                    // The preview is the first image, or the first video's thumbnail when there
                    // are no images.
                    val url =
                        if (review.images!!.isEmpty()) {
                            review.videos?.get(0)?.thumbnail
                        } else {
                            review.images!![0]
                        }

                    Glide.with(mContext)
                        .load(url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .apply(requestOptions)
                        .into(holder.reviewImage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                holder.layout.visibility = View.GONE
            }
            // Only images are counted. For example, 4 images show "+3" followed by str_more. With
            // one image or none, the badge card is hidden.
            if (review.images!!.size > 1) {
                holder.imageCount.text =
                    "+" + (review.images!!.size - 1) + mContext.resources.getString(
                        R.string.str_more
                    )
            } else {
                holder.cardLayout.visibility = View.GONE
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        holder.reviewImage.setOnClickListener {
            if (review.images!!.isEmpty() && review.videos!!.isEmpty()) {
                return@setOnClickListener
            }
            onLoadImages(review.images, review.videos)
        }

        holder.upVoteButton.setOnClickListener {
            // The vote type follows the current flags: cancel when already upvoted, swap when
            // currently downvoted, otherwise a plain upvote. Updating the flags after the vote is
            // left to voteReview.
            if (review.isUpVoted) {
                holder.voteType = "upvote-cancel"
            } else {
                holder.voteType = if (review.isDownVoted) {
                    "swap-to-upvote"
                } else {
                    "upvote"
                }
            }
            val id = review.id
            // A review without an id sends no vote.
            if (id != null) {
                voteReview(id, holder.voteType, review)
            }
        }
        holder.downVoteButton.setOnClickListener {
            // Mirrors the upvote logic: downvote-cancel, swap-to-downvote or downvote.
            holder.voteType = if (review.isDownVoted) {
                "downvote-cancel"
            } else {
                if (review.isUpVoted) {
                    "swap-to-downvote"
                } else {
                    "downvote"
                }
            }

            val id = review.id
            if (id != null) {
                voteReview(id, holder.voteType, review)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.activity_review_adapter_kt, parent, false)
        return ReviewViewHolder(view)
    }

    override fun getItemCount(): Int {
        return reviews.size
    }

    /**
     * Each position is its own view type, so a holder is never rebound to a different review. That
     * is why visibilities above are only switched on and never reset.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
}
