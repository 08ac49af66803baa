/*
 * Lets the user add a new controller or edit an existing one, depending on whether a Controller
 * arrives in the key_controller extra. initData reads that extra, and initView then fills the
 * fields and the type picker from it. The confirm button checks the four inputs and maps the type
 * label to a code. It then sends a comma-joined string to ControllerEditVM. The screen closes when
 * the view model's add event fires.
 */
package com.jalvevex.homekit.ui.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Controller
import com.jalvevex.homekit.databinding.ActivityControllerEditBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

class ControllerEditActivity : BaseActivity<ActivityControllerEditBinding, ControllerEditVM>() {
    override val model by viewModels<ControllerEditVM>()

    private var mController: Controller? = null

    /**
     * Positions map to the type codes "1", "2" and "3", so the picker and both mappings below
     * depend on this order.
     */
    private val cateList = listOf("普通类型", "无线类型", "无线485")//主控类型

    companion object {
        // When no controller is passed, the screen opens in add mode; initData reads the extra
        // back with getSerializable under the same key.
        fun start(context: Context, controller: Controller?=null) {
            Intent(context, ControllerEditActivity::class.java).let {
                it.putExtra("key_controller", controller)
                context.startActivity(it)
            }
        }
    }

    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        // Relies on initData having already set mController; if it has not, the add title and
        // empty fields are shown.
        binding.title.tvTitle.setText(if (mController == null) R.string.controller_edit_add_title else R.string.controller_edit_update_title)

        mController?.let {
            binding.mEtIp.setText(it.ip)
            binding.mEtPort.setText(it.port)
            binding.mEtDesc.setText(it.name)
            // Any code other than "1" or "2" shows the third label.
            val cate = when(it.cate) {
                "1" -> cateList[0]
                "2" -> cateList[1]
                else -> cateList[2]
            }
            binding.mEtCate.setText(cate)
        }
        binding.mEtCate.setOnClickListener {
            XPopup.Builder(this)
                .asBottomList(null, cateList.toTypedArray()) { position, _ ->
                    binding.mEtCate.setText(cateList[position])
                }.show()
        }
    }

    override fun getViewBinding(): ActivityControllerEditBinding {
        return ActivityControllerEditBinding.inflate(layoutInflater)
    }

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        mController = bundle?.getSerializable("key_controller") as Controller?
    }

    override fun initObserve() {
        super.initObserve()
        model.add.observe(this) {
            finish()
        }
    }

    override fun initClickListener() {
        super.initClickListener()

        binding.title.run {
            ivTitleLeft.setOnSingleClickListener {
                finish()
            }
        }

        binding.mTvSure.setOnSingleClickListener {
            val ip: String = binding.mEtIp.text.toString()
            val port: String = binding.mEtPort.text.toString()
            val desc: String = binding.mEtDesc.text.toString()
            val sequence: String = binding.mEtCate.text.toString()
            // Each field is only checked for being empty, so text made only of whitespace still
            // passes.
            if (ip.isEmpty() || port.isEmpty() || desc.isEmpty() || sequence.isEmpty()) {
                ToastUtils.show("所有选项均为必填项")
                return@setOnSingleClickListener
            }

            // Reverses the display mapping: "无线类型" becomes "2", and any text that does not match
            // falls back to "3".
            val cate = when(sequence) {
                cateList[0] -> "1"
                cateList[1] -> "2"
                else -> "3"
            }

            submitRequest(ip, port, desc, cate)
        }
    }

    fun submitRequest(ip: String, port: String, desc: String, cate: String) {
        // Fields are joined in the fixed order ip, port, desc, cate; with desc "Hall" and cate
        // "2", the string ends in ",Hall,2".
        val controller = "$ip,$port,$desc,$cate"

        // In edit mode the existing id is sent with the new string, and the return skips the add
        // call.
        mController?.let {
            model.updateController(it.id, controller)
            return
        }

        model.addController(controller)
    }
}
