/*
 * Binds a group header row: the title comes from the package, a "more" indicator shows when there
 * are hidden results, the top padding can be adjusted, and a click on the row passes the package
 * name to onHeaderClick.onClose.
 */
package com.hihonor.aiso.ui.localsearch.adapter.vh

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.databinding.ItemHeaderCommonBinding
import unnamed.CloseObserver
import unnamed.AppContextHolder
import unnamed.PackageUtils

/**
 * LocalHeaderViewHolder
 *
 * @property binding binding
 */
class LocalHeaderViewHolder(
    private val binding: ItemHeaderCommonBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        pkgName: String,
        showNum: Int,
        totalCount: Int,
        topPaddingPx: Int,
        onHeaderClick: CloseObserver<String>?
    ) {
        val title = getTitle(pkgName)
        binding.localDataChildTitle.text = title

        // The indicator is visible only when totalCount exceeds showNum; for example, 5 total with
        // 3 shown is visible, and 3 with 3 is gone.
        binding.localDataChildMore.visibility = if (totalCount > showNum) View.VISIBLE else View.GONE
        binding.root.setOnClickListener {
            onHeaderClick?.onClose(pkgName)
        }

        // Only the top padding is replaced; left, right and bottom keep their current values.
        binding.localDataChildLayout.setPadding(
            binding.localDataChildLayout.paddingLeft,
            topPaddingPx,
            binding.localDataChildLayout.paddingRight,
            binding.localDataChildLayout.paddingBottom
        )
    }

    /**
     * The file search package takes a string resource as its title; every other package uses its
     * app label.
     */
    private fun getTitle(pkgName: String) = when (pkgName) {
        "com.hihonor.searchservice.file" -> AppContextHolder.getContext().resources.getString(R.string.title_search_file)

        else -> PackageUtils.getAppLabel(pkgName)
    }
}
