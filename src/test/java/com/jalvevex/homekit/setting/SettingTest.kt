package com.jalvevex.homekit.setting

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jalvevex.homekit.AppTest
import com.jalvevex.homekit.ui.splash.LoginActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The settings drawer's tests: sign-in as a user does it, and following the screens the app opens. */
abstract class SettingTest : AppTest() {

    /** Signs in through LoginActivity with the SMS code the stand-in issues. */
    fun signIn(phone: String = OWNER) {
        val login = launch(LoginActivity::class.java).get()
        login.binding.mEtPhone.setText(phone)
        login.binding.mTvCountdown.performClick()
        waitUntil { server.store.smsCodes[phone] != null }
        login.binding.mEtCode.setText(server.store.smsCodes[phone])
        login.binding.mTvLogin.performClick()
        waitUntil { login.isFinishing }
        assertEquals(phone, SpUtils.userPhone)
    }

    /** Lets the main looper run [ms] of its clock (delayed posts, animations). */
    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tap as a user makes it: past the double-tap guard of the previous one. */
    fun tap(view: View) {
        Thread.sleep(600)
        assertTrue("not shown: $view", view.isShown)
        view.performClick()
        idle()
    }

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    /** Waits for [text] as the latest toast. */
    fun waitToast(text: String) = waitUntil { toast() == text }

    private fun shownDialogRoots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed()

    /** The visible view showing [text] in the dialogs on screen, newest first. */
    fun inDialogs(text: String): View? = shownDialogRoots().firstNotNullOfOrNull { findText(it, text) }

    /** Taps [text] in a dialog on screen (confirm buttons, bottom lists). */
    fun tapInDialogs(text: String) {
        waitUntil { inDialogs(text) != null }
        tap(inDialogs(text)!!)
    }

    fun <T : View> dialogView(id: Int): T =
        shownDialogRoots().firstNotNullOfOrNull { it.findViewById<T>(id) } ?: throw AssertionError("no dialog view $id")

    /** The screen [from] opened last, checked to be [cls]. */
    fun started(from: Activity, cls: Class<*>): Intent {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("nothing started, expected ${cls.simpleName}", intent)
        assertEquals(cls.name, intent.component!!.className)
        return intent
    }

    /** Forgets the screens started so far, so the next check sees only what follows. */
    fun clearStarted(a: Activity) {
        while (shadowOf(a).nextStartedActivity != null) Unit
        while (shadowOf(a).nextStartedActivityForResult != null) Unit
    }

    /** Opens the screen [from] started last, as the system would. */
    fun <A : Activity> follow(from: Activity, cls: Class<A>): A =
        Robolectric.buildActivity(cls, started(from, cls)).setup().get().also { idle() }

    /**
     * Runs the screen [caller] started for a result (through its result launcher), lets [act] pick
     * on it, and hands the picker's result back to [caller] as the system does.
     */
    fun <A : Activity> pick(caller: Activity, cls: Class<A>, act: (A) -> Unit) {
        val request = shadowOf(caller).nextStartedActivityForResult
        assertNotNull("nothing started for a result, expected ${cls.simpleName}", request)
        assertEquals(cls.name, request.intent.component!!.className)
        val picker = Robolectric.buildActivity(cls, request.intent).setup().get()
        idle()
        act(picker)
        waitUntil { picker.isFinishing }
        shadowOf(caller).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
    }

    /** The row view at [position] of a list on screen, once laid out. */
    fun row(list: RecyclerView, position: Int): View {
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The visible texts of each row of a list, from its adapter's bound rows. */
    fun rows(list: RecyclerView): List<List<String>> =
        (0 until (list.adapter?.itemCount ?: 0)).map { texts(row(list, it)) }

    /** Hands [caller] a result for the screen it started for a result, as the system does. */
    fun answer(caller: Activity, resultCode: Int, data: Intent?): Intent {
        val request = shadowOf(caller).nextStartedActivityForResult
        assertNotNull("nothing started for a result", request)
        shadowOf(caller).receiveResult(request.intent, resultCode, data)
        idle()
        return request.intent
    }

    companion object {
        /** The seeded user who owns the seeded house. */
        const val OWNER = "13800000000"
    }
}
