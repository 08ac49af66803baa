/*
 * Displays one automation, identified by a template id, as a read-only grid, and lets the user
 * delete it or open AutomationVisitorSensorActivity to edit it. On every resume the view model
 * reloads the detail. When detailBean emits, updateAdapter rebuilds model.firstList (trigger room,
 * camera and uac entries under section headers) and model.secondList (one header per room followed
 * by that room's device entries). notifyAdapterDataChanged then copies those lists into the grid
 * adapter. The isExpand flag decides whether every room in secondList is shown or only the first
 * room's block. The nested Adapter draws headers full width and device tiles four to a row, and
 * the same detail fills the music, count, SMS, voice and warning text rows.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.viewModels
import androidx.core.view.isGone

import com.chad.library.adapter.base.BaseMultiItemAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.bean.AutomationVisitorTotal
import com.jalvevex.homekit.databinding.ActivityEditAutoVisiterBinding
import com.jalvevex.homekit.databinding.AdapterItemAutomationEditLightBinding
import com.jalvevex.homekit.databinding.ItemAutomationSelectHeaderBinding
import com.jalvevex.homekit.databinding.ItemAutomationVisitorSensorSelectHeaderBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getUrlName
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class EditAutoVisitorActivity : BaseActivity<ActivityEditAutoVisiterBinding, EditAutoVisitorVM>() {

    override val model: EditAutoVisitorVM by viewModels()

    /**
     * False means collapsed, so the grid starts by showing only the first room of secondList; the
     * expand row flips this value and redraws.
     */
    private var isExpand = false

    /**
     * Created once with the activity and reused for every redraw; each redraw replaces its whole
     * list through submitList.
     */
    private val mAdapter = Adapter()

    companion object {
        // The template id is stored under the same extra key that initData reads back into
        // model.templateId, so the two keys must stay equal.
        fun start(activity: Context, templateId: String) {
            activity.startActivity(Intent(activity, EditAutoVisitorActivity::class.java).apply {
                putExtra("key_automation_id", templateId)
            })
        }
    }

    override fun initView() {
        super.initView()
        val bar = ImmersionBar.with(this, false)
        bar.statusBarDarkFont(true)
        bar.titleBar(binding.title.llTitleBg)
        bar.init()
        binding.title.tvTitle.setText(R.string.automation_visitor_sensor_title)
        binding.title.ivTitleRight.visibility = View.VISIBLE
        // Adds 11dp of horizontal padding on both sides of the delete icon, which widens its tap
        // area without changing its height.
        val p = Utils.dp2px(11)
        binding.title.ivTitleRight.setPadding(p, 0, p, 0)
        binding.title.ivTitleRight.setImageResource(
            if (SpUtils.isIndustrialEdition())
                R.drawable.plan_item_delete_img_ie
            else
                R.drawable.plan_item_delete_img
        )
        // Four columns: the tile types take one cell each, and the header types ask for full span,
        // so each header sits on its own row.
        binding.rv.layoutManager = QuickGridLayoutManager(this, 4)
        binding.rv.adapter = mAdapter
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Runs before any detail load, and getAutoDetail, deleteAuto and the edit screen all rely
        // on model.templateId being set here.
        model.templateId = bundle.getStringOrDefault("key_automation_id")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        // deleteAuto runs only after the user confirms the dialog; cancelling does nothing, and
        // the screen closes later through the deleteFlag observer.
        binding.title.ivTitleRight.setOnSingleClickListener {
            XPopup.Builder(this)
                .asConfirm(
                    null,
                    "您确定要删除该自动化吗?",
                    "取消",
                    "确认",
                    {
                        model.deleteAuto()
                    },
                    null,
                    false,
                    R.layout.window_center_impl_confirm
                )
                .show()
        }
        // Only the presentation changes here: the model's lists are reused as they are, so no
        // reload is needed.
        binding.llExpand.setOnSingleClickListener {
            isExpand = !isExpand
            notifyAdapterDataChanged()
        }
        binding.mTvNext.setOnSingleClickListener {
            // The same template id is passed on, and onResume reloads the detail when this screen
            // comes back to the front.
            AutomationVisitorSensorActivity.start(this, model.templateId)
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The emitted value is ignored, so any emission closes the screen.
        model.deleteFlag.observe(this) {
            finish()
        }
        // model.roomBean must already be non-null when detailBean emits, because the !! throws
        // otherwise; the adapter is refreshed right after the lists are rebuilt.
        model.detailBean.observe(this) { bean ->
            updateAdapter(model.roomBean!!, bean)
            notifyAdapterDataChanged()

            // A null or empty music value hides both the label and the value; otherwise the shown
            // text comes from getUrlName.
            if (!bean.music.isNullOrEmpty()) {
                binding.tvMusicTitle.visibility = View.VISIBLE
                binding.tvMusic.visibility = View.VISIBLE
                binding.tvMusic.text = bean.music?.getUrlName() ?: ""
            } else {
                binding.tvMusicTitle.visibility = View.GONE
                binding.tvMusic.visibility = View.GONE

            }
            // An empty count hides both views. "1", "2" and "3" map to fixed words, and any other
            // value, for example "5", is shown as the number followed by a fixed suffix.
            if (bean.num.isEmpty()) {
                binding.tvCountTitle.visibility = View.GONE
                binding.tvCount.visibility = View.GONE
            } else {
                binding.tvCountTitle.visibility = View.VISIBLE
                binding.tvCount.visibility = View.VISIBLE
                binding.tvCount.text = when (bean.num) {
                    "1" -> "一次"
                    "2" -> "二次"
                    "3" -> "三次"
                    else -> bean.num + "次"
                }
            }
            // An empty SMS or voice value shows the fixed negative label instead of a blank field.
            binding.tvSms.text = bean.sms.ifEmpty { "否" }
            binding.tvVoice.text = bean.voice.ifEmpty { "否" }
            // The warning row is a boolean mapped to one of two fixed labels, so it is never
            // hidden.
            binding.tvWarning.text = if (bean.isWarning) "是" else "否"
        }
    }

    override fun onResume() {
        super.onResume()
        // The detail is fetched again each time the screen resumes, including the first start and
        // every return from the edit screen.
        model.getAutoDetail()
    }

    /**
     * 根据自动化详情重建触发列表和房间设备列表
     */
    fun updateAdapter(bean: AutomationVisitorTotal, selectBean: AutomationDetail) {
        // Both lists are cleared first, so every detail emission rebuilds them from scratch
        // instead of appending to the old entries.
        model.firstList.clear()
        model.secondList.clear()
        model.firstList.add(
            AutomationSelectEntity.newHeader(Utils.getStringFromResources(R.string.automation_visitor_subtitle11))
        )
        // The trigger room can be either a top-level room or a child room. A top-level match
        // passes its id as the second argument, and a child match passes it as the first argument
        // with level 1.
        val roomId = selectBean.visitorCameraUac.roomId
        for (room in bean.roomList) {
            if (room.id == roomId) {
                model.firstList.add(
                    AutomationSelectEntity.newRoom(
                        "",
                        room.id,
                        room.name,
                        room.category
                    )
                )
            } else {
                room.childRoomList.firstOrNull { it.id == roomId }?.apply {
                    model.firstList.add(
                        AutomationSelectEntity.newRoom(
                            id,
                            "",
                            name,
                            category,
                            level = 1
                        )
                    )
                }
            }
            // firstList holds only the section header until a room matches, so a size of 2 means
            // one room was added and the search stops at that first match. If no room matches, the
            // loop runs to the end and the section stays empty.
            if (model.firstList.size == 2) {
                break
            }
        }
        model.firstList.add(
            AutomationSelectEntity.newHeader(Utils.getStringFromResources(R.string.automation_visitor_subtitle12))
        )

        // Only the first camera whose id equals the selected cameraId is added; an unknown id
        // leaves this section with just its header.
        bean.cameraList.firstOrNull { it.id == selectBean.visitorCameraUac.cameraId }
            ?.apply {
                model.firstList.add(
                    AutomationSelectEntity.newMonitor(
                        id,
                        name,
                        level = 2
                    )
                )

            }
        model.firstList.add(
            AutomationSelectEntity.newHeader(Utils.getStringFromResources(R.string.automation_visitor_subtitle13))
        )
        // Entries follow the order of the automation's uacList. Ids missing from bean.uacList are
        // skipped, and a repeated id adds a repeated tile.
        selectBean.visitorCameraUac.uacList.forEach { uacId ->
            bean.uacList.firstOrNull { it.id == uacId }?.apply {
                model.firstList.add(
                    AutomationSelectEntity.newPlayDevice(
                        id,
                        name,
                    )
                )
            }
        }
        model.firstList.add(
            AutomationSelectEntity.newHeader(Utils.getStringFromResources(R.string.automation_visitor_subtitle14))
        )
        // Each room is looked up among the top-level rooms first and then among their child rooms.
        // If neither lookup finds it, no header and no devices are added for that entry.
        selectBean.visitorRoomList.forEach { itemBean ->
            (bean.roomList.firstOrNull { it.id == itemBean.roomId }
                ?: bean.roomList.firstNotNullOfOrNull { top ->
                    top.childRoomList.firstOrNull {
                        it.id == itemBean.roomId
                    }
                })?.apply room@{
                model.secondList.add(
                    AutomationSelectEntity.newHeader2(
                        name, id
                    )
                )
                //alias
                itemBean.alias.forEach { itemAlias ->
                    if (itemAlias.id.startsWith("uac-")) {
                        // Ids starting with "uac-" are searched only in the matched room's
                        // uacList, and the tile text is the room name plus a fixed suffix. Ids
                        // with any other prefix than "uac-" or "alias-" are ignored.
                        uacList.firstOrNull { it.id == itemAlias.id }?.apply {
                            model.secondList.add(
                                AutomationSelectEntity.newAudio(
                                    id,
                                    this@room.name + "音响",
                                    this@room.id,
                                    this@room.name,
                                )
                            )
                        }
                    } else if (itemAlias.id.startsWith("alias-")) {
                        aliasList.firstOrNull { it.id == itemAlias.id }?.apply {
                            // The flags are tested in a fixed order, so an alias with several
                            // flags set gets only the first matching type. An alias with none of
                            // these flags adds no tile.
                            if (isLight)
                                model.secondList.add(
                                    AutomationSelectEntity.newLight(
                                        this.id,
                                        this.name,
                                        this@room.id,
                                        this@room.name,
                                        itemAlias.status
                                    )
                                )
                            else if (isLight2) {
                                model.secondList.add(
                                    AutomationSelectEntity.newLight2(
                                        id,
                                        name,
                                        this@room.id,
                                        this@room.name,
                                        itemAlias.status
                                    )
                                )
                            } else if (isCurtains) {
                                model.secondList.add(
                                    AutomationSelectEntity.newCurtains(
                                        id,
                                        name,
                                        this@room.id,
                                        this@room.name,
                                        itemAlias.status
                                    )
                                )
                            } else if (isWaterPump) {
                                model.secondList.add(
                                    AutomationSelectEntity.newBreaker(
                                        id,
                                        name,
                                        this@room.id,
                                        this@room.name,
                                        itemAlias.status
                                    )
                                )
                            } else if (isBlower) {
                                model.secondList.add(
                                    AutomationSelectEntity.newBlower(
                                        id,
                                        name,
                                        this@room.id,
                                        this@room.name,
                                        itemAlias.status
                                    )
                                )
                            } else if (isSpray) {
                                model.secondList.add(
                                    AutomationSelectEntity.newSpray(
                                        id,
                                        name,
                                        this@room.id,
                                        this@room.name,
                                        itemAlias.status
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    private fun notifyAdapterDataChanged() {
        // Section headers and device tiles from secondList are shown only below everything in
        // firstList.
        val filterSubList = model.secondList
        binding.ivExpand.isSelected = isExpand
        val roomCount = filterSubList.count { it.itemType == AutomationSelectEntity.TYPE_HEADER2 }
        // The expand control is hidden when there are zero or one room headers, because collapsing
        // could not hide anything then. Its label shows the room count.
        binding.llExpand.isGone = roomCount <= 1
        binding.tvExpand.text = "$roomCount" + "个房间"
        if (filterSubList.isEmpty()) {
            // A copy is submitted, so a later clear() in updateAdapter does not change the list
            // the adapter already holds.
            mAdapter.submitList(ArrayList(model.firstList))
            return
        }
        if (isExpand) {
            mAdapter.submitList(ArrayList(model.firstList).apply {
                addAll(filterSubList)
            })
        } else {
            val list1 = ArrayList(
                model.firstList
            )
            // The collapsed view keeps the entries from the start of secondList up to the first
            // entry whose roomId differs from the first entry's. For example, roomIds [A, A, A, B,
            // B] give index 3, so subList(0, 3) shows the first three entries.
            val targetRoomId = model.secondList.getOrNull(0)?.roomId ?: ""
            val otherListIndex =
                model.secondList.indexOfFirst { it.roomId != targetRoomId }
            // An index of -1 means every entry shares the first roomId, so the whole list is
            // added.
            if (otherListIndex > -1) {
                list1.addAll(filterSubList.subList(0, otherListIndex))
            } else {
                list1.addAll(filterSubList)
            }
            mAdapter.submitList(list1)
        }
    }


    override fun getViewBinding(): ActivityEditAutoVisiterBinding {
        return ActivityEditAutoVisiterBinding.inflate(layoutInflater)
    }

    /**
     * Maps each entity's itemType to one of three holder kinds: two header layouts and one tile
     * layout.
     */
    class Adapter : BaseMultiItemAdapter<AutomationSelectEntity>() {
        class HeaderVH1 constructor(viewBinding: ItemAutomationVisitorSensorSelectHeaderBinding) :
            QuickViewHolder(viewBinding.root)

        class HeaderVH2 constructor(viewBinding: ItemAutomationSelectHeaderBinding) :
            QuickViewHolder(viewBinding.root)

        class ItemVH(viewBinding: AdapterItemAutomationEditLightBinding) :
            QuickViewHolder(viewBinding.root)

        init {
            addItemType(
                AutomationSelectEntity.TYPE_HEADER,
                object : OnMultiItemAdapterListener<AutomationSelectEntity, HeaderVH1> {
                    override fun onBind(vh: HeaderVH1, position: Int, item: AutomationSelectEntity?) {
                        item?.let {
                            vh.setText(R.id.tv, item.text)
                        }
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): HeaderVH1 {
                        return HeaderVH1(
                            ItemAutomationVisitorSensorSelectHeaderBinding.inflate(
                                LayoutInflater.from(
                                    context
                                ), parent, false
                            )
                        )
                    }

                    // Full span makes this header fill all four columns of the
                    // QuickGridLayoutManager.
                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }

                }
            )
            addItemType(
                AutomationSelectEntity.TYPE_HEADER2,
                object : OnMultiItemAdapterListener<AutomationSelectEntity, HeaderVH2> {
                    override fun onBind(vh: HeaderVH2, position: Int, item: AutomationSelectEntity?) {
                        item?.let {
                            vh.setText(R.id.tv, item.text)
                        }
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): HeaderVH2 {
                        return HeaderVH2(
                            ItemAutomationSelectHeaderBinding.inflate(
                                LayoutInflater.from(
                                    context
                                ), parent, false
                            )
                        )
                    }

                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return true
                    }

                }
            )
            /**
             * The view type of each position is read from the entity's itemType, which decides
             * which of the three registered listeners binds it.
             */
            addItemType(
                AutomationSelectEntity.TYPE_NORMAL,
                object : OnMultiItemAdapterListener<AutomationSelectEntity, ItemVH> {
                    override fun onBind(vh: ItemVH, position: Int, item: AutomationSelectEntity?) {
                        item?.apply {
                            // Room, uac, audio and camera tiles are always highlighted. Other
                            // tiles are highlighted when status is exactly "True" or parses to an
                            // integer above zero. For example, "50" is highlighted, while "0",
                            // "true" and "abc" are not, because toIntOrNull falls back to 0.
                            val selected =
                                isRoom ||
                                        isUac ||
                                        isAudio ||
                                        isCamera ||
                                        status == "True" ||
                                        (status.toIntOrNull() ?: 0) > 0
                            vh.setSelect(R.id.parent, selected)
                            vh.setText(R.id.tv, text)
                            // Tiles that only name a room or device show no on/off text, and the
                            // others show the open or close string that matches selected.
                            if (isRoom || isUac || isCamera || isAudio) {
                                vh.setText(R.id.tvSwitch, "")
                            } else {
                                vh.setText(
                                    R.id.tvSwitch,
                                    if (selected) R.string.automation_setting_open_state
                                    else R.string.automation_setting_close_state
                                )
                            }
                            vh.setImageResource(R.id.iv, image)
                            // Highlighted tiles keep the drawable's own colours, and unhighlighted
                            // ones are tinted with the close-state text colour.
                            vh.getView<ImageView>(R.id.iv).apply {
                                if (selected) {
                                    imageTintList = null
                                } else {
                                    imageTintList = Utils.getColorStateListFromColorRes(
                                        R.color.automation_setting_item_close_text_color
                                    )
                                }
                            }

                        }
                    }

                    override fun onCreate(
                        context: Context,
                        parent: ViewGroup,
                        viewType: Int
                    ): ItemVH {
                        return ItemVH(
                            AdapterItemAutomationEditLightBinding.inflate(
                                LayoutInflater.from(
                                    context
                                ), parent, false
                            )
                        )
                    }

                    // False means tiles take one grid cell each, so four fit in a row.
                    override fun isFullSpanItem(itemType: Int): Boolean {
                        return false
                    }

                }
            ).onItemViewType { position, list -> list[position].itemType }
        }
    }
}
