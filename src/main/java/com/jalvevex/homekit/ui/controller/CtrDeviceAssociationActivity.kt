/*
 * Lists the aliases and devices associated with one third-party ID, with aliases shown first and
 * devices after them in a single RecyclerView. start() passes the ID as an intent extra, and
 * initData copies it onto the view model. initObserve subscribes to the view model's room data and
 * requests the association load; each room emission replaces both adapter lists. Tapping a row
 * opens its detail screen, and the delete buttons send the item's ID back to the view model. After
 * an alias deletion is reported, the whole association is requested again.
 */
package com.jalvevex.homekit.ui.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseDifferAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.dinuscxj.progressbar.CircleProgressBar
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.bean.Device
import com.jalvevex.homekit.databinding.ActivityCtrDeviceAssociationBinding
import com.jalvevex.homekit.ui.alias.AliasDetailActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.device.DeviceDetailActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.gyf.immersionbar.ImmersionBar

class CtrDeviceAssociationActivity : BaseActivity<ActivityCtrDeviceAssociationBinding, CtrDeviceAssociationVM>() {
    /**
     * Both adapters are created lazily on first use in initView, and each adapter looks up click
     * positions in its own item list.
     */
    val aliasAdapter by lazy {
        AliasAdapter()
    }
    val deviceAdapter by lazy {
        DeviceAdapter()
    }
    override val model by viewModels<CtrDeviceAssociationVM>()

    companion object {
        // Stores the ID under "key_third_id", the same key initData reads back.
        fun start(context: Context, thirdID: String) {
            val intent = Intent(context, CtrDeviceAssociationActivity::class.java)
            intent.putExtra("key_third_id", thirdID)
            context.startActivity(intent)
        }
    }

    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true).titleBar(binding.title.llTitleBg).init()
        binding.title.tvTitle.setText(R.string.title_ctr_device_association_list)
        binding.mRvDevice.layoutManager = LinearLayoutManager(this)
        // ConcatAdapter stacks every alias row above every device row in one scrolling list.
        binding.mRvDevice.adapter = ConcatAdapter(aliasAdapter,deviceAdapter)
        // Only the alias adapter hosts the empty view; the room observer turns it on or off based
        // on both lists.
        aliasAdapter.setEmptyViewLayout(this,R.layout.empty_list_mid)
        aliasAdapter.addOnItemChildClickListener(R.id.ll_container) { adapter, _, position ->
            val alias = adapter.getItem(position)
            // getItem can return null for a position outside the list, and MCS aliases never open
            // the alias detail screen.
            if (alias != null && !alias.isMCS) {
                AliasDetailActivity.start(this, alias.id)
            }
        }
        deviceAdapter.addOnItemChildClickListener(R.id.ll_container) { adapter, _, position ->
            val device = adapter.getItem(position)
            if (device != null) {
                DeviceDetailActivity.start(this, device.id)
            }
        }
        // Delete only forwards the alias ID; the list changes when deleteAlias emits and the
        // observer reloads.
        aliasAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, _, position ->
            val alias = adapter.items[position]
            model.deleteAlias(alias.id)
        }
        // Forwards the device ID to the view model for deletion.
        deviceAdapter.addOnItemChildClickListener(R.id.tv_delete) { adapter, _, position ->
            val device = adapter.items[position]
            model.deleteDevice(device.id)
        }
    }

    override fun initData(bundleExtras: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundleExtras, savedInstanceState)
        // Keeps the third-party ID from start() on the view model.
        model.thirdID = bundleExtras.getStringOrDefault("key_third_id")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
    }


    override fun initObserve() {
        super.initObserve()
        // Both lists are resubmitted on every emission, and the diff callbacks decide which rows
        // rebind. For example, 0 aliases and 3 devices keeps the empty view hidden.
        model.room.observe(this) {
            aliasAdapter.submitList(it.aliasList)
            deviceAdapter.submitList(it.deviceList)
            aliasAdapter.isEmptyViewEnable = it.aliasList.isEmpty() && it.deviceList.isEmpty()

        }
        // Any alias-deletion result triggers a full reload of the associated aliases and devices.
        model.deleteAlias.observe(this){
            model.thirdDevRelatedDevAndAlias()
        }
        // Requests the first load after both observers are registered.
        model.thirdDevRelatedDevAndAlias()

    }

    override fun getViewBinding(): ActivityCtrDeviceAssociationBinding {
        return ActivityCtrDeviceAssociationBinding.inflate(layoutInflater)
    }


    /**
     * Binds alias rows. Status comes from the alias's optional link-quality device rather than
     * from the alias itself.
     */
    class AliasAdapter : BaseDifferAdapter<Alias, QuickViewHolder>(EntityDiffCallback()) {

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_room_detail_alias, parent)
        }

        /**
         * The sync label is always hidden. Without a link-quality device, setBatteryProgress gets
         * -1 for link quality and -1 for battery, with "online" as the status.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, alias: Alias?) {
            if (alias != null) {
                holder.setText(R.id.tv_alias_name, alias.typeAndName)
                holder.setText(R.id.tv_alias_id, alias.id)
                holder.setGone(R.id.tv_sync, true)
                val progressBar = holder.getView<CircleProgressBar>(R.id.progress)
                var linkquality = -1
                var battery = -1
                val linkQualityDevice = alias.linkQualityDevice
                if (linkQualityDevice != null) {
                    linkquality = linkQualityDevice.linkquality
                    battery = linkQualityDevice.batteryToInt()
                }
                // Uses "online" both when there is no link-quality device and when its online
                // value is null.
                val online = linkQualityDevice?.online ?: "online"
                Utils.setBatteryProgress(progressBar, linkquality, battery, online)
            }
        }

        /**
         * Rows match by ID, so a renamed alias with the same ID counts as the same item with
         * changed contents rather than a removal and an insert.
         */
        class EntityDiffCallback : DiffUtil.ItemCallback<Alias>() {
            override fun areItemsTheSame(oldItem: Alias, newItem: Alias): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Rows are rebound when image, name, open, inHomeKit, or the link quality, battery or
             * online state of the link-quality device changes.
             */
            override fun areContentsTheSame(oldItem: Alias, newItem: Alias): Boolean {
                return oldItem.image == newItem.image
                        && oldItem.name == newItem.name
                        && oldItem.open == newItem.open
                        && oldItem.inHomeKit == newItem.inHomeKit
                        && oldItem.linkQualityDevice?.linkquality == newItem.linkQualityDevice?.linkquality
                        && oldItem.linkQualityDevice?.batteryToInt() == newItem.linkQualityDevice?.batteryToInt()
                        && oldItem.linkQualityDevice?.online == newItem.linkQualityDevice?.online
            }
        }
    }

    /**
     * Binds device rows, including the IP of the controller each device belongs to.
     */
    class DeviceAdapter : BaseDifferAdapter<Device, QuickViewHolder>(EntityDiffCallback()) {
        /**
         * Read once when the adapter is constructed, so controllers saved later are not seen by
         * this adapter instance.
         */
        val mControllerList = SpUtils.getControllerData()

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_room_detail_device, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, device: Device?) {
            if (device != null) {
                holder.setText(R.id.tv_device_name, device.typeName)
                // Shows the controller IP behind a full-width colon, or nothing when the device's
                // controller ID matches no saved controller.
                holder.setText(R.id.tv_controller_ip,findControllerIp(device.controller))
                holder.setText(R.id.tv_device_id, device.id)
                holder.setText(R.id.tv_device_address, device.deviceAddress)
                holder.setText(R.id.tv_register_address, device.registerAddress)
                holder.setText(R.id.tv_write, device.write)
                holder.setText(R.id.tv_read, device.read)
                holder.setText(R.id.tv_association, device.association)
                holder.setGone(R.id.tv_sync, true)
                // Unlike alias rows, link quality, battery and online state are taken directly
                // from the device.
                Utils.setBatteryProgress(
                    holder.getView<CircleProgressBar>(R.id.progress),
                    device.linkquality,
                    device.batteryToInt(),
                    device.online
                )
            }
        }

        // Returns "：<ip>" of the matching controller, or an empty string if none matches
        private fun findControllerIp(controllerID: String): String {
            // find takes the first saved controller with a matching ID, so only that controller's
            // IP is shown if IDs repeat.
            return mControllerList.find { it.id == controllerID }?.let { "："+it.ip } ?: ""
        }

        /**
         * Device identity is the ID alone; the fields in areContentsTheSame only decide whether a
         * matched row is rebound.
         */
        class EntityDiffCallback : DiffUtil.ItemCallback<Device>() {
            override fun areItemsTheSame(oldItem: Device, newItem: Device): Boolean {
                return oldItem.id == newItem.id
            }

            /**
             * Image, name, open, inHomeKit, addresses, association, link quality, battery and
             * online state count as a content change for a device row.
             */
            override fun areContentsTheSame(oldItem: Device, newItem: Device): Boolean {
                return oldItem.image == newItem.image
                        && oldItem.name == newItem.name
                        && oldItem.open == newItem.open
                        && oldItem.inHomeKit == newItem.inHomeKit
                        && oldItem.deviceAddress == newItem.deviceAddress
                        && oldItem.registerAddress == newItem.registerAddress
                        && oldItem.association == newItem.association
                        && oldItem.linkquality == newItem.linkquality
                        && oldItem.batteryToInt() == newItem.batteryToInt()
                        && oldItem.online == newItem.online
            }
        }
    }
}
