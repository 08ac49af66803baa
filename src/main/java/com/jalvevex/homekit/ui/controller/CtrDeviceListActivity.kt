/*
 * Shows the devices attached to one controller, identified by the ID, name and category passed in
 * through start. initData copies those extras into fields, initView builds the title, the list and
 * its click handlers, and initObserve ties the view model's LiveData to the adapter. Every
 * onResume asks the view model for the list again. Every delete event asks for it again as well,
 * so the screen refreshes after returning from the add, setting or association screens and after a
 * removal.
 */
package com.jalvevex.homekit.ui.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.CtrDeviceListAdapter
import com.jalvevex.homekit.databinding.ActivityCtrDeviceListBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setTextColorResource
import com.gyf.immersionbar.ImmersionBar

class CtrDeviceListActivity : BaseActivity<ActivityCtrDeviceListBinding, CtrDeviceListVM>() {

    override val model: CtrDeviceListVM by viewModels()

    private var ctrlID = ""
    private var ctrlName = ""

    private var ctrCate = ""

    companion object {
        /**
         * The extra keys written here must match the ones read in initData; note that ctrName is
         * stored under the key "ctrlName".
         */
        fun start(context: Context, ctrlID: String, ctrName: String, ctrCate: String) {
            val intent = Intent(context, CtrDeviceListActivity::class.java)
            intent.putExtra("ctrlID", ctrlID)
            intent.putExtra("ctrlName", ctrName)
            intent.putExtra("ctrCate", ctrCate)
            context.startActivity(intent)
        }
    }


    override fun getViewBinding(): ActivityCtrDeviceListBinding =
        ActivityCtrDeviceListBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        ctrlID = bundle.getStringOrDefault("ctrlID")
        ctrlName = bundle.getStringOrDefault("ctrlName")
        ctrCate = bundle.getStringOrDefault("ctrCate")
    }

    /**
     * Created when the activity is constructed, so the adapter already exists by the time initView
     * attaches it to the RecyclerView.
     */
    val mAdapter = CtrDeviceListAdapter()

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        binding.title.tvTitle.setText(R.string.title_ctr_device_list)
        binding.title.tvTitleRight.setText(R.string.ctr_add_device)
        // The link colour follows the edition flag kept in SpUtils, not the current theme.
        binding.title.tvTitleRight.setTextColorResource(if (SpUtils.isIndustrialEdition()) R.color.blue_200 else R.color.blue_100)

        binding.mRv.layoutManager = LinearLayoutManager(this)
        binding.mRv.adapter = mAdapter

        // The empty layout only appears once the bean observer sets isEmptyViewEnable for an empty
        // device list.
        mAdapter.setEmptyViewLayout(this, R.layout.empty_list_mid)

        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.items[position]
            // The setting screen receives both the controller fields and the tapped device's
            // thirdID.
            CtrDeviceSettingActivity.start(this, ctrlID, ctrlName, item.thirdID)
        }

        mAdapter.addOnItemChildClickListener(R.id.ivDelete) { _, _, position ->
            val item = mAdapter.items[position]
            // This only sends the request; the list is reloaded when the view model emits on
            // delete.
            model.deleteCtrControllerDevice(item.thirdID)
        }

        mAdapter.addOnItemChildClickListener(R.id.ivDevice) { _, _, position ->
            val item = mAdapter.items[position]
            CtrDeviceAssociationActivity.start(this, item.thirdID)
        }

        binding.tvCtrName.text = getString(R.string.ctr_name) + ctrlName

        // Only a ctrCate of exactly "1" selects the first label; any other value shows the second.
        binding.tvCate.text = if (ctrCate == "1") "普通" else "无线"
    }


    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.title.tvTitleRight.setOnSingleClickListener {
            CtrDeviceAddActivity.start(this, ctrlID, ctrlName)
        }
    }

    override fun initObserve() {
        super.initObserve()

        model.bean.observe(this) {
            // Replaces the whole list with the response's devices rather than merging them.
            mAdapter.submitList(it.device)
            mAdapter.isEmptyViewEnable = it.device.isEmpty()
        }

        // Reload the list after a device was deleted
        model.delete.observe(this) {
            model.controllerDeviceList(ctrlID)
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloading here rather than once in initData keeps the list current after any child
        // screen changes it.
        model.controllerDeviceList(ctrlID)
    }
}
