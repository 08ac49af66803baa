/*
 * Lets the user define a device under a controller, either as a single coded device or as a new
 * alias that groups one or more device entries, and submits it through CtrDeviceSettingVM. The
 * view model's info arrives as a JSON array of strings kept in jsonList. The selected string
 * becomes a tree of CtrSecondBean nodes through getChildList and getChildListArr, and tapping a
 * leaf hands its path text to the code list. The category in mCate decides which inputs are
 * visible, which AddDeviceItem rows are prepared and which save branch mTvNext takes. MQTT events
 * for this device arrive only between onStart and onStop; they refresh the info and may open a
 * settings dialog whose confirm also feeds text to the code list.
 */
package com.jalvevex.homekit.ui.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.CtrDeviceSettingCodeAdapter
import com.jalvevex.homekit.adapter.CtrDeviceSettingInfoAdapter
import com.jalvevex.homekit.adapter.NodeAdapter
import com.jalvevex.homekit.bean.AddDeviceItem
import com.jalvevex.homekit.bean.CtrSecondBean
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ActivityCtrDeviceSettingBinding
import com.jalvevex.homekit.dialog.BaseDialog
import com.jalvevex.homekit.dialog.RoomSelectDialog
import com.jalvevex.homekit.dialog.ThirdSettingDialog
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.XLinearLayoutManager
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONArray
import org.json.JSONObject

class CtrDeviceSettingActivity : BaseActivity<ActivityCtrDeviceSettingBinding, CtrDeviceSettingVM>(), RoomSelectDialog.OnRoomSelectListener,
    BaseDialog.OnDialogRightClickListener, BaseDialog.OnDialogCancelListener {
    /**
     * Index into jsonList of the JSON string currently shown in the tree; it is also embedded in
     * the root path of object trees.
     */
    private var jsonPosition = 0
    /**
     * Guards against stacking a second settings dialog while one is open; only onDialogCancel
     * clears it.
     */
    private var settingDialogShowing = false
    override val model: CtrDeviceSettingVM by viewModels()
    private var ctrlID = ""
    private var ctrlName = ""
    private var deviceId = ""

    /**
     * Tree adapter holding the CtrSecondBean nodes built from the selected JSON string.
     */
    private var adapter = NodeAdapter()

    /**
     * Info strings received so far, appended in arrival order and never cleared here.
     */
    private val jsonList = ArrayList<String>()

    /**
     * 开关
     * 继电器
     * 温度传感器
     * 湿度传感器
     * 照度传感器
     * 人体传感器
     * 煤气传感器
     * 水浸传感器
     * 烟雾传感器
     * 门磁
     * 魔方
     * 电表
     * 新别名
     */
    private val cateNames = listOf(
        "开关",
        "继电器",
        "温度传感器",
        "湿度传感器",
        "照度传感器",
        "人体传感器",
        "煤气传感器",
        "水浸传感器",
        "烟雾传感器",
        "门磁",
        "魔方",
        "电表",
        "新别名"
    )
    /**
     * Pairs by position with cateNames, so picking entry 10 in the bottom list sets mCate to
     * "10,7" and makes isCube true.
     */
    private val cateIds = listOf("1,0", "4,0", "3,1", "3,2", "3,7", "3,6", "3,5", "3,3", "3,4", "10,2",
        "10,7", "11,4", "-1")

    val codeAdapter by lazy {
        CtrDeviceSettingCodeAdapter()
    }

    val addressAdapter by lazy {
        CtrDeviceSettingInfoAdapter()
    }

    /**
     * Selected category id from cateIds; it stays empty until a category is picked, and the coded
     * save refuses an empty value.
     */
    private var mCate = ""
    /**
     * Ids passed to the dialogs and checked in the dialog callbacks to tell which dialog answered.
     */
    private val dialogRoomID = 101
    private val dialogJsonID = 102
    private var listRoom: List<Room> = mutableListOf()
    /**
     * Set only by onRoomSelect and required by the alias save branch.
     */
    private var mRoomId = ""

    fun isMcs() = mCate == cateIds[9]
    fun isCube() = mCate == cateIds[10]
    fun isAmmeter() = mCate == cateIds[11]
    /**
     * True for the last four categories (indices 9 to 12), which all use the alias form instead of
     * a single device address.
     */
    fun isNewAliasName() = isMcs() || isAmmeter() || isCube() || mCate == cateIds[12]

    companion object {
        /**
         * Both overloads put the same three extras, which initData reads back by the same keys;
         * this one starts without expecting a result.
         */
        fun start(context: Context, ctrlID: String, ctrlName: String, deviceId: String) {
            val intent = Intent(context, CtrDeviceSettingActivity::class.java)
            intent.putExtra("ctrlID", ctrlID)
            intent.putExtra("ctrlName", ctrlName)
            intent.putExtra("deviceId", deviceId)
            context.startActivity(intent)
        }

        /**
         * Launches through a result launcher, so the caller is told when model.add fires and
         * setResult(RESULT_OK) runs.
         */
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            ctrlID: String,
            ctrlName: String,
            deviceId: String
        ) {
            val intent = Intent(context, CtrDeviceSettingActivity::class.java)
            intent.putExtra("ctrlID", ctrlID)
            intent.putExtra("ctrlName", ctrlName)
            intent.putExtra("deviceId", deviceId)
            launcher.launch(intent)
        }
    }

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            init()
        }
        binding.title.tvTitle.text = getString(R.string.title_ctr_device_setting)
        binding.llJson.layoutManager = XLinearLayoutManager(this)
        binding.llJson.adapter = adapter

        // Read mode is selected at start, matching the tvRead handler.
        binding.tvRead.isSelected = true
        binding.rvCode.layoutManager = LinearLayoutManager(this)
        binding.rvCode.adapter = codeAdapter

        binding.rvDeviceInfo.layoutManager = LinearLayoutManager(this)
        binding.rvDeviceInfo.adapter = addressAdapter
        // Starts the code list with one default row for this controller.
        codeAdapter.submitList(
            arrayListOf(
                AddDeviceItem(
                    ctrlID = ctrlID
                )
            )
        )
        // The info list is given the code list's items; later adds and deletes go through
        // codeAdapter and then only notify addressAdapter.
        addressAdapter.submitList(codeAdapter.items)

        binding.tvCtrName.text = getString(R.string.ctr_name) + ctrlName
    }

    /**
     * Builds tree nodes for one JSON object, one per key in the order keys() returns them. left is
     * the nesting depth and path the prefix stored on each node. Child paths append key plus "-"
     * for objects and key plus ":" for arrays. Example: with jsonPosition 1, {"a":{"b":5}} yields
     * node a at depth 0 with path ":1-", whose child b is a leaf at depth 1 with path ":1-a-" and
     * value "5". Tapping b then sends ":1-a-b".
     */
    fun getChildList(json: String, left: Int, path: String): ArrayList<CtrSecondBean> {
        val jsonObject = JSONObject(json)
        val list: ArrayList<CtrSecondBean> = ArrayList()

        for (key in jsonObject.keys()) {
            val value = jsonObject.get(key)
            val string = value.toString()
            // A child is classed by its JSON type; nested objects and arrays go on as JSON text.
            if (value is JSONObject) {
                list.add(
                    CtrSecondBean(
                        key,
                        getChildList(
                            string,
                            left + 1,
                            path + key + "-"
                        ).toMutableList(), left, path
                    )
                )
            } else if (value is JSONArray) {
                list.add(
                    CtrSecondBean(
                        key,
                        getChildListArr(
                            string,
                            left + 1,
                            path + key + ":"
                        ).toMutableList(), left, path
                    )
                )
            } else {
                // Anything that is not an object or array, including JSONObject.NULL, becomes a
                // leaf storing its toString text and no children.
                list.add(CtrSecondBean(key, null, left, path, string))
            }
        }
        return list
    }


    override fun getViewBinding(): ActivityCtrDeviceSettingBinding =
        ActivityCtrDeviceSettingBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        ctrlID = bundle.getStringOrDefault("ctrlID")
        ctrlName = bundle.getStringOrDefault("ctrlName")
        deviceId = bundle.getStringOrDefault("deviceId")
    }

    /**
     * Rows prepared for the chosen category. The ammeter gets four fixed rows with subTypes 1 to 4
     * and preset address names. Mcs and cube each get one typed row, and any other category gets
     * one untyped row.
     */
    fun newAddDeviceItems(): ArrayList<AddDeviceItem> {
        return when {
            isMcs() -> {
                arrayListOf(AddDeviceItem(type = "10", subType = "2", ctrlID = ctrlID, newAlaisName = isNewAliasName()))
            }
            isCube() -> {
                arrayListOf(AddDeviceItem(type = "10", subType = "7", ctrlID = ctrlID, newAlaisName = isNewAliasName()))
            }
            isAmmeter() -> {
                arrayListOf(
                    AddDeviceItem(type = "11", subType = "1", ctrlID = ctrlID, newAlaisName = isNewAliasName(), addressName = "电压"),
                    AddDeviceItem(type = "11", subType = "2", ctrlID = ctrlID, newAlaisName = isNewAliasName(), addressName = "电流"),
                    AddDeviceItem(type = "11", subType = "3", ctrlID = ctrlID, newAlaisName = isNewAliasName(), addressName = "功率"),
                    AddDeviceItem(type = "11", subType = "4", ctrlID = ctrlID, newAlaisName = isNewAliasName(), addressName = "电量")
                )
            }
            else -> {
                arrayListOf(AddDeviceItem(ctrlID = ctrlID, newAlaisName = isNewAliasName()))
            }
        }
    }

    fun addItemText(text: String) {
        codeAdapter.setItemText(text)
    }

    override fun initClickListener() {
        super.initClickListener()
        // Opening CtrDeviceAddActivity only passes controller id and name; this screen stays on
        // the back stack.
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.tvTitleRight.setOnSingleClickListener {
            CtrDeviceAddActivity.start(this, ctrlID, ctrlName)
        }
        binding.tvRead.setOnSingleClickListener {
            binding.tvRead.isSelected = true
            binding.tvWrite.isSelected = false
            // The two tabs are mutually exclusive, and the mode is pushed into the code adapter.
            codeAdapter.setRead(true)
        }
        binding.tvWrite.setOnSingleClickListener {
            binding.tvRead.isSelected = false
            binding.tvWrite.isSelected = true
            codeAdapter.setRead(false)
        }

        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.getItem(position) as CtrSecondBean
            val childNode = bean.childNode
            // Nodes with children only expand or collapse. Leaves send path plus key, so a root
            // array [{"x":1}] makes leaf x send ":0-x".
            if (!childNode.isNullOrEmpty()) {
                adapter.expandOrCollapse(position)
                adapter.notifyItemChangedEmptyBundle(position)
            } else {
                addItemText(bean.path + bean.key)
            }
        }

        // Removing from the code adapter changes the shared rows, so the info list is redrawn in
        // full.
        codeAdapter.addOnItemChildClickListener(R.id.tvDeleteDevice) { _, _, position ->
            codeAdapter.removeAt(position)
            addressAdapter.notifyDataSetChanged()
        }
        binding.tvAddDevice.setOnSingleClickListener {
            codeAdapter.add(AddDeviceItem(ctrlID = ctrlID, newAlaisName = isNewAliasName()))
            addressAdapter.notifyAllEmptyBundle()
        }

        binding.tvChangeJson.setOnSingleClickListener {
            // Cycles through the received strings and wraps to the first; with 3 strings, position
            // 2 moves to 0. Nothing happens until info has arrived.
            if (jsonList.isEmpty()) return@setOnSingleClickListener
            jsonPosition = (jsonPosition + 1) % jsonList.size
            changeView()
            val json = jsonList[jsonPosition]

            initJsonView(json)
        }

        binding.tvCate.setOnSingleClickListener {
            XPopup.Builder(this).asBottomList(null, cateNames.toTypedArray()) { position, _ ->
                mCate = cateIds[position]
                binding.tvCate.text = getString(R.string.alias_device_main_cate) +
                        " (${cateNames[position]})"
                // The address field gets the flag and the alias inputs get its negation, so the
                // two groups always switch in opposite directions.
                binding.editAdr.setGone(isNewAliasName())
                binding.editAliasName.setGone(!isNewAliasName())
                binding.editAliasType.setGone(!isNewAliasName())
                binding.tvRoom.setGone(!isNewAliasName())
                binding.editCurtainTime.setGone(!isNewAliasName())
                binding.tvAddDevice.setGone(!isNewAliasName())
                binding.rvDeviceInfo.setGone(!isNewAliasName())
                // Alias type is preset for mcs, cube and ammeter and cleared for every other
                // category.
                binding.editAliasType.setText(
                    when {
                        isMcs() -> "9"
                        isCube() -> "17"
                        isAmmeter() -> "15"
                        else -> ""
                    }
                )
                // Picking a category discards existing rows and replaces them with the rows
                // prepared for that category.
                codeAdapter.submitList(newAddDeviceItems())
                addressAdapter.submitList(codeAdapter.items)
            }.show()

        }

        binding.tvRoom.setOnSingleClickListener {
            showSelectRoom()
        }

        binding.mTvNext.setOnSingleClickListener {
            // Alias branch: name, type and room must be filled, and every row must pass
            // hasEmptyInfoNewAlias. The rows' data strings are then joined with "@@" into one
            // field.
            if (isNewAliasName()) {
                val aliasName = binding.editAliasName.text.toString()
                val aliasType = binding.editAliasType.text.toString()
                if (aliasName.isEmpty() || mRoomId.isEmpty() || aliasType.isEmpty()) {
                    ToastUtils.show("所有选项均为必填项")
                    return@setOnSingleClickListener
                }

                codeAdapter.items.find { it.hasEmptyInfoNewAlias() }
                    ?.let {
                        ToastUtils.show("所有选项均为必填项")
                        return@setOnSingleClickListener
                    }

                val data = codeAdapter.items.joinToString("@@") { it.data }

                val curtainTime = binding.editCurtainTime.text.toString()

                model.addZigbeeDeviceAndAlias(
                    roomId = mRoomId,
                    aliasName = aliasName,
                    cate = aliasType,
                    thirdID = deviceId,
                    allDeviceData = data,
                    ctrlID = ctrlID,
                    curtainTime = curtainTime
                )

            } else {
                // Coded-device branch uses only the first row; it needs a read code, a category, a
                // controller id and a device address before saving.
                if (codeAdapter.items.isEmpty()) {
                    ToastUtils.show("数据错误")
                    return@setOnSingleClickListener
                }
                val item = codeAdapter.items[0]
                val readCode = item.getReadCode()
                if (readCode.isEmpty()) {
                    ToastUtils.show("读码不能为空")
                    return@setOnSingleClickListener
                }
                val writeCode = item.writeCode
                val controller = ctrlID
                if (mCate.isEmpty() || controller.isEmpty()) {
                    ToastUtils.show("所有选项均为必填项")
                    return@setOnSingleClickListener
                }
                val deviceAddress = binding.editAdr.text.toString()
                if (deviceAddress.isEmpty()) {
                    ToastUtils.show(R.string.ctr_device_setting_hint)
                    return@setOnSingleClickListener
                }
                saveRequest(deviceAddress, mCate, readCode, writeCode, controller)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The first room tap only requests rooms, and this observer opens the dialog once they
        // arrive.
        model.roomList.observe(this) {
            listRoom = it
            showSelectRoomDialog()
        }
        model.info.observe(this) {
            // The reply's data field is itself a JSON array text. Only entries past the current
            // size are added, so earlier strings and jsonPosition are kept across refreshes.
            val data = JSONObject(it).getString("data")
            val jsonArray = JSONArray(data)
            for (i in jsonList.size until jsonArray.length()) {
                jsonList.add(jsonArray.getString(i))
            }
            changeView()

            // The tree is redrawn from the current position only when the view model's
            // updateThirdInfo flag is set.
            if (model.updateThirdInfo && jsonList.isNotEmpty()) {
                initJsonView(jsonList[jsonPosition])
            }
        }
        model.add.observe(this) {
            setResult(RESULT_OK)
            finish()
        }

        // Issued after all observers are attached, so the first info reply is seen by the observer
        // above.
        model.requestThirdInfo(deviceId, true)
    }

    /**
     * Joins the fields with commas in the order address, type, 0, write code, read code, 0,
     * controller. The category id itself contains a comma, so address "12", type "3,1", write "w",
     * read "r" and controller "c1" give "12,3,1,0,w,r,0,c1".
     */
    fun saveRequest(
        deviceAddress: String,
        type: String,
        readCode: String,
        writeCode: String,
        controller: String
    ) {
        val controllerData =
            deviceAddress + "," + type + "," + 0 + "," + writeCode + "," + readCode + "," + 0 + "," + controller
        model.addDevice(deviceId, controllerData)
    }

    fun showSelectRoom() {
        if (listRoom.isEmpty()) {
            model.roomListRequest()
            return
        }
        showSelectRoomDialog()
    }

    fun showSelectRoomDialog() {
        RoomSelectDialog.Builder()
            .setId(dialogRoomID)
            .setList(listRoom)
            .build().showDialog(this)
    }

    /**
     * Shows the position as one-based over the count, so position 1 of 3 strings reads "(2/3)".
     */
    fun changeView() {
        binding.tvChangeJson.text = getString(R.string.ctr_change_json) + "("
        binding.tvChangeJson.text =
            binding.tvChangeJson.text.toString() + "${jsonPosition + 1}/${jsonList.size})"
    }

    /**
     * Object strings get a root path of ":" plus the position plus "-", array strings get just
     * ":", and strings starting with anything else leave the tree unchanged.
     */
    fun initJsonView(json: String) {
        if (json.startsWith("{")) {
            adapter.submitList(getChildList(json, 0, ":" + jsonPosition + "-"))
        } else if (json.startsWith("[")) {
            adapter.submitList(getChildListArr(json, 0, ":"))
        }
    }

    @Subscribe
    fun onMqttEvent(event: MqttEvent) {
        // Reacts only to controller-device events for this deviceId, and only while the view
        // model's flagUpData is false; each such event re-requests the info.
        if (event.isCtrDevice && deviceId == event.id&&!model.flagUpData) {
            model.requestThirdInfo(deviceId)

            val devType = event.dev_type
            // A non-empty dev_type opens the settings dialog with that JSON, but only if one is
            // not already showing.
            if (devType.isNotEmpty()&&!settingDialogShowing) {
                settingDialogShowing=true
                ThirdSettingDialog.Builder()
                    .setId(dialogJsonID)
                    .setJson(devType)
                    .setJsonPosition((0).toString())
                    .setOnRightClickListener("",this@CtrDeviceSettingActivity)
                    .setOnCancelListener(this@CtrDeviceSettingActivity)
                    .build().showDialog(this)
            }
        }
    }

    /**
     * Registration is tied to onStart and onStop, so MQTT events are not delivered while the
     * screen is stopped.
     */
    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Array counterpart of getChildList. Each element is keyed by its index, and nested paths add
     * the index plus "-" for objects or ":" for arrays. Example: path ":" and [[3]] give node "0"
     * with path ":", whose leaf child "0" has path ":0:" and value "3".
     */
    fun getChildListArr(json: String, left: Int, path: String): ArrayList<CtrSecondBean> {
        val jsonArray = JSONArray(json)
        val list: ArrayList<CtrSecondBean> = ArrayList()
        for (i in 0 until jsonArray.length()) {
            val value = jsonArray.get(i)
            val string = value.toString()
            if (value is JSONObject) {
                list.add(
                    CtrSecondBean(
                        i.toString(),
                        getChildList(string, left + 1, path + i + "-").toMutableList(), left, path
                    )
                )
            } else if (value is JSONArray) {
                list.add(
                    CtrSecondBean(
                        i.toString(),
                        getChildListArr(string, left + 1, path + i + ":").toMutableList(), left,
                        path
                    )
                )
            } else {
                list.add(CtrSecondBean(i.toString(), null, left, path, string))
            }
        }
        return list
    }

    /**
     * Room selection only updates the label and the stored id; the alias save reads mRoomId later.
     */
    override fun onRoomSelect(room: Room) {
        binding.tvRoom.text = room.name
        mRoomId = room.id
    }

    /**
     * Only the settings dialog's confirm is handled, and its first item is added as text to the
     * code list; settingDialogShowing is left unchanged here.
     */
    override fun onDialogRightClick(id: Int, data: List<Any?>) {
        if(dialogJsonID == id){
            if (data.isNotEmpty()) {
                addItemText(data[0] as String)
            }
        }
    }

    override fun onDialogCancel(id: Int, data: List<Any?>) {
        if(dialogJsonID == id){
            settingDialogShowing = false
        }
    }
}
