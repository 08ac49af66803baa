package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.WarningRoomBean
import com.jalvevex.homekit.databinding.ActivityWarningListBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.utils.setTextColorResource
import com.gyf.immersionbar.ImmersionBar

class WarningListActivity : BaseActivity<ActivityWarningListBinding, WarningListVM>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, WarningListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override val model: WarningListVM by viewModels()
    override fun getViewBinding(): ActivityWarningListBinding =
        ActivityWarningListBinding.inflate(
            layoutInflater
        )


    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg)
        immersionBar.init()
        binding.title.tvTitle.setText(R.string.setting_warning_list)
        binding.title.tvTitleRight.setText("记录")
        setTextColorResource(
            binding.title.tvTitleRight,
            if (SpUtils.isIndustrialEdition()) R.color.blue_200 else R.color.blue_100
        )
        binding.mRv.layoutManager = LinearLayoutManager(this)
        binding.mRv.adapter = mAdapter
    }


    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.tvTitleRight.setOnSingleClickListener {
            WarningRecordActivity.start(this)
        }

        // When logged out, the tap opens login and no room changes.
        mAdapter.addOnItemChildClickListener(R.id.iv) { _, _, position ->
            if (SpUtils.isLogin()) {
                val data = mAdapter.items[position]
                val settingInfo = data.settingInfo
                model.setRoomStatus(data.roomId, settingInfo, position)
            } else LoginActivity.start(this)
        }

        binding.mTvNext.setOnSingleClickListener() {
            if (SpUtils.isLogin()) postWarning()
            else LoginActivity.start(this)
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.list.observe(this) {
            mAdapter.submitList(it)
        }
        model.warningBean.observe(this) {
            // A missing or non-numeric gloal_police parses to null and counts as 0, so the
            // all-room warning shows as off.
            val police = it.gloal_police.toIntOrNull()
            if ((police ?: 0) >= 1) {
                binding.llAllRoomWarning.visibility = View.VISIBLE
                binding.mTvNext.setText(R.string.close_all_room_warning)
            } else {
                binding.llAllRoomWarning.visibility = View.GONE
                binding.mTvNext.setText(R.string.open_all_room_warning)
                houseListRequest()
            }
        }
        // The banner's visibility is the only record of the all-room state, so the toggle inverts
        // whatever is shown. Rooms are reloaded only when it turns off.
        model.setWarning.observe(this) {
            if (binding.llAllRoomWarning.visibility == View.VISIBLE) {
                binding.llAllRoomWarning.visibility = View.GONE
                binding.mTvNext.setText(R.string.open_all_room_warning)
                houseListRequest()
            } else {
                binding.mTvNext.setText(R.string.close_all_room_warning)
                binding.llAllRoomWarning.visibility = View.VISIBLE
            }
        }

        // The emitted value is the clicked position. Its police flag flips locally between "1" and
        // "0" with no refetch, so the list must not be replaced between the click and this reply,
        // or another row flips.
        model.setRoomStatus.observe(this) {
            mAdapter.items[it].apply {
                data = settingInfo
                police = if (police == "1") "0" else "1"
            }
            // A non-null payload sends the bind to the payload overload, which refreshes only the
            // selection icon and leaves the room name alone.
            mAdapter.notifyItemChanged(it, Bundle.EMPTY)
        }
        // Data is fetched only after every observer is registered, so the first results are
        // handled.
        model.getWarningData()
    }

    class WarningListAdapter : BaseQuickAdapter<WarningRoomBean, QuickViewHolder>() {
        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder = QuickViewHolder(R.layout.item_warning_room, parent)

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: WarningRoomBean?
        ) {
            item?.let {
                holder.setText(R.id.tv, it.roomName)
                holder.setSelect(
                    R.id.iv, item.police == "1"
                )
            }
        }

        override fun onBindViewHolder(
            holder: QuickViewHolder, position: Int, item: WarningRoomBean?, payloads: List<Any>
        ) {
            item?.let {
                holder.setSelect(
                    R.id.iv, item.police == "1"
                )
            }
        }
    }

    fun postWarning() {
        // When the banner is visible, "0" is sent to close the warning; otherwise "1" is sent to
        // open it.
        val isOpen = binding.llAllRoomWarning.visibility == View.VISIBLE
        model.postWarning(
            if (isOpen) "0" else "1"
        )
    }

    private fun houseListRequest(update: Boolean = false) {
        model.getPoliceList(update)
    }

    /**
     * This is built with the activity, before initView attaches it to the list.
     */
    val mAdapter = WarningListAdapter()

}
