/*
 * Supplies the four main tabs to a ViewPager2: home, rooms, automation and cameras, in that order.
 */
package com.jalvevex.homekit.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalvevex.homekit.ui.automation.AutomationFragment
import com.jalvevex.homekit.ui.camera.CameraFragment
import com.jalvevex.homekit.ui.home.HomeFragment
import com.jalvevex.homekit.ui.room.RoomFragment

class MainPagerAdapter(fragmentActivity : FragmentActivity) : FragmentStateAdapter(fragmentActivity) {

    companion object{
        /**
         * Must equal the number of branches in createFragment, because any position at or beyond
         * it throws.
         */
        const val PAGE_COUNT = 4
    }

    override fun getItemCount(): Int {
        return PAGE_COUNT
    }

    override fun createFragment(position: Int): Fragment {
        // Each call builds a new fragment, and the pager decides when to call it.
        return when (position) {
            0 -> {
                HomeFragment()
            }
            1 -> {
                RoomFragment()
            }
            2 -> {
                AutomationFragment()
            }
            3 -> {
                CameraFragment()
            }
            else -> throw IllegalStateException("error position")
        }
    }

}
