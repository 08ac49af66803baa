/*
 * Presents the door-type aliases as a single-choice list and returns the chosen one to the caller.
 * The caller starts it through startForResult with the currently chosen id. Each onResume asks
 * DoorSelectVM for the alias list, and the LiveData result is filtered to doors and handed to
 * SelectAdapter. The adapter tracks the chosen row by position but finds it again by id on each
 * new list, so refreshes keep the choice. Confirming puts the chosen id and name into the result
 * Intent.
 */
package com.jalvevex.homekit.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Alias
import com.jalvevex.homekit.databinding.ActivityDoorSelectBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.getStringOrDefault
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.jalvevex.homekit.utils.setSelect
import com.jalvevex.homekit.utils.Utils
import com.gyf.immersionbar.ImmersionBar

class DoorSelectActivity : BaseActivity<ActivityDoorSelectBinding, DoorSelectVM>() {
    lateinit var selectedId: String
    override val model: DoorSelectVM by viewModels()
    /**
     * Built on first access with selectedId, so initData must have assigned that lateinit field
     * before initView first reads this, or the access throws.
     */
    private val mAdapter by lazy { SelectAdapter(selectedId) }

    override fun initView() {
        super.initView()
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(binding.title.llTitleBg)
        immersionBar.init()


        binding.title.tvTitle.text = "门列表"
        binding.title.ivTitleRight.setImageResource(R.drawable.camera_title_add_img)
        val px = Utils.dp2px(9)
        binding.title.ivTitleRight.setPadding(px, px, px, px)
        binding.title.ivTitleRight.visibility = View.VISIBLE
        binding.mRvCamera.layoutManager = LinearLayoutManager(this)
        binding.mRvCamera.adapter = mAdapter
    }


    override fun getViewBinding() = ActivityDoorSelectBinding.inflate(layoutInflater)

    override fun initData(bundle: Bundle?, savedInstanceState: Bundle?) {
        super.initData(bundle, savedInstanceState)
        // Reads back the id that startForResult stored under the same key.
        selectedId = bundle.getStringOrDefault("selectedId")
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener {  finish() }
        // Any door added there shows up here because onResume reloads the list when this screen
        // returns to the front.
        binding.title.ivTitleRight.setOnSingleClickListener { AddDoorActivity.start(this) }
        // Both extras are empty strings when no row is selected, for example when the initial id
        // matched no door and nothing was tapped.
        binding.mTvSure.setOnSingleClickListener {
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("key_camera_id", mAdapter.getSelectId())
                putExtra("key_camera_data", mAdapter.getSelectData())
            })
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.bean.observe(this) {
            // Adapter positions index this filtered list, not aliasList itself.
            mAdapter.submitList(it.aliasList.filter { it.isDoor })
        }
    }
    override fun onResume() {
        super.onResume()
        model.aliasListRequest()
    }


    /**
     * The selected row is held as a position into items, with -1 meaning none, and each row shows
     * it through the selected flag of iv_state.
     */
    class SelectAdapter(private val selectId: String) : BaseQuickAdapter<Alias, QuickViewHolder>(),
        BaseQuickAdapter.OnItemClickListener<Alias> {
        private var mSelectPosition = -1

        init {
            setOnItemClickListener(this)
        }

        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): QuickViewHolder {
            return QuickViewHolder(R.layout.item_door_select, parent)
        }

        /**
         * A full bind sets name, id and selection state, and a null item leaves the row untouched.
         */
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: Alias?) {
            item?.let {
                holder.setText(R.id.tv_camera_name, item.name)
                holder.setText(R.id.tv_camera_id, item.id)
                holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
            }
        }

        /**
         * Reached when notifyItemChanged carries a payload, as onClick does, so only the selection
         * icon is redrawn.
         */
        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: Alias?,
            payloads: List<Any>
        ) {
            holder.setSelect(R.id.iv_state, holder.layoutPosition == mSelectPosition)
        }

        fun getSelectId(): String = if (mSelectPosition == -1) "" else items[mSelectPosition].id
        fun getSelectData():String = if (mSelectPosition == -1) "" else items[mSelectPosition].name


        /**
         * Every submitted list recomputes the selection from the currently selected id, or the id
         * passed in at construction when nothing is selected yet. With no match, nothing is selected.
         */
        override fun submitList(list: List<Alias>?) {
            // Example: position 1 is selected with id "d2" and the new list is [d2, d5], so the
            // position becomes 0. A null list leaves the position unchanged.
            val currentId = items.getOrNull(mSelectPosition)?.id ?: selectId
            list?.apply {
                // first item whose id matches the current selection, or -1
                mSelectPosition = indexOfFirst { currentId == it.id }
            }
            super.submitList(list)
        }

        override fun onClick(adapter: BaseQuickAdapter<Alias, *>, v: View, position: Int) {
            val oldPosition = mSelectPosition
            // Tapping the already selected row does nothing, so a tap can move the selection but
            // never clear it.
            if (position != oldPosition) {
                mSelectPosition = position
                // The old and new rows both get a payload, so the payload overload redraws only
                // their icons.
                notifyItemChanged(oldPosition, Bundle.EMPTY)
                notifyItemChanged(mSelectPosition, Bundle.EMPTY)
            }
        }
    }


    companion object {
        fun startForResult(context: Context, launcher: ActivityResultLauncher<Intent>, selectedId: String) {
            // The launcher receives RESULT_OK with key_camera_id and key_camera_data when the user
            // confirms.
            launcher.launch(Intent(context, DoorSelectActivity::class.java).apply { putExtra("selectedId", selectedId) })
        }
    }
}
