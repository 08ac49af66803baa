/*
 * Manages room coordinates on a floor plan: a coordinate view draws the selected floor and a list
 * shows its rooms. The view model loads floor data, and images missing from local storage are
 * downloaded before anything is shown. The title's right button has two jobs. In show mode it
 * opens a floor picker; in change mode it submits the edited room, and once that succeeds the
 * floor data is reloaded.
 */
package com.jalvevex.homekit.ui.setting

import android.content.Context
import android.content.Intent
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.jalvevex.homekit.adapter.CoordinateAdapter
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.databinding.ActivityCoordinateBinding
import com.jalvevex.homekit.ui.base.BaseActivity
import com.jalvevex.homekit.utils.setOnSingleClickListener
import com.gyf.immersionbar.ImmersionBar
import com.hjq.toast.ToastUtils
import com.lxj.xpopup.XPopup

/**
 * 坐标管理页
 */
class CoordinateActivity : BaseActivity<ActivityCoordinateBinding, CoordinateVM>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CoordinateActivity::class.java))
        }
    }

    override val model: CoordinateVM by viewModels()

    var mFloorList = listOf<Floor>()
    /**
     * These labels line up index by index with mFloorList, so the index picked in the bottom list
     * selects the floor directly.
     */
    var mFloorNameList = listOf<String>()
    /**
     * -1 means no floor has been shown yet; initViewByData replaces it with a valid index.
     */
    var mCurrentFloorPosition = -1
    val mAdapter by lazy { CoordinateAdapter() }

    override fun getViewBinding() = ActivityCoordinateBinding.inflate(layoutInflater)


    override fun initView() {
        super.initView()
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(binding.title.llTitleBg)
            init()
        }
        Floor.initDir(this)
        binding.title.tvTitle.text = "坐标管理"
        binding.title.tvTitleRight.text = "切换楼层"

        binding.mRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.mRecyclerView.adapter = mAdapter

        // Tapping a row hands that room to the coordinate view.
        mAdapter.setOnItemClickListener { _, _, position ->
            binding.mCoordinateView.setCurrentRoom(mAdapter.items[position])
        }
        // When the view enters change state, the same button is relabelled to confirm;
        // initViewByData restores the label after reloading.
        binding.mCoordinateView.setEnterChangeStateListener {
            binding.title.tvTitleRight.text = "确定"
        }
    }

    override fun initClickListener() {
        super.initClickListener()
        binding.title.ivTitleLeft.setOnSingleClickListener { finish() }
        binding.title.tvTitleRight.setOnSingleClickListener {
            if (binding.mCoordinateView.isShowState()) {
                if (mFloorNameList.isNotEmpty()) {
                    XPopup.Builder(this)
                        .asBottomList(null, mFloorNameList.toTypedArray()) { index, _ ->
                            if (index != mCurrentFloorPosition) {
                                mCurrentFloorPosition = index
                                val floor = mFloorList[index]
                                binding.mCoordinateView.setFloor(floor)
                                mAdapter.submitList(floor.roomList)
                            }
                        }.show()
                }
            } else if (binding.mCoordinateView.isChangeState()) {
                val room = binding.mCoordinateView.getRoom()
                val list = binding.mCoordinateView.getList()
                // Success is observed through changeRoom, which triggers a fresh floor request.
                model.changeRoomRequest(room, list)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()
        model.bean.observe(this) {
            // Deduplicating by data means floors sharing one image are checked and downloaded
            // once, but the full list is still what gets displayed.
            val newList = it.floorList.distinctBy { floor -> floor.data }
            val notExistsList = newList.filter { floor -> !floor.localFile.exists() }
            if (notExistsList.isEmpty()) {
                //本地文件都已下载，直接展示数据
                initViewByData(it.floorList)
            } else {
                //部分本地文件不存在，需重新下载
                model.downloadImg(notExistsList)
            }
        }
        model.changeRoom.observe(this) {
            model.floorRequest()
        }
        //图片下载完成
        model.downloadImg.observe(this) {
            // -1 marks a failed download; any other value, including null, re-renders from the
            // last loaded bean.
            if (it != null && it == -1) {
                ToastUtils.show("图片下载失败")
            } else {
                model.bean.value?.let { bean ->
                    initViewByData(bean.floorList)
                }
            }
        }
        // This starts the chain of floor request, optional image download and rendering.
        model.floorRequest()
    }

    fun initViewByData(data: List<Floor>) {
        mFloorList = data
        // A floor named 3 becomes "楼层3".
        mFloorNameList = mFloorList.map {
            "楼层${it.name}"
        }
        // The first load shows floor 0; later reloads keep whichever floor the user picked while it still exists.
        if (mCurrentFloorPosition == -1 || mCurrentFloorPosition >= mFloorList.size) {
            // Example: if the stored position is 4 and a reload returns 3 floors, the view falls
            // back to floor 0.
            mCurrentFloorPosition = 0
        }
        // With an empty floor list the position is 0 but nothing exists there, so the view and
        // list stay unchanged.
        mFloorList.getOrNull(mCurrentFloorPosition)?.let { floor ->
            binding.mCoordinateView.setFloor(floor)
            mAdapter.submitList(floor.roomList)
        }
        binding.title.tvTitleRight.text = "切换楼层"
    }
}
