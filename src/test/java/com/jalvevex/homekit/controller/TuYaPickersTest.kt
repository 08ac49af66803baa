package com.jalvevex.homekit.controller

import android.app.Activity
import android.content.Intent
import android.view.View
import com.jalvevex.homekit.R
import com.jalvevex.homekit.ui.alias.AliasEditActivity
import com.jalvevex.homekit.ui.zigbee.SelectBrandsActivity
import com.jalvevex.homekit.ui.zigbee.TuYaControllerSelectActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** C4: the IR gateway and brand pickers of an IR air conditioner alias. */
class TuYaPickersTest : ControllerTestBase() {

    @Test
    fun anIrAliasPicksItsGatewayThenABrandOfItsAirConditionerCategory() {
        bindHouse()
        val alias = open<AliasEditActivity>(Intent(app(), AliasEditActivity::class.java).putExtra("fixedType", "3.1"))
        alias.binding.mTvController.performClick()
        val gatewayRequest = started(alias)
        assertEquals(TuYaControllerSelectActivity::class.java.name, gatewayRequest.component!!.className)

        val gateways = open<TuYaControllerSelectActivity>(gatewayRequest)
        val rv = gateways.binding.mRvController
        waitUntil { rows(rv).isNotEmpty() }
        assertTrue(texts(rv).containsAll(listOf("门窗网关", "1")))
        assertTrue(!row(rv, 0).findViewById<View>(R.id.iv_state).isSelected)
        row(rv, 0).performClick()
        waitUntil { row(rv, 0).findViewById<View>(R.id.iv_state).isSelected }
        gateways.binding.mTvSure.performClick()
        assertEquals("1", shadowOf(gateways).resultIntent.getStringExtra("key_controller_id"))
        assertEquals("门窗网关", shadowOf(gateways).resultIntent.getStringExtra("key_controller_name"))
        shadowOf(alias).receiveResult(gatewayRequest, Activity.RESULT_OK, shadowOf(gateways).resultIntent)
        assertEquals("1", alias.binding.mTvController.getCustomText())

        // The brand picker opens for the gateway's air conditioner category.
        alias.binding.mTvBrand.performClick()
        waitUntil { shadowOf(alias).peekNextStartedActivity() != null }
        val brandRequest = started(alias)
        assertEquals(SelectBrandsActivity::class.java.name, brandRequest.component!!.className)
        assertEquals("1", brandRequest.getStringExtra("infrared_id"))
        assertEquals("5", brandRequest.getStringExtra("category_id"))

        val brands = open<SelectBrandsActivity>(brandRequest)
        waitUntil { rows(brands.binding.rv).size == 2 }
        assertEquals(listOf("格力", "美的"), texts(brands.binding.rv))
        row(brands.binding.rv, 1).performClick()
        assertTrue(brands.isFinishing)
        assertEquals("2", shadowOf(brands).resultIntent.getStringExtra("id"))
        assertEquals("美的", shadowOf(brands).resultIntent.getStringExtra("name"))
        shadowOf(alias).receiveResult(brandRequest, Activity.RESULT_OK, shadowOf(brands).resultIntent)
        assertEquals("美的", alias.binding.mTvBrand.getCustomText())
    }

    @Test
    fun confirmingWithNoGatewayPickedHandsBackAnEmptyPick() {
        bindHouse()
        val gateways = open(TuYaControllerSelectActivity::class.java)
        waitUntil { rows(gateways.binding.mRvController).isNotEmpty() }
        gateways.binding.mTvSure.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(gateways).resultCode)
        assertEquals("", shadowOf(gateways).resultIntent.getStringExtra("key_controller_id"))
    }
}
