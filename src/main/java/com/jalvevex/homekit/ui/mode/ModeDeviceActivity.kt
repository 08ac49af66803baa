/*
 * Shows the rooms' devices in a four-column grid, lets the user pick devices, and returns the
 * picked list to the launcher that opened it. start() sends the already-bound list under
 * "key_list", and initData stores it. The lazy adapter is built from that stored list. The view
 * model's room list fills the adapter. The confirm button sends the adapter's current selection
 * back under the same key.
 */
package com.jalvevex.homekit.ui.mode

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.ModeDeviceAdapter
import com.jalvevex.homekit.bean.ModeDevice
import com.jalvevex.homekit.databinding.ActivityModeDeviceBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

/**
 * 模式下绑定的设备
 */
class ModeDeviceActivity : BaseActivity<ActivityModeDeviceBinding, ModeDeviceVM>() {

    override val model: ModeDeviceVM by viewModels()

    /**
     * The lazy adapter reads this list when first built, so mAdapter must not be touched before
     * initData assigns it.
     */
    private lateinit var mSelectDeviceList: ArrayList<ModeDevice>

    //适配器
    val mAdapter: ModeDeviceAdapter by lazy { ModeDeviceAdapter(mSelectDeviceList) }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()
        binding.title.tvTitle.setText(R.string.mode_device_title)
        // Four device cells per row.
        binding.mRvDevice.layoutManager = QuickGridLayoutManager(this, 4)
        binding.mRvDevice.adapter = mAdapter

    }

    override fun getViewBinding(): ActivityModeDeviceBinding = ActivityModeDeviceBinding.inflate(layoutInflater)

    override fun initData(extras: Bundle?, savedInstanceState: Bundle?) {
        super.initData(extras, savedInstanceState)
        // A missing bundle or missing extra gives an empty list, so nothing starts out selected.
        mSelectDeviceList = extras?.getSerializable("key_list") as ArrayList<ModeDevice>? ?: arrayListOf()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        // The adapter reports the selected count as it changes, keeping the counter text in step
        // with taps.
        mAdapter.setSelectCountListener {
            binding.mTvCount.text = Utils.getStringFromResources(R.string.mode_device_select_count, it)
        }
        binding.mTvSure.setOnSingleClickListener {
            val result = Intent()
            // Copies the selection into a new ArrayList so it can be stored as a Serializable
            // extra under the key the caller reads.
            result.putExtra("key_list", ArrayList(mAdapter.getSelectDeviceList()))
            setResult(RESULT_OK, result)
            finish()
        }

    }

    override fun initObserve() {
        super.initObserve()
        with(model) {
            bean.observe(this@ModeDeviceActivity) {
                mAdapter.formatAndSetData(it)
                // Each time room data arrives, the counter shows the size of the passed-in list.
                binding.mTvCount.text = Utils.getStringFromResources(R.string.mode_device_select_count, mSelectDeviceList.size)
            }
            // The request starts after the observer is registered, so the first result reaches it.
            roomListRequest()
        }
    }

    companion object {
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, list: ArrayList<ModeDevice>) {
            val intent = Intent(context, ModeDeviceActivity::class.java)
            // ArrayList is Serializable, which matches the getSerializable read in initData.
            intent.putExtra("key_list", list)
            launcher.launch(intent)
        }
    }
}
