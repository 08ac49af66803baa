/*
 * Lets the user pick one or more devices and hands the choice back to the caller as an activity
 * result. A caller launches it through startForResult, which packs the options into extras, and
 * initData reads them back under the same keys. When the view model's list arrives, initObserve
 * narrows it by the launch-time type options and keeps it in mDeviceList. The filter dialog then
 * narrows what the adapter shows, by device type or by controller. Switch taps send a command
 * through the view model, and the confirm button puts the adapter's selection into the result
 * intent and finishes.
 */
package com.jalvevex.homekit.ui.device

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.DeviceSelectAdapter
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.databinding.ActivityDeveiceSelectListBinding
import com.jalvevex.homekit.dialog.DeviceFilterDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getBooleanOrDefault
import com.jalvevex.homekit.utils.getIntOrDefault
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.toBase64
import com.jalvevex.homekit.utils.SpUtils
import com.gyf.immersionbar.ImmersionBar

class DeviceSelectActivity : BaseActivity<ActivityDeveiceSelectListBinding, DeviceActionSelectVM>(), DeviceFilterDialog.OnTypeClickListener {
    companion object {
        /**
         * @param maxCount Int 最大可选设备数量，默认无限
         * @param selectId String 已经选中的id
         * @param selectDeviceType 需要筛选的设备类型
         * @param selectDeviceTypeList 需要筛选的多个设备类型
         * @param selectChildType 需要筛选的子项类型，仅在未指定设备类型时生效
         */
        fun startForResult(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            multiSelect: Boolean = false,
            selectDeviceType: String = "",
            selectDeviceTypeList: ArrayList<String> = arrayListOf(),
            selectChildType: String = "",
            maxCount: Int = Int.MAX_VALUE,
            requestCode: Int = -1,
            selectId: String = "",
            showSwitch: Boolean = false
        ) {
            // Each key here must match the one read in initData. The type list goes in as a
            // Serializable ArrayList, which is why initData reads it back with getSerializable.
            launcher.launch(Intent(context, DeviceSelectActivity::class.java).apply {
                putExtra("key_multi_select", multiSelect)
                putExtra("key_select_device_type", selectDeviceType)
                putExtra("key_select_device_type_list", selectDeviceTypeList)
                putExtra("key_select_child", selectChildType)
                putExtra("key_max_count", maxCount)
                putExtra("requestCode", requestCode)
                putExtra("selectId", selectId)
                putExtra("showSwitch", showSwitch)
            })
        }
    }

    /**
     * Holds the list after launch-time filtering. It stays null until the first emission, and
     * until then onDialogItemClick does nothing.
     */
    private var mDeviceList: List<Device>? = null
    private var mMultiSelect = false
    private var showSwitch = false

    override val model: DeviceActionSelectVM by viewModels()

    private var mSelectDeviceType = ""
    private var mSelectDeviceTypeList = arrayListOf<String>()
    private var mSelectChildType = ""
    private var mMaxCount = Int.MAX_VALUE
    private var mRequestCode = -1
    private var mSelectId = ""

    override fun getViewBinding(): ActivityDeveiceSelectListBinding =
        ActivityDeveiceSelectListBinding.inflate(layoutInflater)

    /**
     * The lazy delegate fixes mMultiSelect and mMaxCount at first access. So the adapter must not
     * be touched before initData has read the extras, or it keeps the field defaults.
     */
    val mAdapter by lazy {
        DeviceSelectAdapter(mMultiSelect, mMaxCount)
    }

    /**
     * Read once when the activity is built. The dialog's controller rows follow this list's order,
     * and onDialogItemClick maps a row back to it by index.
     */
    private val mControllerList = SpUtils.getControllerData()

    /**
     * The address from the last dialog pick. An empty value means no address filter.
     */
    private var lastAddress: String = ""

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)

        mMultiSelect = bundle.getBooleanOrDefault("key_multi_select")
        mSelectDeviceType = bundle.getStringOrDefault("key_select_device_type", "")
        // API 33 and up use the typed getSerializable, and older versions use the deprecated one.
        // The result is cast unchecked to ArrayList<String>, and a missing extra gives an empty
        // list.
        @Suppress("UNCHECKED_CAST")
        mSelectDeviceTypeList = (if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getSerializable("key_select_device_type_list", ArrayList::class.java)
        } else {
            @Suppress("DEPRECATION")
            bundle?.getSerializable("key_select_device_type_list") as? ArrayList<*>
        }) as ArrayList<String>? ?: arrayListOf()

        mSelectChildType = bundle.getStringOrDefault("key_select_child", "")
        mMaxCount = bundle.getIntOrDefault("key_max_count", Int.MAX_VALUE)
        // A missing extra falls back to Int.MAX_VALUE, which passes the confirm button's "> -1"
        // check. startForResult always writes this key, with -1 by default, which fails that
        // check.
        mRequestCode = bundle.getIntOrDefault("requestCode", Int.MAX_VALUE)
        mSelectId = bundle.getStringOrDefault("selectId")
        showSwitch = bundle.getBooleanOrDefault("showSwitch", false)
    }

    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg)
        immersionBar.init()
        binding.title.tvTitle.setText(R.string.device_select_list_title)
        binding.title.tvTitleRight.setText(R.string.device_select_list_title_right)
        binding.mRvDevice.layoutManager = LinearLayoutManager(this@DeviceSelectActivity)
        binding.mRvDevice.adapter = mAdapter
        mAdapter.showSwitch = showSwitch

    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.tvTitleRight.setOnSingleClickListener {
            showFilterDialog()
        }
        mAdapter.addOnItemChildClickListener(R.id.ivSwitch) { _, _, position ->
            //修改开关状态，并且下发给硬件
            val item = mAdapter.items[position]
            // The payload is "c,id,data,X", where X is the opposite of item.open. For example, an
            // open item sends "False". The same string is stored in status, and the row is redrawn
            // with an empty payload.
            val base64Str = "c,${item.id},${item.data},${if (item.open) "False" else "True"}".toBase64()
            model.setOptions(item.controller, base64Str)
            item.status = if (item.open) "False" else "True"
            mAdapter.notifyItemChangedEmptyBundle(position)
        }
        binding.mTvSure.setOnSingleClickListener {
            val data = Intent()
            data.putExtra("key_name", mAdapter.getSelectDeviceName())
            data.putExtra("key_id", mAdapter.getSelectDeviceId())
            // Only single-select results carry the selected device's data.
            if (!mMultiSelect) {
                data.putExtra("data", mAdapter.getSelectDeviceData())
            }
            // The full device object is returned only when a non-negative request code was
            // supplied.
            if (mRequestCode > -1) {
                data.putExtra("requestCode", mRequestCode)
                data.putExtra("device", mAdapter.getSelectDevice())
            }
            setResult(RESULT_OK, data)
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.list.observe(this) {
            // Only the first non-empty option applies, in this order: a single type, then the type
            // list, then the child type. If both a type and a list are given, the list is ignored.
            val source = if (mSelectDeviceType.isNotEmpty()) {
                val list = arrayListOf<Device>()
                it.forEach { device ->
                    if (device.type == mSelectDeviceType) {
                        list.add(device)
                    }
                }
                list
            } else if (mSelectDeviceTypeList.isNotEmpty()) {
                val list = arrayListOf<Device>()
                it.forEach { device ->
                    if (mSelectDeviceTypeList.contains(device.type)) {
                        list.add(device)
                    }
                }
                list
            } else if (mSelectChildType.isNotEmpty()) {
                val list = arrayListOf<Device>()
                it.forEach { device ->
                    if (device.isSensorChildType(mSelectChildType)) {
                        list.add(device)
                    }
                }
                list
            } else {
                it
            }
            mDeviceList = source
            // Each emission re-applies the preselected id. onDialogItemClick(0) then shows the
            // whole filtered list and clears lastAddress, so any earlier dialog filter is dropped.
            mAdapter.initSelectDevice(mSelectId)
            onDialogItemClick(0)
        }
        // The request is issued only after the observer is registered, so the first result is
        // caught.
        model.deviceListRequest()
    }


    /**
     * The rows are laid out as follows: index 0 is the "all" row, then one row per entry in
     * Device.ALL_TYPE_NAME tagged "", then one row per controller tagged "1". onDialogItemClick
     * decodes positions with the same layout, using ALL_TYPE's size.
     */
    private fun showFilterDialog() {
        val list = arrayListOf<Pair<String, String>>()
        (arrayListOf("全部").apply {
            addAll(Device.ALL_TYPE_NAME)
        }).forEach {
            list.add(Pair(it, ""))
        }
        ArrayList<String>().apply {
            mControllerList.forEach {
                add("${it.ip}(${it.name})")
            }
        }.forEach {
            list.add(Pair(it, "1"))
        }
        DeviceFilterDialog.Builder().setList(list).build().showDialog(this)
    }

    private fun onDialogItemClick(position: Int, address: String = "") {
        lastAddress = address
        if (mDeviceList == null) {
            return
        }
        // Position 0 shows every device that passed the launch-time filter.
        if (position == 0) {
            mAdapter.submitList(mDeviceList!!)
            return
        }
        // Positions 1 to ALL_TYPE.size select a type by index. For example, position 1 gives
        // ALL_TYPE[0].
        if (1 <= position && position <= Device.ALL_TYPE.size) {
            val allTypes = Device.ALL_TYPE[position - 1]
            val list = arrayListOf<Device>()
            for (it in mDeviceList!!) {
                if (it.type == allTypes) {
                    list.add(it)
                }
            }
            mAdapter.submitList(list)
            return
        }

        //选择地址后过滤
        val controller = mControllerList[position - Device.ALL_TYPE.size - 1].id
        val list = arrayListOf<Device>()
        for (it in mDeviceList!!) {
            if (it.controller == controller) {
                // Within the chosen controller, a device is skipped only when an address was given
                // and the device's address differs from it.
                if (lastAddress.isNotEmpty() && it.deviceAddress != lastAddress) {
                    continue
                }
                list.add(it)
            }
        }
        mAdapter.submitList(list)
    }


    /**
     * The dialog's callback passes its position and address straight through to onDialogItemClick.
     */
    override fun onTypeClick(position: Int, address: String) {
        onDialogItemClick(position, address)
    }
}
