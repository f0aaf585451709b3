/*
 * Gathers resource ids from R.id under short names, one group for the review card and one for the
 * reward rows. Each value is read once, when the object is first used. ids.ReviewViewIds is an
 * alias of this object, so both names give the same values.
 */
package views

import com.bradshawblanks.R

/** View ids of the review card and of the reward rows. */
object ReviewViewIds {
    /**
     * Review card: the text, rating, image, vote, comment, loader and play-icon views.
     */
    val tvContent = R.id.tvContent
    val tvViewMore = R.id.tvViewMore
    val tvCommentViewMore = R.id.tvCommentViewMore
    val tvLocation = R.id.tvLocation
    val tvImageCount = R.id.tvImageCount
    val tvCustomerName = R.id.tvCustomerName
    val tvDate = R.id.tvDate
    val ratingBar = R.id.ratingBar
    val rlLayout = R.id.rlLayout
    val ivReviewImage = R.id.ivReviewImage
    val ivVerifiedBuyer = R.id.ivVerifiedBuyer
    val cvLayout = R.id.cvLayout
    val reviewListLoader = R.id.reviewListLoader
    val tvVotesUp = R.id.tvVotesUp
    val tvVotesDown = R.id.tvVotesDown
    val llUpVote = R.id.llUpVote
    val llDownVote = R.id.llDownVote
    val tvCommentContent = R.id.tvCommentContent
    val tvCommentCustomerName = R.id.tvCommentCustomerName
    val llComment = R.id.llComment
    val llVotes = R.id.llVotes
    val ivPlayIcon = R.id.ivPlayIcon

    /**
     * Reward rows: the image, title, discount code, done mark, redeem message, buttons, redeem
     * layout and loader.
     */
    val ivRewardImage = R.id.ivRewardImage
    val tvRewardTitle = R.id.tvRewardTitle
    val tvRewardDiscountCode = R.id.tvRewardDiscountCode
    val ivDoneImage = R.id.ivDoneImage
    val tvRedeemMsg = R.id.tvRedeemMsg
    val btnReward = R.id.btnReward
    val imgRejectButton = R.id.imgRejectButton
    val imgApproveButton = R.id.imgApproveButton
    val rlRedeemLayout = R.id.rlRedeemLayout
    val redeemLoader = R.id.redeemLoader
}
