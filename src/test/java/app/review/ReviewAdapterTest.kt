/*
 * Runs ReviewAdapter under Robolectric in a host activity and checks four things: what each review
 * card shows, which screen its view-more links open, what a media tap reports, and which vote type
 * each tap sends. Each test fills the adapter through bind, which lays the rows out and returns
 * their view holders by position. The tests then read views straight off those holders. The two
 * constructor callbacks record into loaded and votes, so the assertions compare those lists with
 * the expected calls, in order.
 */
package app.review

import android.view.View
import com.qualaro.robin.kotlin.data.model.response.Review
import com.qualaro.robin.kotlin.data.model.response.ReviewComment
import com.qualaro.robin.kotlin.data.model.response.ReviewVideo
import com.qualaro.robin.kotlin.ui.reviewdetail.activity.ReviewDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.hostActivity
import testutil.recyclerOf
import testutil.show

@RunWith(RobolectricTestRunner::class)
class ReviewAdapterTest {
    /**
     * JUnit builds a new test instance for each test, so every test gets its own activity, adapter
     * and record lists.
     */
    private val activity = hostActivity()
    /**
     * Each media-tap callback appends the image and video lists it was given.
     */
    private val loaded = mutableListOf<Pair<List<String>?, List<ReviewVideo>?>>()
    /**
     * Only the type string of each vote callback is kept, in tap order.
     */
    private val votes = mutableListOf<String>()
    /**
     * p1 is the product id that the view-more test expects in the started intent.
     */
    private val adapter = ReviewAdapter(activity, { i, v -> loaded += i to v }, { _, type, _ -> votes += type }, "p1")

    /**
     * Appends the reviews before the recycler is shown, so they are present at the first layout.
     * The cast assumes every position was laid out as a ReviewViewHolder.
     */
    private fun bind(vararg reviews: Review): List<ReviewAdapter.ReviewViewHolder> {
        adapter.reviews += reviews
        val list = activity.recyclerOf(adapter).also { activity.show(it) }
        return reviews.indices.map { list.findViewHolderForAdapterPosition(it) as ReviewAdapter.ReviewViewHolder }
    }

    /**
     * Reads the model, the address Glide was asked to load, from the request object stored in the
     * view's Glide tag. getDeclaredField throws if that request class has no field named model.
     */
    private fun glideModel(view: View): Any? {
        val request = view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)
        return request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

    /**
     * Positional arguments fill id, content, location, customerName, date, rating, and read_more
     * set to false. By default a review has one image and no video.
     */
    private fun review(id: String? = "r1", images: List<String> = listOf("a.png"), videos: List<ReviewVideo> = emptyList()) =
        Review(id, "Fits well", "Austin", "Ann", "2026-01-02", 4.5f, false, images = images, videos = videos)

    @Test
    fun bindsReviewCard() {
        // With four images the card previews the first and shows +3 more for the other three.
        // Aspect ratio 1.5 sets the image height to width / 1.5.
        val full = review(images = listOf("a.png", "b.png", "c.png", "d.png")).apply {
            read_more = true; votesUp = 7; votesDown = 2; isVerifiedBuyer = true; aspectRatio = 1.5f
            comment = ReviewComment("Thanks!", "Store", true)
        }
        // Empty content and location should hide those views. With no images, the first video's
        // thumbnail is previewed.
        val video = review(images = emptyList(), videos = listOf(ReviewVideo("v.mp4", "thumb.png"))).apply {
            content = ""; location = ""; aspectRatio = 1.5f
        }
        val (f, v) = bind(full, video)

        // These text fields are copied straight from the review.
        assertEquals(listOf("Fits well", "Austin", "Ann", "2026-01-02"), listOf(f.content, f.location, f.customerName, f.date).map { it.text.toString() })
        assertEquals(4.5f, f.ratingBar.rating)
        assertEquals(listOf("7", "2", "Thanks!", "Store", "+3 more"),
            listOf(f.upVoteCount, f.downVoteCount, f.commentText, f.commenterName, f.imageCount).map { it.text.toString() })
        // read_more, a comment with read_more, the votes, the verified flag and the images each
        // make their view visible.
        listOf(f.viewMore, f.commentViewMore, f.votesLayout, f.commentLayout, f.verifiedBuyer, f.cardLayout)
            .forEach { assertEquals(View.VISIBLE, it.visibility) }
        assertEquals("a.png", glideModel(f.reviewImage))
        // A 300-pixel-wide image would be 200 pixels high; an image preview hides the play icon.
        assertEquals(listOf((f.reviewImage.width / 1.5f).toInt(), View.GONE), listOf(f.reviewImage.height, f.playIcon.visibility))

        // A video-only review previews the first thumbnail at 0.8 with the play icon and no badge.
        assertEquals("thumb.png", glideModel(v.reviewImage))
        // The review's own 1.5 is ignored here: a width of 400 would give a height of 500.
        assertEquals(listOf((v.reviewImage.width / 0.8f).toInt(), View.VISIBLE, View.GONE), listOf(v.reviewImage.height, v.playIcon.visibility, v.cardLayout.visibility))
        // With no text, read_more, votes, comment or verified flag, each of these views is hidden.
        listOf(v.content, v.location, v.viewMore, v.votesLayout, v.commentLayout, v.verifiedBuyer)
            .forEach { assertEquals(View.GONE, it.visibility) }
    }

    @Test
    fun viewMoreTapsOpenReviewDetail() {
        // A review with read_more and a comment with read_more shows both links.
        val row = bind(review().apply { read_more = true; comment = ReviewComment("c", "n", true) })[0]
        listOf(row.viewMore, row.commentViewMore).forEach {
            it.performClick()
            // nextStartedActivity returns intents in start order, so each click is checked against
            // its own intent.
            val started = shadowOf(activity).nextStartedActivity
            assertEquals(ReviewDetailActivity::class.java.name, started.component?.className)
            // productId comes from the adapter's constructor and reviewId from the review.
            assertEquals(listOf("p1", "r1"), listOf(started.getStringExtra("productId"), started.getStringExtra("reviewId")))
        }
    }

    @Test
    fun mediaTapLoadsImages() {
        val withMedia = review()
        // The second review has neither images nor videos.
        val (media, none) = bind(withMedia, review(images = emptyList()))
        media.reviewImage.performClick()
        none.reviewImage.performClick()
        // Only the review with media reports a tap, and it passes its own image and video lists.
        assertEquals(listOf(withMedia.images to withMedia.videos), loaded)
        // The holder's layout view is hidden for a review without media.
        assertEquals(View.GONE, none.layout.visibility)
    }

    @Test
    fun voteTapsSendTypeFromCurrentFlags() {
        val r = review()
        // The second row has no id, so its taps are expected to send nothing.
        val (row, noId) = bind(r, review(id = null))
        fun tapBoth() { row.upVoteButton.performClick(); row.downVoteButton.performClick() }
        // With no vote yet, up sends upvote and down sends downvote.
        tapBoth()
        // The flags change without a rebind, so the click handlers must read the review's flags at
        // tap time.
        r.isUpVoted = true
        // Already up-voted: up cancels the vote and down swaps it.
        tapBoth()
        r.isUpVoted = false; r.isDownVoted = true
        // Already down-voted: up swaps the vote and down cancels it.
        tapBoth()
        noId.upVoteButton.performClick()
        noId.downVoteButton.performClick()
        // Six entries, two for each flag state, and none from the row without an id.
        assertEquals(listOf("upvote", "downvote", "upvote-cancel", "swap-to-downvote", "swap-to-upvote", "downvote-cancel"), votes)
    }
}
