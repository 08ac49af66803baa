/*
 * Runs the main screen: a ViewPager2 of pages inside a swipe wrapper whose left drawer slides
 * open, plus house selection, a repeating heartbeat through MainVM and an in-app APK update. Each
 * value posted to model.postHeating reschedules model.frpHeart() five seconds out when the user is
 * logged in with auto-net on; the first value after startup or a house change also requests the
 * controller list and an update check. A main-thread handler holds both the pending heartbeat and
 * the delayed MQTT restart. onDestroy clears that handler, removes the forever observer and stops
 * MQTT.
 */
package com.jalvevex.homekit.ui.main

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer
import com.billy.android.swipe.consumer.DrawerConsumer
import com.billy.android.swipe.listener.SimpleSwipeListener
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.MainPagerAdapter
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.databinding.ActivityMainBinding
import com.jalvevex.homekit.dialog.HouseSelectDialog
import com.jalvevex.homekit.net.MqttClientManager
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.base.BaseHouseFragment
import com.jalvevex.homekit.ui.setting.SettingFragment
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.ui.splash.TokenActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.openFile
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MainActivity : BaseActivity<ActivityMainBinding, MainVM>(), HouseSelectDialog.OnHouseSelectListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).init()
        super.onCreate(savedInstanceState)

        // A device key is requested only when no key is stored yet.
        if(SpUtils.deviceKey.isEmpty()){
            model.getDeviceKey()
        }
    }

    override fun initView() {
        super.initView()
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode = View.OVER_SCROLL_NEVER
        binding.viewPager.adapter = MainPagerAdapter(this)
        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            // The drawer can be swiped open only while the first page is showing; selecting any
            // other page locks the left edge.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    mSwipeConsumer.unlockLeft()
                } else {
                    mSwipeConsumer.lockLeft()
                }
            }
        })

        initSwipe()
    }

    /**
     * Property initializers run at construction, so this consumer already exists when initView,
     * called later, uses it.
     */
    private val mSwipeConsumer = DrawerConsumer()
    fun initSwipe() {
        // The release mode starts at 2 and is switched to 1 while the drawer is open, then back to
        // 2 on close.
        mSwipeConsumer.setReleaseMode(2)
        binding.swipeWrapper.addConsumer(mSwipeConsumer)
            .setScrimColor(Color.parseColor("#80000000"))
            .addListener(object : SimpleSwipeListener() {
                override fun onSwipeOpened(
                    wrapper: SmartSwipeWrapper,
                    consumer: SwipeConsumer,
                    direction: Int
                ) {
                    // On opening, every SettingFragment currently attached refreshes its address
                    // display.
                    supportFragmentManager.fragments.forEach {
                        if(it is SettingFragment){
                            it.setAddress()
                        }
                    }
                    mSwipeConsumer.setReleaseMode(1)
                }

                override fun onSwipeClosed(
                    wrapper: SmartSwipeWrapper,
                    consumer: SwipeConsumer,
                    direction: Int
                ) {
                    mSwipeConsumer.setReleaseMode(2)
                }
            })
    }

    override fun initClickListener() {
        super.initClickListener()
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // exitTime starts at 0, so the first press always shows the toast. For example, a
                // press at t and another at t+1500 ms finishes the activity, while a second press
                // at t+2500 ms only shows the toast again.
                if(System.currentTimeMillis()-exitTime>2000){
                    ToastUtils.show("再次点击退出")
                    exitTime = System.currentTimeMillis()
                }else{
                    finish()
                }

            }
        })
    }

    private var exitTime = 0L;

    override val model: MainVM by viewModels()

    override fun getViewBinding(): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    /**
     * Observed with observeForever, so it is not tied to the lifecycle and must be removed in
     * onDestroy.
     */
    val heatingObserver = Observer<Int> {
        // The flag limits the controller list and update check to the first heartbeat result;
        // houseChange sets it again.
        if(model.isFirstFrpHeating){
            model.isFirstFrpHeating = false
            model.controllerListRequest()
            model.getApkUpdate()
        }

        if (SpUtils.isLogin() && SpUtils.isAutoNet()) {
            // Removing before posting keeps at most one heartbeat pending, and each new value
            // pushes it another 5000 ms out.
            mHandler.removeCallbacks(mTimeCounterRunnable)
            mHandler.postDelayed(mTimeCounterRunnable, 5000)
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.postHeating.observeForever(heatingObserver)
        model.apkBean.observe(this){
            if(it.versionnumber>6){
                XPopup.Builder(this)
                    .asConfirm("版本更新", it.desc,"取消","确认",{
                        // For versionnumber 7 this gives "homeKit7.apk". A file with that name
                        // exists only after a finished download, because writeResponseToDisk
                        // renames only after a full copy, so it can be opened without downloading
                        // again.
                        val apkFileName = "homeKit{verNum}.apk".replace("{verNum}",it.versionnumber.toString())
                        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName)
                        if(file.exists()){
                            openFile(file, this)
                        }else{
                            downLoad(apkFileName,it.address)
                        }

                    },null,false,R.layout.window_center_impl_confirm)
                    .show()

            }
        }

        // The heartbeat starts at once when logged in with auto-net; otherwise initFrpHeart is
        // used instead.
        if (SpUtils.isLogin() && SpUtils.isAutoNet()) {
            model.frpHeart()
        }else{
            model.initFrpHeart()
        }

    }

    /**
     * 点击上部家庭名称
     */
    fun handleNameClick(offsetY: Int) {
        // Only houses with a non-blank stored token are offered. An empty cached list triggers a
        // fresh house request; if no house has a token, the token screen opens; if not logged in,
        // the login screen opens.
        if (SpUtils.isLogin()) {
            val houseList = SpUtils.getHouseListData()
            if (houseList.isNullOrEmpty()) {
                model.houseListRequest(true)
                return
            }

            val houseNewList = ArrayList<House>()
            houseList.forEach {
                if (SpUtils.getTokenFromList(it.rpiId).isNotBlank()) {
                    houseNewList.add(it)
                }
            }

            if (houseNewList.isNotEmpty()) {
                showHouseSelectDialog(houseNewList, offsetY, true)
            }else{
                TokenActivity.startTop(this)
            }
        } else {
            LoginActivity.start(this)
        }
    }

    fun showHouseSelectDialog(
        houseList: MutableList<House>,
        offsetY: Int,
        isRefresh: Boolean
    ) {
        HouseSelectDialog.Builder()
            .setHouseList(houseList)
            .setRefresh(isRefresh)
            .setOffsetY(offsetY)
            .build()
            .showDialog(this)
    }



    fun downLoad(apkFileName:String,url:String){
        // The address from the update info is relative and is appended to the stored base URL.
        val request: Request = Request.Builder().url(SpUtils.baseUrl+url).build()
        val client = OkHttpClient()

        val call = client.newCall(request)
        // OkHttp runs these callbacks on a background thread, so the copy to disk happens off the
        // main thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                ToastUtils.show("下载失败")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                if (!response.isSuccessful) {
                    response.close()
                    ToastUtils.show("下载失败")
                    return
                }
                writeResponseToDisk(apkFileName,response)
            }
        })

    }

    fun writeResponseToDisk(
        apkFileName:String,
        response: Response
    ) {
        // The download goes to the fixed name "homeKit.down" and gets its versioned name only
        // after the whole body has been written.
        val file = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "homeKit.down")
        if (!file.exists()) {
            try {
                file.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()
                ToastUtils.show("创建文件失败")
            }
        }


        // The body is copied in 2048-byte chunks until read returns -1. FileOutputStream truncates
        // any leftover partial file from an earlier attempt.
        val bytes = ByteArray(2048)
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        try {
            inputStream = response.body!!.byteStream()
            outputStream = FileOutputStream(file)
            while (true) {
                val read = inputStream.read(bytes)
                if (read == -1) {
                    break
                }
                outputStream.write(bytes, 0, read)
            }

            outputStream.flush()

            val file1 = File(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), apkFileName)
            file.renameTo(file1)
            openFile(file1, this)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            ToastUtils.show("下载失败")

        } finally {
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * This handler is shared by the heartbeat and the MQTT restart, and
     * removeCallbacksAndMessages(null) cancels both kinds of work.
     */
    val mHandler = Handler(Looper.getMainLooper())
    private val mTimeCounterRunnable: Runnable = Runnable { model.frpHeart() }


    fun openDrawer() {
        mSwipeConsumer.smoothLeftOpen()
    }

    fun closeDrawer() {
        mSwipeConsumer.smoothClose()
    }

    override fun onDestroy() {
        mHandler.removeCallbacksAndMessages(null)
        model.postHeating.removeObserver(heatingObserver)
        MqttClientManager.stop()
        super.onDestroy()
    }

    /**
     * Every attached BaseHouseFragment is told first. The flags are then reset so the next
     * heartbeat result fetches controllers and updates again, and a heartbeat is sent immediately.
     */
    fun houseChange() {
        supportFragmentManager.fragments.forEach {
            if (it is BaseHouseFragment<*, *>) {
                it.onHouseChange()
            }
        }
        model.isFirstFrpHeating = true
        model.loadHomeDataFirst = true
        model.frpHeart()
    }

    override fun onHouseSelect(house: House) {
        // A house without a stored token is not switched to; the token screen opens instead.
        if (SpUtils.getTokenFromList(house.rpiId).isBlank()) {
            TokenActivity.startTop(this)
            return
        }
        SpUtils.initHouseInfo(house)
        houseChange()
    }

    override fun onAddressTypeChanged() {
        if (SpUtils.isLogin() && SpUtils.isAutoNet()) {
            // Clearing the handler also drops any MQTT start still pending from an earlier call,
            // so rapid changes leave only the latest restart scheduled.
            mHandler.removeCallbacksAndMessages(null)
            mHandler.post(mTimeCounterRunnable)
        } else {
            mHandler.removeCallbacksAndMessages(null)
        }

        // MQTT is stopped now and started again 500 ms later on the main thread.
        MqttClientManager.stop()
        mHandler.postDelayed({
            MqttClientManager.start()
        }, 500)
    }

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TASK together with NEW_TASK removes the existing task's activities, so this
            // activity becomes the root and back leaves the app.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
