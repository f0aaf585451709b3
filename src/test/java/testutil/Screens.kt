package testutil

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric

/** An AppCompat screen under the app's theme, to host the views under test. */
fun hostActivity(): AppCompatActivity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

/** A vertical list over [adapter]. */
fun AppCompatActivity.recyclerOf(adapter: RecyclerView.Adapter<*>) =
    RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@recyclerOf); this.adapter = adapter }

/** Makes [view] the screen's content (unless it is already shown) and lays it out, so that lists bind their rows. */
fun AppCompatActivity.show(view: View, width: Int = 600, height: Int = 6000) {
    if (view.parent == null) setContentView(view)
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, width, height)
}
