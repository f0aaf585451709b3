/*
 * Builds a plain-text send intent from ShareData and opens it through the system chooser.
 */
package helpers

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.qualaro.model.ShareData

object ShareUtils {
    /** Opens the share chooser with [text] followed by the link in [shareData]. */
    fun share(activity: Activity, context: Context, shareData: ShareData, text: String) {
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, shareData.name)
            // Null and empty parts are dropped before joining. Text "Join" and value "link" give
            // "Join", a newline, then "link"; an empty text leaves just the link.
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(text, shareData.value).filter { it.isNotEmpty() }.joinToString("\n"))
        }
        // The chooser title is also the share name.
        activity.startActivity(Intent.createChooser(send, shareData.name))
    }
}
