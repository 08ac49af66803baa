/*
 * Drives a list of air-conditioner rooms with three row kinds: a full-width header, a compact
 * content row, and one expandable detail row placed under a room. Tapping a room's menu icon
 * inserts a detail row built from that room at the room's addNumber index. clickPosition records
 * the open room and decides which content row hides its menu icon. In the detail row, a horizontal
 * mode list, a wind list and a temperature seek bar report the owning room's parentPosition and
 * the chosen value through the two listeners set by the host.
 */
package com.jalvevex.homekit.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AirRoom
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.ConfigBean
import com.jalvevex.homekit.databinding.ItemAirContentBinding
import com.jalvevex.homekit.databinding.ItemAirContentDetailesBinding
import com.jalvevex.homekit.databinding.ItemAirHeadBinding
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.view.seekbar.ConditionersSeekBar
import com.jalvevex.homekit.view.seekbar.OnSeekChangeListener
import com.jalvevex.homekit.view.seekbar.SeekParams
import com.hjq.toast.ToastUtils

class HomeAirListAdapter : BaseMultiItemAdapter<AirRoom>() {

    /**
     * Both listeners receive the owning room's position (parentPosition) and a display string;
     * each stays null until the host sets it, and until then events are dropped.
     */
    private var mModeListener: ((Int, String) -> Unit)? = null
    private var mSeekBarChangedListener: ((Int, String) -> Unit)? = null

    /**
     * One snap helper per strip, shared by every detail row bind, so each bind moves it onto its
     * own list.
     */
    var mSnapHelper = PagerSnapHelper()
    var mRv2SnapHelper = PagerSnapHelper()

    /**
     * Wind labels in display order; upDataBottomContent maps wind speed "1", "2" and anything else
     * to indexes 0, 1 and 2 here.
     */
    val mWindList = arrayListOf(
        "弱风", "中风", "强风",
    )

    /**
     * Position of the room whose detail row is open, or -1 when none is open.
     */
    var clickPosition: Int = -1
        set(value) {
            // Both the previous and the new position are refreshed so the menu icon reappears on
            // one row and hides on the other; -1 is skipped because it names no row.
            val old = field
            field = value
            if (old != -1) {
                notifyItemChangedEmptyBundle(old)
            }
            if (field != -1) {
                notifyItemChangedEmptyBundle(field)
            }
        }

    init {
        // 添加不同类型的布局
        addItemType(AirRoom.TYPE_HEAD, object : OnMultiItemAdapterListener<AirRoom, HeaderVH> {

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): HeaderVH {
                return HeaderVH(ItemAirHeadBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun onBind(holder: HeaderVH, position: Int, item: AirRoom?) {
                if (item != null) {
                    holder.setText(R.id.tv, item.room_name)
                }
            }

            // Header rows span the full width when the layout manager supports spans.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        }).addItemType(AirRoom.TYPE_CONTENT, object : OnMultiItemAdapterListener<AirRoom, ItemVH> {
            override fun onBind(holder: ItemVH, position: Int, item: AirRoom?) {
                if (item != null) {
                    holder.setText(R.id.tvName, item.room_name)
                    upDataContent(holder, item)
                }
            }

            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemVH {
                return ItemVH(ItemAirContentBinding.inflate(LayoutInflater.from(context), parent, false))
            }

            override fun isFullSpanItem(itemType: Int): Boolean {
                // Content rows take a single span, so a grid can place several rooms on one line.
                return false
            }
        }).addItemType(
            AirRoom.TYPE_CONTENT_DETAILES,
            object : OnMultiItemAdapterListener<AirRoom, ItemDetailsVH> {
                // Rebinds that carry payloads only refresh the shown values; the listeners,
                // adapters and snap helpers set up by the full bind stay in place.
                override fun onBind(
                    holder: ItemDetailsVH,
                    position: Int,
                    item: AirRoom?,
                    payloads: List<Any>
                ) {
                    if (item != null) {
                        upDataBottomContent(holder, item)
                    }
                }

                override fun onBind(
                    holder: ItemDetailsVH,
                    position: Int,
                    item: AirRoom?
                ) {
                    if (item != null) {
                        //拖动seekbar
                        holder.getView<ConditionersSeekBar>(R.id.mSeekBar).setOnSeekChangeListener(object : OnSeekChangeListener {
                            override fun onSeeking(params: SeekParams?) {

                            }

                            override fun onStartTrackingTouch(bar: ConditionersSeekBar?) {
                                // 触摸到滑块
                            }

                            // The value is reported once, when the finger lifts, not on every step
                            // while dragging.
                            override fun onStopTrackingTouch(seekBar: ConditionersSeekBar) {
                                // 停止触摸
                                mSeekBarChangedListener?.invoke(item.parentPosition, seekBar.progressString)
                            }
                        })
                        val rv2 = holder.getView<RecyclerView>(R.id.rv2)
                        val rv1 = holder.getView<RecyclerView>(R.id.rv1)
                        //制冷模式
                        var canScroll = true
                        rv1.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                        val configAdapter = ConfigAdapter()
                        configAdapter.submitList(Alias.AIR_MODE_LIST)
                        rv1.adapter = configAdapter
                        //HORIZONTAL方向
                        rv1.clearOnScrollListeners()
                        // Detaching first releases whatever list this shared helper served before,
                        // so it snaps only this row's mode list.
                        mSnapHelper.attachToRecyclerView(null)
                        mSnapHelper.attachToRecyclerView(rv1)
                        rv1.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    // 滚动停止
                                    val centerView = mSnapHelper.findSnapView(rv1.layoutManager)
                                    // If the snapped view is not a TextView or its text is blank,
                                    // nothing is reported.
                                    val selectName = (centerView as? TextView)?.text
                                    if (selectName.isNullOrBlank()) return
                                    val indexOfFirst = Alias.AIR_MODE_LIST.indexOfFirst { it.key == selectName }
                                    //处理双向控制部分不能滚动
                                    canScroll = Alias.AIR_MODE_LIST[indexOfFirst].value != 66
                                    mModeListener?.invoke(item.parentPosition,selectName.toString())
                                }
                            }

                        })


                        //风量方向
                        rv2.layoutManager = object : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {
                            // Horizontal scrolling needs both the normal check and canScroll,
                            // which is read on every scroll attempt.
                            override fun canScrollHorizontally(): Boolean {
                                return super.canScrollHorizontally() && canScroll
                            }
                        }
                        val textAdapter = TextAdapter()
                        textAdapter.submitList(mWindList)
                        rv2.adapter = textAdapter
                        rv2.clearOnScrollListeners()
                        mRv2SnapHelper.attachToRecyclerView(null)
                        mRv2SnapHelper.attachToRecyclerView(rv2)
                        rv2.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                                super.onScrollStateChanged(recyclerView, newState)
                                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                    // 滚动停止
                                    val centerView = mRv2SnapHelper.findSnapView(rv2.layoutManager)
                                    val selectName = (centerView as? TextView)?.text
                                    if (selectName.isNullOrBlank()) return
                                     // The wind strip reports its label through the same mode
                                     // listener, with the same room position.
                                     mModeListener?.invoke(item.parentPosition, selectName.toString())
                                }
                            }
                        })

                        //初始化数据
                        val indexOfFirst = Alias.AIR_MODE_LIST.indexOfFirst { item.airMode() == it.value.toString() }
                        // Sets the starting lock from the room's current mode before any scroll
                        // has happened.
                        canScroll = Alias.AIR_MODE_LIST[indexOfFirst].value != 66

                        upDataBottomContent(holder, item)
                    }
                }

                override fun onCreate(
                    context: Context,
                    parent: ViewGroup,
                    viewType: Int
                ): ItemDetailsVH {
                    return ItemDetailsVH(ItemAirContentDetailesBinding.inflate(LayoutInflater.from(context), parent, false))
                }

                override fun isFullSpanItem(itemType: Int): Boolean {
                    return true
                }

            }).onItemViewType { position, list -> list[position].itemType }

        // 监听子View点击事件


        addOnItemChildClickListener(R.id.ivMenu) { adapter, view, position ->
            val item = getItem(position)
            // Only a switched-on room can be expanded; otherwise a toast asks the user to turn it
            // on.
            if (item?.isOpen == true) {
                var bottomPosi = 0
                if (clickPosition != -1) {
                    //把上一个的展开页面隐藏了
                    bottomPosi = if (position <= getItem(clickPosition)!!.addNumber) 0 else -1
                    bottomViewHide(getBottomPosition(clickPosition))
                }
                bottomViewShow(position + bottomPosi)
            } else {
                ToastUtils.show("请开启空调")
            }
        }
        addOnItemChildClickListener(R.id.ivDown) { adapter, view, position ->
            bottomViewHide(position)
            clickPosition = -1
        }
    }

    /**
     * Called with the detail row's parentPosition and the seek bar's progress string when a drag
     * ends.
     */
    fun setSeekBarChangedListener(listener: (index: Int, value: String) -> Unit) {
        this.mSeekBarChangedListener = listener
    }

    /**
     * Called with parentPosition and the label that snapped to the center of the mode or wind
     * strip.
     */
    fun setModeListener(listener: (index: Int, value: String) -> Unit) {
        this.mModeListener = listener
    }


    /**
     * Also used for payload rebinds, so it only writes values and never adds listeners.
     */
    fun upDataBottomContent(holder: QuickViewHolder, item: AirRoom) {
        val rv1 = holder.getView<RecyclerView>(R.id.rv1)
        val rv2 = holder.getView<RecyclerView>(R.id.rv2)
        val mSeekBar = holder.getView<ConditionersSeekBar>(R.id.mSeekBar)
        // Both ranges use half-degree ticks: mode "1" gives 18–28 with 21 ticks, (28−18)/20 = 0.5,
        // and other modes give 17–30 with 27 ticks, (30−17)/26 = 0.5.
        if (item.airMode() == "1") {
            mSeekBar.setMin(18f)
            mSeekBar.setMax(28f)
            mSeekBar.setTickCount(21)
        } else {
            mSeekBar.setMin(17f)
            mSeekBar.setMax(30f)
            mSeekBar.setTickCount(27)
        }
        // A temperature that does not parse as a number shows as 23.
        mSeekBar.setProgress(item.getShowTem().toFloatOrNull() ?: 23f)


        val indexOfFirst = Alias.AIR_MODE_LIST.indexOfFirst { item.airMode() == it.value.toString() }
        // Puts the mode whose value string matches the room's airMode at the start of the mode
        // strip.
        rv1.scrollToPosition(indexOfFirst)

        when (item.windSpeed()) {
            "1" -> rv2.scrollToPosition(0)
            "2" -> rv2.scrollToPosition(1)
            else -> rv2.scrollToPosition(2)
        }


    }

    /**
     * The name, icon and temperature views get a selected state that follows isOpen, and the mode
     * and wind images come from the room.
     */
    fun upDataContent(holder: QuickViewHolder, item: AirRoom) {
        holder.setText(R.id.tvTem, "${item.getShowTem()}℃")
        if (item.isOpen) {
            holder.setSelect(R.id.tvName, true)
            holder.setSelect(R.id.ivIcon, true)
            holder.setSelect(R.id.tvTem, true)
        } else {
            holder.setSelect(R.id.tvName, false)
            holder.setSelect(R.id.ivIcon, false)
            holder.setSelect(R.id.tvTem, false)
        }
        holder.setImageResource(R.id.ivCold, item.airModeImg())
        holder.setImageResource(R.id.ivWind, item.windImg())


        // The row whose adapter position equals clickPosition is the one already expanded, so its
        // menu icon is hidden.
        holder.setVisible(R.id.ivMenu, holder.layoutPosition != clickPosition)
    }

    fun bottomViewShow(position: Int) {
        // Set before the insert, so the setter refreshes menu icon visibility for the old and new
        // rows.
        clickPosition = position  //control more open
        val item = getItem(position)
        if (item != null) {
            // The detail row is a new AirRoom with only the listed fields copied, plus airSetTem
            // and parentPosition, so later callbacks can name the room it belongs to.
            val newItem = AirRoom(
                item.alias_id, item.cate, room_id = item.room_id, room_name = item.room_name,
                status = item.status, itemType = AirRoom.TYPE_CONTENT_DETAILES
            )
            newItem.airSetTem = item.airSetTem
            newItem.parentPosition = position
            // Inserted at the room's addNumber, the same index getBottomPosition and
            // bottomViewHide rely on.
            add(getBottomPosition(position), newItem)
        }
    }

    fun bottomViewHide(position: Int) {
        val item = getItem(position)
        // Only a detail row is removed; a content or header row at that index, or no item at all,
        // is left in place.
        if (item?.itemType == AirRoom.TYPE_CONTENT_DETAILES) {
            removeAt(position)
        }
    }

    fun getBottomPosition(position: Int): Int {
        // Returns -1 when there is no item at that position.
        return getItem(position)?.addNumber ?: -1
    }

    class ItemVH(viewBinding: ItemAirContentBinding) : QuickViewHolder(viewBinding.root)
    class HeaderVH(viewBinding: ItemAirHeadBinding) : QuickViewHolder(viewBinding.root)
    class ItemDetailsVH(viewBinding: ItemAirContentDetailesBinding) : QuickViewHolder(viewBinding.root)

    /**
     * Fills the mode strip with each ConfigBean's key, which the snap listener later reads back
     * and matches against AIR_MODE_LIST.
     */
    class ConfigAdapter : BaseQuickAdapter<ConfigBean, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_conditioners_text, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: ConfigBean?) {
            if (item != null) {
                holder.setText(R.id.tv, item.key)
            }
        }

    }

    /**
     * Fills the wind strip with plain labels, using the same one-text layout as the mode strip.
     */
    class TextAdapter : BaseQuickAdapter<String, QuickViewHolder>() {

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_conditioners_text, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: String?) {
            if (item != null) {
                holder.setText(R.id.tv, item)
            }
        }

    }


}
