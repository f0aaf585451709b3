/*
 * Inflates the review_file layout and binds its image and play-icon views by id; inflate adds the
 * root to a parent if asked and then calls bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bradshawblanks.R

/** View binding for layout review_file, written as the generator would write it. */
class ReviewFileBinding private constructor(
    val root: View,
    val image: ImageView,
    val ivPlayVideo: ImageView,
) {
    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ReviewFileBinding {
            // With attachToRoot false, inflate returns the layout root itself, which bind needs.
            // Attaching is done by hand, only when asked and when a parent exists.
            val root = inflater.inflate(R.layout.review_file, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        fun bind(root: View) =
            ReviewFileBinding(root, root.findViewById(R.id.image), root.findViewById(R.id.ivPlayVideo))
    }
}
