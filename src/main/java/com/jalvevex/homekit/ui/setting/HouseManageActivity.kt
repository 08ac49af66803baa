/*
 * Lists the houses the app holds a stored token for, adds a house from a scanned QR code, and
 * reacts when a house is removed on the member screen. Adding runs from the add button through a
 * camera-permission check and the scanner, then `getInfoRequest`. The `houseInfo` observer then
 * stores the token and calls `addHouseRequest`, whose reply triggers a list reload. A row click
 * records `mPosition` and opens the member screen. An OK result there removes that row and, if it
 * was the current house, switches to another tokened house or back to token entry.
 */
package com.jalvevex.homekit.ui.setting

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.HouseManageAdapter
import com.jalvevex.homekit.databinding.ActivityHouseManageBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.splash.ScanActivity
import com.jalvevex.homekit.ui.splash.TokenActivity
import com.jalvevex.homekit.utils.addSuffix
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.notifyAllEmptyBundle
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.SpUtils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.king.zxing.CameraScan
import com.lxj.xpopup.XPopup

class HouseManageActivity : BaseActivity<ActivityHouseManageBinding, HouseManageVM>() {

    companion object {
        /**
         * The name travels as the "key_name" extra, which `initData` reads back into `mName`.
         */
        fun start(context: Context, name: String) {
            val intent = Intent(context, HouseManageActivity::class.java)
            intent.putExtra("key_name", name)
            context.startActivity(intent)
        }
    }

    private var mName: String? = null

    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg)
        immersionBar.init()
        binding.title.tvTitle.text = "房屋管理"

        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = mAdapter
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mName = bundle.getStringOrDefault("key_name")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.mTvAdd.setOnSingleClickListener {
            checkPermission()
        }

        mAdapter.setOnItemClickListener { _, _, position ->
            mPosition = position
            // `mPosition` must be set before launching, because the `launcher` callback uses it to
            // find which row to remove.
            HouseMemberManageActivity.start(this, launcher, mAdapter.items[position])
        }
    }

    private val REQUEST_CODE_PERMISSIONS = 1000

    /**
     * When the permission is already granted this opens the scanner at once. Otherwise a confirm
     * dialog asks first, and the system answer arrives in `onRequestPermissionsResult`.
     */
    private fun checkPermission() {
        if (ContextCompat.checkSelfPermission(
                this, Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            // 已授予权限，进行相关操作
            ScanActivity.start(this, launcherScan)
            return
        }

        XPopup.Builder(this).asConfirm(
            "相机权限",
            "开启权限后，可正常使用扫一扫，拍照上传功能",
            "取消",
            "设置",
            {
                // Only the confirm button requests the permission; the cancel listener is null, so
                // cancelling just closes the dialog.
                ActivityCompat.requestPermissions(
                    this, arrayOf(Manifest.permission.CAMERA), REQUEST_CODE_PERMISSIONS
                )
            },
            null,
            false,
            R.layout.window_center_impl_confirm
        ).show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_CODE_PERMISSIONS -> {
                // An empty `grantResults`, as from an interrupted request, counts as a denial. On
                // a grant, `checkPermission` is called again, now passes its check and opens the
                // scanner.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 用户授予权限
                    checkPermission()
                } else {
                    // 用户拒绝授予权限
                    ToastUtils.show("拒绝导致无法使用相机")
                }
            }
        }
    }

    /**
     * Index of the row last opened on the member screen; read only by the `launcher` callback.
     */
    var mPosition: Int = 0
    private val mAdapter = HouseManageAdapter()
    private val launcherScan = this@HouseManageActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // A result that is not OK, or has no data, is ignored without any toast.
        if (it.resultCode == Activity.RESULT_OK && it.data != null) {
            // 扫码内容格式: ip=<地址>,treeToken=<token>
            val rpiId = it.data.getStringOrDefault(CameraScan.SCAN_RESULT)
            if (rpiId.contains(",")) {
                val list = rpiId.split(",")
                if (list.size == 2 && list[0].startsWith("ip=") && list[1].startsWith("treeToken=")) {
                    var rpiId2 = list[0].removePrefix("ip=")
                    if (rpiId2.startsWith("http")) {
                        rpiId2 = rpiId2.addSuffix()
                        model.getInfoRequest(rpiId2, list[1].removePrefix("treeToken="))
                        return@registerForActivityResult
                    }
                }
            }
            ToastUtils.show("二维码错误")
        }
    }
    private val launcher = this@HouseManageActivity.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (it.resultCode == Activity.RESULT_OK) {
            // The removed house is the current one, so a new current house is needed: the first
            // remaining row with a stored token. If none exists, the saved token is cleared and
            // the token screen is opened.
            if (SpUtils.rpiId == mAdapter.items[mPosition].rpiId) {
                mAdapter.removeAt(mPosition)
                if (mAdapter.items.isEmpty()) {
                    SpUtils.clearToken()
                    TokenActivity.startTop(this)
                } else {
                    val house = mAdapter.items.firstOrNull {
                        SpUtils.getTokenFromList(it.rpiId).isNotEmpty()
                    }
                    if (house == null) {
                        SpUtils.clearToken()
                        TokenActivity.startTop(this)
                    } else {
                        // `initHouseInfo` makes the chosen house current before the adapter
                        // refreshes its selection and the main screen opens.
                        SpUtils.initHouseInfo(house)
                        mAdapter.changeSelect()
                        mAdapter.notifyAllEmptyBundle()
                        MainActivity.start(this)
                    }
                }
            } else {
                mAdapter.removeAt(mPosition)
            }
        } else {
            // Any result other than OK reloads the whole list from the model.
            model.houseListRequest()
        }
    }

    override val model: HouseManageVM by viewModels()

    override fun initObserve() {
        super.initObserve()
        // Houses without a stored token are filtered out, so only houses this device can access
        // are shown.
        model.houseList.observe(this) { list ->
            mAdapter.setListAndName(list.filter { it0 ->
                SpUtils.getTokenFromList(it0.rpiId).isNotEmpty()
            })
        }
        model.houseInfo.observe(this) {
            // The token is saved before the add request so that the later reload keeps the new
            // house through the filter above.
            SpUtils.addTokenList(it.rpiId, it.token)
            model.addHouseRequest(it.localIp, it.rpiId, it.houseType)
        }
        model.addHouseBean.observe(this) {
            // A reply containing this text is taken as success and reloads the list; any other
            // reply text is shown as a toast.
            if (it.contains("已绑定当前house")) {
                model.houseListRequest()
            } else {
                ToastUtils.show(it)
            }
        }
        // Initial load, issued only after all observers are registered so the first result is not
        // missed.
        model.houseListRequest()
    }

    override fun getViewBinding(): ActivityHouseManageBinding =
        ActivityHouseManageBinding.inflate(layoutInflater)
}
