package com.jalvevex.homekit.alias

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import com.jalvevex.homekit.bean.Mode
import com.jalvevex.homekit.bean.ModeDevice
import com.jalvevex.homekit.dialog.ModeSelectImageDialog
import com.jalvevex.homekit.ui.alias.AliasEditActivity
import com.jalvevex.homekit.ui.device.DeviceSelectActivity
import com.jalvevex.homekit.ui.mode.ModeDeviceActivity
import com.jalvevex.homekit.ui.mode.ModeEditActivity
import com.jalvevex.homekit.ui.mode.ModeNameActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** A5: a control panel's mode: icon, name, relay and the devices it switches, handed back to the alias editor. */
class ModeEditTest : AliasAreaTest() {

    /** The intent as another screen receives it: its extras copied, not shared (Mode.ADD is one object). */
    private fun Intent.parceled(): Intent {
        val parcel = Parcel.obtain()
        writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        return Intent.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    private fun modeEdit(mode: Mode): ModeEditActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ModeEditActivity::class.java).putExtra("key_mode", mode)
        return Robolectric.buildActivity(ModeEditActivity::class.java, intent.parceled()).setup().get().also { idle() }
    }

    /** Names the mode through ModeNameActivity. */
    private fun name(edit: ModeEditActivity, name: String) {
        edit.binding.mLlModeName.performClick()
        answer(edit, ModeNameActivity::class.java) { it.binding.mEtName.setText(name); it.binding.mTvSave.performClick() }
    }

    /** Picks the relay through the device picker. */
    private fun relay(edit: ModeEditActivity, id: String) {
        edit.binding.mLlDeviceName.performClick()
        answer(edit, DeviceSelectActivity::class.java) { picker ->
            waitUntil { picker.mAdapter.items.isNotEmpty() }
            picker.binding.mRvDevice.tap(picker.mAdapter.items.indexOfFirst { it.id == id })
            picker.binding.mTvSure.performClick()
        }
    }

    @Test
    fun aNewModeIsComposedAndHandedBackToThePanelBeingAdded() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AliasEditActivity::class.java).putExtra("fixedType", "16")
        val panel = Robolectric.buildActivity(AliasEditActivity::class.java, intent).setup().get()
        idle()
        panel.binding.mEtName.setText("客厅面板")
        panel.binding.mRvMode.tap(0)
        val started = shadowOf(panel).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(ModeEditActivity::class.java, started.intent.parceled()).setup().get()
        idle()
        val b = edit.binding
        assertEquals("添加模式", b.title.tvTitle.text.toString())
        // Icon: the image picker dialog.
        b.mLlModeImage.performClick(); idle()
        val images = edit.supportFragmentManager.fragments.filterIsInstance<ModeSelectImageDialog>().single()
        images.getBinding().mRvImage.tap(5)
        assertTrue(edit.supportFragmentManager.fragments.none { it is ModeSelectImageDialog })
        assertEquals(ModeSelectImageDialog.IMAGE_LIST[5].first, shadowOf(b.mIv.drawable).createdFromResId)
        name(edit, "观影")
        assertEquals("观影", b.mTvName.text.toString())
        relay(edit, "dev-8")
        assertEquals("继电器", b.mTvDeviceName.text.toString())
        // With no devices yet the button adds them.
        assertEquals("添加设备", b.mTvAddDevice.text.toString())
        b.mTvAddDevice.performClick()
        answer(edit, ModeDeviceActivity::class.java) { picker ->
            waitUntil { picker.mAdapter.items.isNotEmpty() }
            val rv = picker.binding.mRvDevice
            rv.tap(picker.mAdapter.items.indexOfFirst { it.id == "alias-1" })
            rv.tap(picker.mAdapter.items.indexOfFirst { it.id == "alias-4" })
            assertEquals("已选择2个设备", picker.binding.mTvCount.text.toString())
            picker.binding.mTvSure.performClick()
        }
        assertEquals("完成", b.mTvAddDevice.text.toString())
        // Tapping a chosen device switches what the mode does to it.
        b.mRvDevice.tap(edit.mAdapter.items.indexOfFirst { it.id == "alias-1" })
        Thread.sleep(600)
        b.mTvAddDevice.performClick()
        assertTrue(edit.isFinishing)
        shadowOf(panel).receiveResult(started.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        waitUntil { panel.modeAdapter.items.size == 2 }
        val mode = panel.modeAdapter.items[0]
        assertEquals("观影" to "5", mode.name to mode.icon)
        assertEquals("dev-8", mode.value)
        assertEquals(setOf("alias-1" to "True", "alias-4" to ""), mode.deviceList.map { it.id to it.value }.toSet())

        Thread.sleep(600)
        panel.binding.tvSure.performClick()
        waitUntil { panel.isFinishing }
        val saved = aliases().last().deviceList.single().sceneModel!!
        assertEquals(listOf("观影", "5", "dev-8"), listOf(saved.name, saved.icon, saved.id))
        assertEquals(setOf("alias-1" to "True", "alias-4" to ""), saved.alias.map { it.id to it.value }.toSet())
    }

    @Test
    fun aModeNeedsANameAndARelayAndItsNameIsCutToFour() {
        val edit = modeEdit(Mode.ADD)
        val b = edit.binding
        // Devices first, so the button submits.
        b.mTvAddDevice.performClick()
        answer(edit, ModeDeviceActivity::class.java) { picker ->
            waitUntil { picker.mAdapter.items.isNotEmpty() }
            picker.binding.mRvDevice.tap(picker.mAdapter.items.indexOfFirst { it.id == "alias-2" })
            picker.binding.mTvSure.performClick()
        }
        b.mTvAddDevice.performClick()
        assertEquals("请输入模式名称", ShadowToast.getTextOfLatestToast())
        b.mLlModeName.performClick()
        answer(edit, ModeNameActivity::class.java) { names ->
            names.binding.mTvSave.performClick()
            assertEquals("模式名称不能为空", ShadowToast.getTextOfLatestToast())
            assertFalse(names.isFinishing)
            names.binding.mEtName.setText("晚间休息模式")
            Thread.sleep(600)
            names.binding.mTvSave.performClick()
        }
        assertEquals("晚间休息", b.mTvName.text.toString())
        b.mTvAddDevice.performClick()
        assertEquals("请选择继电器", ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)
    }

    @Test
    fun editingAModeKeepsItsIdAndItsChosenDevices() {
        val mode = Mode("101", "回家", "3", "dev-8", listOf(ModeDevice("alias-1", "客厅主灯", "1", "True")))
        val edit = modeEdit(mode)
        val b = edit.binding
        assertEquals("修改模式", b.title.tvTitle.text.toString())
        assertEquals("回家", b.mTvName.text.toString())
        assertEquals("继电器", b.mTvDeviceName.text.toString())
        // The device picker opens with the mode's devices ticked; adding one keeps them.
        edit.mAdapter.items.last().let { assertTrue(it.isAdd) }
        b.mRvDevice.tap(edit.mAdapter.items.size - 1)
        answer(edit, ModeDeviceActivity::class.java) { picker ->
            waitUntil { picker.mAdapter.items.isNotEmpty() }
            assertEquals("已选择1个设备", picker.binding.mTvCount.text.toString())
            picker.binding.mRvDevice.tap(picker.mAdapter.items.indexOfFirst { it.id == "alias-3" })
            picker.binding.mTvSure.performClick()
        }
        assertEquals(setOf("alias-1", "alias-3"), edit.mAdapter.getRealData().map { it.id }.toSet())
        b.mTvAddDevice.performClick()
        assertTrue(edit.isFinishing)
        val back = shadowOf(edit).resultIntent.getSerializableExtra("mode") as Mode
        assertEquals(Activity.RESULT_OK, shadowOf(edit).resultCode)
        assertEquals("101", back.id)
        assertEquals("True", back.deviceList.first { it.id == "alias-1" }.value)
    }
}
