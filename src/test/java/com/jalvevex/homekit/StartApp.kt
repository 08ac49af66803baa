package com.jalvevex.homekit

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Gravity
import android.view.View
import com.jalvevex.homekit.ui.splash.SplashActivity
import com.jalvevex.homekit.utils.SpUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The README's start command (`mvn test -Dtest=StartApp`): the stand-in server runs, the app's
 * settings point at it, App and the launcher SplashActivity start in Robolectric as on a first
 * install, and the screen's visible texts are printed and saved as target/screenshots/start.png.
 * `-Dtaps=#ivSwitch,同意` taps the views showing those texts (or, with #, having that id) in turn,
 * following the screens they open, printing each screen and saving it as start-1.png, ...
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    private var current: Activity? = null

    @Test
    fun start() {
        SpUtils.setAgreePrivacyPolicy(false)
        current = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        settle()
        show("start")
        System.getProperty("taps", "").split(",").filter { it.isNotBlank() }.forEachIndexed { i, text ->
            val target = visibleRoots().firstNotNullOfOrNull { root ->
                if (text.startsWith("#")) root.findViewById<View>(
                    root.resources.getIdentifier(text.substring(1), "id", root.context.packageName))
                else findText(root, text)
            }
            println("== tap '$text'" + if (target == null) ": not on the screen" else "")
            target?.performClick()
            settle()
            show("start-${i + 1}")
        }
    }

    /** Lets requests answer, then follows any screen the current one started. */
    private fun settle() {
        repeat(20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        val next = current?.let { shadowOf(it).nextStartedActivity } ?: return
        current = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
            .setup().get()
        settle()
    }

    private fun visibleRoots(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }.reversed() +
            listOfNotNull(current?.window?.decorView)

    private fun show(name: String) {
        println("== screen: ${current?.javaClass?.simpleName}")
        visibleRoots().forEach { root -> texts(root).forEach { println("  $it") } }
        val root = current!!.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        root.draw(canvas)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { dialog ->
            val view = dialog.window!!.decorView
            val gravity = dialog.window!!.attributes.gravity and Gravity.VERTICAL_GRAVITY_MASK
            val top = if (gravity == Gravity.BOTTOM) root.height - view.height else (root.height - view.height) / 2
            canvas.save()
            canvas.translate((root.width - view.width) / 2f, top.toFloat())
            view.draw(canvas)
            canvas.restore()
        }
        val out = File(System.getProperty("screenshot.dir", "target/screenshots"), "$name.png")
        out.parentFile!!.mkdirs()
        out.outputStream().use { assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)) }
        println("== screenshot: $out")
    }
}
