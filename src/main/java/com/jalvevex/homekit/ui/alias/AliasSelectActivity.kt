/*
 * Lets the user pick aliases from a list loaded by AliasSelectVM. initData reads the launch extras
 * first. initObserve then requests the list, marks entries that match the passed-in selection,
 * filters them by select type and hands them to the adapter. Confirming either returns the chosen
 * alias's name and id to the caller, or sends the selected ids through setUacGroup and closes once
 * model.set emits. The filter dialog reports a row position and address back through onTypeClick,
 * which narrows the shown list by type or by controller.
 */
package com.jalvevex.homekit.ui.alias

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.AliasSelectAdapter
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.ActivityAliasSelectBinding
import com.jalvevex.homekit.dialog.DeviceFilterDialog
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getBooleanOrDefault
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setVisible
import com.jalvevex.homekit.utils.SpUtils
import com.gyf.immersionbar.ImmersionBar

class AliasSelectActivity : BaseActivity<ActivityAliasSelectBinding, AliasSelectVM>() ,DeviceFilterDialog.OnTypeClickListener{

    override val model: AliasSelectVM by viewModels()

    private val mAdapter by lazy { AliasSelectAdapter() }

    /**
     * An empty value selects the return-a-result path on confirm; any other value sends the
     * selection to setUacGroup.
     */
    lateinit var mUacId:String

    //是否是多选
    var mMultiSelect:Boolean = true

    lateinit var mSelectType:String

    /**
     * Every entry here is marked selected in each list the model emits; a missing extra becomes an
     * empty list.
     */
    var selectList:ArrayList<Alias>? = null

    //上次筛选的控制器的地址
    var lastAddress = ""

    /**
     * Read once when the activity is built; its order must match the controller rows that
     * showFilterDialog appends after the type rows.
     */
    private val mControllerList = SpUtils.getControllerData()

    override fun getViewBinding(): ActivityAliasSelectBinding {
        return ActivityAliasSelectBinding.inflate(layoutInflater)
    }


    override fun initView() {
        super.initView()
        ImmersionBar.with(this,false).statusBarDarkFont(true).titleBar(binding.title.llTitleBg).init()
        binding.title.tvTitle.setText(R.string.alias_select_title)
        binding.title.tvTitleLeft.setText(R.string.title_filter)
        binding.title.tvTitleLeft.setVisible(true)

        binding.mRvAlias.layoutManager = LinearLayoutManager(this)
        binding.mRvAlias.adapter = mAdapter
    }

    override fun initData(intent: Bundle?, savedInstanceState: Bundle?) {
        super.initData(intent, savedInstanceState)
        mUacId = intent.getStringOrDefault("key_uac_id")
        mMultiSelect = intent.getBooleanOrDefault("key_multi_select",true)
        mSelectType = intent.getStringOrDefault("key_select_type")
        // API 33 and above use the typed getSerializable, older versions the untyped one; a null
        // result from either falls back to an empty list.
        selectList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.getSerializable("key_alias_list", ArrayList::class.java) as ArrayList<Alias>?
        } else {
            intent?.getSerializable("key_alias_list") as? ArrayList<Alias>
        } ?: arrayListOf()
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.title.tvTitleLeft.setOnSingleClickListener {
            showFilterDialog()
        }
        // In multi-select mode each tap flips that item and redraws only its row; otherwise the
        // adapter's setSelected handles the single choice.
        mAdapter.setOnItemClickListener { adapter,_,position ->
            if (mMultiSelect){
                adapter.items[position].toggle()
                adapter.notifyItemChangedEmptyBundle(position)
            }else{
                mAdapter.setSelected(position)
            }

        }
        binding.mTvSure.setOnSingleClickListener {
            // With no id, the first selected item's name and id go back as RESULT_OK, or empty
            // strings if nothing is selected. Otherwise the selected ids are joined with commas,
            // e.g. "a1,a3".
            if (mUacId.isEmpty()){
                val select = mAdapter.items.firstOrNull { it.isSelected }
                val intent = Intent()
                intent.putExtra("key_alias_name", select?.name?:"")
                intent.putExtra("key_alias_id", select?.id?:"")
                setResult(RESULT_OK,intent)
                finish()
            }else{
                val value = model.list.value
                val ids = value?.filter { it.isSelected }?.joinToString(",") { it.id }
                model.setUacGroup(mUacId,ids?:"")
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        // Selection flags are set on the emitted items before filtering, so they also stay on
        // items the type filter hides.
        model.list.observe(this){
            selectList?.forEach {sel->
               val alias = it.firstOrNull{it.id == sel.id}
                alias?.isSelected = true
            }
            val list = it.filter {
                it.isType(mSelectType)
            }
            mAdapter.submitList(list)
        }
        model.set.observe(this){
            finish()
        }
        // Requested last so both observers are already registered when data arrives.
        model.aliasListRequest()
    }

    private fun showFilterDialog(){
        // Row 0 is the all entry, then one row per ALIAS_TYPE_NAME, then one row per controller
        // tagged "1".
        val typeList =  arrayListOf<String>("全部").apply { addAll(Alias.ALIAS_TYPE_NAME) }
        val mList :MutableList<Pair<String,String>> = arrayListOf<Pair<String,String>>()//1 表示控制器
        typeList.forEach { mList.add(it to "") }
        mControllerList.map { "${it.ip}(${it.name})"}.forEach {
            mList.add(it to "1")
        }
        val dialog = DeviceFilterDialog.Builder()
            .setList(mList)
            .build()
        dialog.showDialog(this)
    }

    companion object{
        /**
         * key_multi_select and key_select_type are not set here, so initData falls back to their
         * defaults, with multi-select true.
         */
        fun start(context: Context, uacId:String,list:ArrayList<Alias>){
            val intent = Intent(context, AliasSelectActivity::class.java)
            intent.putExtra("key_uac_id",uacId)
            intent.putExtra("key_alias_list",list)
            context.startActivity(intent)
        }
    }

    override fun onTypeClick(position: Int, address: String) {
        onDialogItemClick(position,address)
    }

    private fun onDialogItemClick(position: Int, address: String){
        lastAddress = address

        val value = model.list.value ?: return

        // Row 0 shows the whole list. Rows 1 to ALIAS_TYPE.size map to ALIAS_TYPE[position - 1].
        // Higher rows map to controllers: with 3 types, row 2 gives ALIAS_TYPE[1] and row 5 gives
        // controller 1.
        if (position == 0) {
            mAdapter.submitList(value)
        }else if (position in 1..Alias.ALIAS_TYPE.size){
            val type = Alias.ALIAS_TYPE[position - 1]
            val list = value.filter { it.cate == type }
            mAdapter.submitList(list)
        }else{
            val controllerData = mControllerList[position - Alias.ALIAS_TYPE.size -1]
            val controllerId = controllerData.id
            val list = value.filter {
                // An empty address keeps every alias of the controller; otherwise the device
                // address must also match.
                it.controller == controllerId && (lastAddress.isEmpty() || it.deviceAddress == lastAddress)
            }
            mAdapter.submitList(list)
        }

    }
}
