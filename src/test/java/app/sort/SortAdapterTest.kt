/*
 * Checks SortAdapter with three sort items. Each tap must reach the listener with the tapped item.
 * The last tapped row must be drawn as the selected one: AppTheme's accent colour, 16sp and bold.
 * The other rows must use primary_text_color, 15sp and the default typeface.
 */
package app.sort

import android.graphics.Color
import android.graphics.Typeface
import androidx.core.content.ContextCompat
import com.bradshawblanks.R
import com.qualaro.model.AppTheme
import com.qualaro.model.SortItem
import com.qualaro.widget.other.FontTextView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testutil.hostActivity
import testutil.recyclerOf
import testutil.show

@RunWith(RobolectricTestRunner::class)
class SortAdapterTest {
    @Test
    fun tapTellsListenerAndMovesHighlight() {
        val activity = hostActivity()
        val items = listOf(SortItem("Newest"), SortItem("Price: low to high"), SortItem("Price: high to low"))
        val tapped = mutableListOf<SortItem>()
        // The listener records every item it receives, in order.
        val adapter = SortAdapter(items).apply {
            setOnSortClickListener(object : SortAdapter.OnSortClickListener {
                override fun onSortClick(sort: SortItem) { tapped += sort }
            })
        }
        val list = activity.recyclerOf(adapter).also { activity.show(it) }
        // Each row's item view is a FontTextView; the !! assumes the position has been laid out.
        fun row(i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView as FontTextView

        // The list is shown again after each tap, so the rows are laid out with the new selection
        // before they are read.
        row(0).performClick()
        activity.show(list)
        row(1).performClick()
        // One listener call per tap, in tap order.
        assertEquals(listOf(items[0], items[1]), tapped)
        activity.show(list)

        // textSize is in pixels: 16sp is 16 × scaledDensity, so at a density of 2 the selected row
        // reads 32.
        val density = activity.resources.displayMetrics.scaledDensity
        // Row 1 was tapped last, so it alone should carry the highlight, which has moved off row
        // 0.
        assertEquals(listOf("Price: low to high", Color.parseColor(AppTheme.ACCENT_COLOR), 16f * density, Typeface.DEFAULT_BOLD),
            row(1).let { listOf(it.text.toString(), it.currentTextColor, it.textSize, it.typeface) })
        // Rows 0 and 2 fall back to the plain style.
        val plain = ContextCompat.getColor(activity, R.color.primary_text_color)
        listOf(0, 2).forEach { i ->
            assertEquals(listOf(items[i].title, plain, 15f * density, Typeface.DEFAULT),
                row(i).let { listOf(it.text.toString(), it.currentTextColor, it.textSize, it.typeface) })
        }
    }
}
