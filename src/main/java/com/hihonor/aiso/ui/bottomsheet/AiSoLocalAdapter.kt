/*
 * Drives a RecyclerView of local search result cards, with an optional tips row at the end of the
 * list. setData appends a tips entry when asked, diffs the old list against the new one, calls
 * resetDataStatus, adds the new items to searchLocalData and dispatches the changes.
 * getItemViewType gives the tips entry its own type and maps every other item to a type by package
 * name. onCreateViewHolder and onBindViewHolder then build and fill either the tips holder or a
 * card holder. Card rendering goes to one item view per view type, cached in itemMap and created
 * on first use by LocalItemViewManager.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.manger.LocalItemViewManager
import com.hihonor.aiso.ui.localsearch.data.model.RefreshLocalDataBean
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.aiso.ui.widget.exposure.ICheckExposureByUser
import unnamed.AppLogger
import unnamed.CloseObserver
import unnamed.CollectionUtils3

class AiSoLocalAdapter(
    val context: Context,
    val pageName: String,
    checkExposure: ICheckExposureByUser
) : BaseLocalAdapter(context, "", pageName, checkExposure) {

    companion object {
        const val TAG = "AiSoLocalAdapter"

        /**
         * Recognised from an item's aiSoLocalType. onCreateViewHolder inflates the tips layout for
         * this value whatever item produced it.
         */
        const val TYPE_AI_SO_LOCAL_CARD_TIP = 10000
    }

    private fun logger(msg: String) {
        AppLogger.info(TAG, msg)
    }

    override fun getItemViewType(position: Int): Int {
        // Out-of-range positions get type 0, which is also the fallback for package names missing
        // from itemTypesHashMap.
        if (position >= searchLocalData.size) {
            AppLogger.info(TAG, "getItemViewType IdxOutOfBounds")
            return 0
        }
        val itemData = CollectionUtils3.getOrNull(position, searchLocalData) ?: return 0
        logger("getItemViewType pkgName : ${itemData.pkgName}")

        // The tips entry is matched by aiSoLocalType before the package-name lookup.
        if (itemData.aiSoLocalType == TYPE_AI_SO_LOCAL_CARD_TIP) {
            return TYPE_AI_SO_LOCAL_CARD_TIP
        }
        return itemTypesHashMap[itemData.pkgName] ?: 0
    }

    /**
     * Empty override, so RefreshLocalDataBean updates change nothing here; this adapter gets its
     * items through setData.
     */
    override fun observeLocalData(data: RefreshLocalDataBean?) {
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Runs before the bounds check, so out-of-range holders are still registered and tagged.
        animatorManager.addListHolder(holder, position)
        holder.itemView.tag = position
        if (position >= searchLocalData.size) {
            AppLogger.info(TAG, "onBindVH IdxOutOfBounds")
            return
        }
        val itemData = CollectionUtils3.getOrNull(position, searchLocalData) ?: return
        // The tips row only shows its title and sets the tips text; no exposure data is bound for
        // it.
        if (holder is AiSoLocalTipsHolder) {
            AppLogger.info(TAG, "onBindVH:tips is show")
            val tvTitle = holder.itemView.findViewById<TextView>(R.id.tv_title)
            val tvTips = holder.itemView.findViewById<TextView>(R.id.tv_tips)
            tvTitle?.visibility = View.VISIBLE
            tvTips?.setText(R.string.local_ai_analyze_tips)
        } else {
            val keyword = itemData.keyword
            val originTotal = itemData.itemResults.size
            logger("onBindVH: $holder " + "isCollapse : ${itemData.isCollapse}")
            // Every type other than the tips type is created as SearchLocalCardChildHolder, so
            // this cast holds for holders made by onCreateViewHolder.
            val cardChildHolder = holder as SearchLocalCardChildHolder
            // The more area shows only above three results: 4 results shows it, 3 hides it.
            cardChildHolder.localDataChildMoreArea.visibility =
                if (originTotal > 3) View.VISIBLE else View.GONE
            cardChildHolder.localDataChildView.tag = 0

            val crossTipsView = cardChildHolder.itemView.findViewById<View>(R.id.cross_tips_view)
            crossTipsView?.visibility = View.GONE

            setLocalChildCardItem(
                holder = cardChildHolder,
                itemData = itemData,
                queryText = keyword,
                listPos = position,
                restoredCallback = null,
                removeCallback = null
            )
            // Exposure is bound with this adapter's page name and the holder's view type.
            bindExposureData(holder.itemView, itemData, holder.itemViewType, pageName)
        }
    }

    /**
     * Only logs; nothing is bound along this path.
     */
    override fun onBindViewHolderOther(
        holder: RecyclerView.ViewHolder,
        position: Int,
        itemData: SearchResultData
    ) {
        logger("onBindViewHolderOther, position : $position")
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        AppLogger.info(TAG, "onCreateVH")
        return if(viewType == TYPE_AI_SO_LOCAL_CARD_TIP) {
            AiSoLocalTipsHolder(
                inflater.inflate(
                    R.layout.item_ai_search_local_tips_view,
                    parent,
                    false
                )
            )
        } else {
            SearchLocalCardChildHolder(
                inflater.inflate(
                    R.layout.item_ai_search_local_child_view,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Inflates item_search_local_child_view, not the AI search child layout that
     * onCreateViewHolder uses.
     */
    override fun onCreateViewHolderOther(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): RecyclerView.ViewHolder {
        return SearchLocalCardChildHolder(
            layoutInflater.inflate(
                R.layout.item_search_local_child_view,
                parent,
                false
            )
        )
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * False tells every item view set up in setLocalChildCardItem not to record history.
     */
    override fun recordHistory(): Boolean = false

    fun setData(searchLocalList: MutableList<SearchResultData>, showTips: Boolean) {
        logger("dataObserver : ${searchLocalList.size}")
        // Appends to the caller's list itself, so the tips entry always lands after the results.
        if (showTips) {
            val tipsData = SearchResultData(
                aiSoLocalType = TYPE_AI_SO_LOCAL_CARD_TIP
            )
            searchLocalList.add(tipsData)
        }

        // Both lists are copied, and the diff is computed before resetDataStatus and addAll, so it
        // compares the previous contents with the incoming ones.
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(
            LocalDiffCallback(ArrayList(searchLocalData), ArrayList(searchLocalList)),
        )
        resetDataStatus()
        searchLocalData.addAll(searchLocalList)
        // Dispatched only after searchLocalData holds the new items, so the rebinds it triggers
        // read current data.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun setLocalChildCardItem(
        holder: SearchLocalCardChildHolder,
        itemData: SearchResultData,
        queryText: String,
        listPos: Int,
        restoredCallback: CloseObserver<Any?>?,
        removeCallback: CloseObserver<Any?>?
    ) {
        AppLogger.info(
            TAG,
            "onBindViewHolder itemViewType : ${holder.itemViewType} "
        )
        // Holders of the same view type share one cached item view. The first holder of a type
        // creates it.
        val itemView = itemMap[holder.itemViewType]
        if (itemView != null) {
            AppLogger.info(TAG, "itemView has create")
            itemView.setFloorStr(floorStr)
            itemView.setItemViewByType(holder,itemData, queryText, listPos, recordHistory())
        } else {
            AppLogger.info(TAG, "create itemView: $pageName")
            // If creation returns null, nothing is cached and the holder stays unbound. The next
            // holder of that type tries again.
            LocalItemViewManager.createItemView(
                holder.itemViewType,
                context,
                animatorManager,
                "",
                pageName,
                true
            )?.let {
                itemMap[holder.itemViewType] = it
                it.setFloorStr(floorStr)
                it.setItemViewByType(holder,itemData, queryText, listPos, recordHistory())
            }
        }
    }

}
