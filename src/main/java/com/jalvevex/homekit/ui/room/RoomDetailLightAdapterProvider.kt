/*
 * Creates a new RoomDetailLightAdapter on each call instead of sharing one.
 */
package com.jalvevex.homekit.ui.room

import com.jalvevex.homekit.adapter.RoomDetailLightAdapter

object RoomDetailLightAdapterProvider : () -> RoomDetailLightAdapter {
    override fun invoke() = RoomDetailLightAdapter()
}
