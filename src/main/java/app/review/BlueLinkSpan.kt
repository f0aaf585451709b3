package app.review

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import androidx.core.content.ContextCompat
import com.bradshawblanks.R

// Subclasses supply the click action; this span only sets the link colour.
abstract class BlueLinkSpan(private val context: Context) : ClickableSpan() {
    /**
     * Without a super call the default link underline is not applied, so only the colour changes.
     */
    override fun updateDrawState(textPaint: TextPaint) {
        textPaint.color = ContextCompat.getColor(context, R.color.Blue_700)
    }
}
