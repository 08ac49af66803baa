/*
 * Edits or creates a doorbell setting: the screen is opened with an optional doorbell bean and a
 * uac id list, fills its rows from the bean, and lets the user pick a uac, rooms, music, a door
 * alias and a camera through child activities whose results write back into mData or the room
 * fields. The save button checks every field in a fixed order, then calls the view model's add
 * method for a new doorbell or its deleteDoorBell method with all fields for an existing one.
 * Whichever view model result is emitted closes the screen.
 */
package com.jalvevex.homekit.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.DoorBellsBean
import com.jalvevex.homekit.databinding.ActivityDoorbellBinding
import com.jalvevex.homekit.ui.automation.AudioSelectActivity
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.camera.CameraSelectActivity
import com.jalvevex.homekit.ui.room.RoomSelectActivity
import com.jalvevex.homekit.ui.uac.UacSelectActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.getUrlName
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.gyf.immersionbar.ktx.immersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

/**
 * A non-empty doorbell_id in mData marks an existing doorbell; this switches on the delete icon,
 * pre-filled rows and the save path that sends the id.
 */
class DoorBellActivity : BaseActivity<ActivityDoorbellBinding, DoorBellVM>() {
    companion object {
        /**
         * A null bean is allowed; initData then falls back to an empty DoorBellsBean, which counts
         * as a new doorbell.
         */
        fun start(context: Context, bean: DoorBellsBean?, uacIds: String) {
            val intent = Intent(context, DoorBellActivity::class.java)
            intent.putExtra("KEY_DATA", bean)
            intent.putExtra("uacIds", uacIds)
            context.startActivity(intent)
        }
    }

    override val model: DoorBellVM by viewModels()

    /**
     * Assigned in initData and read by initView and every result callback, so initData must run
     * before either of them.
     */
    lateinit var mData: DoorBellsBean
    var roomName = ""
    /**
     * Rooms are kept as "roomId:uacId" pairs joined by commas, for example rooms 3 and 5 on uac 7
     * give "3:7,5:7". This matches the ":" and "," separators passed to RoomSelectActivity.
     */
    var roomValue = ""
    /**
     * The uac id list from the intent, passed on unchanged to UacSelectActivity.
     */
    var uacIds = ""

    /**
     * The door alias picker returns its id and name under the camera keys, so those are the keys
     * read here.
     */
    val launcherDoorSelect =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                mData.alias_id = it.data.getStringOrDefault("key_camera_id")
                mData.alias_name = it.data.getStringOrDefault("key_camera_data")
                binding.tvDoorAliName.text = mData.alias_name
            }
        }

    val launcherUacSelect =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                mData.uac_id = it.data.getStringOrDefault("key_uac_id")
                mData.uac_name = it.data.getStringOrDefault("key_uac_name")
                binding.tvUacName.text = mData.uac_name
            }
        }
    /**
     * Only the audio URL is stored; the row shows the name derived from it with getUrlName.
     */
    val launcherMusic =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mData.music = it.data.getStringOrDefault("key_audio_url")
                binding.tvMusicName.text = mData.music.getUrlName()
            }
        }

    val launcherCamera =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                mData.camera_id = it.data.getStringOrDefault("key_camera_id")
                mData.camera_data = it.data.getStringOrDefault("key_camera_data")
                binding.tvCameraName.text = mData.getCameraName()
            }
        }

    /**
     * Rooms are not kept in mData. Only roomName and roomValue are replaced, and addDoor and
     * deleteDoor read them from there.
     */
    val launcherRoom =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK && it.data != null) {
                roomName = it.data.getStringOrDefault("key_room_name")
                roomValue = it.data.getStringOrDefault("key_room_id")
                binding.tvRoomName.text = roomName

            }
        }

    override fun initView() {
        super.initView()
        immersionBar {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }
        binding.title.tvTitle.setText(R.string.setting_doorbell)

        // For a new doorbell the right title icon stays in its layout state and no rows are
        // pre-filled.
        if (mData.doorbell_id.isNotEmpty()) {
            binding.title.ivTitleRight.visibility = View.VISIBLE
            val padding = Utils.dp2px(11)
            binding.title.ivTitleRight.setPadding(padding,0,padding,0)
            if (SpUtils.isIndustrialEdition()){
                binding.title.ivTitleRight.setImageResource(R.drawable.plan_item_delete_img_ie)
            } else {
                binding.title.ivTitleRight.setImageResource(R.drawable.plan_item_delete_img)
            }
            initViewData(mData)
        }
    }

    override fun getViewBinding(): ActivityDoorbellBinding {
        return ActivityDoorbellBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // A missing or null extra still leaves mData set, so the lateinit field is always assigned
        // after this line.
        mData = (bundle?.getSerializable("KEY_DATA") as DoorBellsBean?) ?: DoorBellsBean()
        uacIds = intent.getStringOrDefault("uacIds")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.ivTitleRight.setOnSingleClickListener {
            // The confirm callback calls deleteDoor with add = false, which sends only the id.
            XPopup.Builder(this@DoorBellActivity).asConfirm(
                null,
                "您确定要删除该门铃吗?",
                "取消",
                "确定", {
                    deleteDoor(false, mData.doorbell_id)
                }, null, false, R.layout.window_center_impl_confirm
            ).show()
        }
        binding.llUac.setOnSingleClickListener {
            UacSelectActivity.startForResult(this, launcherUacSelect, mData.uac_id, uacIds)
        }

        binding.llRoom.setOnSingleClickListener {
            // The current roomValue is passed in so the picker can start from the rooms already
            // chosen.
            RoomSelectActivity.start(
                this,
                launcherRoom, true, ":", ",", true, roomValue
            )
        }

        binding.llMusic.setOnSingleClickListener {
            AudioSelectActivity.start(this, launcherMusic, mData.music)
        }

        binding.llDoor.setOnSingleClickListener {
            DoorSelectActivity.startForResult(this, launcherDoorSelect, mData.alias_id)
        }
        binding.llCamera.setOnSingleClickListener {
            CameraSelectActivity.start(this, launcherCamera, mData.camera_id)
        }

        // Each check shows a toast and stops at the first empty field. The name is copied into
        // mData before the later checks, so it is kept even when a later check fails.
        binding.mTvNext.setOnSingleClickListener {
            if (binding.editName.text.isEmpty()) {
                ToastUtils.show("请输入门铃名称")
                return@setOnSingleClickListener
            }

            mData.name = binding.editName.text.toString()

            if (mData.uac_id.isEmpty()) {
                ToastUtils.show("请选择uac")
                return@setOnSingleClickListener
            }

            if (roomValue.isEmpty()) {
                ToastUtils.show("请选择门铃通知的房间")
                return@setOnSingleClickListener
            }

            if (mData.music.isEmpty()) {
                ToastUtils.show("请选择音乐")
                return@setOnSingleClickListener
            }

            if (mData.alias_id.isEmpty()) {
                ToastUtils.show("请选择门别名")
                return@setOnSingleClickListener
            }

            if (mData.camera_id.isEmpty()) {
                ToastUtils.show("请选择查看监控")
                return@setOnSingleClickListener
            }

            // An existing doorbell is saved through deleteDoorBell with every field, not through
            // addDoorBell.
            if (mData.doorbell_id.isEmpty()) {
                addDoor()
            } else {
                deleteDoor(true, mData.doorbell_id)
            }
        }
    }


    override fun initObserve() {
        super.initObserve()
        // Any value emitted by either LiveData closes the screen; the value itself is not read.
        model.add.observe(this) {
            finish()
        }
        model.deleteDoorBell.observe(this) {
            finish()
        }
    }

    fun addDoor() {
        model.addDoorBell(
            mData.name,
            mData.uac_id,
            roomValue,
            mData.music,
            mData.alias_id,
            mData.camera_id
        )
    }

    // add = true sends the edited fields along with the id, false only deletes by id
    fun deleteDoor(add: Boolean, id: String) {
        if (add) {
            model.deleteDoorBell(
                id,
                mData.name,
                mData.uac_id,
                roomValue,
                mData.music,
                mData.alias_id,
                mData.camera_id
            )
        } else {
            model.deleteDoorBell(id)
        }
    }

    fun initViewData(bean: DoorBellsBean) {
        binding.editName.setText(bean.name)
        binding.tvUacName.text = bean.uac_name
        // This builds both strings by appending, so it assumes they are still empty. It is called
        // once, from initView, before any room result arrives. For example, rooms A (id 3) and B
        // (id 5) on uac 7 give "A,B" and "3:7,5:7".
        for (value in bean.room_value) {
            if (roomName.isEmpty()) {
                roomName = value.room_name
                roomValue = "${value.room_id}:${value.uac_id}"
            } else {
                roomName += ",${value.room_name}"
                roomValue += ",${value.room_id}:${value.uac_id}"
            }
        }
        binding.tvRoomName.text = roomName
        binding.tvMusicName.text = bean.music.getUrlName()
        binding.tvDoorAliName.text = bean.alias_name
        // The camera text comes from getCameraName on the bean, the same call the camera result
        // callback uses.
        binding.tvCameraName.text = bean.getCameraName()
    }
}
