/*
 * Binds EarnReward rows through EarnRewardsAdapter in a laid-out RecyclerView and checks each
 * row's texts, icons and click results. rows() builds a fresh adapter whose seven-argument
 * callback appends its arguments to calls, so tests can compare what the taps reported. Started
 * activities are read from the host activity's shadow.
 */
package rewards.ui

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.bradshawblanks.R
import com.qualaro.robin.activity.ProductDetailsActivity
import com.qualaro.robin.kotlin.data.model.response.EarnReward
import com.qualaro.robin.kotlin.data.model.response.EarnRewardShareUrl
import com.qualaro.widget.other.FontTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.hostActivity
import testutil.recyclerOf
import testutil.show
import utils.RewardRules

@RunWith(RobolectricTestRunner::class)
class EarnRewardsAdapterTest {
    private val activity = hostActivity()
    private val calls = mutableListOf<List<String>>()
    /**
     * Rows with this title get refer handling even without a ruleType, as the second test shows.
     */
    private val refer = RewardRules.Keys.referTitle()

    /** Shows [items] in a laid-out RecyclerView and returns the bound rows. */
    private fun rows(vararg items: EarnReward): List<View> {
        val adapter = EarnRewardsAdapter(activity, activity) { p, t, ti, d, c, s, r -> calls += listOf(p, t, ti, d, c, s, r) }
        adapter.rewards += items
        val list = activity.recyclerOf(adapter).also { activity.show(it) }
        // show lays the list out 6000 pixels tall, enough for every row here to have a bound
        // holder; !! fails the test if one is missing.
        return items.indices.map { list.findViewHolderForAdapterPosition(it)!!.itemView }
    }

    private fun View.text(id: Int) = findViewById<FontTextView>(id).text.toString()
    private fun View.done() = findViewById<View>(R.id.ivDoneImage).visibility

    @Test
    fun rowsShowPointsImageAndDoneIcon() {
        val r = rows(
            EarnReward(title = "Follow us", points = "50", imageUrl = "http://127.0.0.1:9/r.png"),
            EarnReward(title = "Sign up", points = "20", completed = 1),
            EarnReward(title = refer, description = "Invite friends"),
            EarnReward(title = "Review")
        )
        assertEquals("Follow us", r[0].text(R.id.tvRewardTitle))
        // Points are shown with a points suffix. A refer row shows its description in that slot
        // instead, and a row with neither shows empty text.
        assertEquals("50 points", r[0].text(R.id.tvRewardDiscountCode))
        assertNotNull(r[0].findViewById<AppCompatImageView>(R.id.ivRewardImage).drawable)
        assertEquals(View.GONE, r[0].done())
        assertTrue(r[0].isEnabled)
        // A completed reward shows the done icon and its row is disabled.
        assertEquals(View.VISIBLE, r[1].done())
        assertFalse(r[1].isEnabled)
        assertEquals("Invite friends", r[2].text(R.id.tvRewardDiscountCode))
        assertEquals("", r[3].text(R.id.tvRewardDiscountCode))
    }

    @Test
    fun birthdayAndReferTapsCallShowBirthdayUIUnlessCompleted() {
        val r = rows(
            EarnReward(title = "Birthday", points = "100", ruleType = "birthday"),
            EarnReward(title = refer, points = "30", description = "Invite", referalLink = "http://x/r", senderVal = "5", receiverVal = "10"),
            EarnReward(title = "Birthday", points = "100", ruleType = "birthday", completed = 1),
            EarnReward(title = refer, completed = 1)
        )
        // Only the two unfinished rows report a call. The birthday call passes points and type
        // with the rest empty. The refer call passes empty points, then the type, title,
        // description, link and the sender and receiver values.
        r.forEach { it.performClick() }
        assertEquals(
            listOf(listOf("100", "birthday", "", "", "", "", ""), listOf("", "refer", refer, "Invite", "http://x/r", "5", "10")),
            calls
        )
    }

    @Test
    fun linksOpenProductDetailsOrShareChooser() {
        val r = rows(
            EarnReward(title = "Buy", shareUrl = EarnRewardShareUrl("Blue Shirt", "blue-shirt", "product_handle")),
            EarnReward(title = "Share", shareUrl = EarnRewardShareUrl("Page", "https://shop/p", "url"))
        )
        // A product_handle link opens ProductDetailsActivity with the handle and the link's title
        // as extras. Building that activity from the same intent checks that it shows toolbarTitle
        // as its title.
        r[0].performClick()
        val open = shadowOf(activity).nextStartedActivity
        assertEquals(ProductDetailsActivity::class.java.name, open.component!!.className)
        assertEquals("blue-shirt", open.getStringExtra("product_handle"))
        assertEquals("Blue Shirt", open.getStringExtra("toolbarTitle"))
        assertEquals("Blue Shirt", Robolectric.buildActivity(ProductDetailsActivity::class.java, open).setup().get().title)

        // A url link starts a share chooser instead, whose text/plain intent carries the URL in
        // its text.
        r[1].performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("text/plain", send.type)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://shop/p"))
    }
}
