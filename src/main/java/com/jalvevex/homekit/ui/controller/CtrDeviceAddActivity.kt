/*
 * Lists the devices reported over MQTT during a controller scan, lets the user pick one, and opens
 * the device setting screen for it. Setting up observers starts a scan for ctrlID. Each
 * controller-device event whose JSON type is "1" and whose id is new adds a row. Next with a row
 * whose resrt is "1" asks twice before calling the delete request, and the delete LiveData then
 * opens settings. The settings screen runs through launcher, and RESULT_OK from it closes this
 * screen as well.
 */
package com.jalvevex.homekit.ui.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.CtrDeviceAddAdapter
import com.jalvevex.homekit.bean.CtrDeviceAddBean
import com.jalvevex.homekit.databinding.ActivityCtrDeviceAddBinding
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.json.JSONObject

class CtrDeviceAddActivity : BaseActivity<ActivityCtrDeviceAddBinding, CtrDeviceAddVM>() {
    override val model: CtrDeviceAddVM by viewModels()
    /**
     * Filled from the intent extras in initData; ctrlID goes to every scan request and to the
     * setting screen.
     */
    var ctrlID = ""
    var ctrlName = ""
    val mAdapter = CtrDeviceAddAdapter()
    companion object {
        // The extra keys must match the ones initData reads back.
        fun start(context: Context,ctrlID:String,ctrlName:String) {
            val intent = Intent(context, CtrDeviceAddActivity::class.java)
            intent.putExtra("ctrlID",ctrlID)
            intent.putExtra("ctrlName",ctrlName)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding(): ActivityCtrDeviceAddBinding {
        return ActivityCtrDeviceAddBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        ctrlID = bundle.getStringOrDefault("ctrlID")
        ctrlName = bundle.getStringOrDefault("ctrlName")
    }

    override fun initView() {
        super.initView()
        val bar = ImmersionBar.with(this, false)
        bar.statusBarDarkFont(true)
        bar.titleBar(binding.title.llTitleBg)
        bar.init()
        binding.title.tvTitle.setText(R.string.ctr_add_device)
        binding.mRv.layoutManager = LinearLayoutManager(this)
        binding.mRv.adapter = mAdapter
        mAdapter.setEmptyViewLayout(this, R.layout.empty_list_mid)
        // Next reads this stored index and treats a negative value as no selection.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            mAdapter.position = position
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mTvNext.setOnClickListener {
            if (mAdapter.position < 0){
                ToastUtils.show("请选择设备")
                return@setOnClickListener
            }
            val bean = mAdapter.items[mAdapter.position]
            if (bean.resrt == "1") { //已关联 先解绑
                // In the first dialog the confirm button opens a second confirmation, and the
                // cancel button goes straight to settings; the second dialog's buttons do the
                // same.
                XPopup.Builder(this).asConfirm(null,"是否清空关联数据?","保留","清空",
                    {
                        XPopup.Builder(this).asConfirm(null,"确认清空关联数据?","保留","清空",
                            {
                                // Navigation waits for the delete observer, which only fires after
                                // the server reports status 1.
                                model.deleteCtrControllerDevice(bean.id)
                            },
                            {
                                jumpToSetting(bean)
                            },false, R.layout.window_center_impl_confirm).show()
                    },
                    {
                        jumpToSetting(bean)
                    },false, R.layout.window_center_impl_confirm).show()
            }else{
                jumpToSetting(bean)
            }
        }
    }

    fun jumpToSetting(bean: CtrDeviceAddBean) {
        CtrDeviceSettingActivity.start(this,launcher,ctrlID,ctrlName,bean.id)
    }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * as the Activity Result API requires.
     */
    val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK){
            finish()
        }
    }
    override fun initObserve() {
        super.initObserve()
        // Sent here because initObserve runs once the view model exists; the scaning flag is
        // already true before the request returns.
        model.postScanControllerDevice(ctrlID,"True")
        model.delete.observe(this){
            // Reuses the row chosen when Next was pressed to open its settings after the delete
            // succeeds.
            val bean = mAdapter.items[mAdapter.position]
            jumpToSetting(bean)
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)
    }
    override fun onStop() {
        // The flag is cleared first, so a later device event or another onStop sends no second
        // stop request.
        if (model.scaning){
            model.scaning = false
            model.postScanControllerDevice(ctrlID,"False")
        }
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    @Subscribe
    fun onMqttEvent(event: MqttEvent) {
        if (event.isCtrDevice){
            // org.json throws a JSONException if value is not a JSON object or if any key read
            // below is missing.
            val jsonObject = JSONObject(event.value)
            if (jsonObject.getString("type") == "1"){
                // Matching on id means repeated reports of one device add only one row.
                val bean =  mAdapter.items.find {
                    it.id == event.id
                }
                if (bean == null){
                    mAdapter.add(CtrDeviceAddBean(
                        event.id,jsonObject.getString("name"),jsonObject.getString("model"),
                        jsonObject.getString("brand"),event.dev_type,event.resrt
                        ))
                    // The first new device hides llScan and shows the list, its heading and Next.
                    binding.tvScanList.setGone(false)
                    binding.mRv.setGone(false)
                    binding.mTvNext.setGone(false)
                    binding.llScan.setGone(true)
                    // The scan is stopped as soon as one new device has been added.
                    if (model.scaning){
                        model.scaning = false
                        model.postScanControllerDevice(ctrlID,"False")
                    }
                }
            }
        }
    }
}
