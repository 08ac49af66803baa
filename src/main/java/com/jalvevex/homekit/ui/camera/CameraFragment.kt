/*
 * Shows the current house's cameras in a RecyclerView that switches between a two-column grid and
 * a single-column list, and saves that choice through SpUtils. The title's left button flips the
 * style, then rebuilds the layout manager and adapter while keeping the current items. The right
 * button and each item's edit icon open CameraEditActivity, and tapping an item opens playback.
 * The first resume shows the cached list. After that, each cameraLists emission from the view
 * model updates both the cache and the adapter, and a house change clears both.
 */
package com.jalvevex.homekit.ui.camera

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.layoutmanager.QuickGridLayoutManager
import com.jalvevex.homekit.R
import com.jalvevex.homekit.adapter.CameraGridAdapter
import com.jalvevex.homekit.adapter.CameraLinearAdapter
import com.jalvevex.homekit.bean.Camera
import com.jalvevex.homekit.databinding.FragmentCameraBinding
import com.jalvevex.homekit.ui.base.BaseHouseFragment
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.setGone
import com.jalvevex.homekit.utils.setMarginStart

class CameraFragment : BaseHouseFragment<CameraVM, FragmentCameraBinding>() {
    /**
     * Starts from the saved style; the click handler flips this flag and calls
     * SpUtils.toggleCameraStyle together, so the two stay in step.
     */
    private var mIsGridStyle = SpUtils.isCameraGridStyle()
    private var mAdapter: BaseQuickAdapter<*, *>? = null
    /**
     * Makes onResume load the cached list only once per fragment instance.
     */
    private var mFirst: Boolean = true
    override val model by viewModels<CameraVM>()

    override fun initView() {
        super.initView()
        binding.mCameraTitleView.setTitleText("监控")
        if (SpUtils.isIndustrialEdition()) {
            binding.mCameraTitleView.setBackgroundColor(Utils.getColorFromResources(R.color.blue_200))
            binding.mCameraTitleView.setTitleRightImage(R.drawable.camera_title_add_img_ie)
            binding.mCameraTitleView.setLineVisibility(true)
            binding.mViewBg.setGone(true)
            binding.mIvBg.setGone(true)
        } else {
            binding.mCameraTitleView.setBackgroundColor(0)
            binding.mCameraTitleView.setTitleRightImage(R.drawable.room_title_add_img2)
            binding.mCameraTitleView.setLineVisibility(false)
            binding.mViewBg.setGone(false)
            binding.mIvBg.setGone(false)
        }
        setTitleLeftImage()
        binding.mCameraTitleView.setOnLeftClickListener {
            mIsGridStyle = !mIsGridStyle
            setTitleLeftImage()
            // The layout manager is set before the adapter is swapped, and setAdapter reads the
            // old adapter's items before replacing it.
            setLayoutManager()
            setAdapter()
            SpUtils.toggleCameraStyle()
        }
        val leftPadding = Utils.dp2px(requireContext(), 9)
        binding.mCameraTitleView.mIvTitleLeft.setPadding(leftPadding, leftPadding, leftPadding, leftPadding)
        binding.mCameraTitleView.mIvTitleLeft.setMarginStart(Utils.dp2px(requireContext(), 3))
        val rightPadding = Utils.dp2px(requireContext(), 7)
        binding.mCameraTitleView.mIvTitleRight.setPadding(rightPadding, rightPadding, rightPadding, rightPadding)
        binding.mCameraTitleView.setOnRightClickListener {
            CameraEditActivity.start(requireContext())
        }
        // Plays any URL typed into editPlay; empty text does nothing.
        binding.btnPlay.setOnClickListener {
            val url = binding.editPlay.text.toString()
            if (url.isNotEmpty()) CameraDetailActivity.start(requireContext(), "测试", url)
        }
        setLayoutManager()
        setAdapter()
    }

    override fun initObserve() {
        super.initObserve()
        // Each emission is cached first, so the next first resume shows the latest list.
        model.cameraLists.observe(viewLifecycleOwner) {
            SpUtils.setCameraListData(it)
            setDiffList(it)
        }
    }

    /**
     * In grid mode the button shows the linear icon, and in list mode the grid icon; the
     * industrial edition uses its own icon pair.
     */
    fun setTitleLeftImage() {
        if (SpUtils.isIndustrialEdition()) {
            binding.mCameraTitleView.setTitleLeftImage(if (mIsGridStyle) R.drawable.camera_title_linear_img_ie else R.drawable.camera_title_grid_img_ie)
        } else {
            binding.mCameraTitleView.setTitleLeftImage(if (mIsGridStyle) R.drawable.camera_list_linear else R.drawable.camera_list_grid)
        }
    }

    fun setLayoutManager() {
        binding.mRvCamera.layoutManager =
            if (mIsGridStyle) QuickGridLayoutManager(requireContext(), 2) else LinearLayoutManager(requireContext())
    }

    @Suppress("unchecked_cast")
    fun setAdapter() {
        // The previous adapter's items carry over to the new adapter; on the first call mAdapter
        // is null, so the new adapter starts with an empty list.
        val oldList = mAdapter?.items as List<Camera>? ?: listOf()
        mAdapter = if (mIsGridStyle) CameraGridAdapter(oldList) else CameraLinearAdapter(oldList)
        mAdapter?.apply {
            addOnItemChildClickListener(R.id.iv_edit) { a, _, p ->
                val item = a.getItem(p) as Camera?
                CameraEditActivity.start(requireContext(), item)
            }
            setOnItemClickListener { a, _, p ->
                val item = a.getItem(p) as Camera?
                item?.let {
                    // A user who is not logged in always gets the camera's plain url.
                    val url = if (!SpUtils.isLogin()) {
                        it.url
                    } else {
                        if(SpUtils.netWorkType != "0" && SpUtils.netWorkType != "2"){
                            // use the public address whose host matches the current internet IP
                            val matchIp = SpUtils.internetIP.substringAfter("http://").substringBefore(":")
                            it.camerapublic.split("@").firstOrNull { str ->
                                str.contains(matchIp)
                            }?.let { str ->
                                it.setPublic(str)
                            }
                            it.publicUrl
                        }else{
                            it.url
                        }
                    }
                    CameraDetailActivity.start(requireContext(), it.name, url)
                }
            }
            binding.mRvCamera.adapter = this
            // With the empty view enabled, an empty submitted list shows the empty_list layout
            // instead of a blank area.
            isEmptyViewEnable = true
            setEmptyViewLayout(requireContext(), R.layout.empty_list)
        }
    }

    override fun onResume() {
        super.onResume()
        if (mFirst) {
            mFirst = false
            // If the cache holds nothing, the list stays as it is until the request below delivers
            // data.
            SpUtils.getCameraListData()?.let { setDiffList(it) }
        }
        // Asks for a fresh list on every resume, not just the first.
        model.cameraListRequest()
    }

    /**
     * Before the first setAdapter call mAdapter is null, and the submission is skipped.
     */
    @Suppress("unchecked_cast")
    fun setDiffList(lists: List<Camera>) {
        (mAdapter as BaseQuickAdapter<Camera, *>?)?.submitList(lists)
    }

    /**
     * Clears the cache and the adapter, so the previous house's cameras are neither shown nor
     * restored on a later first resume.
     */
    override fun onHouseChange() {
        SpUtils.setCameraListData(listOf())
        setDiffList(listOf())
    }

    override fun getViewBinding(): FragmentCameraBinding = FragmentCameraBinding.inflate(layoutInflater)
}
