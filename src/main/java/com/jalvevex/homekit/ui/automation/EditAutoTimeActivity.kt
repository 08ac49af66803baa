/*
 * Shows one saved time-triggered automation and lets the user delete it or move on to edit its
 * schedule. Each time the screen resumes, it loads the room list if that is still missing, and
 * otherwise reloads the automation detail. The detail observer matches each stored room id and
 * device id against the room list and rebuilds model.listData as AutoEditRoom groups, which
 * notifyAdapterDataChanged passes to a nested pair of adapters. Deleting goes through a confirm
 * dialog, model.deleteAuto and the deleteFlag observer, which closes the screen.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutoEditRoom
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.bean.AutomationSelectEntity.Companion.newAudio
import com.jalvevex.homekit.bean.AutomationSelectEntity.Companion.newBlower
import com.jalvevex.homekit.bean.AutomationSelectEntity.Companion.newBreaker
import com.jalvevex.homekit.bean.AutomationSelectEntity.Companion.newCurtains
import com.jalvevex.homekit.bean.AutomationSelectEntity.Companion.newLight
import com.jalvevex.homekit.bean.AutomationSelectEntity.Companion.newLight2
import com.jalvevex.homekit.bean.AutomationSelectEntity.Companion.newSpray
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ActivityEditAutoDeviceBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getUrlName
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setSelect
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

/**
 * The view model supplies roomList, detailBean, listData and deleteFlag, and this activity only
 * reads or rebuilds them.
 */
class EditAutoTimeActivity : BaseActivity<ActivityEditAutoDeviceBinding, EditAutoTImeVM>() {

    companion object {
        /**
         * The id is stored under "key_auto_id", the same key that initData reads back into
         * model.autoId.
         */
        fun start(context: Context, autoId: String) {
            val intent = Intent(context, EditAutoTimeActivity::class.java)
            intent.putExtra("key_auto_id", autoId)
            context.startActivity(intent)
        }
    }


    /**
     * Adapter for the list of rooms; it only ever receives copies of model.listData.
     */
    private val mAdapter = Adapter()
    /**
     * While false, only the first room is shown; the expand row flips it.
     */
    private var isExpand: Boolean = false
    override fun getViewBinding(): ActivityEditAutoDeviceBinding =
        ActivityEditAutoDeviceBinding.inflate(layoutInflater)

    override val model: EditAutoTImeVM by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mImmersionBar = ImmersionBar.with(this, false)
        mImmersionBar.statusBarDarkFont(true)
        mImmersionBar.titleBar(binding.title.llTitleBg)
        mImmersionBar.init()

        binding.title.tvTitle.setText(R.string.automation_special_time_title)
        binding.title.tvTitleRight.text = "删除"
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = mAdapter
    }

    override fun initData(intent: Bundle?, savedInstanceState: Bundle?) {
        super.initData(intent, savedInstanceState)
        // Copies the id passed to start into the view model.
        model.autoId = intent.getStringOrDefault("key_auto_id")
    }


    override fun initClickListener() {

        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.llExpand.setOnSingleClickListener {
            // Toggling resubmits the current rooms, so the list grows or shrinks without reloading
            // anything.
            isExpand = !isExpand
            notifyAdapterDataChanged()
        }
        binding.title.tvTitleRight.setOnSingleClickListener {
            // Only the confirm callback deletes; the cancel callback is null, so cancelling just
            // closes the dialog.
            XPopup.Builder(this)
                .asConfirm(null, "您确定要删除该自动化吗?", "取消", "确认", {
                    model.deleteAuto()
                }, null, false, R.layout.window_center_impl_confirm)
                .show()
        }
        binding.mTvNext.setOnSingleClickListener {
            // Does nothing until a detail has loaded; the launcher is passed along so a RESULT_OK
            // from the schedule screen reloads the detail.
            model.detailBean.value?.let {
                AutomationSpecialTimeActivity.start(this, launcher, it)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each emission rebuilds listData from scratch; the clear stops rooms from being
        // duplicated when the detail reloads on resume or after editing.
        model.detailBean.observe(this) {
            // If rooms have not loaded yet, no id can resolve and the list ends up empty.
            val allRoomList = model.roomList.value ?: listOf()
            model.listData.clear()
            it.timeAliasInfo.forEach { l ->
                val room = allRoomList.find { r -> r.id == l.roomId } ?: let {
                    // not a top-level room, look among the child rooms
                    var find: Room? = null
                    for (room in allRoomList) {
                        val a = room.childRoomList.find { c -> c.id == l.roomId }
                        if (a != null) {
                            find = a
                            break
                        }
                    }
                    find
                }
                // One AutoEditRoom is made for each timeAliasInfo entry whose room resolves, named
                // after the resolved room rather than after anything stored in the detail.
                room?.let { r ->
                    val newRoom = AutoEditRoom(r.name)
                    l.alias.forEach { alias ->
                        when {
                            // The id prefix picks which list of the room to search; ids with
                            // neither prefix, or ids missing from that list, add nothing.
                            alias.id.startsWith("uac-") -> {
                                val audio = r.uacList.find { a -> a.id == alias.id }
                                audio?.let { data ->
                                    newRoom.list.add(newAudio(data.id, "${r.name}音响", r.id, r.name))
                                }
                            }

                            alias.id.startsWith("alias-") -> {
                                val device = r.aliasList.find { d -> d.id == alias.id }
                                device?.let { data ->
                                    when {
                                        data.isLight -> {
                                            newRoom.list.add(
                                                newLight(
                                                    alias.id,
                                                    alias.name,
                                                    r.id,
                                                    r.name,
                                                    alias.status
                                                )
                                            )
                                        }

                                        data.isLight2 -> {
                                            newRoom.list.add(
                                                newLight2(
                                                    alias.id,
                                                    alias.name,
                                                    r.id,
                                                    r.name,
                                                    alias.status
                                                )
                                            )
                                        }

                                        data.isCurtains -> {
                                            newRoom.list.add(
                                                newCurtains(
                                                    alias.id,
                                                    alias.name,
                                                    r.id,
                                                    r.name,
                                                    alias.status
                                                )
                                            )
                                        }

                                        data.isWaterPump -> {
                                            newRoom.list.add(
                                                newBreaker(
                                                    alias.id,
                                                    alias.name,
                                                    r.id,
                                                    r.name,
                                                    alias.status
                                                )
                                            )
                                        }

                                        data.isBlower -> {
                                            newRoom.list.add(
                                                newBlower(
                                                    alias.id,
                                                    alias.name,
                                                    r.id,
                                                    r.name,
                                                    alias.status
                                                )
                                            )
                                        }

                                        data.isSpray -> {
                                            newRoom.list.add(
                                                newSpray(
                                                    alias.id,
                                                    alias.name,
                                                    r.id,
                                                    r.name,
                                                    alias.status
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The room is added even if none of its aliases produced an entry.
                    model.listData.add(newRoom)
                }
            }
            notifyAdapterDataChanged()
            with(binding) {
                // A week of "7" selects date-based wording decoded from time; any other value is
                // shown as a weekly schedule.
                tvDate.text = if (it.week == "7") {
                    getCustomDateFromTime(it.time)
                } else {
                    "每周"
                }

                tvTime.text =
                    if (it.week == "7") {
                        getCustomTimeFromTime(it.time)
                    } else {
                        "${getWeekDate(it.week)} ${getTimeString(it.time)}"
                    }
            }
            binding.run {

                // The close time row is hidden when empty; otherwise it shows the close time.
                if (it.closeTime.isEmpty()) {
                    tvCloseTimeTitle.visibility = View.GONE
                    tvCloseTime.visibility = View.GONE
                } else {
                    tvCloseTimeTitle.visibility = View.VISIBLE
                    tvCloseTime.visibility = View.VISIBLE
                    tvCloseTime.text = it.closeTime
                }

                // The !! below cannot throw, because this else branch runs only when music is
                // non-null.
                if (it.music.isNullOrEmpty()) {
                    tvMusicTitle.setGone(true)
                    tvMusic.setGone(true)
                    line1.setGone(true)
                } else {
                    tvMusicTitle.setGone(false)
                    tvMusic.setGone(false)
                    line1.setGone(false)
                    tvMusic.text = it.music!!.getUrlName()
                }

                if (it.num.isNotEmpty()) {
                    tvCountTitle.setGone(false)
                    tvCount.setGone(false)
                    line5.setGone(false)
                    // "1" to "3" get spelled-out counts; any other value is appended as-is, so "5"
                    // shows "5次".
                    tvCount.text = when (it.num) {
                        "1" -> "一次"
                        "2" -> "二次"
                        "3" -> "三次"
                        else -> "${it.num}次"
                    }
                } else {
                    tvCountTitle.setGone(true)
                    tvCount.setGone(true)
                    line5.setGone(true)
                }
                // An empty value is shown as "否".
                tvSms.text = it.sms.ifEmpty { "否" }
                tvVoice.text = it.voice.ifEmpty { "否" }

                tvWarning.text = if (it.isWarning) "是" else "否"
            }

        }
        // Any emission closes the screen.
        model.deleteFlag.observe(this) {
            finish()
        }
    }

    private fun notifyAdapterDataChanged() {
        val list = model.listData
        // The expand row only appears with two or more rooms, but its label always gives the
        // total; with 3 rooms collapsed, one room is submitted under the label "3个房间".
        binding.llExpand.visibility = if (list.size > 1) View.VISIBLE else View.GONE
        binding.ivExpand.isSelected = isExpand
        binding.tvExpand.text = "${list.size}个房间"
        if (list.isEmpty()) {
            // Each branch submits a fresh copy, because subList is only a view over listData,
            // which the observer clears and refills.
            mAdapter.submitList(list.toList())
        } else {
            if (isExpand) {
                mAdapter.submitList(list.toList())
            } else {
                mAdapter.submitList(list.subList(0, 1).toList())
            }
        }
    }

    fun getTimeString(str: String): String {
        // Takes characters 8–11 as hours and minutes, so the string needs at least 12 characters;
        // "000000001830" gives "18:30".
        return "${str[8]}${str[9]}:${str[10]}${str[11]}"
    }

    fun getCustomDateFromTime(weekStr: String): String {
        // The checks must run longest-first, because a string starting with eight zeros also
        // starts with six and with four. The parameter receives the time string, not the week.
        return if (weekStr.startsWith("00000000")) {
            "每日"
        } else if (weekStr.startsWith("000000")) {
            "每月"
        } else if (weekStr.startsWith("0000")) {
            "每年"
        } else {
            "指定日期"
        }
    }

    fun getCustomTimeFromTime(str: String): String {
        // The leading zeros decide which date fields are printed: "000000151830" takes the monthly
        // branch and gives "15日 18:30", and a string with no four leading zeros prints all eight
        // date digits as year, month and day.
        return if (str.startsWith("00000000")) {
            getTimeString(str)
        } else if (str.startsWith("000000")) {
            "${str[6]}${str[7]}日 ${getTimeString(str)}"
        } else if (str.startsWith("0000")) {
            "${str[4]}${str[5]}-${str[6]}${str[7]} ${getTimeString(str)}"
        } else {
            "${str[0]}${str[1]}${str[2]}${str[3]}-${str[4]}${str[5]}-${str[6]}${str[7]} ${
                getTimeString(
                    str
                )
            }"
        }
    }

    fun getWeekDate(weekStr: String): String {
        // Turns a comma-separated list of day digits into names, with 0 as Sunday; "1,3,5" becomes
        // "周一,周三,周五".
        val strArray = weekStr.split(",")
        val buffer = StringBuffer("")
        strArray.forEach { item ->
            if (buffer.isNotEmpty() && item in arrayOf("0", "1", "2", "3", "4", "5", "6")) {
                buffer.append(",")
            }
            when (item) {
                "0" -> buffer.append("周日")
                "1" -> buffer.append("周一")
                "2" -> buffer.append("周二")
                "3" -> buffer.append("周三")
                "4" -> buffer.append("周四")
                "5" -> buffer.append("周五")
                "6" -> buffer.append("周六")
            }
        }
        return buffer.toString()
    }

    /**
     * Each room row holds its own horizontal RecyclerView, and every bind gives it a new
     * ItemAdapter built from that room's entries.
     */
    class Adapter :
        BaseQuickAdapter<AutoEditRoom, QuickViewHolder>() {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_automation_select_edit, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: AutoEditRoom?
        ) {
            item?.let {
                holder.setText(R.id.tv, it.name)
                val recyclerView = holder.getView<RecyclerView>(R.id.rv)
                val subAdapter = ItemAdapter(it.list)
                recyclerView.layoutManager =
                    LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                recyclerView.adapter = subAdapter
            }
        }
    }


    class ItemAdapter(
        list: ArrayList<AutomationSelectEntity>
    ) : BaseQuickAdapter<AutomationSelectEntity, QuickViewHolder>() {

        /**
         * Entries are submitted once at construction; rebinding the row creates a new adapter
         * rather than updating this one.
         */
        init {
            submitList(list)
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.adapter_item_automation_edit_light, parent)
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            entity: AutomationSelectEntity?
        ) {
            entity?.let {
                val isSelected =
                    if (it.isAudio || it.status == "True") true else it.status.toIntOrNull()
                        ?: 0 > 0
                holder.setSelect(
                    R.id.parent,
                    isSelected
                )
                holder.setText(R.id.tv, it.text)
                if (it.isAudio) {
                    // Audio rows show no on/off text.
                    holder.setText(R.id.tvSwitch, "")
                } else {
                    holder.setText(
                        R.id.tvSwitch,
                        if (isSelected) {
                            R.string.automation_setting_open_state
                        } else {
                            R.string.automation_setting_close_state
                        }
                    )
                }
                holder.setImageResource(R.id.iv, it.image)
                holder.getView<ImageView>(R.id.iv).apply {
                    // Entries that are on keep their icon's own colours, and entries that are off
                    // are tinted with the close-state colour.
                    if (isSelected) {
                        imageTintList = null
                    } else {
                        imageTintList =
                            Utils.getColorStateListFromColorRes(R.color.automation_setting_item_close_text_color)
                    }
                }
            }
        }
    }

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires.
     */
    val launcher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == RESULT_OK) {
            model.getAutoDetail()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume loads the rooms; later resumes reload the detail, so the displayed data
        // is refreshed whenever the screen comes back into view.
        if (model.roomList.value == null) {
            model.loadRoomList()
        } else {
            model.getAutoDetail()
        }
    }
}
