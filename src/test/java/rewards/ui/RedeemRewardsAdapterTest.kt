package rewards.ui

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.bradshawblanks.R
import com.qualaro.robin.kotlin.data.model.response.RedeemReward
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testutil.hostActivity
import testutil.recyclerOf
import testutil.show

@RunWith(RobolectricTestRunner::class)
class RedeemRewardsAdapterTest {
    private val activity = hostActivity()
    private val pager = ViewPager2(activity).apply {
        adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 2
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
                View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) }) {}
        }
    }
    private val redeemed = mutableListOf<Triple<Int, Int, RedeemReward>>()
    private val adapter = RedeemRewardsAdapter(activity, activity, pager) { id, pos, r -> redeemed += Triple(id, pos, r) }
    private val list = activity.recyclerOf(adapter)
    private val items = listOf(
        RedeemReward("Saved", discountCode = "SAVE10", points = 50),
        RedeemReward("Shipping", points = 50, type = "free_shipping", rewardAmount = "$5", ruleId = 7),
        RedeemReward("Big", points = 500),
        RedeemReward("Percent", points = 80, type = "percentage", rewardAmount = "10", ruleId = 8),
        RedeemReward("Fixed", points = 60, type = "fixed_amount", rewardAmount = "$3", ruleId = 9),
        RedeemReward("Gift", points = 40, type = "gift", ruleId = 10)
    )

    /** Lays out the pager and the list of [items] for a user with 100 points; returns the rows. */
    private fun rows(): List<View> {
        if (adapter.rewards.isEmpty()) {
            adapter.setUserPoints(100)
            adapter.rewards += items
            activity.setContentView(LinearLayout(activity).apply {
                orientation = LinearLayout.VERTICAL
                addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, 200)
                addView(list, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            })
        }
        activity.show(list.parent as View, 1080)
        return items.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
    private fun View.tap(id: Int) = findViewById<View>(id).performClick()

    @Test
    fun rowsOfferCopyRedeemOrEarn() {
        val r = rows()
        assertEquals(listOf("Copy", "Redeem", "Earn"), r.take(3).map { it.text(R.id.btnReward) })
        assertEquals(listOf("SAVE10", "Redeem for 50 points", "Earn 500 more points"), r.take(3).map { it.text(R.id.tvRewardDiscountCode) })
        assertEquals("Saved", r[0].text(R.id.tvRewardTitle))
        assertTrue(r.none { it.shown(R.id.rlRedeemLayout) || it.shown(R.id.redeemLoader) })
    }

    @Test
    fun copyAndEarnTaps() {
        val r = rows()
        r[0].tap(R.id.btnReward)
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("SAVE10", clip.getItemAt(0).text)
        assertEquals("Copied", r[0].text(R.id.btnReward))
        r[2].tap(R.id.btnReward)
        assertEquals(1, pager.currentItem)
    }

    @Test
    fun redeemShowsPanelMessageOrAlert() {
        val r = rows()
        (1..5).forEach { r[it].tap(R.id.btnReward) }
        assertTrue(listOf(1, 3, 4).all { r[it].shown(R.id.rlRedeemLayout) })
        assertEquals("Get free shipping up to $5", r[1].text(R.id.tvRedeemMsg))
        assertEquals("Get 10% off for 80 points", r[3].text(R.id.tvRedeemMsg))
        assertEquals("Get $3 off for 60 points", r[4].text(R.id.tvRedeemMsg))
        val alert = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(alert.isShowing && !r[5].shown(R.id.rlRedeemLayout))
        assertEquals(activity.getString(R.string.reward_redeem_info), alert.findViewById<TextView>(android.R.id.message)!!.text)
        assertEquals("OK", alert.getButton(AlertDialog.BUTTON_POSITIVE).text)
    }

    @Test
    fun approveRejectAndSelectedPosition() {
        var r = rows()
        r[1].tap(R.id.btnReward)
        r[1].tap(R.id.imgApproveButton)
        assertTrue(r[1].shown(R.id.redeemLoader))
        assertTrue(!r[1].shown(R.id.imgApproveButton) && !r[1].shown(R.id.imgRejectButton))
        assertEquals(listOf(Triple(7, 1, items[1])), redeemed)

        r[3].tap(R.id.btnReward)
        r[3].tap(R.id.imgRejectButton)
        assertTrue(!r[3].shown(R.id.rlRedeemLayout) && redeemed.size == 1)

        adapter.setSelectedPosition(1)
        r = rows()
        assertEquals("Copy", r[1].text(R.id.btnReward))
        assertTrue(!r[1].shown(R.id.rlRedeemLayout))
    }
}
