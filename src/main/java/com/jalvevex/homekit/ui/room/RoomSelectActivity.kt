/*
 * Lets the user pick one or more rooms and returns the choice to the caller as an activity result.
 * Callers launch it through start, which packs the selection mode, the separators, a UAC flag and
 * a preselection string into extras. initData reads these back into fields, and the adapter is
 * built lazily from those fields. initObserve subscribes to the view model's room list and then
 * requests it, keeping only rooms with UACs when asked to. The confirm button writes the adapter's
 * selection into the result intent.
 */
package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.RoomSelectAdapter
import com.jalvevex.homekit.databinding.ActivityRoomSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getBooleanOrDefault
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class RoomSelectActivity : BaseActivity<ActivityRoomSelectBinding, RoomSelectVM>() {

    override val model: RoomSelectVM by viewModels()

    private var mMultiSelect = false
    private lateinit var mIdSeparator: String
    private lateinit var mNameSeparator: String
    private var hasUac = false
    lateinit var selectedId: String

    /**
     * The adapter is created on first access with the field values at that moment, so it must not
     * be touched before initData has set them. Reading the lateinit fields earlier throws
     * UninitializedPropertyAccessException, and later changes to these fields do not reach the
     * adapter.
     */
    val mAdapter by lazy {
        RoomSelectAdapter(mMultiSelect, mIdSeparator, mNameSeparator, selectedId)
    }

    companion object {

        /**
         * The extra keys here must match those read in initData; selectCustomText travels under
         * "selectedId" and is handed to the adapter as its preselection.
         */
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            multiSelect: Boolean = false,
            idSeparator: String = ",",
            nameSeparator: String = ",",
            hasUac: Boolean = false,
            selectCustomText: String = ""
        ) {
            val intent = Intent(context, RoomSelectActivity::class.java)
            intent.putExtra("key_multi_select", multiSelect)
            intent.putExtra("key_id_spliterator", idSeparator)
            intent.putExtra("key_name_spliterator", nameSeparator)
            intent.putExtra("hasUac", hasUac)
            intent.putExtra("selectedId", selectCustomText)
            launcher.launch(intent)
        }
    }

    override fun getViewBinding(): ActivityRoomSelectBinding {
        return ActivityRoomSelectBinding.inflate(layoutInflater)
    }

    /**
     * 初始化数据（getIntent 等）
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        selectedId = bundle.getStringOrDefault("selectedId")
        hasUac = bundle.getBooleanOrDefault("hasUac")
        mMultiSelect = bundle.getBooleanOrDefault("key_multi_select")
        mIdSeparator = bundle.getStringOrDefault("key_id_spliterator")
        mNameSeparator = bundle.getStringOrDefault("key_name_spliterator")
    }

    override fun initView() {
        super.initView()
        val bar = ImmersionBar.with(this, false)
        bar.statusBarDarkFont(true)
        bar.titleBar(binding.title.llTitleBg)
        bar.init()
        binding.title.tvTitle.setText(R.string.room_select_title)
        binding.mRvRoom.layoutManager = LinearLayoutManager(this)
        binding.mRvRoom.adapter = mAdapter
    }

    override fun initClickListener() {
        super.initClickListener()
        // Leaving this way skips setResult, so the launcher gets RESULT_CANCELED and no data.
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        // Confirm returns RESULT_OK with values taken from the adapter's current selection, read
        // by the caller under these keys.
        binding.mTvSure.setOnClickListener {
            val intent = Intent()
            intent.putExtra("key_room_id", mAdapter.getSelectId())
            intent.putExtra("key_room_name", mAdapter.getSelectName())
            intent.putExtra("key_room_id", mAdapter.getSelectRoomAndUacId())
            setResult(RESULT_OK, intent)
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.roomList.observe(this) {
            // With hasUac set, rooms whose uacList is empty are dropped; for example, three rooms
            // of which only one has a UAC show as a single row.
            if (hasUac) {
                // Only rooms that contain at least one UAC
                val filterList = it.filter { room -> room.uacList.isNotEmpty() }
                mAdapter.submitList(filterList)
            } else {
                mAdapter.submitList(it)
            }
        }
        model.requestRoomList()
    }
}
