// Stand-in for the swipe library's SimpleSwipeListener (com.billy.android.swipe): told when a
// SwipeConsumer has fully opened or fully closed; override the callbacks needed.
package com.billy.android.swipe.listener

import com.billy.android.swipe.SmartSwipeWrapper
import com.billy.android.swipe.SwipeConsumer

open class SimpleSwipeListener {
    open fun onSwipeOpened(wrapper: SmartSwipeWrapper, consumer: SwipeConsumer, direction: Int) {}

    open fun onSwipeClosed(wrapper: SmartSwipeWrapper, consumer: SwipeConsumer, direction: Int) {}
}
