/*
 * Base RecyclerView adapter for a local search result list, where each SearchResultData row in
 * searchLocalData becomes one card. getItemViewType turns a row into a view type: the no-result
 * marker, the AI search type, or a code looked up from the row's package name. onCreateViewHolder
 * builds a no-result holder for the marker and a child card holder for every other type. Child
 * cards are filled by one LocalItemView per view type, cached in itemMap; other holders go to the
 * subclass. resetDataStatus clears the shared list, the view cache and animator state together.
 */
package com.hihonor.aiso.ui.bottomsheet

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.bottomsheet.manger.LocalItemViewManager
import com.hihonor.aiso.ui.bottomsheet.view.LOCAL_ITEM_DEFAULT_SHOW_MAX
import com.hihonor.aiso.ui.bottomsheet.view.LocalItemView
import com.hihonor.aiso.ui.bottomsheet.view.defaultShowMax
import com.hihonor.aiso.ui.bottomsheet.view.getContentTypeByItemType
import com.hihonor.aiso.ui.common.ExposureStatus
import com.hihonor.aiso.ui.localsearch.data.model.RefreshLocalDataBean
import com.hihonor.aiso.ui.localsearch.data.model.SearchResultData
import com.hihonor.aiso.ui.widget.exposure.ICheckExposureByUser
import com.hihonor.aiso.ui.widget.exposure.exposureData
import com.hihonor.aiso.ui.widget.exposure.findExposureView
import unnamed.AppLogger
import unnamed.CloseObserver
import unnamed.DeviceUtil

abstract class BaseLocalAdapter(private val context: Context,
                                private val pageId: String,
                                private val pageName: String,
                                private val checkExposure: ICheckExposureByUser) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Used both as a row's type and as a view type; -1 cannot collide with the positive
         * SEARCH_LOCAL_* codes.
         */
        const val VIEW_ITEM_NO_RESULT = -1
        /**
         * The payload overload here handles only this value; any other payload, the location one
         * included, falls back to a full rebind.
         */
        const val PLAY_LOAD_REFRESH_HIGHLIGHT_VIEW = "PLAY_LOAD_REFRESH_HIGHLIGHT_VIEW"
        const val PLAY_LOAD_REFRESH_LOCATION_VIEW = "PLAY_LOAD_REFRESH_LOCATION_VIEW"
        const val TAG = "BaseLocalAdp"
    }

    /**
     * Built once, on first use, from the exposure checker; every full bind registers its holder
     * here.
     */
    val animatorManager: LocalItemAnimatorManager by lazy { LocalItemAnimatorManager(checkExposure) }
    
    /**
     * Copied onto the cached LocalItemView before each child card bind, so a change shows on the
     * next bind.
     */
    var floorStr: String? = null
    
    var isGeneralPage = false
    
    /**
     * Positions index straight into this list, and getItemCount returns its size.
     */
    var searchLocalData = arrayListOf<SearchResultData>()
        
    /**
     * Package names not listed here, and null names, map to view type 0 in getItemViewType.
     */
    val itemTypesHashMap: Map<String, Int> by lazy {
        mapOf(
            "com.hihonor.notepad" to SEARCH_LOCAL_NOTEPAD,
            "com.hihonor.calendar" to SEARCH_LOCAL_CALENDAR,
            "com.hihonor.searchservice.file" to SEARCH_LOCAL_FILE,
            "com.hihonor.photos" to SEARCH_LOCAL_PHOTOS,
            "com.hihonor.collectcenter" to SEARCH_LOCAL_COLLECT
        )
    }
    
    // 卡片
    var itemMap = hashMapOf<Int, LocalItemView>()
    
    /**
     * Full bind: registers the holder with the animator and tags it before any range check, so
     * out-of-range positions are still registered.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        animatorManager.addListHolder(holder, position)
        holder.itemView.tag = position
        // A position past the list end is logged and skipped; getOrNull below also returns early
        // on a miss.
        if (position >= searchLocalData.size) {
            AppLogger.info(TAG, "onBindVH IdxOutOfBounds")
            return
        }
        val itemData = searchLocalData.getOrNull(position) ?: return
        val keyword = itemData.keyword
        val allCount = itemData.itemResults.size
        AppLogger.info(TAG, "onBindVH: $holder isCollapse : ${itemData.isCollapse}${holder.itemViewType}")
        if (holder is SearchLocalCardChildHolder) {
            // The shared limit is reset on every bind, to 6 on pad devices and 3 otherwise; for
            // example, with defaultShowMax at 3, four results show the more area and three hide
            // it.
            LOCAL_ITEM_DEFAULT_SHOW_MAX = if (DeviceUtil.isOpenTahitiOrPad()) 6 else 3
            if (allCount > defaultShowMax) {
                holder.localDataChildMoreArea.visibility = View.VISIBLE
            } else {
                holder.localDataChildMoreArea.visibility = View.GONE
            }
            holder.localDataChildView.tag = 0
            setLocalChildCardItem(holder, itemData, keyword, position, null, null)
        } else {
            onBindViewHolderOther(holder, position, itemData)
        }
    }

    abstract fun onBindViewHolderOther(
        holder: RecyclerView.ViewHolder,
        position: Int,
        itemData: SearchResultData
    )

    /**
     * One LocalItemView serves all holders of a view type. The first bind of a type creates and
     * caches it, and later binds reuse it with the new holder and data.
     */
    open fun setLocalChildCardItem(
        holder: SearchLocalCardChildHolder,
        itemData: SearchResultData,
        queryText: String,
        position: Int,
        restoredCallback: CloseObserver<Any?>?,
        removeCallback: CloseObserver<Any?>?,
        
    ) {
        val isPad = DeviceUtil.isOpenTahitiOrPad()
        AppLogger.info(TAG, "onBindViewHolder itemViewType : ${holder.itemViewType} isOpenTahitiOrPad: $isPad")
        // The cache is keyed only by view type, so two visible cards of the same type share one
        // LocalItemView.
        val isCreate = itemMap[holder.itemViewType] != null
        if (isCreate) {
            AppLogger.info(TAG, "itemView has create")
            itemMap[holder.itemViewType]?.apply {
                floorStr = this@BaseLocalAdapter.floorStr
                if (isPad) {
                    setItemViewByTypeForPad(
                        holder,
                        itemData,
                        queryText,
                        position,
                        recordHistory(),
                        isGeneralPage,
                    )
                } else {
                    setItemViewByType(
                        holder,
                        itemData,
                        queryText,
                        position,
                        recordHistory(),
                        isGeneralPage,
                    )
                }
            }

        } else {
            AppLogger.info(TAG, "create itemView")
            val itemView = LocalItemViewManager.createItemView(holder.itemViewType, context, animatorManager, pageId, pageName)
            // When creation returns null, nothing is cached and the card stays empty; the next
            // bind of that type tries creation again.
            if (itemView != null) {
                itemMap[holder.itemViewType] = itemView
                // The child container is emptied only when the view is first created, not on the
                // reuse path.
                holder.localDataChildView.removeAllViews()
                itemView.apply {
                    floorStr = this@BaseLocalAdapter.floorStr
                    if (isPad) {
                        setItemViewByTypeForPad(
                            holder,
                            itemData,
                            queryText,
                            position,
                            recordHistory(),
                            isGeneralPage,
                        )
                    } else {
                        setItemViewByType(
                            holder,
                            itemData,
                            queryText,
                            position,
                            recordHistory(),
                            isGeneralPage,
                        )
                    }
                }
            }
        }
    }

    /**
     * Only the no-result marker gets its own layout; every other type, 0 and the AI search type
     * included, gets the child card layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        AppLogger.info(TAG, "onCreateVH $viewType")
        return when (viewType) {
            VIEW_ITEM_NO_RESULT -> {
                val view = inflater.inflate(R.layout.item_search_local_no_result, parent, false)
                NoResultHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_search_local_child_view, parent, false)
                SearchLocalCardChildHolder(view)
            }
        }
    }

    /**
     * Only the first payload is read. A highlight payload refreshes the cached view for this
     * holder's type and does nothing when none is cached; empty or other payloads do a full bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        AppLogger.info(TAG, "onBindVH holder: $holder payloads: $payloads")
        if (!payloads.isNullOrEmpty()) {
            when (payloads.firstOrNull()) {
                PLAY_LOAD_REFRESH_HIGHLIGHT_VIEW -> {
                    if (holder is SearchLocalCardChildHolder) {
                        itemMap[holder.itemViewType]?.apply {
                            warpRefreshView(holder)
                        }
                    }
                }
                else -> {
                    onBindViewHolder(holder, position)
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    /**
     * Every item spans all columns of a staggered grid, so the list lays out as one column.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val layoutParams = holder.itemView.layoutParams
        if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
            layoutParams.isFullSpan = true
        }
    }

    abstract fun onCreateViewHolderOther(
        parent: ViewGroup,
        viewType: Int,
        layoutInflater: LayoutInflater
    ): RecyclerView.ViewHolder

    /**
     * Holder registrations and animations are cleared along with the data and the view cache, so
     * no animation keeps pointing at old cards. The RecyclerView is not notified here.
     */
    fun resetDataStatus() {
        //恢复动画状态
        animatorManager.clearListHolder()
        searchLocalData.clear()
        itemMap.clear()
        animatorManager.cancelAllItemAnimation()
    }

    override fun getItemCount(): Int {
        return searchLocalData.size
    }
    
    /**
     * Ids equal positions, so a row that moves gets a new id.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * The checks run in order: type -1 gives the no-result type, type 122 gives the AI search
     * type, and otherwise the package name decides, e.g. "com.hihonor.photos" gives 114. An
     * unknown package or an out-of-range position gives 0.
     */
    override fun getItemViewType(position: Int): Int {
        val type = searchLocalData.getOrNull(position)?.type
        AppLogger.info(TAG, "getItemViewType : $type")
        return when {
            type == VIEW_ITEM_NO_RESULT -> VIEW_ITEM_NO_RESULT
            type == SEARCH_LOCAL_AI_SEARCH -> SEARCH_LOCAL_AI_SEARCH
            position < searchLocalData.size -> {
                itemTypesHashMap[searchLocalData.getOrNull(position)?.pkgName]?:0
            }
            else -> 0
        }
    }

    /**
     * Passed to the LocalItemView on every child card bind.
     */
    abstract fun recordHistory(): Boolean

    open fun onDestroy() {
        AppLogger.debug(TAG, "onDestroy")
    }

    /**
     * Nothing is bound when the view holds no exposure view. Otherwise the page name and a content
     * type derived from itemType are added to the bound data. The pageName parameter shadows the
     * constructor property.
     */
    fun bindExposureData(
        view: View,
        searchResultData: SearchResultData,
        itemType: Int,
        pageName: String
    ) {
        AppLogger.info(TAG, "bindExposureData: $pageName")
        val findExposureView = view.findExposureView()
        val bindExposureData = findExposureView?.exposureData()?.bindExposureData(
            eventId = "8814201040001",
            data = searchResultData,
            status = ExposureStatus,
            type = 2,
            effectiveType = 257,
            areaPercent = 1
        )
        bindExposureData?.apply {
            put("pageName", pageName)
            put("contentType", getContentTypeByItemType(itemType))
            AppLogger.info(TAG, "bindExposureData: $this")
        }
    }

    abstract fun observeLocalData(data: RefreshLocalDataBean?)
}
