/*
 * Shows the ways a user can earn reward points and turns a tap on a row into the matching action.
 * The owner fills the public rewards list and notifies the adapter. Each bind writes the title, a
 * points or description line, the image and a completed mark, then attaches a click listener.
 * Birthday and refer rows are handed back to the owner through the showBirthdayUI callback. Rows
 * with a share target either open product details or go to the share helper.
 */
package rewards.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.bradshawblanks.R
import com.qualaro.model.ShareData
import com.qualaro.robin.activity.ProductDetailsActivity
import com.qualaro.robin.kotlin.data.model.response.EarnReward
import com.qualaro.widget.other.FontTextView

import views.ReviewViewIds

import translations.TranslationKeys

import utils.RewardRules
import utils.ViewUtils

import helpers.ImageDefaults
import helpers.ShareUtils
import helpers.TranslationUtils

class EarnRewardsAdapter(
    private val mContext: Context,
    private val activity: Activity,
    private val showBirthdayUI: (points: String, type: String, title: String, description: String, code: String, referSender: String, referReceiver: String) -> Unit
) : RecyclerView.Adapter<EarnRewardsAdapter.EarnRewardViewHolder>() {

    /**
     * The owner changes this list directly and the adapter never notifies itself, so callers must
     * call a notify method after changing it.
     */
    val rewards = mutableListOf<EarnReward>()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: EarnRewardViewHolder, position: Int) {
        val item = rewards[position]
        // A failure in the text, image or completion steps is only printed, and the click listener
        // below is attached anyway; views set after the failing step keep their previous values.
        try {
            holder.title.text = item.title
            var descriptionText = ""
            // Refer rows prefer the translated points text and fall back to their own description
            // when no points are given; other rows without points get an empty line.
            if (item.title == RewardRules.Keys.referTitle()) {
                descriptionText = if (item.points != null) {
                    val pointStr = TranslationUtils.fetchTranslation(
                        TranslationKeys.points(),
                        mContext.resources.getString(R.string.points)
                    )
                    // String.replace with ignoreCase false swaps every "{{points}}" in the
                    // template, so points "50" turns each placeholder into "50".
                    pointStr.replace("{{points}}", item.points!!, false)
                } else {
                    item.description
                }
            } else if (item.points != null) {
                val pointStr = TranslationUtils.fetchTranslation(
                    TranslationKeys.points(),
                    mContext.resources.getString(R.string.points)
                )
                descriptionText = pointStr.replace("{{points}}", item.points!!, false)
            }
            holder.description.text = descriptionText
            if (item.imageUrl != null) {
                ViewUtils.loadInto(holder.image, item.imageUrl!!, mContext)
            }

            // Only the exact value 1 counts as completed; null or any other number leaves the row
            // active.
            val isCompleted = item.completed != null && item.completed == 1
            holder.doneIcon.visibility = if (isCompleted) View.VISIBLE else View.GONE
            // A disabled view does not turn touches into clicks, so completed rows ignore taps
            // even though the listener below is still set.
            holder.itemView.isEnabled = !isCompleted
        } catch (e: Exception) {
            e.printStackTrace()
        }

        holder.itemView.setOnClickListener {
            val ruleType = item.ruleType
            // Branches are checked in order, so a row matching the birthday rule type never
            // reaches the refer or share cases, and a row matching none does nothing.
            when {
                ruleType == RewardRules.Keys.birthdayRuleType() -> {
                    if (item.completed == null || item.completed != 1) {
                        // Birthday rows must carry points, because the forced unwrap throws when
                        // points is null.
                        showBirthdayUI(item.points!!, "birthday", "", "", "", "", "")
                    }
                }
                item.title == RewardRules.Keys.referTitle() -> { // Refer
                    if (item.completed == null || item.completed != 1) {
                        showBirthdayUI("", "refer", item.title, item.description, item.referalLink, item.senderVal, item.receiverVal)
                    }
                }
                item.shareUrl != null -> {
                    item.shareUrl?.let { url ->
                        if (url.type == "product_handle") {
                            val intent = Intent(mContext, ProductDetailsActivity::class.java)
                            intent.putExtra("product_handle", url.value)
                            intent.putExtra("toolbarTitle", url.name)
                            ImageDefaults.launchActivity(intent, mContext)
                        } else {
                            val shareData = ShareData().apply {
                                name = url.name
                                value = url.value
                                type = url.type
                                rule_type = item.ruleType
                            }
                            ShareUtils.share(activity, mContext, shareData, "")
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EarnRewardViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_earn_reward, parent, false)
        return EarnRewardViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return rewards.size
    }

    /**
     * Each position gets its own view type, so RecyclerView only reuses a holder for the same
     * position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    /**
     * Looks up the four row views once per holder; description is bound to the
     * tvRewardDiscountCode view.
     */
    inner class EarnRewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: AppCompatImageView = itemView.findViewById(ReviewViewIds.ivRewardImage)
        val title: FontTextView = itemView.findViewById(ReviewViewIds.tvRewardTitle)
        val description: FontTextView = itemView.findViewById(ReviewViewIds.tvRewardDiscountCode)
        val doneIcon: AppCompatImageView = itemView.findViewById(ReviewViewIds.ivDoneImage)
    }

}
