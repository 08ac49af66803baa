/*
 * Drives a single full-width header item that stacks a title bar over a weather banner. The title
 * name and the right-side count are held in adapter fields. setTitleData and setTitleImage change
 * these fields and request a payload rebind of position 0, which runs only changeTitleView and
 * leaves the banner alone. A full bind also builds the banner from the item's weather list. Title
 * taps go to whichever TitleClickListener is set at the moment of the tap.
 */
package com.jalvevex.homekit.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import com.chad.library.adapter.base.BaseSingleItemAdapter
import com.chad.library.adapter.base.viewholder.QuickViewHolder
import com.jalvevex.homekit.R
import com.jalvevex.homekit.bean.Weather
import com.jalvevex.homekit.utils.ScreenUtils
import com.jalvevex.homekit.utils.SpUtils
import com.jalvevex.homekit.utils.Utils
import com.jalvevex.homekit.utils.notifyItemChangedEmptyBundle
import com.jalvevex.homekit.utils.previousOrNext
import com.jalvevex.homekit.view.MainTitleHeaderView
import com.youth.banner.Banner

class WeatherHeaderAdapter : BaseSingleItemAdapter<List<Weather>, QuickViewHolder>() {

    private var mName = "我的家"
    /**
     * Number shown beside the right icon; zero selects the idle icon and empties the text.
     */
    private var mCount = 0

    @SuppressLint("NotifyDataSetChanged")
    fun setTitleData(name:String){
        mName = name
        notifyItemChangedEmptyBundle(0)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setTitleImage(count: Int) {
        mCount = count
        notifyItemChangedEmptyBundle(0)
    }

    interface TitleClickListener{
        fun onTitleLeftClick()
        fun onTitleRightClick()
        fun onTitleClick()
    }


    /**
     * Each click lambda reads this field when it runs, so setting or clearing the listener later
     * takes effect without a rebind.
     */
    private var listener : TitleClickListener? = null

    /**
     * 设置点击事件监听器
     */
    fun setListener(listener: TitleClickListener?) {
        this.listener = listener
    }

    override fun isFullSpanItem(itemType: Int) = true

    override fun onBindViewHolder(holder: QuickViewHolder, item: List<Weather>?) {
        val titleView = holder.getView<MainTitleHeaderView>(R.id.title_view)
        val params = titleView.layoutParams as LinearLayout.LayoutParams
        // Pushes the title below the status bar; the cast requires the adapter's context to be an
        // Activity.
        params.topMargin = ScreenUtils.getStatusBarSize(context as Activity)
        changeTitleView(holder)
        item?.let {
            val banner = holder.getView<Banner<Weather, WeatherAdapter>>(R.id.banner)
            // Every full bind creates a new WeatherAdapter over a copy of the list. The Boolean
            // from the page's arrows is passed straight to previousOrNext.
            val adapter = WeatherAdapter(it.toMutableList()){
                banner.previousOrNext(it)
            }
            banner.setAdapter(adapter, true)
        }
    }

    /**
     * Payload binds refresh only the title, so the banner and its current page are not touched.
     */
    override fun onBindViewHolder(holder: QuickViewHolder, item: List<Weather>?, payloads: List<Any>) {
        changeTitleView(holder)
    }




    /**
     * Reapplies all title state on every call, from the edition flag, mName and mCount, so a
     * recycled view never keeps stale icons, colors or text.
     */
    private fun changeTitleView(holder: QuickViewHolder){
        val titleView = holder.getView<MainTitleHeaderView>(R.id.title_view)
        titleView.setLeftImage(if (SpUtils.isIndustrialEdition())R.drawable.room_title_add_img2_ie else R.drawable.room_title_add_img2)
        if (SpUtils.isIndustrialEdition()){
            titleView.setBackgroundColor(Utils.getColorFromResources(R.color.blue_200))
        }else {
            titleView.setBackgroundColor(Color.TRANSPARENT)
        }
        titleView.setNameArrowGone(true)
        titleView.setOnLeftClickListener {
            listener?.onTitleLeftClick()
        }
        titleView.setOnNameClickListener {
            listener?.onTitleClick()
        }
        titleView.setOnRightClickListener {
            listener?.onTitleRightClick()
        }
        titleView.setTitleData(mName)
        // Icons for the industrial edition; the return skips the default icons below. For example,
        // an mCount of 3 shows the playing icon with the text "3", and 0 shows the idle icon with
        // empty text.
        if (SpUtils.isIndustrialEdition()){
            if (mCount == 0){
                titleView.setRightImage(R.drawable.room_title_music_img_ie)
                titleView.setRightText("")
            }else {
                titleView.setRightImage(R.drawable.room_title_music_playing_img_ie)
                titleView.setRightText(mCount.toString())
            }
            return
        }
        if (mCount == 0){
            titleView.setRightImage(R.drawable.room_title_music_img)
            titleView.setRightText("")
        }else {
            titleView.setRightImage(R.drawable.room_title_music_playing_img)
            titleView.setRightText(mCount.toString())
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): QuickViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.layout_room_header, parent, false)
        return QuickViewHolder(view)
    }
}
