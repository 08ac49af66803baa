/*
 * Lets the user choose or type three server addresses (request, MQTT, platform) and stores them in
 * SpUtils. Each address has a list of options whose last entry means manual input; picking from a
 * bottom list only records the position and updates the view. Nothing is saved until the confirm
 * button runs the three handlers in order. Any handler with no recorded pick saves nothing and
 * returns true. A manual pick swaps the label for an input box, and an empty box stops the save
 * with a toast.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityRequestAddressBinding
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.addPrefix
import com.jalvevex.homekit.utils.addSuffix
import com.jalvevex.homekit.utils.getTextString
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.SpUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

/**
 * 请求地址设置
 */
class RequestAddressActivity : BaseActivity<ActivityRequestAddressBinding, QrcodeVM>() {

    /**
     * Opens the page with no extras; it reads all current values from SpUtils itself.
     */
    companion object {

        /**
         * 跳转到本页面
         */
        fun start(context: Context) {
            Intent(context, RequestAddressActivity::class.java).apply {
                context.startActivity(this)
            }
        }
    }

    /**
     * The first option is the baseUrl value read when the activity is created, so picking it
     * copies that value into localIP. The last option is the manual-input marker: with six items
     * that is position 5, i.e. lastIndex.
     */
    private val mRequestAddressItems = listOf(SpUtils.baseUrl, "http://203.0.113.10:801/", "http://192.168.1.210:801/", "http://192.168.0.130:801/", "http://192.168.0.56:801/", "手动输入")// 请求地址选项
    private val mMqttAddressItems = listOf(SpUtils.mqttAddress, "手动输入")// MQTT地址选项
    private val mPlatformAddressItems = listOf(SpUtils.platformUrl, "手动输入")// 平台地址选项

    /**
     * Set only by onDialogItemClick. It stays -1 until the user picks from the matching dialog,
     * and the matching handler treats -1 as nothing to save.
     */
    private var mRequestSelectPosition: Int = -1// 要修改的参数位置，-1：未选中任何参数
    private var mMqttSelectPosition: Int = -1// 要修改的参数位置，-1：未选中任何参数
    private var mPlatformSelectPosition: Int = -1// 要修改的参数位置，-1：未选中任何参数

    override val model: QrcodeVM by viewModels()

    override fun getViewBinding(): ActivityRequestAddressBinding {
        return ActivityRequestAddressBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // The status bar gets dark icons, and the title bar is passed in so the bar settings apply
        // to the page header.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        binding.title.tvTitle.setText(R.string.request_address_title)

        // 设置当前用户选择的地址参数
        binding.mTvRequestAddress.setCustomText(SpUtils.baseUrl)
        binding.mTvMqttAddress.setCustomText(SpUtils.mqttAddress)
        binding.mTvPlatformAddress.setCustomText(SpUtils.platformUrl)
    }

    /**
     * 显示选择对话框
     *
     * @param id 对话框ID
     * @param items 选择项
     */
    private fun showSelectDialog(id: Int, items: List<String>) {
        // Only the position goes on, together with the id, so onDialogItemClick must index the
        // same list that was shown here.
        XPopup.Builder(this).asBottomList(
            null, items.toTypedArray()
        ) { position: Int, _: String ->
            onDialogItemClick(id, position)
        }.show()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }// 左上角返回
        binding.mTvRequestAddress.setOnSingleClickListener {// 设置请求地址
            // The ids 291, 292 and 293 must match the branches in onDialogItemClick, or a pick is
            // ignored.
            showSelectDialog(291, mRequestAddressItems)
        }
        binding.mTvMqttAddress.setOnSingleClickListener {// 设置MQTT地址
            showSelectDialog(292, mMqttAddressItems)
        }
        binding.mTvPlatformAddress.setOnSingleClickListener { // 设置平台地址
            showSelectDialog(293, mPlatformAddressItems)
        }
        binding.mTvSure.setOnSingleClickListener {// 设置确定
            // && stops at the first false, so later handlers do not run. If the MQTT box is empty,
            // the request address is already saved but the platform address is not, and the page
            // stays open.
            if (handleRequestAddress() && handleMqttAddress() && handlePlatformAddress()) finish()
        }
    }

    /**
     * 处理请求地址设置
     *
     * @return true：成功，false：失败
     */
    fun handleRequestAddress(): Boolean {
        if (mRequestSelectPosition == -1) return true// 用户没有进行请求地址选择
        // Any position other than the last is a preset, so the list entry is stored as it is.
        if (mRequestSelectPosition != mRequestAddressItems.lastIndex) {// 不是手动输入地址参数

            // 保存用户选择
            SpUtils.localIP = mRequestAddressItems[mRequestSelectPosition]
            // The request address is written to localIP and switches the network type to the fixed
            // LAN "2", whose base URL is localIP. The platform handler never touches the network
            // type.
            SpUtils.netWorkType = "2"// 更改网络类型到指定网络
        } else {// 手动输入地址参数
            // 输入框中地址
            val input = binding.mEtRequestAddress.text.toString()

            // An empty input shows the box's hint as a toast, and the false return keeps the page
            // open.
            if (TextUtils.isEmpty(input)) {// 用户尚未输入地址
                ToastUtils.show(binding.mEtRequestAddress.hint)
                return false
            }

            var localAddress: String
            // 拼接地址
            localAddress = input.addPrefix("http://")
            localAddress = localAddress.addSuffix("/")

            // 保存用户选择
            SpUtils.localIP = localAddress
            SpUtils.netWorkType = "2"// 更改网络类型到指定网络
        }

        return true
    }

    /**
     * 处理MQTT地址设置
     *
     * @return true：成功，false：失败
     */
    fun handleMqttAddress(): Boolean {
        // With no pick, the MQTT client is not restarted either.
        if (mMqttSelectPosition == -1) return true// 用户没有进行MQTT地址选择
        if (mMqttSelectPosition != mMqttAddressItems.lastIndex) {// 不是手动输入地址参数

            // 保存用户选择
            SpUtils.localMqttIP = mMqttAddressItems[mMqttSelectPosition]
            // This also sets netWorkType to "2", as the request handler does.
            SpUtils.netWorkType = "2"// 更改网络类型到指定网络
        } else {// 手动输入地址参数
            // 输入框中地址
            val input = binding.mEtMqttAddress.getTextString()

            if (TextUtils.isEmpty(input)) {// 用户尚未输入地址
                ToastUtils.show(binding.mEtMqttAddress.hint)
                return false
            }

            var localAddress: String
            // 拼接地址
            localAddress = input.addPrefix("tcp://")

            // 保存用户选择
            SpUtils.localMqttIP = localAddress
            SpUtils.netWorkType = "2"// 更改网络类型到指定网络
        }
        // This runs for both the preset and the manual branch, so the client is restarted after
        // every saved MQTT change.
        MqttClientManager.stop()// 先停止MQTT连接再开始
        // The restart is posted on the input view's queue 500 ms after the stop, rather than run
        // right away.
        binding.mEtMqttAddress.postDelayed({
            MqttClientManager.start()// 开始MQTT连接
        }, 500)

        return true
    }

    /**
     * 处理平台地址设置
     *
     * @return true：成功，false：失败
     */
    fun handlePlatformAddress(): Boolean {
        if (mPlatformSelectPosition == -1) return true// 用户没有进行平台地址选择
        // Only platformUrl changes here. A false return can come only from an empty manual input.
        if (mPlatformSelectPosition != mPlatformAddressItems.lastIndex) {// 不是手动输入地址参数

            // 保存用户选择
            SpUtils.platformUrl = mPlatformAddressItems[mPlatformSelectPosition]
        } else {// 手动输入地址参数
            // 输入框中地址
            val input = binding.mEtPlatformAddress.getTextString()

            if (TextUtils.isEmpty(input)) {// 用户尚未输入地址
                ToastUtils.show(binding.mEtPlatformAddress.hint)
                return false
            }

            var localAddress: String
            // 拼接地址
            localAddress = input.addPrefix("http://")
            localAddress = localAddress.addSuffix("/")

            // 保存用户选择
            SpUtils.platformUrl = localAddress
        }

        return true
    }

    /**
     * 对话框条目点击事件
     *
     * @param id 对话框ID
     * @param position 选择位置
     */
    private fun onDialogItemClick(id: Int, position: Int) {
        // Every pick overwrites the earlier position for that dialog, so only the last choice
        // before confirming counts.
        if (id == 291) {// 请求地址对话框

            mRequestSelectPosition = position// 记录选择项
            if (position != mRequestAddressItems.lastIndex) {// 不是手动输入地址参数
                binding.mTvRequestAddress.text = mRequestAddressItems[position]
            } else {// 手动输入地址参数
                // Choosing manual input hides the label and shows the input box, filled with the
                // stored localIP for editing.
                binding.mTvRequestAddress.setGone(true)
                binding.mEtRequestAddress.setGone(false)
                binding.mEtRequestAddress.setText(SpUtils.localIP)
            }
        } else if (id == 292) {// MQTT地址对话框

            mMqttSelectPosition = position// 记录选择项
            if (position != mMqttAddressItems.lastIndex) {// 不是手动输入地址参数
                binding.mTvMqttAddress.text = mMqttAddressItems[position]
            } else {// 手动输入地址参数
                binding.mTvMqttAddress.setGone(true)
                binding.mEtMqttAddress.setGone(false)
                binding.mEtMqttAddress.setText(SpUtils.localMqttIP)
            }
        } else if (id == 293) {// 平台地址对话框

            mPlatformSelectPosition = position// 记录选择项
            if (position != mPlatformAddressItems.lastIndex) {// 不是手动输入地址参数
                // After a manual pick the label stays hidden, so a later preset pick updates the
                // label text while the box stays in view. The handler still saves the preset,
                // because the position is no longer lastIndex.
                binding.mTvPlatformAddress.text = mPlatformAddressItems[position]
            } else {// 手动输入地址参数
                binding.mTvPlatformAddress.setGone(true)
                binding.mEtPlatformAddress.setGone(false)
                binding.mEtPlatformAddress.setText(SpUtils.platformUrl)
            }
        }
    }
}
