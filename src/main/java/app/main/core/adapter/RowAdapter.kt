package app.main.core.adapter

import android.app.Activity
import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import bralatia.ewhoisw.ingame.R

/** Shows each item as a title and a detail line; a tap hands the item to onTap. */
open class RowAdapter<T>(
    private val items: List<T>,
    private val context: Context,
    private val title: (T) -> String,
    private val detail: (T) -> String,
    private val onTap: ((T) -> Unit)? = null,
) : RecyclerView.Adapter<RowAdapter.Row>() {

    /**
     * Both views are looked up once per inflated row, not on every bind.
     */
    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.txt_title)
        val detail: TextView = view.findViewById(R.id.txt_detail)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Row =
        Row(LayoutInflater.from(context).inflate(R.layout.item_row, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.title.text = title(item)
        holder.detail.text = detail(item)
        // A listener is set only when onTap was given; the tapped item is the one bound at that
        // time.
        onTap?.let { tap -> holder.itemView.setOnClickListener { tap(item) } }
    }

    override fun getItemCount(): Int = items.size

    /** Lays the rows out in the activity's list, as NotificationActivity does with its own. */
    fun showIn(activity: Activity) {
        val list = activity.findViewById<RecyclerView>(R.id.recycleview_list)
        list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // Setting the adapter replaces any earlier one, so each refresh can build a fresh adapter.
        list.adapter = this
    }
}
