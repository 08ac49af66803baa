/*
 * Gives a ViewPager2 one MainFloorFragment per Floor, built with the floor and its index; the page
 * count and pages are read from list each time they are asked for.
 */
package com.jalvevex.homekit.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvevex.homekit.bean.Floor
import com.jalvevex.homekit.ui.home.MainFloorFragment

class FloorAdapter(fragment: Fragment, list: List<Floor>) : FragmentStateAdapter(fragment) {

    var list = list

    override fun getItemCount(): Int {
        return list.size
    }

    override fun createFragment(position: Int): MainFloorFragment {
        return MainFloorFragment.newInstance(list[position], position)
    }

}
