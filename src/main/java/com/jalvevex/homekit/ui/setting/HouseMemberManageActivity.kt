/*
 * Shows one House passed in by start(), and lets the user rename it, change its LAN IP, delete it,
 * remove bound members, make it the current house and edit its warning phone. The House is read in
 * initData and kept in mHouse. initView and initClickListener then read mHouse. Actions go to
 * HouseMemberManageVM, and its LiveData results come back in initObserve. Through the launcher,
 * the caller gets RESULT_OK when the house is deleted and 0x64 when an edit dialog reports
 * success.
 */
package com.jalvevex.homekit.ui.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.HouseMemberAdapter
import com.jalvevex.homekit.bean.House
import com.jalvevex.homekit.databinding.ActivityHouseMemberManageBinding
import com.jalvevex.homekit.dialog.BaseDialog
import com.jalvevex.homekit.dialog.EditDialog
import com.jalvevex.homekit.dialog.WarningPhoneDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.ui.main.MainActivity
import com.jalvevex.homekit.ui.splash.TokenActivity
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

/** 房间成员管理
 */
class HouseMemberManageActivity : BaseActivity<ActivityHouseMemberManageBinding, HouseMemberManageVM>(),BaseDialog.OnDialogRightClickListener, EditDialog.OnEditListener {

    /**
     * Runs the delete and warning-phone requests; initObserve watches its LiveData fields for the
     * outcomes.
     */
    override val model: HouseMemberManageVM by viewModels()

    /**
     * Built in initView. initClickListener attaches a child-click listener to it, so initView must
     * run first or the lateinit access throws.
     */
    lateinit var mAdapter: HouseMemberAdapter

    /**
     * Set once in initData from the "key_house" extra; every other method reads it.
     */
    lateinit var mHouse: House

    /**
     * Passed to WarningPhoneDialog and matched in onDialogRightClick, so that dialog's data is
     * routed to postEditWarningPhone.
     */
    val DIALOG_EDIT_WARNING_PHONE = 101

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()

        binding.title.tvTitle.text = "房屋管理"
        binding.title.tvTitleRight.text = "删除"
        binding.tvName.text = mHouse.name
        binding.tvIp.text = mHouse.lanIp


        //是否为创建者
        if(mHouse.role == House.ROLE_MANAGER){
            //设置手机号码
            binding.tvPhone.text = SpUtils.userPhone.replaceRange(3,7,"****")
            binding.llWarningPwd.visibility = View.VISIBLE
            binding.llWarningPhone.visibility = View.VISIBLE

        }else{
            // Non-managers don't get the warning rows. tvPhone shows the first bound user with
            // role "1", unmasked, and keeps its layout text if there is none.
            binding.llWarningPwd.visibility = View.GONE
            binding.llWarningPhone.visibility = View.GONE

            //拥有者信息
            mHouse.bindUserList.find {
                it.role == "1"
            }?.run {
                binding.tvPhone.text = mobile
            }
        }

        // The manager flag is handed to the adapter, and rows follow bindUserList order, which is
        // the position later sent to deleteMember.
        mAdapter = HouseMemberAdapter(mHouse.role == House.ROLE_MANAGER)
        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = mAdapter
        mAdapter.submitList(mHouse.bindUserList)

        //是否使用当前房间
        val rpiId = SpUtils.rpiId
        // When this house is already the stored current one, the button gets the "in use" look and
        // no click listener, so tapping it does nothing.
        if (rpiId == mHouse.rpiId) {
            binding.mTvAdd.text = getString(R.string.house_manage_useing)
            binding.mTvAdd.setBackgroundResource(R.drawable.btn_enable_click_grey)
        } else {
            binding.mTvAdd.text = getString(R.string.house_manage_use)
            binding.mTvAdd.setBackgroundResource(R.drawable.new_common_options_bg)

            binding.mTvAdd.setOnClickListener {
                // Switching needs a saved token for this rpiId. If it is blank, TokenActivity
                // opens. Otherwise the house is stored as current before MainActivity starts.
                val token = SpUtils.getTokenFromList(mHouse.rpiId)
                if (token.isBlank()) {
                    TokenActivity.startTop(this)
                } else {
                    SpUtils.initHouseInfo(mHouse)

                    MainActivity.start(this@HouseMemberManageActivity)
                }

            }

        }


    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // The key must match the one start() uses.
        mHouse = (bundle!!.getSerializable("key_house") as House)
    }

    override fun initClickListener() {
        super.initClickListener()

        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }

        binding.title.tvTitleRight.setOnSingleClickListener {
            XPopup.Builder(this@HouseMemberManageActivity)
                .asConfirm(null, "您确定要删除该房屋吗?", "取消", "确定", {
                    model.deleteHouse(mHouse.rpiId)
                }, null, false, R.layout.window_center_impl_confirm).show()
        }

        binding.tvName.setOnSingleClickListener {
            //防止多次点击
            binding.tvName.isClickable = false

            val token = SpUtils.getTokenFromList(mHouse.rpiId)
            if (token.isNotBlank()) {
                // Id 200 edits the name and 201 edits the IP; both dialogs get the same fields.
                // The activity implements EditDialog.OnEditListener, so success arrives in
                // onEditInfoOK.
                EditDialog.Builder().setId(200)
                    .setName(mHouse.name)
                    .setRpiId(mHouse.rpiId).setRpiToken(token)
                    .setIP(mHouse.lanIp)
                    .setHouseType(mHouse.houseType)
                    .build().showDialog(this)

            } else {
                ToastUtils.show("没有该房间的token信息")
            }

            binding.tvName.isClickable = true
        }

        binding.tvIp.setOnSingleClickListener {
            binding.tvIp.isClickable = false

            val token = SpUtils.getTokenFromList(mHouse.rpiId)
            if (token.isNotBlank()) {
                EditDialog.Builder().setId(201)
                    .setName(mHouse.name)
                    .setRpiId(mHouse.rpiId).setRpiToken(token)
                    .setIP(mHouse.lanIp)
                    .setHouseType(mHouse.houseType)
                    .build().showDialog(this)

            } else {
                ToastUtils.show("没有该房间的token信息")
            }


            binding.tvIp.isClickable = true
        }

        // The clicked position goes to the view model with the userId, and deletePosition echoes
        // it back to remove that row.
        mAdapter.addOnItemChildClickListener(R.id.ivDelete) { adapter, _, position ->
            adapter.getItem(position)?.run {
                model.deleteMember(mHouse.rpiId,userId,position)
            }
        }

        binding.llWarningPwd.setOnClickListener {
            WarningPwdActivity.start(this@HouseMemberManageActivity,mHouse)
        }

        binding.llWarningPhone.setOnClickListener {
            // The activity is the right-click listener, so the entered phone comes back through
            // onDialogRightClick with this id.
            WarningPhoneDialog.Builder().setId(DIALOG_EDIT_WARNING_PHONE).setOnRightClickListener("",this).build().showDialog(
                this@HouseMemberManageActivity
            )
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.warningBean.observe(this){
            // Indexes 3 to 6 are masked, so "13812345678" becomes "138****5678". Phones shorter
            // than 7 characters are shown as they are.
            binding.tvWarningPhone.text = if (it.phone.length >= 7) it.phone.replaceRange(3, 7, "****") else it.phone
        }

        model.deletePosition.observe(this){
            // Removes the row at the position earlier passed to deleteMember.
            mAdapter.removeAt(it)
        }

        model.editPhone.observe(this){
            binding.tvWarningPhone.text = it.replaceRange(3, 7, "****")
        }

        model.deleteHouse.observe(this){
            // Tells the launcher's caller the house was deleted.
            setResult(RESULT_OK)
            finish()
        }

        model.getWarningData()
    }

    override fun getViewBinding(): ActivityHouseMemberManageBinding {
        return ActivityHouseMemberManageBinding.inflate(layoutInflater)
    }

    override fun onEditInfoOK() {
        // 0x64 is 100, which differs from RESULT_OK (-1), so the caller can tell an edit apart
        // from a deletion.
        setResult(0x64)
        finish()
    }

    companion object {
        /**
         * Goes through the launcher so this screen's result codes reach the caller's callback.
         */
        fun start(context: Activity, launcher: ActivityResultLauncher<Intent>, house: House) {
            val intent = Intent(context, HouseMemberManageActivity::class.java)
            intent.putExtra("key_house", house)
            launcher.launch(intent)
        }
    }

    override fun onDialogRightClick(id: Int, data: List<Any?>) {
        when(id){
            DIALOG_EDIT_WARNING_PHONE -> {
                // Only the first element is used, and it is cast to String as the new warning
                // phone.
                if (data.isNotEmpty()) {
                    model.postEditWarningPhone(data[0] as String)
                }
            }
        }
    }

}
