package com.jalvevex.homekit.ui.alias

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.activity.viewModels
import androidx.core.view.children
import com.jalvevex.homekit.databinding.ActivityAliasQuickEditBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getTextString
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.view.AliasQuickEditInputView
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup
import kotlin.jvm.internal.Ref

/**
 * 快捷添加别名: one name and type for the batch, one input row (controller IP, device address,
 * register addresses) per device location; every register address of a row becomes one entry, so
 * a single submit adds several aliases through quickAddAlias.
 */
class AliasQuickEditActivity : BaseActivity<ActivityAliasQuickEditBinding, AliasQuickVM>() {

    /**
     * Parallel lists, as in AliasEditActivity: position i of the type picker selects
     * mTypeItems[i]. Only the types whose alias is a plain list of devices can be added this way.
     */
    private val mTypeNameItems = listOf("灯", "通断器", "地暖", "电表", "风机", "喷淋")
    private val mTypeItems = listOf("1", "4", "5", "15", "18", "19")
    private var mCurrentType = mTypeItems[0]

    override val model: AliasQuickVM by viewModels()

    override fun getViewBinding(): ActivityAliasQuickEditBinding =
        ActivityAliasQuickEditBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()
        binding.title.tvTitle.text = "快捷添加"
        binding.mTvType.text = mTypeNameItems[0]
        // The screen starts with one row, which can't be deleted.
        addInputView()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mLlType.setOnSingleClickListener {
            XPopup.Builder(this)
                .asBottomList(null, mTypeNameItems.toTypedArray()) { position, text ->
                    mCurrentType = mTypeItems[position]
                    binding.mTvType.text = text
                }
                .show()
        }
        binding.mTvAdd.setOnSingleClickListener {
            addInputView()
            // The new row is the last child, so scroll it into view.
            binding.mScrollView.post { binding.mScrollView.fullScroll(View.FOCUS_DOWN) }
        }
        binding.mTvSure.setOnSingleClickListener {
            val name = binding.mEtName.getTextString()
            if (name.isEmpty()) {
                ToastUtils.show("请输入别名")
                return@setOnSingleClickListener
            }
            val rows = getInputViews()
            // The first empty field names itself through its hint text, e.g. "请输入控制器IP".
            rows.forEach { row ->
                row.getText().forEachIndexed { index, text ->
                    if (text.isEmpty()) {
                        ToastUtils.show(row.getType(index))
                        return@setOnSingleClickListener
                    }
                }
            }
            // Entries are "address,type,index,register,controller IP", the index counting every
            // entry of the batch from 1; e.g. name "N", type "1" and rows (ip "C", address "2",
            // registers "1,2") and (ip "C", address "3", register "5") give
            // "N@@2,1,1,1,C@@2,1,2,2,C@@3,1,3,5,C".
            val index = Ref.IntRef().apply { element = 1 }
            val data = rows.joinToString("@@") { row ->
                val (controller, deviceAddress, register) = row.getText()
                register.split(",")
                    .filter { it.isNotEmpty() }
                    .joinToString("@@", transform = DeviceAddressMapper(deviceAddress, mCurrentType, index, controller))
            }
            model.addAlias(mCurrentType, "$name@@$data")
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.addResult.observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    private fun getInputViews(): List<AliasQuickEditInputView> =
        binding.mLlContainer.children.filterIsInstance<AliasQuickEditInputView>().toList()

    private fun addInputView() {
        val view = AliasQuickEditInputView(this)
        view.setDeleteClickListener {
            binding.mLlContainer.removeView(view)
            renameInputViews()
        }
        binding.mLlContainer.addView(view)
        renameInputViews()
    }

    /**
     * Rows are numbered from 1 in child order; only the first row has no delete button.
     */
    private fun renameInputViews() {
        getInputViews().forEachIndexed { index, view ->
            view.setName("设备${index + 1}")
            view.setShowDelete(index != 0)
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, AliasQuickEditActivity::class.java))
        }
    }
}
