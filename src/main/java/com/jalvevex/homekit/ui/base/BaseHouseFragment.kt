/*
 * Fragment base whose subclasses must react when the household switches.
 */
package com.jalvevex.homekit.ui.base

import androidx.viewbinding.ViewBinding

abstract class BaseHouseFragment<VM:BaseViewModel,VB:ViewBinding>:BaseFragment<VM,VB>(){

    //切换家庭时调用
    abstract fun onHouseChange()
}
