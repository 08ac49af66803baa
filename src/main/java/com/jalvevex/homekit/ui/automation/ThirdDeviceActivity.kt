/*
 * Lets the user edit an automation action's status as a row of text fields, one per
 * comma-separated part, and returns the edited text to the caller. start packs the action and a
 * list position into the launching intent; initData reads them back, and mSelectAction must be set
 * there before onCreate builds the fields from it. Tapping tvAuto shows a waiting dialog and sets
 * dialogShowing, and matching MQTT events then fill the fields; the EventBus subscription exists
 * only between onStart and onStop. mTvNext joins the fields back into one string and finishes with
 * RESULT_OK.
 */
package com.jalvevex.homekit.ui.automation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.AutomationDetail
import com.jalvevex.homekit.bean.AutomationSelectEntity
import com.jalvevex.homekit.databinding.ActivityThirdDeviceBinding
import com.jalvevex.homekit.dialog.AutoThirdWaitingDialog
import com.jalvevex.homekit.dialog.BaseDialog
import com.jalvevex.homekit.net.MqttEvent
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getIntOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.Utils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ThirdDeviceActivity : BaseActivity<ActivityThirdDeviceBinding, ThirdDeviceVM>() {
    override val model: ThirdDeviceVM by viewModels()
    /**
     * Inputs in the order they were added, so index i lines up with the i-th comma part of both
     * the status and incoming event values.
     */
    private val editList = ArrayList<EditText>()
    private lateinit var mSelectAction: AutomationSelectEntity
    /**
     * True from the tvAuto tap until the dialog's cancel callback fires; onMqttEvent ignores every
     * event while it is false.
     */
    private var dialogShowing = false
    private var mPosition: Int = 0
    companion object {
        /**
         * key_automation_detail is put in the intent, but initData here reads only the action and
         * the position.
         */
        fun start(context: Context,launcher: ActivityResultLauncher<Intent>,
                  data: AutomationDetail?,action: AutomationSelectEntity?,position: Int) {
            val intent=Intent(context,ThirdDeviceActivity::class.java)
            intent.putExtra("key_automation_detail",data)
            intent.putExtra("key_select_action",action)
            intent.putExtra("key_automation_position",position)
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg).init()
        binding.title.tvTitle.setText(R.string.dialog_automation_type_device)
        // Field count follows the status parts: "1,0,5" gives three fields, and an empty status
        // still gives one, since split returns a single empty string.
        val statusArray = mSelectAction.status.split(",")
        for(i in statusArray.indices){
            addSettingItem()
        }
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mSelectAction = bundle?.getSerializable("key_select_action") as AutomationSelectEntity
        // Falls back to 0 when no position extra was passed.
        mPosition = bundle.getIntOrDefault("key_automation_position",0)
    }


    override fun getViewBinding(): ActivityThirdDeviceBinding {
        return  ActivityThirdDeviceBinding.inflate(layoutInflater)
    }

    /**
     * Adds one 38dp-high input row with a 10dp bottom margin to llSetting, pre-filling it only
     * when value is non-empty.
     */
    fun addSettingItem(value: String = "") {
        val inputView = View.inflate(this, R.layout.layout_third_auto_input, null)
        val editInput = inputView.findViewById<EditText>(R.id.editAdr)
        if (value.isNotEmpty()) {
            editInput.setText(value)
        }
        editList.add(editInput)
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.dp2px(this, 38))
        layoutParams.bottomMargin = Utils.dp2px(this, 10)
        binding.llSetting.addView(inputView, layoutParams)

    }

    // Fills the inputs with the values reported for this action while the waiting dialog is shown
    @Subscribe
    fun onMqttEvent(event: MqttEvent) {
        if(dialogShowing){
            if(event.isAutoThirdInput){
                if(event.id==mSelectAction.id){
                    val valueArray= event.value.split(",")
                    // A value list of a different length is dropped whole: "3,4" against three
                    // fields changes nothing.
                    if(valueArray.size==editList.size){
                        for((index,tmp) in valueArray.withIndex()){
                            val editView =editList[index]
                            editView.setText(tmp)
                        }
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered only while the activity is started, so events that arrive while it is stopped
        // are never delivered here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }
    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.tvAuto.setOnSingleClickListener {
            AutoThirdWaitingDialog.Builder().setOnCancelListener(object :BaseDialog.OnDialogCancelListener{
                override fun onDialogCancel(id: Int,  data: List<Any?>) {
                    // Clearing the flag stops later events from overwriting what the user typed.
                    dialogShowing=false
                }
            }).build().showDialog(this)
            dialogShowing = true
        }
        binding.mTvNext.setOnSingleClickListener {
            // Joined in field order, empty fields included: "a", "" and "c" give "a,,c".
            val value=editList.joinToString(",") { it.text.toString() }
            if(value.isEmpty()){
                ToastUtils.show("请输入设置")
            }else{
                mSelectAction.status=value
                val resultIntent= Intent()
                resultIntent.putExtra("status",value)
                // The position goes back with the status so the caller can tell which of its
                // entries to update.
                resultIntent.putExtra("position",mPosition)
                setResult(RESULT_OK,resultIntent)
                finish()
            }
        }
    }
}
