/*
 * Lets the user connect the app to a house server, either by typing an IP or by scanning a QR code
 * that carries an ip and a treeToken. A typed IP goes to model.setAddressRequest, and a scanned
 * pair goes to model.getInfoRequest. When the model publishes houseInfo, a logged-in user has the
 * house added through addHouseRequest, and an empty addHouseBean result counts as success. A user
 * who is not logged in skips that step. Either way, success saves the house values into SpUtils
 * and opens MainActivity. The camera permission is checked before ScanActivity is launched through
 * launcherScan.
 */
package com.jalvevex.homekit.ui.splash

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.jalvevex.homekit.R
import com.jalvevex.homekit.databinding.ActivityTokenBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.utils.addSuffix
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setStatusBarHeight
import com.jalvevex.homekit.utils.setUnderLine
import com.jalvevex.homekit.utils.setVisible
import com.jalvevex.homekit.utils.SpUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.king.zxing.CameraScan
import com.lxj.xpopup.XPopup

class TokenActivity : BaseActivity<ActivityTokenBinding, TokenModel>() {
    /**
     * Request code that onRequestPermissionsResult matches to recognise the camera permission
     * request made in checkPermission.
     */
    val REQUEST_CODE_PERMISSIONS = 1000

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, TokenActivity::class.java))
        }

        /**
         * Clears the existing task, so this screen becomes the only activity in the new task.
         */
        fun startTop(context: Context) {
            val intent = Intent(context, TokenActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false).statusBarDarkFont(true).init()
        binding.mStatusBarView.setStatusBarHeight(this)
        // The login link is hidden for users who are already logged in.
        if (SpUtils.isLogin()) {
            binding.mTvLogin.setVisible(false)
        } else {
            binding.mTvLogin.setVisible(true)
        }
        binding.mTvLogin.setUnderLine()
        binding.mTvLogin.setOnSingleClickListener {
            // Finishing here means pressing back from the login screen does not return to this
            // one.
            LoginActivity.start(this)
            finish()
        }
        binding.mTvSure.setOnSingleClickListener {
            val serverIP = binding.mEtIp.text.toString()
            // Only empty input is rejected; any other text goes to the model unchanged.
            if (serverIP.isEmpty()) {
                ToastUtils.show("请输入IP")
                return@setOnSingleClickListener
            }
            model.setAddressRequest(serverIP)
        }
        binding.mIvScan.setOnSingleClickListener { checkPermission() }

        binding.tvSetting.setOnSingleClickListener { TestIPActivity.start(this) }

        // A device key is requested only when none is stored yet.
        if (SpUtils.deviceKey.isEmpty()) {
            model.getDeviceKey()
        }

    }

    private fun checkPermission() {
        // Without the permission, a confirm popup is shown, and the system request runs only when
        // its confirm button is tapped; cancelling does nothing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            ScanActivity.start(this, launcherScan)
        } else {
            XPopup.Builder(this)
                    .asConfirm("相机权限", "开启权限后，可正常使用扫一扫，拍照上传功能", "取消", "设置", {
                        //同意则授权
                        ActivityCompat.requestPermissions(
                                this, arrayOf(Manifest.permission.CAMERA),
                                REQUEST_CODE_PERMISSIONS
                        )
                    }, null, false, R.layout.window_center_impl_confirm)
                    .show()
        }
    }

    //权限请求结果回调
    override fun onRequestPermissionsResult(
            requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Results for any other request code are ignored.
        if (requestCode == REQUEST_CODE_PERMISSIONS) {
            // After a grant, calling checkPermission again finds the permission granted and
            // launches the scanner.
            if (grantResults.isNotEmpty()
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
            ) {
                //如果申请成功，重新检查权限并打开扫描
                checkPermission()
            } else {
                ToastUtils.show("拒绝导致无法使用相机")
            }
        }
    }

    /**
     * 注册Activity扫描结果回调
     */
    private val launcherScan = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // A cancelled scan, or one that returns no data, is ignored without a toast.
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            val str: String = it.data.getStringOrDefault(CameraScan.SCAN_RESULT)
            if (str.contains(",")) {
                val cxList = str.split(",")
                if (cxList.size == 2 && cxList[0].startsWith("ip=") && cxList[1].startsWith("treeToken=")) {
                    var ip = cxList[0].removePrefix("ip=")
                    if (ip.startsWith("http")) {
                        ip = ip.addSuffix()
                        val token = cxList[1].removePrefix("treeToken=")
                        model.getInfoRequest(ip, token)
                        return@registerForActivityResult
                    }
                }
            }
            ToastUtils.show("二维码错误")
        }
    }

    override val model: TokenModel by viewModels()

    override fun initObserve() {
        super.initObserve()
        // houseInfo only moves to the main screen directly when the user is not logged in;
        // otherwise the house must first be added.
        model.houseInfo.observe(this) {
            if (SpUtils.isLogin()) {
                model.addHouseRequest(it.localIp, it.rpiId, it.houseType)
            } else {
                jumpMainActivity()
            }
        }
        model.addHouseBean.observe(this) {
            // An empty string means the add succeeded; any other value is shown to the user as the
            // message.
            if (it.isEmpty()) {
                jumpMainActivity()
            } else {
                ToastUtils.show(it)
            }
        }
    }

    fun jumpMainActivity() {
        // If houseInfo has no value, nothing is saved and the activity stays open.
        model.houseInfo.value?.run {
            initSp(rpiId, token, localIp, houseType)
            MainActivity.start(this@TokenActivity)
            finish()
        }

    }

    /**
     * Makes this house's token and rpiId the current ones and also records the pair in the stored
     * token list.
     */
    fun initSp(rpiId: String, token: String, lanIp: String, houseType: String) {
        SpUtils.token = token
        SpUtils.rpiId = rpiId
        SpUtils.addTokenList(rpiId, token)
        SpUtils.localIP = lanIp
        SpUtils.houseType = houseType
    }

    override fun getViewBinding(): ActivityTokenBinding = ActivityTokenBinding.inflate(layoutInflater)
}
