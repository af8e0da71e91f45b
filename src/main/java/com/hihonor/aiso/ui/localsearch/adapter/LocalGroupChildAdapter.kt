/*
 * Shows one group of local search results in a RecyclerView in which every row uses the same card
 * layout, picked from the package name passed to submit. submit replaces the whole list and stores
 * the view type. getItemViewType reports that type for each position, onCreateViewHolder inflates
 * the matching card binding, and onBindViewHolder hands queryText and the click callback to the
 * holder and hides the divider under the last row. onItemClick and queryText are read only while
 * binding, so set them before submit.
 */
package com.hihonor.aiso.ui.localsearch.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardCalendarBinding
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardCollectBinding
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardFileBinding
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardMemoBinding
import com.hihonor.aiso.ui.databinding.ItemAiSearchCardPhotoBinding
import com.hihonor.aiso.ui.localsearch.adapter.vh.CalendarViewHolder
import com.hihonor.aiso.ui.localsearch.adapter.vh.CollectViewHolder
import com.hihonor.aiso.ui.localsearch.adapter.vh.FileViewHolder
import com.hihonor.aiso.ui.localsearch.adapter.vh.LocalBaseViewHolder
import com.hihonor.aiso.ui.localsearch.adapter.vh.NotepadViewHolder
import com.hihonor.aiso.ui.localsearch.adapter.vh.PhotosViewHolder
import com.hihonor.aiso.ui.localsearch.data.model.LocalCommonData
import androidx.viewbinding.ViewBinding

class LocalGroupChildAdapter() :
    RecyclerView.Adapter<LocalBaseViewHolder<out ViewBinding>>() {
    private val data = mutableListOf<LocalCommonData>()
    /**
     * Shared view type for all rows. It starts as 106, which creates FileViewHolder, until submit
     * replaces it.
     */
    private var currentType = 106
    /**
     * Copied into each holder on every bind, so a new value reaches only rows bound afterwards.
     */
    var onItemClick: ((LocalCommonData, Int) -> Unit)? = null
    /**
     * Search text passed to each holder's bind, read at bind time.
     */
    var queryText: String = ""

    override fun getItemCount(): Int = data.size

    /**
     * Every position returns the same type, so one list never mixes card layouts, and holders of
     * another type are not reused after submit changes it.
     */
    override fun getItemViewType(position: Int): Int = currentType

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): LocalBaseViewHolder<out ViewBinding> {
        val inflater = LayoutInflater.from(parent.context)
        // Each supported type inflates its own card binding with attachToRoot false, because
        // RecyclerView attaches the view itself. Any value other than 101, 104, 106, 114 or 117
        // throws IllegalArgumentException.
        val holder: LocalBaseViewHolder<out ViewBinding> = when (viewType) {
            101 -> {
                val binding = ItemAiSearchCardMemoBinding.inflate(inflater, parent, false)
                NotepadViewHolder(binding)
            }

            104 -> {
                val binding = ItemAiSearchCardCalendarBinding.inflate(inflater, parent, false)
                CalendarViewHolder(binding)
            }

            106 -> {
                val binding = ItemAiSearchCardFileBinding.inflate(inflater, parent, false)
                FileViewHolder(binding)
            }
            114 -> {
                val binding = ItemAiSearchCardPhotoBinding.inflate(inflater, parent, false)
                PhotosViewHolder(binding)
            }
            117 -> {
                val binding = ItemAiSearchCardCollectBinding.inflate(inflater, parent, false)
                CollectViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Unknown viewType: $viewType")
        }
        return holder
    }

    override fun onBindViewHolder(
        holder: LocalBaseViewHolder<out ViewBinding>,
        position: Int
    ) {
        val item = data[position]
        // With 3 items, only position 2 gets isLast true and hides its divider.
        val isLast = position == itemCount - 1

        // 绑定内容（泛型安全的类型分支）
        when (holder) {
            is CalendarViewHolder -> {
                // The callback is set on every bind, so holders created earlier and then recycled
                // still get the current one.
                holder.onItemClick = onItemClick
                holder.bind(queryText,item)
            }

            is NotepadViewHolder -> {
                holder.onItemClick = onItemClick
                holder.bind(queryText,item)
            }

            is FileViewHolder -> {
                holder.onItemClick = onItemClick
                holder.bind(queryText,item)
            }

            is PhotosViewHolder -> {
                holder.onItemClick = onItemClick
                holder.bind(queryText,item)
            }

            is CollectViewHolder -> {
                holder.onItemClick = onItemClick
                holder.bind(queryText,item)
            }
        }

        // 控制分割线显隐：用各自 binding，符合 ViewBinding 约束
        when (holder) {
            is CalendarViewHolder -> {
                // The cast to the concrete binding gives access to lineView. Visibility is set
                // both ways on every bind because a recycled holder may have been the last row
                // before.
                val b = holder.binding as ItemAiSearchCardCalendarBinding
                b.lineView.visibility = if (isLast) View.GONE else View.VISIBLE
            }

            is NotepadViewHolder -> {
                val b = holder.binding as ItemAiSearchCardMemoBinding
                b.lineView.visibility = if (isLast) View.GONE else View.VISIBLE
            }

            is FileViewHolder -> {
                val b = holder.binding as ItemAiSearchCardFileBinding
                b.lineView.visibility = if (isLast) View.GONE else View.VISIBLE
            }
            is PhotosViewHolder -> {
                val b = holder.binding as ItemAiSearchCardPhotoBinding
                b.lineView.visibility = if (isLast) View.GONE else View.VISIBLE
            }
            is CollectViewHolder -> {
                val b = holder.binding as ItemAiSearchCardCollectBinding
                b.lineView.visibility = if (isLast) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * The stored type comes from pkgName, and the rows are copied into the adapter's own list. An
     * empty list leaves no rows. A full notifyDataSetChanged is used because the type change can
     * affect every row at once.
     */
    fun submit(pkgName: String, list: List<LocalCommonData>) {
        currentType = mapPkgToChildType(pkgName)
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }
}
