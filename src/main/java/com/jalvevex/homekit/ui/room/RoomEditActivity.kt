/*
 * Screen for adding, editing or deleting a room, with a name, a category, an area and four layout
 * numbers. initData reads the room and a for-result flag from the launch bundle, and initView
 * fills the inputs from that room and wires the listeners. On confirm, every input must be
 * non-empty and each layout number must lie in [0,1]. The values are then either returned to the
 * caller as a string list or joined into a comma-separated body for the view model's add or
 * update. The area comes from a picker screen through launcher, and initObserve closes the screen
 * when the view model posts to setResult.
 */
package com.jalvevex.homekit.ui.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.ActivityRoomEditBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getBooleanOrDefault
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setVisible
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

class RoomEditActivity : BaseActivity<ActivityRoomEditBinding, RoomEditVM>() {

    override val model: RoomEditVM by viewModels()
    /**
     * Room being edited; null means add mode, which hides delete and makes confirm call addRoom
     * instead of updateRoom.
     */
    private var mRoom: Room? = null
    /**
     * When true, confirm hands the values back to the caller instead of sending a request.
     */
    private var mForResult = false

    companion object {

        /**
         * A null room opens the screen in add mode; this helper never sets the for-result flag.
         */
        fun start(context: Context, room: Room? = null) {
            val intent = Intent(context, RoomEditActivity::class.java)
            intent.putExtra("key_room", room)
            context.startActivity(intent)
        }
    }

    override fun getViewBinding() = ActivityRoomEditBinding.inflate(layoutInflater)


    override fun initData(
        bundle: Bundle?,
        savedInstanceState: Bundle?
    ) {
        super.initData(bundle, savedInstanceState)
        mRoom = bundle?.getSerializable("key_room") as Room?
        mForResult = bundle.getBooleanOrDefault("key_for_result")
    }

    /**
     * Used as parallel lists: the same index gives a display name here and its stored category
     * code in mRoomCategory.
     */
    private val mRoomCategoryNames = Room.ROOM_CATEGORY_NAME
    private val mRoomCategory = Room.ROOM_CATEGORY
    /**
     * Stored category code; it stays empty until loaded or picked, and an empty value blocks
     * confirm.
     */
    private var mSelectCategory = ""
    /**
     * Area value that is submitted as floor; it is set from the room or from the picker result,
     * not from the text shown in mEtFloor.
     */
    private var mArea = ""

    override fun initView() {
        super.initView()
        //状态栏深色字体
        val immersionBar = ImmersionBar.with(this@RoomEditActivity, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.init()
        binding.title.tvTitle.setText(mRoom?.let {
            R.string.room_edit_update_title
        } ?: R.string.room_edit_add_title)
        binding.title.tvTitleRight.text = "删除"
        binding.title.tvTitleRight.setVisible(mRoom != null)
        mRoom?.let {
            binding.mEtName.setText(it.name)
            mSelectCategory = it.category
            // Finds the display name through the stored code's index in mRoomCategory.
            binding.mTvCategory.setCustomText(mRoomCategoryNames[mRoomCategory.indexOf(mSelectCategory)])
            binding.mEtFloor.setText(it.floor)
            mArea = it.floor
            // The four layout fields are filled from type positions 0 to 3, the same order they
            // take in the submitted body.
            binding.mEtStartX.setText(it.type[0])
            binding.mEtStartY.setText(it.type[1])
            binding.mEtWidth.setText(it.type[2])
            binding.mEtHeight.setText(it.type[3])
        }

        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.tvTitleRight.setOnSingleClickListener {
            XPopup.Builder(this)
                .asConfirm(
                    null,
                    "您确定要删除该房间吗?",
                    "取消", "确认",
                    {
                        mRoom?.let {
                            model.deleteRoom(it.id)
                        }
                    }, null, false, R.layout.window_center_impl_confirm
                )
                .show()
        }
        binding.mTvCategory.setOnSingleClickListener {
            showSelectDialog()
        }
        binding.mEtFloor.setOnSingleClickListener {
            // Passes the shown area name and the current mArea; the picker's answer arrives in
            // launcher.
            SelectAreaActivity.start(
                this@RoomEditActivity,
                launcher,
                binding.mEtFloor.text.toString(),
                mArea
            )
        }
        binding.mTvSure.setOnSingleClickListener {
            val name = binding.mEtName.text.toString()
            // The floor comes from mArea, not from the visible text.
            val floor = mArea
            val startX = binding.mEtStartX.text.toString()
            val startY = binding.mEtStartY.text.toString()
            val width = binding.mEtWidth.text.toString()
            val height = binding.mEtHeight.text.toString()

            if (
                name.isEmpty() ||
                mSelectCategory.isEmpty() ||
                floor.isEmpty() ||
                startX.isEmpty() ||
                startY.isEmpty() ||
                width.isEmpty() ||
                height.isEmpty()
            ) {
                ToastUtils.show("选项均为必填项")
                return@setOnSingleClickListener
            }
            // Each layout value must parse as a float between 0 and 1, so "1.5" or "abc" is
            // rejected.
            if (
                checkNotType(startX) ||
                checkNotType(startY) ||
                checkNotType(width) ||
                checkNotType(height)
            ) {
                ToastUtils.show("户型数据必须在0和1之间")
                return@setOnSingleClickListener
            }
            // The result list order is name, category, floor, then the four formatted layout
            // values.
            if (mForResult) {
                setResult(Activity.RESULT_OK, Intent().apply {
                    putStringArrayListExtra(
                        "key_room_info", arrayListOf(
                            name, mSelectCategory, floor, formatFloatString(startX),
                            formatFloatString(startY), formatFloatString(width), formatFloatString(
                                height
                            )
                        )
                    )
                })
                finish()
                return@setOnSingleClickListener
            }
            submitRequest(
                name, mSelectCategory, floor, formatFloatString(startX),
                formatFloatString(startY), formatFloatString(width), formatFloatString(height)
            )
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.apply {
            // Any emission closes the screen.
            setResult.observe(this@RoomEditActivity) {
                finish()
            }
        }
    }

    /**
     * Picking position p stores mRoomCategory[p] and shows mRoomCategoryNames[p].
     */
    fun showSelectDialog() {
        val dialog = XPopup.Builder(this)
            .asBottomList(null, mRoomCategoryNames.toTypedArray()) { position, _ ->
                mSelectCategory = mRoomCategory[position]
                binding.mTvCategory.setCustomText(mRoomCategoryNames[position])
            }
        dialog.show()
    }

    /**
     * Returns true for an invalid value, meaning one that does not parse or lies outside [0,1];
     * both bounds are inclusive, so "0" and "1" pass.
     */
    fun checkNotType(value: String) = try {
        val result = value.toFloat()
        if (result < 0f || result > 1f) {
            true
        } else {
            false
        }
    } catch (e: Exception) {
        true
    }

    /**
     * Normalizes number text, so ".5" gives "0.5" and "1" gives "1.0"; it is only called after
     * checkNotType has accepted the value.
     */
    fun formatFloatString(value: String) =
        value.toFloat().toString()

    fun submitRequest(
        name: String,
        category: String,
        floor: String,
        startX: String,
        startY: String,
        width: String,
        height: String
    ) {
        // Association id of the edited room, or empty in add mode; it becomes the eighth field of
        // the body.
        val areaId = mRoom?.associationId ?: ""
        // The body is comma-separated, so a comma in the name would shift every later field.
        if (name.contains(',')) {
            ToastUtils.show("名称不能包含逗号")
            return
        }
        // Example in add mode: "Hall,c1,a1,0.0,0.0,0.5,0.5," ends with an empty area id.
        val body =
            "$name,$category,$floor,$startX,$startY,$width,$height,$areaId"
        if (mRoom == null) {
            model.addRoom(body)
        } else {
            model.updateRoom(mRoom!!.id, body)
        }
    }

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the activity is started.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.let {
                // Only an OK result with data changes anything: "area" goes into mArea and "name"
                // is shown in mEtFloor.
                if (result.resultCode == RESULT_OK) {
                    val name = it.getStringOrDefault("name")
                    mArea = it.getStringOrDefault("area")
                    binding.mEtFloor.setText(name)
                }
            }
        }
}
