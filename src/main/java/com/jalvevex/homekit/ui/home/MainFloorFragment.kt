/*
 * Shows one floor's plan image with a tappable overlay for each room, placed by fractional
 * coordinates, and keeps each room's light and sensor indicators in step with the floor data. The
 * floor and its index arrive as arguments through newInstance and are read in initData; initView
 * then registers for EventBus events and builds the overlays once the image callback fires. A
 * light tap goes through the view model, whose lightAll emission updates the floor, pushes it to
 * the parent HomeFragment and runs the stored icon callback. Child 0 of mRoomTypeContainer is
 * never removed, and room i always sits at child i + 1.
 */
package com.jalvevex.homekit.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import coil.Coil
import coil.request.ImageRequest
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.databinding.FragmentMainFloorBinding
import com.jalvevex.homekit.dialog.MainLightSwitchDialog
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.ui.base.BaseFragment
import com.jalvevex.homekit.utils.ScreenUtils
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setHeight
import com.jalvevex.homekit.utils.setTextColorResource
import com.jalvevex.homekit.utils.setVisible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MainFloorFragment : BaseFragment<MainFloorVM, FragmentMainFloorBinding>(),
    MainLightSwitchDialog.SwitchChangeListener {

    /**
     * Shared, mutable floor: the switch dialog, lightAll and MQTT events change it in place, and
     * onRoomTypeChange replaces it.
     */
    private lateinit var mFloor: Floor
    /**
     * Index of this floor in the parent's floor list, used both to pick the new floor in
     * onRoomTypeChange and to report back through setFloor.
     */
    private var mPosition: Int = 0

    /**
     * Called by MainLightSwitchDialog; it updates only the matching light in mFloor and the
     * parent's copy, not the overlay icon.
     */
    override fun onSwitchChange(roomId: String, aliasId: String, isChecked: Boolean) {
        val room = mFloor.roomList.firstOrNull { it.id == roomId }
        room?.lightList?.find { it.id == aliasId }?.open = isChecked
        setDataToParent()
    }

    companion object {
        /**
         * The keys must match the ones initData reads, and Floor must be Serializable because it
         * is read back with getSerializable.
         */
        fun newInstance(floor: Floor, position: Int): MainFloorFragment {
            return MainFloorFragment().apply {
                arguments = bundleOf(
                    "key_floor" to floor,
                    "key_position" to position,
                )
            }
        }
    }

    override fun getViewBinding(): FragmentMainFloorBinding {
        return FragmentMainFloorBinding.inflate(layoutInflater)
    }

    override val model: MainFloorVM by viewModels()

    override fun initData(data: Bundle?, savedInstanceState: Bundle?) {
        super.initData(data, savedInstanceState)
        // Requires arguments, so creating the fragment without newInstance throws here.
        mFloor = data!!.getSerializable("key_floor") as Floor
        mPosition = data.getInt("key_position")
    }

    /**
     * Callback from the most recent room tap; a newer tap replaces it, so a lightAll emission
     * updates only the last tapped room's icon.
     */
    private var runLight: Runnable? = null

    override fun initView() {
        super.initView()
        // Registration follows the view lifecycle and is undone in onDestroyView.
        EventBus.getDefault().register(this)
        showRoomType()
        model.lightAll.observe(viewLifecycleOwner) {
            // Applies the requested state to every light of the room last sent to the model: the
            // request asked for the opposite of the state the room showed.
            model.lastRoom?.lightList?.forEach { alias ->
                alias.open = !model.lastChecked
            }
            setDataToParent()
            // runLight is not cleared, so a later emission runs the same callback again.
            runLight?.run()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Loads the floor plan image scaled to the screen width, then runs [runnable]
     * (also on load error or when there is no image).
     */
    private fun showRoomTypeImage(image: String, runnable: Runnable) {
        if (image.isEmpty()) {
            runnable.run()
            return
        }
        val url = if (!image.startsWith("http")) SpUtils.baseUrl + image else image
        // The image fills the screen width minus 70dp and keeps its aspect ratio, e.g. a 1080px
        // screen with 70dp = 210px gives 870px, and a 1000x500 image then gets a height of 435px.
        val request = ImageRequest.Builder(requireContext()).data(url)
            .target(
                onError = {
                    runnable.run()
                },
                onSuccess = { drawable ->
                    val width = ScreenUtils.getScreenWidth() - Utils.dp2px(70)
                    val height =
                        (drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth * width).toInt()
                    binding.mIvRoomType.setHeight(height)
                    binding.mIvRoomType.setImageDrawable(drawable)
                    runnable.run()
                }
            ).build()
        Coil.imageLoader(requireContext()).enqueue(request)
    }

    private fun showRoomType() {
        // Overlays are reused only when the count still matches, e.g. 3 rooms and 4 children
        // reuses them, while 2 children removes child 1 and inflates 3 new views.
        val rebuild = binding.mRoomTypeContainer.childCount != mFloor.roomList.size + 1
        if (rebuild) {
            for (i in binding.mRoomTypeContainer.childCount - 1 downTo 1) {
                binding.mRoomTypeContainer.removeView(binding.mRoomTypeContainer.getChildAt(i))
            }
        }
        // Overlays are laid out only after the image finishes loading or fails, so the container
        // already has its final height.
        showRoomTypeImage(mFloor.data) {
            val inflater = LayoutInflater.from(requireContext())
            mFloor.roomList.forEachIndexed { i, room ->
                val roomView =
                    if (rebuild) inflater.inflate(
                        R.layout.main_item_room, binding.mRoomTypeContainer, false
                    ) else {
                        binding.mRoomTypeContainer.getChildAt(i + 1)
                    }

                showWarningImage(roomView, room)
                val ivLight = roomView.findViewById<ImageView>(R.id.iv_light)
                if (room.hasLight) {
                    ivLight.setVisible(true)
                    // The icon is lit when at least one light in the room is open.
                    ivLight.isSelected =
                        room.lightList.isNullOrEmpty().not() && room.lightList.any { it.open }
                    //点击
                    roomView.setOnClickListener {
                        // The icon takes the state asked for once lightAll emits, not on the
                        // click itself.
                        val checked = ivLight.isSelected
                        // The current icon state is sent, and the model asks for the opposite
                        // state.
                        openAllLightRequest(room, checked) {
                            ivLight.isSelected = !checked
                        }
                    }
                    roomView.setOnLongClickListener {
                        MainLightSwitchDialog.Builder().setRoomId(room.id)
                            .setLightList(room.lightList).build().showDialog(this@MainFloorFragment)
                        return@setOnLongClickListener true
                    }
                } else {
                    ivLight.setVisible(false)
                    roomView.setOnClickListener(null)
                    roomView.setOnLongClickListener(null)
                }

                // typeList is read as x, y, width and height fractions of the container; a list
                // with fewer than four entries throws here.
                val (x, y, w, h) = room.typeList
                val p = ConstraintLayout.LayoutParams(0, 0)
                p.matchConstraintPercentWidth = w
                p.matchConstraintPercentHeight = h
                p.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                p.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                p.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                p.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                // With a percent width w the free space is 1 - w, so dividing by it puts the left
                // edge at x, e.g. x = 0.2 and w = 0.5 give bias 0.4, and 0.4 × 0.5 = 0.2.
                p.horizontalBias = x / (1 - w)
                p.verticalBias = y / (1 - h)
                if (rebuild) {
                    binding.mRoomTypeContainer.addView(roomView, p)
                } else {
                    roomView.layoutParams = p
                }
                // A zero width or height hides the room instead of removing it, so the child
                // indices stay aligned with roomList.
                roomView.setVisible(w != 0f && h != 0f)
            }
        }
    }

    private fun showWarningImage(
        roomViews: View, room: Room
    ) {
        roomViews.isSelected = room.isException;
        roomViews.findViewById<TextView>(R.id.tv_name).apply {
            text = room.name
            if (room.isException) {
                setTextColorResource(R.color.main_room_exception_text_color)
            } else {
                setTextColorResource(R.color.main_room_normal_text_color)
            }
        }
        val views = arrayOf(
            roomViews.findViewById<View>(R.id.iv_temperature),
            roomViews.findViewById<View>(R.id.iv_humidity),
            roomViews.findViewById<View>(R.id.iv_water),
            roomViews.findViewById<View>(R.id.iv_smoke),
            roomViews.findViewById<View>(R.id.iv_gas),
            roomViews.findViewById<View>(R.id.iv_body),
            roomViews.findViewById<View>(R.id.iv_lightness)
        )

        val showViews = booleanArrayOf(
            room.temperatureException,
            room.humidityException,
            room.waterException,
            room.smokeException,
            room.gasException,
            room.bodyException,
            room.lightnessException
        )
        // At most four warning icons show: once count reaches 4, the remaining ones are hidden,
        // e.g. with all seven flags set only temperature through gas stay visible.
        var count = 0
        showViews.forEachIndexed { index, show ->
            if (count > 3) {
                views[index].setGone(true)
            } else {
                views[index].setGone(show.not())
                if (show) {
                    count++
                }
            }
        }
    }


    private fun openAllLightRequest(room: Room, checked: Boolean, runnable: Runnable) {
        runLight = runnable
        model.openAllLightRequest(room, checked)
    }

    /**
     * Only a HomeFragment parent receives the updated floor; any other parent gets nothing.
     */
    private fun setDataToParent() {
        val homeFragment = parentFragment
        if (homeFragment is HomeFragment) {
            homeFragment.setFloor(mFloor, mPosition)
        }
    }

    /**
     * The floor is replaced and redrawn only when Floor's equals reports a change; floorList must
     * contain mPosition.
     */
    fun onRoomTypeChange(floorList: List<Floor>) {
        val floor = floorList.get(mPosition)
        if (mFloor != floor) {
            mFloor = floor
            showRoomType()
        }
    }

    @Subscribe
    fun onMqttEvent(event: MqttEvent) {
        // return@forEachIndexed ends only the current room's iteration, so later rooms holding the
        // same id are updated as well.
        if (event.isLight) {
            mFloor.roomList.forEachIndexed { index, room ->
                room.aliasList.filter { it.isLight }.find { it.id == event.id }?.let { alias ->
                    alias.status = event.value
                    handleRoomLight(index)
                    return@forEachIndexed
                }
            }
        } else if (event.isBody) {
            mFloor.roomList.forEachIndexed { index, room ->
                room.deviceList.find { it.id == event.id }?.let { _ ->
                    room.bodySensor = event.value
                    handleRoomBody(index, room)
                    return@forEachIndexed
                }
            }
        }
    }

    private fun handleRoomBody(index: Int, room: Room) {
        // Returns null while the overlays are not built yet, and index + 1 skips child 0.
        val roomView = binding.mRoomTypeContainer.getChildAt(index + 1) ?: return
        showWarningImage(roomView, room)
    }

    private fun handleRoomLight(index: Int) {
        val lightList = mFloor.roomList.get(index).lightList
        // The icon is recomputed from the open flags in lightList, not from the status just
        // written to aliasList.
        val open = lightList.isNullOrEmpty().not() && lightList.any { it.open }
        val roomView = binding.mRoomTypeContainer.getChildAt(index + 1) ?: return
        roomView.findViewById<ImageView>(R.id.iv_light).isSelected = open
    }
}
