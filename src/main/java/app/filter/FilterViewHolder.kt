/*
 * Holds one filter row's image and name views, found once at construction so later binding reuses
 * them.
 */
package app.filter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.tl.likeworld.R

class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * If the row layout lacks this id or uses another view type, the cast throws while the holder
     * is built.
     */
    var filterImage: ImageView = itemView.findViewById<View>(R.id.filter_image) as ImageView
    var filterName: TextView = itemView.findViewById<View>(R.id.filter_name) as TextView
}
