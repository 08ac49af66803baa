/*
 * Lets the user pick aliases and devices from a list loaded by the view model, then hands the
 * picked items back to the launching screen as an activity result. startForResult packs four lists
 * into the intent: allowed alias types, allowed device types, and the aliases and devices already
 * picked. initData reads those lists back. initObserve asks the view model for data and marks the
 * already-picked items once it arrives. The filter dialog and onDialogItemClick re-submit narrowed
 * views of the same loaded objects, so selection flags survive refiltering. The confirm button
 * gathers flagged items from the type-filtered lists and returns them under the same keys used for
 * input.
 */
package com.jalvevex.homekit.ui.alias

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AliasDeviceSelectAdapter
import com.jalvevex.homekit.adapter.AliasDeviceSelectAdapter2
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.AliasDevice
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.databinding.ActivityAliasDeviceSelectBinding
import com.jalvevex.homekit.dialog.DeviceFilterDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.toArrayList
import com.jalvevex.homekit.utils.SpUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import java.io.Serializable

/**
 * Also receives the filter dialog's clicks through OnTypeClickListener, which forwards them to
 * onDialogItemClick.
 */
class AliasDeviceSelectActivity : BaseActivity<ActivityAliasDeviceSelectBinding, AliasDeviceSelectActivityVM>(),
    DeviceFilterDialog.OnTypeClickListener {

    override val model: AliasDeviceSelectActivityVM by viewModels()
    private val aliasAdapterLazy = lazy { AliasDeviceSelectAdapter() }
    private val deviceAdapterLazy = lazy { AliasDeviceSelectAdapter2() }
    /**
     * Read once when the activity is created. Controller entries in the filter dialog and the
     * controller branch of onDialogItemClick both index into this same list.
     */
    private val mControllerList = SpUtils.getControllerData()
    override fun getViewBinding() = ActivityAliasDeviceSelectBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        binding.title.tvTitle.text = "选择别名/设备"
        binding.title.tvTitleRight.setText(R.string.title_filter)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        // Both adapters share one RecyclerView, with device rows placed above alias rows.
        binding.mRecyclerView.adapter = ConcatAdapter(deviceAdapter, aliasAdapter)
    }

    /**
     * These delegate to the lazy holders declared above, so the adapters are created on first use
     * in initView.
     */
    val aliasAdapter by aliasAdapterLazy
    val deviceAdapter by deviceAdapterLazy

    lateinit var mSelectAliasTypeList: List<String>
    lateinit var mSelectDeviceTypeList: List<String>
    lateinit var mSelectAliasList: List<Alias>
    lateinit var mSelectDeviceList: List<Device>

    /**
     * Each list falls back to empty when the bundle or its key is missing. Empty type lists mean
     * no type filter, and empty picked lists mean nothing starts selected. On API 33 and up, the
     * typed getSerializable overload is used.
     */
    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mSelectAliasTypeList = (if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getSerializable(KEY_SELECT_ALIAS_TYPE_LIST, Serializable::class.java)
        } else {
            bundle?.getSerializable(KEY_SELECT_ALIAS_TYPE_LIST)
        }) as List<String>? ?: emptyList()
        mSelectDeviceTypeList = (if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getSerializable(KEY_SELECT_DEVICE_TYPE_LIST, Serializable::class.java)
        } else {
            bundle?.getSerializable(KEY_SELECT_DEVICE_TYPE_LIST)
        }) as List<String>? ?: emptyList()
        mSelectAliasList = (if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getSerializable(KEY_ALIAS_LIST, Serializable::class.java)
        } else {
            bundle?.getSerializable(KEY_ALIAS_LIST)
        }) as List<Alias>? ?: emptyList()
        mSelectDeviceList = (if (Build.VERSION.SDK_INT >= 33) {
            bundle?.getSerializable(KEY_DEVICE_LIST, Serializable::class.java)
        } else {
            bundle?.getSerializable(KEY_DEVICE_LIST)
        }) as List<Device>? ?: emptyList()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.tvTitleRight.setOnSingleClickListener { showFilterDialog() }
        // Device rows always show the loaded Device objects, including under a controller filter,
        // so toggling here is enough for the confirm button to see it.
        deviceAdapter.setOnItemClickListener { _, _, index ->
            deviceAdapter.items[index].toggle()
            deviceAdapter.notifyItemChangedEmptyBundle(index)
        }
        aliasAdapter.setOnItemClickListener { _, _, index ->
            val item = aliasAdapter.items[index]
            item.toggle()
            // A controller filter shows copies, so the state is kept on the loaded alias too.
            model.bean.value?.aliasList?.find { it.id == item.id }?.isSelected = item.isSelected
            aliasAdapter.notifyItemChangedEmptyBundle(index)
        }
        // Selection is read from the type-filtered loaded lists, not from what the adapters
        // currently show. Items selected and then hidden by a dialog filter are still returned. If
        // nothing is selected, a toast is shown and the screen stays open.
        binding.mTvSure.setOnSingleClickListener {
            val oBean = model.bean.value ?: return@setOnSingleClickListener
            val selectedAliasList = getAliasList(oBean).filter { it.isSelected }.toArrayList()
            val selectedDeviceList = getDeviceList(oBean).filter { it.isSelected }.toArrayList()
            if (selectedAliasList.isEmpty() && selectedDeviceList.isEmpty()) {
                ToastUtils.show("请选择")
                return@setOnSingleClickListener
            }
            val intent = Intent().apply {
                putExtra(KEY_ALIAS_LIST, selectedAliasList)
                putExtra(KEY_DEVICE_LIST, selectedDeviceList)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * Device type codes are listed before alias type codes. For example, with device types
     * ["5","8"] and alias type ["x"], the entries are: all, two device names, one alias name, then
     * one entry per controller. Controller entries carry "1" as their second value; type entries
     * carry an empty string.
     */
    fun showFilterDialog() {
        // Entry order (all, device types, alias types, controllers) must match the position
        // arithmetic in onDialogItemClick. Types not found in the type tables are shown by code.
        val mList = arrayListOf("全部")
        val mDeviceList = mSelectDeviceTypeList
        mDeviceList.forEach {
            // indexOf returns -1 for an unknown code, which fails the indices check, so the raw
            // code is shown instead.
            val index = Device.ALL_TYPE.indexOf(it)
            if (index in (Device.ALL_TYPE_NAME.indices)) {
                mList.add(Device.ALL_TYPE_NAME[index])
            } else {
                mList.add(it)
            }
        }
        val mAliasList = mSelectAliasTypeList
        mAliasList.forEach {
            val index = Alias.ALIAS_TYPE.indexOf(it)
            if (index in (Alias.ALIAS_TYPE_NAME.indices)) {
                mList.add(Alias.ALIAS_TYPE_NAME[index])
            } else {
                mList.add(it)
            }
        }
        val dataList = mutableListOf<Pair<String, String>>()
        mList.forEach { dataList.add(it to "") }
        // Controller labels are built as ip followed by the name in parentheses.
        mControllerList.map { it.ip + "(" + it.name + ")" }.forEach {
            dataList.add(it to "1")
        }
        DeviceFilterDialog.Builder().setList(dataList).build().showDialog(this)
    }

    override fun initObserve() {
        super.initObserve()
        // Preselection matches by id. Passed-in items whose id is absent from the loaded data are
        // ignored. Flags are set on the loaded objects themselves, so later filters that reuse
        // those objects keep them.
        model.bean.observe(this) {
            val mAliasList = getAliasList(it)
            val mDeviceList = getDeviceList(it)
            mSelectAliasList.forEach { alias ->
                val an = mAliasList.find { alias.id == it.id }
                an?.isSelected = true
            }
            mSelectDeviceList.forEach { dev ->
                val dn = mDeviceList.find { dev.id == it.id }
                dn?.isSelected = true
            }
            aliasAdapter.submitList(mAliasList)
            deviceAdapter.submitList(mDeviceList)
        }
        // The observer is registered before the request is made, so the response reaches the code
        // above.
        model.aliasDeviceListRequest()
    }

    /**
     * With no alias types given, the bean's own list is returned unfiltered. Otherwise only
     * aliases whose cate is in the allowed list are kept, in their loaded order. The kept items
     * are the same objects, not copies.
     */
    fun getAliasList(bean: AliasDevice): List<Alias> {
        return if (mSelectAliasTypeList.isNotEmpty()) {
            val mList2 = mutableListOf<Alias>()
            bean.aliasList.forEach { alias ->
                if (mSelectAliasTypeList.contains(alias.cate)) {
                    mList2.add(alias)
                }
            }
            mList2
        } else bean.aliasList
    }

    /**
     * Works like getAliasList, but filters devices by type against the allowed device type list.
     */
    fun getDeviceList(bean: AliasDevice): List<Device> {
        return if (mSelectDeviceTypeList.isNotEmpty()) {
            val mList2 = mutableListOf<Device>()
            bean.deviceList.forEach { dev ->
                if (mSelectDeviceTypeList.contains(dev.type)) {
                    mList2.add(dev)
                }
            }
            mList2
        } else bean.deviceList
    }

    /**
     * Address of the last dialog click. An empty value means the controller filter does not
     * restrict by device address.
     */
    var lastAddress = ""
    override fun onTypeClick(position: Int, address: String) {
        onDialogItemClick(position, address)
    }

    // Filter positions: 0 = all, then device types, then alias types, then controllers.
    fun onDialogItemClick(position: Int, address: String) {
        lastAddress = address
        // Does nothing until the view model has delivered data.
        val oBean = model.bean.value ?: return
        val mAliasList = getAliasList(oBean)
        val mDeviceList = getDeviceList(oBean)
        val devicePosition = position - 1
        val aSize = mSelectAliasTypeList.size
        when {
            // Shows the type-filtered lists without any further narrowing.
            position == 0 -> {
                aliasAdapter.submitList(mAliasList)
                deviceAdapter.submitList(mDeviceList)
            }

            devicePosition in 0 until mSelectDeviceTypeList.size -> {
                val type = mSelectDeviceTypeList[devicePosition]
                // For the listed codes, aliases are matched against a single alias category
                // constant. Other codes keep aliases that contain at least one device of that
                // type. The device list is filtered by the type in every case.
                when (type) {
                    "9" -> {
                        val list = mAliasList.filter { it -> it.cate == Alias.TYPE_LIGHT_10V }
                        aliasAdapter.submitList(list)
                    }

                    "8" -> {
                        val list = mAliasList.filter { it ->
                            it.cate == Alias.TYPE_LIGHT_SCR
                        }
                        aliasAdapter.submitList(list)
                    }

                    "5" -> {
                        val list = mAliasList.filter { it ->
                            it.cate == Alias.TYPE_CURTAINS
                        }
                        aliasAdapter.submitList(list)
                    }
                    "11" -> {
                        val list = mAliasList.filter { it ->
                            it.cate == Alias.TYPE_AMMETER
                        }
                        aliasAdapter.submitList(list)
                    }

                    "16", "17", "23", "24" -> {
                        val list = mAliasList.filter { alias ->
                            alias.cate == type
                        }
                        aliasAdapter.submitList(list)
                    }

                    else -> {
                        val list = mAliasList.filter { alias ->
                            if (alias.deviceList.isNullOrEmpty()) return@filter false
                            var matches = false
                            run {
                                alias.deviceList?.forEach { dev ->
                                    if (dev.type == type) {
                                        matches = true
                                        // Stops scanning this alias's devices at the first match.
                                        return@run
                                    }
                                }
                            }
                            matches
                        }
                        aliasAdapter.submitList(list)
                    }
                }
                val deviceList = mDeviceList.filter {
                    it.type == type
                }
                deviceAdapter.submitList(deviceList)
            }

            devicePosition - mSelectDeviceTypeList.size in 0 until aSize -> {
                val type = mSelectAliasTypeList[devicePosition - mSelectDeviceTypeList.size]

                // Choosing an alias type hides all devices and shows only aliases of that
                // category.
                deviceAdapter.submitList(emptyList())
                aliasAdapter.submitList(mAliasList.filter { it.cate == type })
            }

            else -> {
                // Any position past the alias types is treated as a controller index into
                // mControllerList.
                val controller =
                    mControllerList[devicePosition - mSelectDeviceTypeList.size - mSelectAliasTypeList.size]
                val controllerId = controller.id
                val seAliasList = mutableListOf<Alias>()
                // Each alias is copied with only the devices on this controller (and at
                // lastAddress, when set). Aliases with no such device are left out. A copy carries
                // the original's selected flag, and the alias click handler writes changes back to
                // the loaded alias.
                mAliasList.forEach {
                    val dList = mutableListOf<Device>()
                    it.deviceList?.forEach { dev ->
                        if (dev.controller == controllerId
                            && (lastAddress.isEmpty() || dev.deviceAddress == lastAddress)) {
                            dList.add(dev)
                        }
                    }
                    if (dList.isNotEmpty()) {
                        seAliasList.add(it.aliasCopy(dList).also { c -> c.isSelected = it.isSelected })
                    }
                }
                val seDeviceList = mutableListOf<Device>()
                // Devices are kept by the same controller and address rule, but as the original
                // objects rather than copies.
                mDeviceList.forEach {
                    if (it.controller == controllerId
                        && (lastAddress.isEmpty() || it.deviceAddress == lastAddress)) {
                        seDeviceList.add(it)
                    }
                }
                deviceAdapter.submitList(seDeviceList)
                aliasAdapter.submitList(seAliasList)
            }
        }
    }

    companion object {
        private const val KEY_SELECT_ALIAS_TYPE_LIST = "key_select_alias_type_list"
        private const val KEY_SELECT_DEVICE_TYPE_LIST = "key_select_device_type_list"
        private const val KEY_ALIAS_LIST = "key_alias_list"
        private const val KEY_DEVICE_LIST = "key_device_list"
        /**
         * Each list is stored in the intent under its own key and read back in initData. The
         * ArrayList parameter type lets each list go into putExtra as a Serializable.
         */
        fun startForResult(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            selectAliasTypeList: ArrayList<String>,
            selectDeviceTypeList: ArrayList<String>,
            selectAliasList: ArrayList<Alias>,
            selectDeviceList: ArrayList<Device>,
        ) {
            val intent = Intent(context, AliasDeviceSelectActivity::class.java).apply {
                putExtra(KEY_SELECT_ALIAS_TYPE_LIST, selectAliasTypeList)
                putExtra(KEY_SELECT_DEVICE_TYPE_LIST, selectDeviceTypeList)
                putExtra(KEY_ALIAS_LIST, selectAliasList)
                putExtra(KEY_DEVICE_LIST, selectDeviceList)
            }
            launcher.launch(intent)
        }
    }

}
