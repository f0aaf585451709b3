/*
 * Inflates the progress_loader layout and finds its progress indicator and skeleton text view by
 * id, keeping them with the root. inflate creates the view, adds it to a parent if asked, and then
 * hands it to bind, which can also wrap a view that is already inflated.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bradshawblanks.R
import com.google.android.material.progressindicator.CircularProgressIndicator

/** View binding for layout progress_loader, written as the generator would write it. */
class ProgressLoaderBinding private constructor(
    val root: View,
    val progressLoader: CircularProgressIndicator,
    val viewProgressSkeleton: TextView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ProgressLoaderBinding {
            // Inflated with attachToRoot false, so the layout's own root comes back; attaching is
            // then done through addView, and a null parent skips it.
            val root = inflater.inflate(R.layout.progress_loader, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The lookups run once here, so reading the fields later costs no search.
         */
        fun bind(root: View) = ProgressLoaderBinding(
            root,
            root.findViewById(R.id.progressLoader),
            root.findViewById(R.id.viewProgressSkeleton),
        )
    }
}
