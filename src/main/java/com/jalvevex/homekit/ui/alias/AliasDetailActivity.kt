package com.jalvevex.homekit.ui.alias

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AliasDetailAdapter
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.ActivityAliasDetailBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.device.DeviceDetailActivity
import com.jalvevex.homekit.ui.setting.AddDoorActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setVisible
import com.jalvevex.homekit.utils.toBase64
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar

class AliasDetailActivity : BaseActivity<ActivityAliasDetailBinding, AliasDetailVM>() {
    companion object {
        fun start(context: Context, aliasId: String) {
            val intent = Intent(context, AliasDetailActivity::class.java)
            // The key must match the one read in initData.
            intent.putExtra("key_alias_id", aliasId)
            context.startActivity(intent)
        }
    }

    lateinit var mAliasId: String

    var mAlias: Alias? = null

    val mAdapter by lazy {
        AliasDetailAdapter()
    }

    val mAirSwitchList = listOf(
        "开", "关"
    )
    val mAirSpeedList = listOf(
        "自动", "低速", "中速", "高速",
    )

    val mWindSwitchList = listOf("开", "关")
    val mWindModeList = listOf("热交换", "普通", "内循环", "外循环/严寒模式")
    val mWindSpeedList = listOf("停止", "弱", "中", "强")

    var mCurrentSwitch: String = "False"
    var mCurrentMode: String = Alias.WIND_MODE_LIST[0]
    var mCurrentSpeed: String = Alias.WIND_SPEED_LIST[0]

    override val model: AliasDetailVM by viewModels()

    override fun getViewBinding() = ActivityAliasDetailBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        binding.title.tvTitle.setText(R.string.alias_detail_title)
        binding.title.tvTitleRight.setText(R.string.alias_detail_title_right)


        binding.mRvAliasDevice.layoutManager = LinearLayoutManager(this)
        binding.mRvAliasDevice.adapter = mAdapter

        mAdapter.setOnItemClickListener { _, _, position ->
            DeviceDetailActivity.start(this, mAdapter.items[position].id)
        }

        binding.mSeekBar.setOnSeekChangeListener(object : OnSeekChangeListener {
            var mStartProgress = 0
            override fun onSeeking(seekParams: SeekParams) {
                binding.tvProgress.text = seekParams.progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar) {
                mStartProgress = seekBar.progress
            }

            // The brightness is sent once on release. Dragging only updates the label.
            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                model.updateAliasLight(mAliasId, seekBar.progress.toString())
            }
        })

        // mAliasId is lateinit, so initData must have set it before this first load.
        aliasDetailRequest()
    }

    override fun initData(intent: Bundle, savedInstanceState: Bundle?) {
        super.initData(intent, savedInstanceState)
        mAliasId = intent.getStringOrDefault("key_alias_id")
    }

    override fun initObserve() {
        super.initObserve()
        model.bean.observe(this) { data ->
            mAlias = data
            binding.mTvAliasName.text = data.typeAndName

            // The first matching type wins. Branches only show views and never hide them.
            when {
                data.isLight -> {
                    showLightOptions(data.open)
                }
                data.isCurtains -> {
                    showCurtainsOptions()
                }
                data.isAir -> {
                    showAirOptions()
                }
                data.isFloorHeating -> {
                    showFloorHearingOptions(data.status)
                }

                data.isWind -> {
                    showWindOptions()
                }

                data.isLight2 -> {
                    showLightScrOptions(data.open)
                    binding.mSeekBar.visibility = View.VISIBLE
                    binding.tvProgress.visibility = View.VISIBLE

                }

                data.isScene -> {
                    showAliasOptions(data.open)
                }
            }

            mAdapter.submitList(data.deviceList)
        }


        model.setHeating.observe(this) {
            aliasDetailRequest(true)
        }

        // Status 1 reloads the detail. Any other result flips the switch back without firing its
        // listener, so the UI returns to the previous state and no new request is sent.
        model.setSwitch.observe(this) { status ->
            when (status) {
                1 -> {
                    aliasDetailRequest(true)
                }
                else -> {
                    binding.mSwitch.setCheckedNoEvent(!binding.mSwitch.isChecked)
                }
            }
        }
    }


    fun aliasDetailRequest(isUpdate: Boolean = false) {
        model.aliasDetailRequest(isUpdate, mAliasId)
    }

    //设置情景开关
    fun showAliasOptions(open: Boolean) {
        binding.mSwitch.visibility = View.VISIBLE
        // The checked state is set without an event before the listener is attached, so filling
        // the view from data never sends a command. Each refresh replaces the listener.
        binding.mSwitch.setCheckedNoEvent(open)
        binding.mSwitch.setOnCheckedChangeListener { _, isChecked ->
            model.postSceneMode(mAliasId, if (isChecked) "True" else "False")
        }
    }

    //设置灯光开关
    fun showLightOptions(open: Boolean) {
        binding.mSwitch.visibility = View.VISIBLE
        binding.mSwitch.setCheckedNoEvent(open)
        binding.mSwitch.setOnCheckedChangeListener { _, isChecked ->
            model.setSwitch(mAliasId, if (isChecked) "True" else "False")
        }
    }

    //设置灯光开关
    fun showLightScrOptions(open: Boolean) {
        binding.mSwitch.visibility = View.VISIBLE
        binding.mSwitch.setCheckedNoEvent(open)
        // Uses the same brightness call as the seek bar: on is full "100", off is "0".
        binding.mSwitch.setOnCheckedChangeListener { _, isChecked ->
            model.updateAliasLight(mAliasId, if (isChecked) "100" else "0")
        }
    }


    fun showCurtainsOptions() {
        binding.mTvCurtainsOpen.visibility = View.VISIBLE
        binding.mTvCurtainsClose.visibility = View.VISIBLE
    }

    fun showAirOptions() {
        binding.mTvAirSwitch.visibility = View.VISIBLE
        binding.mTvAirMode.visibility = View.VISIBLE
        binding.mTvAirTemperature.visibility = View.VISIBLE
        binding.mTvAirSpeed.visibility = View.VISIBLE
    }

    fun showFloorHearingOptions(status: String) {
        binding.mTvFloorHeatingHigh.visibility = View.VISIBLE
        binding.mTvFloorHeatingMiddle.visibility = View.VISIBLE
        binding.mTvFloorHeatingLow.visibility = View.VISIBLE

        // Status "3", "2" and "1" select high, middle and low. Any other value leaves none
        // selected.
        binding.mTvFloorHeatingHigh.isSelected = status == "3"
        binding.mTvFloorHeatingMiddle.isSelected = status == "2"
        binding.mTvFloorHeatingLow.isSelected = status == "1"
    }

    fun showWindOptions() {
        binding.mTvWindSwitch.setVisible(true)
        binding.mTvWindMode.setVisible(true)
        binding.mTvWindSpeed.setVisible(true)
    }


    override fun initClickListener() {
        super.initClickListener()

        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.title.tvTitleRight.setOnSingleClickListener {
            // Before the detail has loaded, mAlias is null and the tap does nothing. Door aliases
            // open the door editor instead.
            mAlias?.let {
                if (it.isDoor) {
                    AddDoorActivity.start(this, it)
                } else {
                    AliasEditActivity.start(this, it)
                }
            }
        }

        binding.mTvCurtainsOpen.setOnSingleClickListener {
            setCurtainsOptions(true)
        }

        binding.mTvCurtainsClose.setOnSingleClickListener {
            setCurtainsOptions(false)
        }

        binding.mTvAirSwitch.setOnSingleClickListener {
            showSelectDialog(291, mAirSwitchList)
        }

        binding.mTvAirMode.setOnSingleClickListener {
            val list = arrayListOf<String>()
            Alias.AIR_MODE_LIST.forEach {
                list.add(it.key)
            }
            showSelectDialog(292, list)
        }

        binding.mTvAirTemperature.setOnSingleClickListener {
            // temperatures 17..22
            val list = ArrayList<String>(6)
            for (i in 0 until 6) {
                list.add((i + 17).toString())
            }
            val pvOptions = OptionsPickerBuilder(this) { options1, _, _, _ ->
                val data = list[options1]
                // This expects at least three devices; the temperature goes to the device at index
                // 2.
                val device = mAlias!!.deviceList[2]
                setAirOptions(device.id, device.airTransformData, data)
            }.build<String>()
            pvOptions.setPicker(list)
            pvOptions.show()
        }

        binding.mTvAirSpeed.setOnSingleClickListener {
            showSelectDialog(293, mAirSpeedList)
        }

        binding.mTvFloorHeatingHigh.setOnSingleClickListener {
            // Tapping the level already selected sends nothing.
            if (!binding.mTvFloorHeatingHigh.isSelected) {
                floorHeatingModeRequest("3")
            }
        }

        binding.mTvFloorHeatingMiddle.setOnSingleClickListener {
            if (!binding.mTvFloorHeatingMiddle.isSelected) {
                floorHeatingModeRequest("2")
            }
        }

        binding.mTvFloorHeatingLow.setOnSingleClickListener {
            if (!binding.mTvFloorHeatingLow.isSelected) {
                floorHeatingModeRequest("1")
            }
        }

        binding.mTvWindSwitch.setOnSingleClickListener {
            showSelectDialog(547, mWindSwitchList)
        }

        binding.mTvWindMode.setOnSingleClickListener {
            showSelectDialog(548, mWindModeList)
        }

        binding.mTvWindSpeed.setOnSingleClickListener {
            showSelectDialog(549, mWindSpeedList)
        }
    }

    //设置窗帘模式
    fun setCurtainsOptions(status: Boolean) {
        model.setCurtains(mAlias!!.id, "0", if (status) "True" else "False")
    }

    fun onDialogItemClick(id: Int, position: Int) {
        when (id) {
            291 -> {
                val sStatus = if (position == 0) {
                    "1"
                } else {
                    "0"
                }

                mAlias!!.deviceList[0].run {
                    setAirOptions(this.id, airTransformData, sStatus)
                }
            }

            292 -> {
                // The mode dialog lists AIR_MODE_LIST keys in iteration order, so position indexes
                // the same entry and its value is sent.
                val sData = Alias.AIR_MODE_LIST[position].value.toString()
                mAlias!!.deviceList[0].run {
                    setAirOptions(this.id, airTransformData, sData)
                }
            }

            293 -> {
                val sData = when (position) {
                    0 -> {
                        "0"
                    }
                    1 -> {
                        "1"
                    }
                    2 -> {
                        "2"
                    }
                    3 -> {
                        "3"
                    }
                    else -> {
                        // A position outside 0..3 sends nothing.
                        return
                    }
                }
                mAlias!!.deviceList[0].run {
                    setAirOptions(this.id, airTransformData, sData)
                }
            }
            // The wind command always carries all three fields as "switch,mode,speed", for example
            // "True,<mode>,<speed>". Each pick changes one field and resends the other two from
            // the last values kept on this screen, which start at "False" and the first list
            // entries, not from the device.
            547 -> {
                mCurrentSwitch = if (position == 0) "True" else "False"
                val sData = "$mCurrentSwitch,$mCurrentMode,$mCurrentSpeed"
                // The wind unit is expected at index 3 of the device list and sends its data
                // field, where the air conditioner at index 0 sends airTransformData.
                mAlias!!.deviceList[3].run {
                    setAirOptions(this.id, data, sData)
                }
            }
            548 -> {
                // The dialog shows mWindModeList, but the position indexes Alias.WIND_MODE_LIST,
                // so both lists must keep the same order and length. The same holds for speed
                // below.
                mCurrentMode = Alias.WIND_MODE_LIST[position]
                val sData = "$mCurrentSwitch,$mCurrentMode,$mCurrentSpeed"
                mAlias!!.deviceList[3].run {
                    setAirOptions(this.id, data, sData)
                }
            }
            549 -> {
                mCurrentSpeed = Alias.WIND_SPEED_LIST[position]
                val sData = "$mCurrentSwitch,$mCurrentMode,$mCurrentSpeed"
                mAlias!!.deviceList[3].run {
                    setAirOptions(this.id, data, sData)
                }
            }
        }
    }

    /**
     * Sends "c,deviceID,deviceData,transformData" base64-encoded to the alias controller.
     */
    fun setAirOptions(deviceID: String, deviceData: String, transformData: String) {
        // Builds "c,<deviceID>,<deviceData>,<transformData>", e.g. "c,<id>,<data>,1" for air on,
        // then base64-encodes it. Requires mAlias to be loaded, since it supplies the controller.
        val stringBuffer = StringBuffer()
        stringBuffer.append("c")
            .append(",")
            .append(deviceID)
            .append(",")
            .append(deviceData)
            .append(",")
            .append(transformData)

        model.setAirOptions(mAlias!!.controller, stringBuffer.toString().toBase64())
    }

    fun floorHeatingModeRequest(data: String) {
        model.setHeating(mAliasId, data)
    }

    fun showSelectDialog(id: Int, data: List<String>) {
        XPopup.Builder(this)
            .asBottomList(
                null, data.toTypedArray()
            ) { position, _ ->
                onDialogItemClick(id, position)
            }
            .show()
    }

    override fun onRestart() {
        super.onRestart()

        // Reloads on return from another screen, such as the editors, so changes made there show
        // here.
        aliasDetailRequest(true)
    }

}
