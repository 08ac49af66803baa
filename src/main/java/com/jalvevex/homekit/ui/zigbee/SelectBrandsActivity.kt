/*
 * Shows a brand list for one infrared device and category, and returns the tapped brand to the
 * caller. start puts both ids into the Intent and launches it through the caller's result
 * launcher. initData reads the ids back, and initObserve binds the view model's list to the
 * adapter before requesting that list with those ids. A tap ends the screen with RESULT_OK
 * carrying the chosen brand.
 */
package com.jalvevex.homekit.ui.zigbee

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.adapter.tuya.SelectBrandAdapter
import com.jalvevex.homekit.databinding.ActivitySelectCategorieBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class SelectBrandsActivity : BaseActivity<ActivitySelectCategorieBinding, SelectBrandsVM>()
{
    companion object
    {
        // The extra keys set here must match the keys read back in initData.
        fun start(context: Context, launcher: ActivityResultLauncher<Intent>, infrared_id: String,
            category_id: String)
        {
            val intent = Intent(context, SelectBrandsActivity::class.java)
            intent.putExtra("infrared_id", infrared_id)
            intent.putExtra("category_id", category_id)
            launcher.launch(intent)
        }
    }

    override val model: SelectBrandsVM by viewModels()
    val mAdapter = SelectBrandAdapter()
    var mCategoryId = ""
    var mInfraredId = ""

    override fun initView()
    {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
        }.init()
        binding.title.tvTitle.text = "选择品牌"
        binding.rv.layoutManager = LinearLayoutManager(this)
        binding.rv.adapter = mAdapter
        // A null item at the tapped position is ignored, so the screen stays open.
        mAdapter.setOnItemClickListener { _, _, position ->
            val item = mAdapter.getItem(position)
            item?.let {
                val intent = Intent()
                // The caller reads the id as a String, whatever type brand_id has.
                intent.putExtra("id", it.brand_id.toString())
                intent.putExtra("name", it.brand_name)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }


    override fun getViewBinding() = ActivitySelectCategorieBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?)
    {
        super.initData(bundle, savedInstanceState)
        mInfraredId = bundle.getStringOrDefault("infrared_id")
        mCategoryId = bundle.getStringOrDefault("category_id")
    }

    override fun initClickListener()
    {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
    }

    override fun initObserve()
    {
        super.initObserve()
        model.bean.observe(this) { mAdapter.submitList(it) }
        // The request uses the ids set in initData, so initData must have run before this. With
        // missing extras, the request is sent with whatever defaults getStringOrDefault returns.
        model.getTuYaBrandsList(mInfraredId, mCategoryId)
    }
}
