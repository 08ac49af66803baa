/*
 * Shows and edits a body sensor's settings for the device id passed in the intent extra. The model
 * loads the data, and the bean observer fills the close time, the sensitivity seek bar, the light
 * switch and the status hint. The switch, the seek bar and the time dialog each update local state
 * and then save just their own field through setSensorData.
 */
package com.jalvevex.homekit.ui.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels

import com.jalvevex.homekit.databinding.ActivityBodySensorBinding
import com.jalvevex.homekit.dialog.BaseDialog
import com.jalvevex.homekit.dialog.BodySensorTimeDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getOrEmpty
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.warkiz.tickseekbar.OnSeekChangeListener
import com.warkiz.tickseekbar.SeekParams
import com.warkiz.tickseekbar.TickSeekBar

class BodySensorActivity :
    BaseActivity<ActivityBodySensorBinding, BodySensorVM>(), BaseDialog.OnDialogRightClickListener {

    private var mDeviceId = ""
    private var mTime = ""
    private var mSensitive = ""
    private var lightOpen = ""

    /**
     * onDialogRightClick compares against this id so that results from other dialogs are ignored.
     */
    private val dialogTimeId = 100

    override val model: BodySensorVM by viewModels()

    companion object {
        fun start(context: Context, id: String) {
            val intent = Intent(context, BodySensorActivity::class.java)
            intent.putExtra("KEY_DATA", id)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg)
        immersionBar.init()

        binding.title.tvTitle.text = "人体传感器设置"
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.ivSwitch.setOnClickListener {
            binding.ivSwitch.isSelected = !binding.ivSwitch.isSelected
            // The switch state is kept as the string "1" or "0", matching how the observer reads
            // hint, and is saved at once.
            lightOpen = if (binding.ivSwitch.isSelected) "1" else "0"
            saveLightOpen()
        }
        binding.llTime.setOnSingleClickListener {
            BodySensorTimeDialog.Builder()
                .setId(dialogTimeId)
                .setMessage(binding.tvTime.text.toString())
                .setOnRightClickListener("", this@BodySensorActivity)
                .build()
                .showDialog(this)
        }
        binding.mSeekBar.onSeekChangeListener = object : OnSeekChangeListener {
            override fun onStopTrackingTouch(seekBar: TickSeekBar) {
                // Seek bar positions run one below the sensitivity value, so a progress of 4 is
                // saved as "5".
                mSensitive = (seekBar.progress + 1).toString()
                showText()
                saveSensitive()
            }

            override fun onSeeking(seekParams: SeekParams) {

            }

            override fun onStartTrackingTouch(seekBar: TickSeekBar) {

            }

        }
        // getData uses mDeviceId, so initData must already have set it from the extra by this
        // point.
        model.getData(mDeviceId)
    }

    override fun initData(bundle: Bundle?, saveInstance: Bundle?) {
        super.initData(bundle, saveInstance)
        mDeviceId = bundle?.getString("KEY_DATA") ?: ""
    }

    override fun initObserve() {
        super.initObserve()
        model.bean.observe(this) {
            mTime = it.closeTime
            binding.tvTime.text = "${mTime}s"
            mSensitive = it.sensitive
            lightOpen = it.hint
            val progress = mSensitive.toFloatOrNull()
            // The sensitivity value is shifted down by one to match the seek bar scale; a
            // non-numeric value starts the bar at 0.
            val seekProgress = if (progress == null) 0F else progress - 1
            //最小刻度
            val min = it.sensitive_range.split(",").getOrEmpty(0).toIntOrNull() ?: 8
            //最大刻度
            val max = it.sensitive_range.split(",").getOrEmpty(1).toIntOrNull() ?: 8
            binding.mSeekBar.min = min - 1f
            binding.mSeekBar.max = max - 1f
            // One tick per whole value: a range of "1,10" gives a bar from 0 to 9 with 10 ticks.
            binding.mSeekBar.tickCount = max - min + 1
            binding.mSeekBar.setProgress(seekProgress)
            showText()
            binding.ivSwitch.isSelected = lightOpen == "1"
            // A status of "0" reads as nobody present and any other value as someone present;
            // active_upload "0" reads as off.
            binding.tvHint.text = "当前${if (it.status == "0") "没人" else "有人"},传感器主动上传${if (it.active_upload == "0") "关闭" else "开启"}"
        }
    }

    private fun saveLightOpen() {
        // Empty strings stand for the fields left unchanged, so each save call sends only one
        // setting.
        model.setSensorData(mDeviceId, "", "", lightOpen)
    }

    private fun saveSensitive() {
        model.setSensorData(mDeviceId, "", mSensitive, "")
    }

    private fun saveCloseTime() {
        model.setSensorData(mDeviceId, mTime, "", "")
    }

    private fun showText() {
        // Sensitivities 1–3 show low and 4–6 show medium; anything else, including an empty or
        // non-numeric value, shows high.
        when (mSensitive) {
            "1", "2", "3" -> {
                //低
                binding.tvStatus.text = "低"
            }

            "4", "5", "6" -> {
                //中
                binding.tvStatus.text = "中"
            }

            else -> {
                //高
                binding.tvStatus.text = "高"
            }
        }
    }

    override fun onDialogRightClick(id: Int, data: List<Any?>) {
        if (dialogTimeId == id) {
            // An empty result is ignored; otherwise the first element is taken as the time in
            // seconds and cast to String.
            if (data.isEmpty()) return
            mTime = data[0] as String
            binding.tvTime.text = "${mTime}s"
            saveCloseTime()
        }
    }

    override fun getViewBinding(): ActivityBodySensorBinding {
        return ActivityBodySensorBinding.inflate(layoutInflater)
    }
}
