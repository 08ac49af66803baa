/*
 * Edits a Mode, either new or existing, and hands it back to the launching screen as an activity
 * result. The caller sends a serializable Mode under "key_mode" through start, and initData reads
 * it before initView fills the icon, name, relay label and device grid from it. Icon, name, relay
 * and device list are each chosen elsewhere: the dialog callback and three result launchers write
 * back into mMode or the views. Submitting copies the collected values into mMode and returns it
 * under "mode" with RESULT_OK.
 */
package com.jalvevex.homekit.ui.mode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.ModeSelectedDeviceAdapter
import com.jalvevex.homekit.bean.Mode
import com.jalvevex.homekit.bean.ModeDevice
import com.jalvevex.homekit.databinding.ActivityModeEditBinding
import com.jalvevex.homekit.dialog.ModeSelectImageDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getTextString
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.toArrayList
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class ModeEditActivity : BaseActivity<ActivityModeEditBinding, ModeEditVM>(), ModeSelectImageDialog.OnModeImageSelectListener {
    override val model: ModeEditVM by viewModels()

    /**
     * Holds the mode being edited. initData replaces it with the passed-in mode, and submitRequest
     * writes into it.
     */
    private var mMode = Mode()

    val mAdapter by lazy {
        ModeSelectedDeviceAdapter()
    }
    /**
     * Index into ModeSelectImageDialog.IMAGE_LIST of the icon currently shown, or -1 before any
     * icon has been set.
     */
    private var mImageSelectPosition = -1

    override fun getViewBinding(): ActivityModeEditBinding {
        return ActivityModeEditBinding.inflate(layoutInflater)
    }

    /**
     * Reads mMode, so it depends on initData having already stored the passed-in mode.
     */
    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()

        binding.apply {
            title.tvTitle.setText(
                if (mMode.isAdd()) R.string.mode_edit_add_title
                else R.string.mode_edit_update_title
            )
            mRvDevice.layoutManager = QuickGridLayoutManager(this@ModeEditActivity, 4)
            mRvDevice.adapter = mAdapter
            mAdapter.isEmptyViewEnable = true
            mAdapter.setEmptyViewLayout(this@ModeEditActivity, R.layout.layout_mode_edit_empty)
            // An existing mode fills in its saved values, while a new one starts on the first
            // icon, which also moves mImageSelectPosition off -1.
            if (!mMode.isAdd()) {
                setModeImage(mMode.iconIndex)
                setModeName(mMode.name)
                // The relay label is shown only when the mode already holds a relay id in value.
                mTvDeviceName.text = if (mMode.value.isNotEmpty()) "继电器" else ""
                setModeList(mMode.deviceList)
            } else {
                setModeImage(0)
            }
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mMode = bundle?.getSerializable("key_mode") as Mode
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        mAdapter.setOnAddClickListener {
            ModeDeviceActivity.start(this, launcherModeDevice, mAdapter.getRealData())
        }
        binding.apply {
            mLlModeImage.setOnClickListener {
                ModeSelectImageDialog.Builder()
                    .setSelectPosition(mImageSelectPosition)
                    .build()
                    .showDialog(this@ModeEditActivity)
            }
            mLlModeName.setOnClickListener {
                ModeNameActivity.start(this@ModeEditActivity, launcherModeName, mTvName.getTextString())
            }
            mLlDeviceName.setOnClickListener {
                DeviceSelectActivity.startForResult(
                    this@ModeEditActivity,
                    launcherDevice,
                    false,
                    "4"
                )
            }
            // The same button either opens device selection or submits, depending on whether the
            // adapter has any real devices. Its text is switched by setModeList.
            mTvAddDevice.setOnClickListener {
                val list = mAdapter.getRealData()
                val name = mTvName.getTextString()
                val device = mTvDeviceName.getTextString()
                // With no devices chosen yet, the button acts as "add" and opens device selection
                // instead of validating.
                if (list.isEmpty()){
                    ModeDeviceActivity.start(this@ModeEditActivity, launcherModeDevice, mAdapter.getRealData())
                    return@setOnClickListener
                }
                if (mImageSelectPosition == -1) {
                    ToastUtils.show("请选择模式图标")
                    return@setOnClickListener
                }
                if (name.isEmpty()) {
                    ToastUtils.show("请输入模式名称")
                    return@setOnClickListener
                }
                if (device.isEmpty()) {
                    ToastUtils.show("请选择继电器")
                    return@setOnClickListener
                }
                submitRequest(name, mImageSelectPosition, list)
            }
        }
    }

    /**
     * A new mode gets its id from the current time in milliseconds, and the icon index is stored
     * as a string, so index 3 becomes "3".
     */
    fun submitRequest(
        name: String,
        image: Int,
        list: ArrayList<ModeDevice>
    ) {
        if (mMode.isAdd()) {
            mMode.id = System.currentTimeMillis().toString()
        }
        mMode.name = name
        mMode.icon = image.toString()
        mMode.deviceList = list
        val intent = Intent()
        intent.putExtra("mode", mMode)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun onModeImageSelect(position: Int) {
        setModeImage(position)
    }

    /**
     * position must be a valid index into IMAGE_LIST, or the lookup throws.
     */
    fun setModeImage(position: Int) {
        mImageSelectPosition = position
        binding.mIv.setImageResource(ModeSelectImageDialog.IMAGE_LIST[position].first)
    }

    /**
     * Only the first four characters are shown, so "Bedroom" becomes "Bedr". The submitted name is
     * read back from this view, so it is truncated too.
     */
    fun setModeName(name: String) {
        var modeName = name
        if (modeName.length > 4) modeName = modeName.substring(0, 4)
        binding.mTvName.text = modeName
    }

    /**
     * A non-empty list gets the ModeDevice.ADD entry appended as the grid's add tile, and the
     * button switches to the finish text. An empty list leaves the grid on its empty view and the
     * button on the add text.
     */
    fun setModeList(list: List<ModeDevice>) {
        val data = list.toArrayList()
        if (data.isNotEmpty()){
            data.add(ModeDevice.ADD)
            binding.mTvAddDevice.setText(R.string.mode_edit_options_finish)
        }else binding.mTvAddDevice.setText(R.string.mode_edit_options_add)
        mAdapter.submitList(data)
    }

    /**
     * The result launchers are registered as property initializers, so registration happens while
     * the activity is constructed, before it starts, as the Activity Result API requires.
     */
    private val launcherModeDevice =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                // The returned device list replaces the current one entirely rather than merging
                // into it.
                val list = result.data!!.getSerializableExtra("key_list") as ArrayList<ModeDevice>
                setModeList(list)
            }
        }

    private val launcherModeName =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val name = result.data.getStringOrDefault("key_name")
                setModeName(name)
            }
        }

    private val launcherDevice =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK && result.data != null) {
                val id = result.data.getStringOrDefault("key_id")
                // Only the relay id is kept in mMode.value, and the label is set to the fixed
                // relay text instead of a device name.
                mMode.value = id
                binding.mTvDeviceName.text = "继电器"
            }
        }

    companion object {
        /**
         * Sends the mode under "key_mode", the key initData reads, and the result returns to the
         * caller's launcher.
         */
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, mode: Mode) {
            val intent = Intent(context, ModeEditActivity::class.java)
            intent.putExtra("key_mode", mode)
            launcher.launch(intent)
        }
    }

}
