/*
 * Two UI helpers: one loads an image address into an ImageView through Glide with the app
 * placeholder, the other shows a one-button alert.
 */
package utils

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.bumptech.glide.Glide
import helpers.ImageDefaults

object ViewUtils {
    fun loadInto(imageView: ImageView, url: String, context: Context) {
        // The placeholder shows until the image arrives; Glide ties the request to the given
        // context's lifecycle.
        Glide.with(context).load(url).placeholder(ImageDefaults.placeholder()).into(imageView)
    }

    /** An alert with [message] and one button that runs [callback]. */
    fun showAlert(activity: Activity, message: String, positiveText: String, callback: () -> Unit) {
        // Shows at once. Tapping the button runs callback, and the dialog then closes, as
        // AlertDialog buttons do.
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ -> callback() }
            .show()
    }
}
