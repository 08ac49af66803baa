/*
 * Lets the user choose one trigger device and a list of associated aliases and devices, then saves
 * them as a device action. An optional Action passed to start is read in initData, and initView
 * relies on it to fill the screen when editing. Two result launchers feed the trigger id
 * (launcherDevice) and the associated items (launcherSelect) into mActionId and the adapter. The
 * confirm button checks both, and submitRequest joins them into one comma-separated string for the
 * view model, whose result closes the screen.
 */
package com.jalvevex.homekit.ui.device

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.DeviceActionEditDeviceAdapter
import com.jalvevex.homekit.bean.Action
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.databinding.ActivityDeviceActionEditBinding
import com.jalvevex.homekit.ui.alias.AliasDeviceSelectActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

import java.util.ArrayList

/**
 * 添加/编辑设备联动
 */
class DeviceActionEditActivity : BaseActivity<ActivityDeviceActionEditBinding, DeviceActionEditVM>() {

    companion object {
        /**
         * 入口
         * @param context Context
         * @param action Action?
         */
        fun start(context: Context, action: Action? = null) {
            val intent = Intent(context, DeviceActionEditActivity::class.java)
            // A null action is still put as an extra; the screen then adds a new action instead of
            // updating one.
            intent.putExtra("KEY_ACTION", action)
            context.startActivity(intent)
        }
    }

    private var mAction: Action? = null
    override val model: DeviceActionEditVM by viewModels()
    /**
     * Id of the trigger device. Empty means none has been chosen, which blocks saving; it is
     * filled from an edited Action in initView or from launcherDevice.
     */
    private var mActionId = ""
    private val mAdapter by lazy {
        DeviceActionEditDeviceAdapter()
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()

        binding.title.tvTitle.setText(R.string.device_action_edit_title)

        binding.mRvDevice.layoutManager = LinearLayoutManager(this)
        binding.mRvDevice.adapter = mAdapter

        // Editing only: copies the existing trigger id and items, but the label gets fixed text
        // rather than the trigger device's name.
        mAction?.let {
            mActionId = it.dev_id
            binding.mTvAction.text = "开关输入"
            mAdapter.submitList(it.data)
        }
    }

    override fun getViewBinding(): ActivityDeviceActionEditBinding {
        return ActivityDeviceActionEditBinding.inflate(layoutInflater)
    }

    override fun initData(
        bundle: Bundle?,
        savedInstanceState: Bundle?,
    ) {
        super.initData(bundle, savedInstanceState)
        // From API 33 the typed getSerializable overload is used; older versions use the untyped
        // call with a safe cast, so a value of the wrong type gives null.
        mAction = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            bundle?.getSerializable("KEY_ACTION", Action::class.java)
        } else {
            bundle?.getSerializable("KEY_ACTION") as? Action
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.mLlActionDevice.setOnClickListener {
            DeviceSelectActivity.startForResult(
                this,
                launcherDevice,
                multiSelect = false,
                selectDeviceType = "1",
                showSwitch = true,
            )
        }

        binding.mIvAdd.setOnClickListener {
            val aliasList = arrayListOf<Alias>()
            val deviceList = arrayListOf<Device>()
            // Current items are split back into aliases and devices so the selection screen opens
            // with them preselected; each device's data is rebuilt as "0,type,childType".
            mAdapter.items.forEach {
                if (it.isDevice()) {
                    deviceList.add(Device(id = it.id, data = "0,${it.type},${it.childType}"))
                } else {
                    aliasList.add(Alias(id = it.id, name = it.name, cate = it.type))
                }
            }
            AliasDeviceSelectActivity.startForResult(
                this,
                launcher = launcherSelect,
                selectAliasTypeList = arrayListOf("1", "2", "4"),
                selectDeviceTypeList = arrayListOf("4"),
                selectAliasList = aliasList,
                selectDeviceList = deviceList,
            )
        }

        binding.mTvSure.setOnClickListener {
            // Both checks must pass before saving: a trigger id and at least one associated item.
            if (mActionId.isEmpty()) {
                ToastUtils.show(R.string.device_action_edit_action_hint)
                return@setOnClickListener
            }
            if (mAdapter.items.isEmpty()) {
                ToastUtils.show(R.string.device_action_edit_association_hint)
                return@setOnClickListener
            }
            submitRequest()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Any emitted result closes the screen; its value is not checked.
        model.result.observe(this) {
            finish()
        }
    }

    /**
     * Replaces the whole adapter list with the returned selection, aliases first and then devices;
     * a cancel or missing data leaves the list untouched.
     */
    private val launcherSelect = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return@registerForActivityResult
        }
        val selectedAlias = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.data?.getSerializableExtra("key_alias_list", ArrayList::class.java)
        } else {
            result.data?.getSerializableExtra("key_alias_list") as? ArrayList<*>
        } as List<Alias>? ?: emptyList()

        val selectedDevice = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            result.data?.getSerializableExtra("key_device_list", ArrayList::class.java)
        } else {
            result.data?.getSerializableExtra("key_device_list") as? ArrayList<*>
        } as List<Device>? ?: emptyList()

        val list = ArrayList<Action.ActionItem>()
        for (item in selectedAlias) {
            list.add(Action.ActionItem(item.id, item.cate, name = item.name))
        }

        val controllerList = SpUtils.getControllerData()
        for (item in selectedDevice) {
            // The controller's ip is looked up in the stored controller list; an unknown
            // controller gives an empty ip instead of failing, and the name is a display string
            // built from the device's addressing fields.
            val ip = controllerList.firstOrNull { it.id == item.controller }?.ip.orEmpty()
            val name = "ip:$ip,add:${item.deviceAddress},寄:${item.registerAddress},读:${item.read},写:${item.write}"
            list.add(Action.ActionItem(item.id, item.type, item.childType, name))
        }

        mAdapter.submitList(list)
    }

    private val launcherDevice = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != Activity.RESULT_OK || result.data == null) {
            return@registerForActivityResult
        }
        // The picked device's id becomes the trigger id and its name is shown as the label.
        val id = result.data.getStringOrDefault("key_id")
        val name = result.data.getStringOrDefault("key_name")
        mActionId = id
        binding.mTvAction.text = name
    }


    private fun submitRequest() {
        // Example: trigger id "d1" with items "a" and "b" gives "d1,a,b". An edited action is
        // updated by its own id; otherwise a new one is added.
        val names = mAdapter.items.joinToString(",") { it.id }
        val data = "$mActionId,$names"
        val action = mAction
        if (action != null) {
            model.updateDeviceAction(action.id, data)
        } else {
            model.addDeviceAction(data)
        }
    }
}
