package app.sort

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bradshawblanks.R
import com.qualaro.model.AppTheme
import com.qualaro.model.SortItem
import com.qualaro.widget.other.FontTextView

/**
 * Rows come from a fixed list; only the highlighted row changes, and that is tracked by position.
 */
class SortAdapter(private val data: List<SortItem>) :
    RecyclerView.Adapter<SortAdapter.SortViewHolder>() {

    /**
     * NO_POSITION matches no adapter position, so no row is highlighted until the first tap.
     */
    private var selectedPosition: Int = RecyclerView.NO_POSITION

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SortViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.template_sort_by, parent, false)
        return SortViewHolder(view)
    }

    override fun onBindViewHolder(holder: SortViewHolder, position: Int) {
        val sort = data[position]

        // Both branches set colour, size and typeface because holders are recycled, and a reused
        // view would otherwise keep the previous row's style.
        when (selectedPosition) {
            position -> {
                holder.itemView.findViewById<FontTextView>(R.id.tvSort).apply {
                    // Color.parseColor throws IllegalArgumentException if ACCENT_COLOR is not a
                    // parsable colour string.
                    setTextColor(Color.parseColor(AppTheme.ACCENT_COLOR))
                    textSize = 16f
                    typeface = AppTheme.TYPEFACE_BOLD
                }
            }

            else -> {
                holder.itemView.findViewById<FontTextView>(R.id.tvSort).apply {
                    setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.primary_text_color))
                    textSize = 15f
                    typeface = AppTheme.TYPEFACE_DEFAULT
                }

            }
        }
        holder.itemView.findViewById<FontTextView>(R.id.tvSort).text = sort.title


        holder.itemView.setOnClickListener {
            // The position is read at click time instead of using the bound position, which can be
            // stale after items move.
            selectedPosition = holder.absoluteAdapterPosition
            notifyDataSetChanged()
            listener?.onSortClick(sort)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    class SortViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private var listener: OnSortClickListener? = null

    fun setOnSortClickListener(mOnSortClickListener: OnSortClickListener) {
        this.listener = mOnSortClickListener
    }

    interface OnSortClickListener {
        fun onSortClick(sort: SortItem)
    }
}
