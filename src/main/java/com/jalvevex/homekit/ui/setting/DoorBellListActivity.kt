/*
 * Shows the doorbell list and reloads it through the view model's dataRequest each time the screen
 * resumes. The view model's model LiveData delivers the list, which is submitted to the adapter.
 * Tapping a row opens DoorBellActivity with that bean, and the title's add icon opens it with
 * null. Both pass every listed uac id. The row's status view asks the view model to open the door
 * by alias_id, the edit icon calls touchDoorbell with uac_id, and each emission of the open
 * LiveData shows a toast.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.DoorBellsBean
import com.jalvevex.homekit.databinding.ActivityDoorbellListBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getUrlName
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.Utils
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils

class DoorBellListActivity : BaseActivity<ActivityDoorbellListBinding, DoorBellListVM>() {
    override val model: DoorBellListVM by viewModels()
    override fun initView() {
        super.initView()

        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }

        binding.title.tvTitle.setText(R.string.setting_doorbell_list);

        binding.title.ivTitleRight.setImageResource(R.drawable.camera_title_add_img)
        // The same 9dp inset on every side is converted to pixels once and reused for all four
        // edges.
        val padding = Utils.dp2px(9)
        binding.title.ivTitleRight.setPadding(padding, padding, padding, padding)
        binding.title.ivTitleRight.visibility = View.VISIBLE

        binding.mRv.layoutManager = LinearLayoutManager(this)
        binding.mRv.adapter = mAdapter
    }


    override fun getViewBinding() = ActivityDoorbellListBinding.inflate(layoutInflater)


    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.ivTitleRight.setOnSingleClickListener {
            DoorBellActivity.start(this, null, getUacIds())
        }
        mAdapter.setOnItemClickListener { adapter, view, position ->
            DoorBellActivity.start(this, mAdapter.getItem(position) as DoorBellsBean, getUacIds())
        }
        mAdapter.addOnItemChildClickListener(R.id.tvStatus) { adapter, view, position ->
            model.openTheDoorRequest(adapter.items[position].alias_id)
        }
        mAdapter.addOnItemChildClickListener(R.id.ivEdit) { adapter, view, position ->
            model.touchDoorbell(adapter.items[position].uac_id)
        }
    }

    // Comma-separated uac ids of all listed doorbells
    private fun getUacIds(): String {
        // A comma is added only once the buffer is non-blank, so there is no leading comma. Ids 5
        // and 7 give "5,7", and an empty list gives an empty string.
        var ids = StringBuffer()
        mAdapter.items.forEach {
            if (!ids.isBlank()) ids.append(",")
            ids.append(it.uac_id)
        }
        return ids.toString()
    }

    override fun initObserve() {
        super.initObserve()
        model.model.observe(this) { list ->
            mAdapter.submitList(list)
        }
        model.open.observe(this) {
            ToastUtils.show("已打开")
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every return to the screen, including after DoorBellActivity finishes.
        model.dataRequest()
    }


    /**
     * The adapter is created during construction, so it exists before initView and
     * initClickListener use it.
     */
    private val mAdapter = ListAdapter()

    private class ListAdapter : BaseQuickAdapter<DoorBellsBean, QuickViewHolder>() {
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_doorbell_list, parent)
        }

        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: DoorBellsBean?) {
            // A null item skips binding, so a recycled row keeps its previous text.
            item?.run {
                holder.setText(R.id.tvName, name)
                // The label prefix is joined with the name that getUrlName derives from the music
                // value.
                holder.setText(R.id.tvMusic, "播放音乐：" + music.getUrlName())
            }
        }
    }

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, DoorBellListActivity::class.java))
        }
    }

}
