package rewards.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout

import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.bradshawblanks.R
import com.qualaro.model.AppColors
import com.qualaro.robin.kotlin.data.model.response.RedeemReward
import com.qualaro.widget.other.FontButton
import com.qualaro.widget.other.FontTextView

import views.ReviewViewIds

import translations.TranslationKeys

import utils.ViewUtils

import helpers.ImageDefaults
import helpers.TranslationUtils

/**
 * Lists rewards the user can spend points on. The button's text decides what a tap does: copy the
 * code, confirm a redemption, or switch viewPager to page 1.
 */
class RedeemRewardsAdapter(
    private val mContext: Context,
    private val activity: Activity,
    private val viewPager: ViewPager2,
    private val onRedeemReward: (ruleId: Int, position: Int, reward: RedeemReward) -> Unit
) : RecyclerView.Adapter<RedeemRewardsAdapter.RedeemRewardViewHolder>() {

    val rewards = mutableListOf<RedeemReward>()
    /**
     * These hold the views of the most recently bound row and are overwritten on every bind.
     */
    private var redeemButton: FontButton? = null
    private var redeemLayout: RelativeLayout? = null
    /**
     * NO_POSITION means no row has been redeemed in this session.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION
    /**
     * Setting this does not refresh rows by itself. Only rows bound afterwards use the new value.
     */
    private var userPoints = 0
    /**
     * The labels are resolved once at construction. The click handler compares the button text
     * against these exact strings, so the text is the row's state.
     */
    private val redeemLabel = TranslationUtils.fetchTranslation(
        TranslationKeys.redeem(),
        mContext.resources.getString(R.string.str_redeem)
    )
    private val earnLabel = TranslationUtils.fetchTranslation(
        TranslationKeys.earn(),
        mContext.resources.getString(R.string.str_earn)
    )
    private val copyLabel = TranslationUtils.fetchTranslation(
        TranslationKeys.copy(),
        mContext.resources.getString(R.string.copy_button_title)
    )

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RedeemRewardViewHolder, position: Int) {
        val item = rewards[position]
        redeemButton = holder.button
        redeemLayout = holder.redeemLayout
        try {
            holder.title.text = item.title
            // A reward that already has a discount code can only be copied
            if (!item.discountCode.isNullOrEmpty()) {
                holder.discountCode.text = item.discountCode
                holder.button.text = copyLabel
            } else if (item.points <= userPoints) {
                val redeemText =
                    TranslationUtils.fetchTranslation(
                        TranslationKeys.redeemForLabel(),
                        mContext.resources.getString(R.string.growave_rewards_page_label_redeem_for)
                    )

                holder.discountCode.text =
                    redeemText.replace("{{points}}", item.points.toString(), false)
                holder.button.text = redeemLabel

            } else {
                val earnText =
                    TranslationUtils.fetchTranslation(
                        TranslationKeys.earnMoreLabel(),
                        mContext.resources.getString(R.string.growave_rewards_page_label_earn_more)
                    )
                holder.discountCode.text =
                    earnText.replace("{{points}}", item.points.toString(), false)
                holder.button.text = earnLabel
            }

            if (ImageDefaults.useAccentColor()) {
                holder.button.setBackgroundColor(Color.parseColor(AppColors.ACCENT_COLOR))
            } else {
                holder.button.setBackgroundColor(Color.parseColor(AppColors.PRIMARY_COLOR))
            }

            if (item.image != null)
                ViewUtils.loadInto(holder.image, item.image!!, mContext)

            holder.loader.visibility = View.GONE
            holder.approveIcon.visibility = View.VISIBLE
            holder.rejectIcon.visibility = View.VISIBLE

            // The redeemed row overrides the text set above. Its confirmation panel is hidden and
            // the button switches to copy.
            if (selectedPosition != RecyclerView.NO_POSITION && selectedPosition == position) {
                holder.redeemLayout.visibility = View.GONE
                holder.button.text = copyLabel
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        holder.button.setOnClickListener {
            // After a copy the button shows the "copied" text. That matches no branch unless it
            // equals one of the labels, so further taps do nothing until the row is rebound.
            when (holder.button.text) {
                copyLabel -> {
                    val clipboard =
                        mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            android.R.id.text1.toString(),
                            item.discountCode
                        )
                    )
                    holder.button.text = TranslationUtils.fetchTranslation(
                        TranslationKeys.copied(),
                        mContext.resources.getString(R.string.str_copied)
                    )
                }
                redeemLabel -> {
                    when (item.type) {
                        "free_shipping" -> {
                            holder.redeemLayout.visibility = View.VISIBLE
                            val redeemText = TranslationUtils.fetchTranslation(
                                TranslationKeys.freeShippingLabel(),
                                mContext.resources.getString(R.string.growave_rewards_page_label_get_free_shipping)
                            )

                            holder.redeemMessage.text = redeemText.replace(
                                "{{rewardAmount}}",
                                item.rewardAmount!!,
                                false
                            )
                        }
                        "percentage" -> {
                            holder.redeemLayout.visibility = View.VISIBLE

                            val redeemText = TranslationUtils.fetchTranslation(
                                TranslationKeys.percentageLabel(),
                                mContext.resources.getString(R.string.growave_rewards_page_label_get_reward_percentage)
                            )

                            holder.redeemMessage.text = redeemText.replace(
                                "{{rewardAmount}}",
                                item.rewardAmount!!,
                                false
                            ).replace("{{points}}", item.points.toString(), false)
                        }
                        "fixed_amount" -> {
                            holder.redeemLayout.visibility = View.VISIBLE
                            val redeemText =
                                TranslationUtils.fetchTranslation(
                                    TranslationKeys.fixedAmountLabel(),
                                    mContext.resources.getString(R.string.growave_rewards_page_label_get_reward_currency)
                                )

                            holder.redeemMessage.text = redeemText.replace(
                                "{{rewardAmount}}",
                                item.rewardAmount!!,
                                false
                            ).replace("{{points}}", item.points.toString(), false)
                        }
                        else -> {
                            ViewUtils.showAlert(
                                activity,
                                TranslationUtils.fetchTranslation(
                                    TranslationKeys.redeemInfo(),
                                    mContext.resources.getString(R.string.reward_redeem_info)
                                ),
                                mContext.resources.getString(R.string.alert_positive_ok)
                            ) { }
                        }
                    }
                }
                // Page index 1 of viewPager is where the user is sent to earn more points.
                earnLabel -> viewPager.currentItem = 1
            }
        }

        holder.rejectIcon.setOnClickListener {
            // Rejecting only hides the panel. No callback is made and the button text is
            // unchanged.
            holder.redeemLayout.visibility = View.GONE
        }

        holder.approveIcon.setOnClickListener {
            // Both icons are hidden and the loader is shown before the callback, so the same row
            // cannot be approved twice while a request is pending.
            holder.loader.visibility = View.VISIBLE
            holder.approveIcon.visibility = View.GONE
            holder.rejectIcon.visibility = View.GONE
            // The position is the one captured when this row was bound. ruleId must be non-null
            // for a redeemable reward.
            onRedeemReward(item.ruleId!!, position, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RedeemRewardViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_get_reward, parent, false)
        return RedeemRewardViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    fun setSelectedPosition(position: Int) {
        this.selectedPosition = position
        // All rows are rebound so the newly selected row switches to its copy state.
        this.notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return rewards.size
    }

    override fun getItemViewType(position: Int): Int {
        // Each position gets its own view type, so a holder is only reused for the same position.
        return position
    }

    fun setUserPoints(userPoints: Int) {
        this.userPoints = userPoints
    }

    inner class RedeemRewardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: AppCompatImageView = itemView.findViewById(ReviewViewIds.ivRewardImage)
        val title: FontTextView = itemView.findViewById(ReviewViewIds.tvRewardTitle)
        val discountCode: FontTextView = itemView.findViewById(ReviewViewIds.tvRewardDiscountCode)
        val redeemMessage: FontTextView = itemView.findViewById(ReviewViewIds.tvRedeemMsg)
        val button: FontButton = itemView.findViewById(ReviewViewIds.btnReward)
        val rejectIcon: AppCompatImageView = itemView.findViewById(ReviewViewIds.imgRejectButton)
        val approveIcon: AppCompatImageView = itemView.findViewById(ReviewViewIds.imgApproveButton)
        val redeemLayout: RelativeLayout = itemView.findViewById(ReviewViewIds.rlRedeemLayout)
        val loader: ProgressBar = itemView.findViewById(ReviewViewIds.redeemLoader)
    }

}
