/*
 * Lets the user pick selectable entries for an automation, and in some modes edit an action list
 * or a sensor level, before moving on to AutomationSettingActivity. Intent extras are read in
 * initData into AutoSelectVM and mSelectActionList. The view model's LiveData (room list, sensor
 * levels, automation detail) then fills mAdapter and pre-selects entries, while actionAdapter
 * holds the action rows that the user edits through clicks and two child screens. handleNext
 * checks the choices and launches the setting screen. Its result either closes this screen with
 * RESULT_OK or restores the selection the setting screen sends back.
 */
package com.jalvevex.homekit.ui.automation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AutoActionSelectEditAdapter
import com.jalvevex.homekit.adapter.AutomationSelectAdapter
import com.jalvevex.homekit.bean.AliasWithRoom
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.bean.SensorLevel
import com.jalvevex.homekit.databinding.ActivityAutoSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.utils.getBooleanOrDefault
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.toArrayList
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class AutoSelectActivity : BaseActivity<ActivityAutoSelectBinding, AutoSelectVM>() {

    /**
     * Action entries passed in through "key_select_action_list"; initData replaces this list, and
     * its first element decides whether the sensor-level panel and the sensor-level loading path
     * are used.
     */
    var mSelectActionList = arrayListOf<AutomationSelectEntity>()

    /**
     * Grid of action rows shown in actRv; the click handlers and the two child launchers edit its
     * items in place.
     */
    val actionAdapter by lazy {
        AutoActionSelectEditAdapter()
    }

    /**
     * Main selection grid; created lazily so isSingleSelect() is read only on first use, and in
     * this class that is always false.
     */
    val mAdapter by lazy {
        AutomationSelectAdapter(isSingleSelect = isSingleSelect())
    }

    /**
     * These launchers are property initializers, so they are registered while the activity is
     * constructed, which the Activity Result API requires before the activity is started.
     */
    private val launcherDevice = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                val id = data.getStringOrDefault("key_id")
                // A device-select result with a non-empty id replaces every action row with one
                // scene entry for that id; an empty or missing id leaves the rows unchanged.
                if (id.isNotEmpty()) {
                    actionAdapter.submitList(arrayListOf(AutomationSelectEntity.newScene(id)))
                }
            }
        }
    }

    private val launcherThirdDevice = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            it.data?.let { data ->
                val position = data.getIntExtra("position", 0)
                val item = actionAdapter.items.getOrNull(position)
                val status = data.getStringOrDefault("status")
                // The status is written into the existing entity object without notifying the
                // adapter.
                if (status.isNotEmpty() && item != null) {
                    item.status = status
                }
            }
        }
    }

    /**
     * Selected sensor level id; empty means none chosen, and handleNext refuses to continue for
     * types "4" and "5" while it is empty.
     */
    private var mActionLevel: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        // Reads model.autoType, which initData fills from the intent bundle.
        setTitleByType(model.autoType)
        binding.actRv.layoutManager = QuickGridLayoutManager(this, 4)
        binding.actRv.adapter = actionAdapter
        binding.mRvSelect.layoutManager = QuickGridLayoutManager(this, 4)
        binding.mRvSelect.adapter = mAdapter
        // In scene mode an ADD placeholder is appended after any passed-in actions, so the grid
        // always offers an add cell.
        if (model.autoType == "scene") {
            mSelectActionList.add(AutomationSelectEntity.ADD)
        }
        actionAdapter.submitList(mSelectActionList)
    }

    override fun getViewBinding() = ActivityAutoSelectBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // isCustom defaults to true when the extra is absent; autoType falls back to
        // getStringOrDefault's default.
        model.isCustom = bundle.getBooleanOrDefault("key_is_custom", true)
        model.autoType = bundle.getStringOrDefault("key_auto_type")
        // API 33 and later use the typed getSerializable overload and older releases use the
        // untyped one; the unchecked cast keeps the elements as AutomationSelectEntity, and a
        // missing extra gives an empty list.
        mSelectActionList =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle?.getSerializable("key_select_action_list", ArrayList::class.java)
            } else {
                bundle?.getSerializable("key_select_action_list") as? ArrayList<*>
            }) as ArrayList<AutomationSelectEntity>?
                ?: ArrayList()
    }


    /**
     * Loads the detail from the intent only while the model has none, so a later room-list refresh
     * does not overwrite a detail already set or edited.
     */
    private fun getAutoDetail() {
        if (model.detailBean.value == null) {
            val extras = intent.extras
            (extras?.getSerializable("key_automation_detail") as AutomationDetail?)?.let { detail ->
                model.setDetail(detail)
            }
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        actionAdapter.setOnItemClickListener { _, _, position ->
            val item = actionAdapter.items[position]
            // For type "2", tapping the ADD row finishes the screen; type "11" rows are edited in
            // ThirdDeviceActivity; every other row toggles its status locally.
            if (model.autoType == "2") {
                if (item.isAdd) {
                    finish()
                    return@setOnItemClickListener
                }
                if (item.type == "11") {
                    ThirdDeviceActivity.start(
                        this,
                        launcherThirdDevice,
                        model.detailBean.value,
                        item,
                        position
                    )
                } else {
                    // Example: a status of "45" parses to 45 and becomes "0"; a status of "0", ""
                    // or non-numeric text parses to 0 and becomes "100".
                    if (item.isLight && item.childType == "31") {
                        if ((item.status.toIntOrNull() ?: 0) > 0) {
                            item.status = "0"
                        } else {
                            item.status = "100"
                        }
                    } else {
                        // Any value other than "True", including an empty string, becomes "True".
                        if (item.status == "True") {
                            item.status = "False"
                        } else {
                            item.status = "True"
                        }
                    }
                    actionAdapter.notifyItemChangedEmptyBundle(position)
                }
            } else if (model.autoType == "scene") {
                // The first row's id is passed as the preselected id; with only the ADD row
                // present this is whatever id that placeholder holds.
                val roomId = actionAdapter.items.getOrNull(0)?.id ?: ""
                DeviceSelectActivity.startForResult(this, launcherDevice, false, "4", selectId = roomId)
            }
        }
        // Deleting under type "2" removes one row and re-adds ADD when none remain, so the grid is
        // never empty; scene mode always resets to ADD alone.
        actionAdapter.addOnItemChildClickListener(R.id.iv_delete) { _, _, position ->
            if (model.autoType == "2") {
                actionAdapter.removeAt(position)
                if (actionAdapter.items.isEmpty()) {
                    actionAdapter.add(AutomationSelectEntity.ADD)
                }
            } else if (model.autoType == "scene") {
                actionAdapter.submitList(arrayListOf(AutomationSelectEntity.ADD))
            }
        }
        this.binding.mTvNext.setOnSingleClickListener {
            handleNext()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.sensorLevel.observe(this) {
            // The level panel depends on the first passed-in action, not on actionAdapter's
            // current rows.
            val item = mSelectActionList.getOrNull(0)
            if (item != null) {
                if (item.type == "3") {
                    if (item.childType == "4") {
                        // Seeding mActionLevel with the action's stored status lets initLevelView
                        // pre-select the saved level.
                        mActionLevel = item.status
                        binding.mLlSensorLevel.setGone(false)
                        binding.mTvSensorLevelSubtitle.text =
                            getString(
                                R.string.automation_select_sensor_smoke_level_subtitle,
                                if (item.roomId.isNotEmpty()) {
                                    item.roomName
                                } else {
                                    ""
                                }
                            )
                        // The smoke branch filters levels of type "1" and the gas branch
                        // (childType "5") filters type "2".
                        initLevelView("1")
                    } else if (item.childType == "5") {
                        mActionLevel = item.status
                        binding.mLlSensorLevel.setGone(false)
                        binding.mTvSensorLevelSubtitle.text =
                            getString(
                                R.string.automation_select_sensor_gas_level_subtitle,
                                if (item.roomId.isNotEmpty()) {
                                    item.roomName
                                } else {
                                    ""
                                }
                            )
                        initLevelView("2")
                    }
                }
            }
        }
        model.roomList.observe(this) {
            if (model.isCustom) {
                // Custom mode lists the devices to control (type "1"), whatever autoType is.
                mAdapter.submitList(AutomationSelectEntity.toEntityList(it, "1", true))
            } else {
                mAdapter.submitList(
                    AutomationSelectEntity.toEntityList(
                        it,
                        model.autoType,
                        model.isCustom
                    )
                )
            }
            // Runs after the new entries are submitted, so applying the detail's selections finds
            // rows to mark.
            getAutoDetail()
        }
        model.detailBean.observe(this) {
            if (model.isCustom) {
                when (model.autoType) {
                    "3" -> {
                        //体感变化
                        mAdapter.setSelected(null, it.bodyAliasInfo)
                    }

                    "scene" -> {
                        // substringAfter returns the whole string when the delimiter is missing,
                        // so "room-none:abc" gives "abc" and a touch value without the prefix is
                        // used unchanged.
                        val roomId = it.touch.substringAfter("room-none:")
                        actionAdapter.submitList(arrayListOf(AutomationSelectEntity.newScene(roomId)))
                        mAdapter.setSelected(null, it.selectAliasList)
                    }

                    else -> {
                        mAdapter.setSelected(null, it.selectAliasList)
                    }
                }
            } else {
                // Non-custom details select from visitorRoomList, converted by
                // AliasWithRoom.toSelectList.
                mAdapter.setSelected(null, AliasWithRoom.toSelectList(it.visitorRoomList))
            }
        }
        // Startup loading: when the first passed-in action has childType "4" or "5", sensor levels
        // are requested first if absent; otherwise the room list is requested if empty, and if
        // both are present the detail is applied straight away.
        val item = mSelectActionList.getOrNull(0)
        if (model.isCustom && item != null && (item.childType == "5" || item.childType == "4")) {
            if (model.sensorLevel.value == null) {
                model.getSensorLevel()
            } else if (model.roomList.value.isNullOrEmpty()) {
                model.getRoomList()
            } else {
                getAutoDetail()
            }
        } else if (model.roomList.value.isNullOrEmpty()) {
            model.getRoomList()
        } else {
            getAutoDetail()
        }
    }

    /**
     * Does nothing until sensor levels are loaded; levelList keeps the order of the loaded list,
     * and its indexes match the control's positions.
     */
    fun initLevelView(levelType: String) {
        model.sensorLevel.value?.let { list ->
            val levelList = arrayListOf<SensorLevel>()
            list.forEach {
                if (it.type == levelType) {
                    levelList.add(it)
                }
            }
            binding.mLowMiddleHigh.setText(levelList.map {
                it.name
            })
            // indexOfFirst gives -1 when no level id matches mActionLevel, for example when it is
            // empty.
            binding.mLowMiddleHigh.setSelectIndex(levelList.indexOfFirst {
                it.id == mActionLevel
            })
            binding.mLowMiddleHigh.setSelectListener { position ->
                mActionLevel = if (position == -1) "" else levelList[position].id
            }
        }
    }

    private fun handleNext() {
        if (model.isCustom) {
            val selectList = mAdapter.getSelectList()
            // For types "4" and "5" a missing level shows the sensor-level subtitle text as the
            // prompt.
            if ((model.autoType == "4" || model.autoType == "5") && mActionLevel.isEmpty()) {
                ToastUtils.show(binding.mTvSensorLevelSubtitle.text)
            } else if ((model.autoType == "1" || model.autoType == "2" || model.autoType == "scene") && selectList.isEmpty()) {
                ToastUtils.show("请选择设备")
            } else {
                if (model.autoType == "4" || model.autoType == "5") {
                    // The chosen level is written into the first action row's status, so the
                    // setting screen receives it as part of the action list.
                    actionAdapter.items.getOrNull(0)?.status = mActionLevel
                }
                AutomationSettingActivity.start(
                    this,
                    launcher,
                    model.isCustom,
                    model.autoType,
                    selectList,
                    model.detailBean.value,
                    actionAdapter.items.toArrayList()
                )
            }
        } else {
            // The non-custom flow checks only that something is selected.
            val selectList = mAdapter.getSelectList()
            if (selectList.isEmpty()) {
                ToastUtils.show("请选择设备")
            } else {
                AutomationSettingActivity.start(
                    this,
                    launcher,
                    model.isCustom,
                    model.autoType,
                    selectList,
                    model.detailBean.value,
                    actionAdapter.items.toArrayList()
                )
            }
        }
    }

    private val launcher = this.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The setting screen finishing with OK closes this screen with OK as well, passing
            // completion back to the caller's launcher.
            setResult(Activity.RESULT_OK)
            finish()
        } else if (it.resultCode == Activity.RESULT_CANCELED) {
            val data = it.data
            // A cancelled result may carry the selection the user had made there under "list";
            // with no data the list is empty, and the grid's selection is reset to it.
            val list = (if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) data?.getSerializableExtra(
                "list",
                ArrayList::class.java
            ) else data?.getSerializableExtra("list") as? ArrayList<*>) as ArrayList<AutomationSelectEntity>?
                ?: arrayListOf()
            mAdapter.resetSelected(null, list)
        }
    }

    /**
     * Only custom types "2" and "scene" reveal the action section, and their description text
     * differs; every non-custom flow uses the visitor title.
     */
    fun setTitleByType(type: String) {
        if (model.isCustom) {
            when (type) {
                "1" -> {
                    binding.title.tvTitle.setText(R.string.automation_select_special_time_title)
                    binding.mTvSubtitle.setText(R.string.automation_select_special_time_subtitle)
                }

                "2", "scene" -> {
                    binding.mLlAction.setGone(false)
                    binding.title.tvTitle.setText(R.string.automation_select_associate_title)
                    binding.mTvSubtitle.setText(R.string.automation_select_associate_subtitle)
                    binding.mTvDesc.setText(
                        if (type == "2") R.string.automation_action_set_status
                        else R.string.automation_select_action_subtitle
                    )
                }

                else -> {
                    binding.title.tvTitle.setText(R.string.automation_select_sensor_kind_title)
                    binding.mTvSubtitle.setText(R.string.automation_select_sensor_kind_subtitle)
                }
            }
        } else {
            binding.title.tvTitle.setText(R.string.automation_select_visitor_title)
            binding.mTvSubtitle.setText(R.string.automation_select_special_time_subtitle)
        }
    }

    override val model: AutoSelectVM by viewModels()

    /**
     * Always false, so mAdapter is built for multiple selection.
     */
    fun isSingleSelect(): Boolean = false


    companion object {
        /**
         * @param isCustom 是否为自定义
         * @param autoType 触发条件
         */
        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            isCustom: Boolean,
            autoType: String,
            automationDetail: AutomationDetail?,
            actionList: ArrayList<AutomationSelectEntity>?
        ) {
            // Passes the existing detail and action list, which initData and getAutoDetail read
            // back by the same keys.
            val intent = Intent(context, AutoSelectActivity::class.java)
            intent.putExtra("key_is_custom", isCustom)
            intent.putExtra("key_auto_type", autoType)
            intent.putExtra("key_automation_detail", automationDetail)
            intent.putExtra("key_select_action_list", actionList)
            launcher.launch(intent)
        }

        fun start(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            isCustom: Boolean,
            autoType: String,
            automationDetail: AutomationDetail?
        ) {
            // The same launch without an action list, so initData falls back to an empty list.
            val intent = Intent(context, AutoSelectActivity::class.java)
            intent.putExtra("key_is_custom", isCustom)
            intent.putExtra("key_auto_type", autoType)
            intent.putExtra("key_automation_detail", automationDetail)
            launcher.launch(intent)
        }

        fun start(
            context: Context,
            isCustom: Boolean,
            autoType: String
        ) {
            // Started without a launcher, so this screen's RESULT_OK reaches no callback in the
            // caller.
            val intent = Intent(context, AutoSelectActivity::class.java)
            intent.putExtra("key_is_custom", isCustom)
            intent.putExtra("key_auto_type", autoType)
            context.startActivity(intent)
        }
    }
}
