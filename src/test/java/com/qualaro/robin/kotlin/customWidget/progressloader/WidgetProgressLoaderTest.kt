/*
 * Checks how WidgetProgressLoader tints its circular indicator and skeleton text from the AppTheme
 * colours, and how it shows or hides them. AppTheme fields are shared static state, so each test
 * writes the ones it needs before calling applyThemeAndVisibility. Results are read through
 * state(), which idles the main looper first so that any work the loader posted has run.
 */
package com.qualaro.robin.kotlin.customWidget.progressloader

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.bradshawblanks.R
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.qualaro.model.AppTheme
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testutil.hostActivity

@RunWith(RobolectricTestRunner::class)
class WidgetProgressLoaderTest {
    private val activity = hostActivity()
    private val loader = WidgetProgressLoader(activity, null).also { activity.setContentView(it) }
    private val indicator = loader.findViewById<CircularProgressIndicator>(R.id.progressLoader)
    private val skeleton = loader.findViewById<TextView>(R.id.viewProgressSkeleton)

    private fun state(): List<Int> {
        shadowOf(Looper.getMainLooper()).idle()
        // The list is ordered as indicator colour, skeleton text colour, indicator visibility,
        // skeleton visibility; tests compare the whole list, or use drop(2) to compare visibility
        // only.
        return listOf(indicator.indicatorColor[0], skeleton.currentTextColor, indicator.visibility, skeleton.visibility)
    }

    @Test
    fun tintsFromThemeAndShowsOrHides() {
        AppTheme.BUY_BUTTON_COLOR = "#FF6F00"
        AppTheme.PRIMARY_COLOR = "#212121"
        // A dark primary colour is not used, so both parts take BUY_BUTTON_COLOR, and true shows
        // both views.
        loader.applyThemeAndVisibility(true)
        val buy = Color.parseColor("#FF6F00")
        assertEquals(listOf(buy, buy, View.VISIBLE, View.VISIBLE), state())

        // A primary colour that fails validation also falls back to BUY_BUTTON_COLOR.
        AppTheme.PRIMARY_COLOR = "dark grey"
        loader.applyThemeAndVisibility(true)
        assertEquals(listOf(buy, buy, View.VISIBLE, View.VISIBLE), state())

        // A light primary colour tints both parts itself.
        AppTheme.PRIMARY_COLOR = "#FFF59D"
        loader.applyThemeAndVisibility(false)
        val light = Color.parseColor("#FFF59D")
        // With false the two parts hide differently: the indicator becomes INVISIBLE and keeps its
        // space, while the skeleton becomes GONE.
        assertEquals(listOf(light, light, View.INVISIBLE, View.GONE), state())
    }

    @Test
    fun indicatorAloneFollowsSetIndicatorVisible() {
        AppTheme.PRIMARY_COLOR = "#212121"
        loader.applyThemeAndVisibility(false)
        // setIndicatorVisible switches only the indicator between VISIBLE and INVISIBLE; the
        // skeleton stays GONE from the earlier applyThemeAndVisibility(false).
        loader.setIndicatorVisible(true)
        assertEquals(listOf(View.VISIBLE, View.GONE), state().drop(2))
        loader.setIndicatorVisible(false)
        assertEquals(listOf(View.INVISIBLE, View.GONE), state().drop(2))
    }
}
