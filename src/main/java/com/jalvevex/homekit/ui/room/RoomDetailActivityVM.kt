/*
 * Holds the room list and selected position for RoomDetailActivity in a ViewModel, so they survive
 * configuration changes.
 */
package com.jalvevex.homekit.ui.room

import com.jalvevex.homekit.bean.Room
import com.jalvevex.homekit.ui.base.BaseViewModel
import java.util.ArrayList

class RoomDetailActivityVM : BaseViewModel() {

    lateinit var roomList: ArrayList<Room>

    var mPosition: Int = -1

}
