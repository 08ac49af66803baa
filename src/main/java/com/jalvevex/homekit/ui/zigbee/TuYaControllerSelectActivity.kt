/*
 * Shows the controllers loaded by TuYaControllerSelectVM in a vertical list and hands the chosen
 * one back to the caller as an activity result. The caller opens the screen through start with its
 * own launcher. initObserve pushes each list the view model publishes into the adapter, then
 * starts the load. The confirm button puts the adapter's selected id and name into the result
 * intent under "key_controller_id" and "key_controller_name" before finishing.
 */
package com.jalvevex.homekit.ui.zigbee

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.tuya.TuYaControllerSelectAdapter
import com.jalvevex.homekit.databinding.ActivityControllerSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar

class TuYaControllerSelectActivity : BaseActivity<ActivityControllerSelectBinding, TuYaControllerSelectVM>() {

    companion object{
        /**
         * Launching through the caller's launcher lets it receive the RESULT_OK intent that the
         * confirm button sets.
         */
        fun start(activity: Context, launcher: ActivityResultLauncher<Intent>) {
            launcher.launch(Intent(activity, TuYaControllerSelectActivity::class.java))
        }
    }
    override val model: TuYaControllerSelectVM by viewModels()
    val mAdapter by lazy { TuYaControllerSelectAdapter() }
    override fun initView() {
        super.initView()
        ImmersionBar.with(this,false)
            .statusBarDarkFont(true)
            .titleBar(binding.title.llTitleBg)
            .init()

        binding.title.tvTitle.text = getString(R.string.controller_select_title)
        binding.mRvController.layoutManager = LinearLayoutManager(this)
        binding.mRvController.adapter = mAdapter
    }

    override fun getViewBinding(): ActivityControllerSelectBinding {
        return ActivityControllerSelectBinding.inflate(layoutInflater)
    }


    override fun initClickListener() {
        super.initClickListener()
        // Leaving through the title back icon finishes without calling setResult.
        binding.title.ivTitleLeft.setOnSingleClickListener {
            finish()
        }
        binding.mTvSure.setOnClickListener {
            val intent = Intent()
            // These two keys must match the ones the caller reads from the returned intent.
            intent.putExtra("key_controller_id",mAdapter.getSelectId())
            intent.putExtra("key_controller_name",mAdapter.getSelectName())
            setResult(RESULT_OK,intent)
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        // The observer is registered before the request starts, so the loaded list reaches the
        // adapter through it.
        model.bean.observe(this){
            mAdapter.submitList(it)
        }

        model.controllerListRequest()
    }

}
