/*
 * Builds the settings drawer page of the main screen. It shows the login state, the current house
 * name and the server addresses, and sends each row to another screen. The house name comes from
 * the house list in the activity-scoped MainVM, matched against the stored rpiId. Login text, the
 * manager-only row, the staff-only rows and the addresses are reread from SpUtils on every
 * onResume and onHouseChange. Most rows go through setOnClickWithClose, which closes the
 * MainActivity drawer and runs the action after mStartDelay.
 */
package com.jalvevex.homekit.ui.setting

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.ui.alias.AliasActivity
import com.jalvevex.homekit.ui.base.BaseHouseFragment
import com.jalvevex.homekit.ui.camera.CameraActivity
import com.jalvevex.homekit.ui.controller.ControllerActivity
import com.jalvevex.homekit.ui.device.DeviceActionActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.main.MainVM
import com.jalvevex.homekit.ui.sensor.SensorActivity
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.ui.splash.TokenActivity
import com.jalvevex.homekit.ui.uac.UacActivity
import com.jalvevex.homekit.databinding.FragmentSettingBinding
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.setGone
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup

class SettingFragment : BaseHouseFragment<SettingVM, FragmentSettingBinding>() {

    /**
     * model is scoped to this fragment, while mainModel is shared with the host activity, so a
     * house list loaded there reaches the observer in initObserve.
     */
    override val model: SettingVM by viewModels()
    private val mainModel: MainVM by activityViewModels()

    /**
     * Delay in milliseconds between closing the drawer and starting the next screen, used by
     * setOnClickWithClose and the two phone-row handlers.
     */
    private val mStartDelay = 120L

    override fun initView() {
        super.initView()
        ImmersionBar.setTitleBar(this, binding.lyTitle)

        // Placeholder title until the houseList observer supplies a name; it is the same fallback
        // used in initObserve.
        binding.mTvName.setText("我的家")
    }

    override fun onResume() {
        super.onResume()
        // Refreshing here picks up login or address changes made in screens launched from this
        // page once the user returns.
        setLogin()
        setAddress()
    }

    private fun showSelectDialog() {
        val list = listOf("切换", "退出")
        XPopup.Builder(requireContext()).asBottomList(
            "切换授权后当前设备将不可用",
            list.toTypedArray()
        ) { position, _ ->
            if (position == 0) {
                TokenActivity.start(requireContext())
            } else if (position == 1) {
                SpUtils.clearUser()
                SpUtils.clearToken()
                LoginActivity.startTop(requireContext())
            }
        }.show()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.mLlPhone.setOnClickListener {
            // When already logged in this row does nothing and the drawer stays open, which is why
            // it calls closeDrawer itself instead of using setOnClickWithClose.
            if (!SpUtils.isLogin()) {
                closeDrawer()
                binding.mLlPhone.postDelayed({
                    LoginActivity.start(requireContext())
                }, mStartDelay)
            }
        }
        binding.mLlQrcode.setOnClickWithClose {
            // Passes the title currently shown, so the screen gets whatever name the observer last
            // set or the placeholder.
            QrcodeActivity.start(requireActivity(), binding.mTvName.text.toString())
        }
        binding.mLlAuthorized.setOnClickWithClose {
            showSelectDialog()
        }
        binding.mLlFamily.setOnClickWithClose {
            // Family management needs a login; without one the click opens the login screen
            // instead.
            if (SpUtils.isLogin()) {
                HouseManageActivity.start(requireActivity(), binding.mTvName.text.toString())
            } else {
                LoginActivity.start(requireContext())
            }
        }
        binding.mLlHouse.setOnClickWithClose {
            RoomSortActivity.start(requireActivity())
        }
        binding.mLlarea.setOnClickWithClose {
            AreaListActivity.start(requireContext())
        }
        binding.mLlDoorBell.setOnClickWithClose {
            DoorBellListActivity.start(requireContext())
        }
        binding.mLlScene.setOnClickWithClose {
            SceneListActivity.start(requireContext())
        }
        binding.mLlMessage.setOnClickWithClose {
            MessageListActivity.start(requireContext())
        }
        binding.mLlPrivacyPolicy.setOnClickWithClose {
            PrivacyActivity.start(requireContext())
        }
        binding.mLlServiceStatus.setOnClickWithClose {
            ServiceStatusActivity.start(requireContext())
        }
        binding.mLlServiceManager.setOnClickWithClose {
            ServiceManagerActivity.start(requireContext())
        }
        binding.mLlCoordinate.setOnClickWithClose {
            CoordinateActivity.start(requireContext())
        }
        binding.mLlWarningRecord.setOnClickWithClose {
            WarningListActivity.start(requireContext())
        }
        binding.mLlActionLog.setOnClickWithClose {
            ActionLogActivity.start(requireContext())
        }
        binding.mLlUac.setOnClickWithClose {
            UacActivity.start(requireContext())
        }
        binding.mLlCamera.setOnClickWithClose {
            CameraActivity.start(requireContext())
        }
        binding.mLlController.setOnClickWithClose {
            ControllerActivity.start(requireContext())
        }
        binding.mLlAction.setOnClickWithClose {
            DeviceActionActivity.start(requireContext())
        }
        binding.mLlSensorTrigger.setOnClickWithClose {
            SensorActivity.start(requireContext())
        }
        binding.mLlDevice.setOnClickWithClose {
            AliasActivity.start(requireActivity())
        }
        binding.mLlDeviceRead.setOnClickWithClose {
            DeviceReadActivity.start(requireActivity())
        }
        // The server, MQTT and platform rows all open the same RequestAddressActivity and are
        // shown or hidden together by changeView.
        binding.mLlServer.setOnClickWithClose {
            RequestAddressActivity.start(requireActivity())
        }
        binding.mLlMqtt.setOnClickWithClose {
            RequestAddressActivity.start(requireActivity())
        }
        binding.mLlPlatform.setOnClickWithClose {
            RequestAddressActivity.start(requireActivity())
        }
        binding.mTvPhone.setOnClickWithClose {
            // mTvPhone acts as the logout button when logged in, matching the label setLogin gives
            // it; otherwise it opens login after the drawer delay.
            if (SpUtils.isLogin()) {
                XPopup.Builder(requireContext()).asConfirm(
                    "是否退出登录?", null, "取消", "确定",
                    {
                        // Order: the view model's logout runs, the labels are refreshed, the
                        // stored user and token are cleared, then LoginActivity.startTop opens.
                        model.logout()
                        setLogin()
                        SpUtils.clearUser()
                        SpUtils.clearToken()
                        LoginActivity.startTop(requireContext())
                    },
                    null,
                    false, R.layout.window_center_impl_confirm
                ).show()
            } else {
                closeDrawer()
                binding.mTvPhone.postDelayed({
                    LoginActivity.start(requireContext())
                }, mStartDelay)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        mainModel.houseList.observe(viewLifecycleOwner) {
            // If the list is empty or no house matches the stored rpiId, house is null and the
            // title falls back to the default name. For example, with two houses where the second
            // matches, the second house's name is shown.
            val house = it.firstOrNull { house -> house.rpiId == SpUtils.rpiId }
            val name = house?.name ?: "我的家"
            binding.mTvName.text = name
        }
    }

    fun setLogin() {
        binding.mTvPhoneTitle.text = if (SpUtils.isLogin()) SpUtils.userPhone else "手机号"
        binding.mTvPhone.text = if (SpUtils.isLogin()) "退出" else "暂未绑定手机"
        changeView()

        // The service manager row is passed false only when the stored list holds a house for the
        // current rpiId whose role is ROLE_MANAGER; a null list, no match or another role pass
        // true.
        val house = SpUtils.getHouseListData()?.firstOrNull { it.rpiId == SpUtils.rpiId }
        binding.mLlServiceManager.setGone(house == null || house.role != House.ROLE_MANAGER)
    }

    fun setAddress() {
        binding.mTvServer.text = SpUtils.baseUrl
        binding.mTvMqtt.text = SpUtils.mqttAddress
        binding.mTvPlatform.text = SpUtils.platformUrl
    }

    private fun changeView() {
        // The same flag goes to all four views: false for staff, true otherwise.
        if (SpUtils.isStaffRole()) {
            binding.llSetting.setGone(false)
            binding.mLlServer.setGone(false)
            binding.mLlMqtt.setGone(false)
            binding.mLlPlatform.setGone(false)
        } else {
            binding.llSetting.setGone(true)
            binding.mLlServer.setGone(true)
            binding.mLlMqtt.setGone(true)
            binding.mLlPlatform.setGone(true)
        }
    }

    // Closes the drawer first and runs the action after a short delay
    fun View.setOnClickWithClose(block: () -> Unit) {
        // Setting the listener replaces any earlier one on this view; the block is posted on the
        // same view with mStartDelay, 120 ms.
        this.setOnClickListener {
            closeDrawer()
            this.postDelayed({
                block.invoke()
            }, mStartDelay)
        }
    }

    private fun closeDrawer() {
        (activity as? MainActivity)?.closeDrawer()
    }

    override fun onHouseChange() {
        // Runs the same refresh as onResume; the title itself is updated by the houseList
        // observer, not here.
        setLogin()
        setAddress()
    }

    override fun getViewBinding() = FragmentSettingBinding.inflate(layoutInflater)
}
