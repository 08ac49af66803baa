/*
 * Lets the user choose rooms to attach as child rooms of a given room. The launcher passes the
 * parent room id and a comma-separated string of ids already attached. The id goes to the view
 * model, while the string stays here and filters the loaded list so those rooms are not offered
 * again. Confirming joins the selected ids and hands them to the view model, and the screen closes
 * once the add stream reports success.
 */
package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.RoomDetailChildRoomSelectAdapter
import com.jalvevex.homekit.databinding.ActivityRoomDetailChildRoomSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class RoomDetailChildRoomSelectActivity :
    BaseActivity<ActivityRoomDetailChildRoomSelectBinding, RoomDetailChildRoomSelectVM>() {

    val mAdapter by lazy { RoomDetailChildRoomSelectAdapter() }

    /**
     * Comma-separated ids of rooms that are already children, read from the intent and used only
     * when filtering the loaded list.
     */
    private var childRoomIds: String = ""

    override val model: RoomDetailChildRoomSelectVM by viewModels()

    companion object {
        fun start(context: Context, roomId: String, childRoomIds: String) {
            Intent(context, RoomDetailChildRoomSelectActivity::class.java).apply {
                putExtra("key_room_id", roomId)
                putExtra("key_child_room_id", childRoomIds)
                context.startActivity(this)
            }
        }
    }

    override fun getViewBinding() = ActivityRoomDetailChildRoomSelectBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()
        binding.title.tvTitle.text = "功能间选择"
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = mAdapter
        mAdapter.isEmptyViewEnable = true
        mAdapter.setEmptyViewLayout(this, R.layout.empty_list_mid)
        model.allChildRoomListRequest()
        binding.mTvSure.setOnClickListener {
            handleSelect()
        }
        // Editing a room keeps this screen in the back stack, and onRestart reloads the list on
        // return so the edit shows.
        mAdapter.addOnItemChildClickListener(R.id.iv_edit) { adapter, _, position ->
            adapter.getItem(position)?.let {
                RoomEditActivity.start(this, it)
            }
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

        model.mRoomId = bundle.getStringOrDefault("key_room_id")
        childRoomIds = bundle.getStringOrDefault("key_child_room_id")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
    }

    override fun initObserve() {
        super.initObserve()
        model.roomList.observe(this) {
            // For "3,7" the list is ["3","7"], so rooms with id 3 or 7 are dropped, matched as
            // exact strings.
            val list = childRoomIds.split(",")
            if (list.isNotEmpty()) {
                // hide rooms that are already child rooms
                it.filter { room -> !list.any { string -> string == room.id } }.let { l ->
                    mAdapter.submitList(l)
                }
            } else {
                mAdapter.submitList(it)
            }
        }
        // Emits only after the server accepted the submission, so the screen closes just on
        // success.
        model.add.observe(this) {
            finish()
        }
    }

    fun handleSelect() {
        // Builds the request value from the selected rows, for example rooms 4 and 9 give "4,9".
        mAdapter.items.filter { it.isSelected }.joinToString(",") { it.id }.run {
            this.ifEmpty {
                ToastUtils.show("请选择功能间")
                // Because ifEmpty is inline, this returns from handleSelect itself, so nothing is
                // submitted when no row is selected.
                return
            }
            model.submitRequest(this)
        }
    }

    override fun onRestart() {
        super.onRestart()
        model.allChildRoomListRequest()
    }
}
