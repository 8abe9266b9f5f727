/*
 * Follows the launch path: the launcher intent opens the splash, 3 s of looper time let it start
 * the next screen, and that screen is built from the splash's intent. The screen's window is then
 * drawn into a PNG file and its visible labels are printed in view-tree order.
 */
package com.brirebex.aadharcardguide

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.platform.app.InstrumentationRegistry
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a phone would: from the manifest's launcher, through the splash's 3 s, to the
 * screen it opens. Saves that screen to target/start.png and prints its labels.
 * Run with: mvn test -Dtest=Start
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {
    @Test
    fun start() {
        val context = InstrumentationRegistry.getInstrumentation().targetContext
        // The package manager resolves the manifest's launcher activity; the !! fails if there is
        // none.
        val splash = launch(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
        idle(3000)
        // The screen is whatever class the splash's intent names, not a fixed class.
        val screen = launch(shadowOf(splash).nextStartedActivity)
        idle()

        val root = screen.window.decorView
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode makes draw
        // produce real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Quality 100 applies to lossy formats; PNG is written losslessly.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println(screen.javaClass.simpleName + " (screenshot: target/start.png)")
        printLabels(root)
    }

    @Suppress("UNCHECKED_CAST")
    private fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()

    private fun printLabels(view: View) {
        // Only shown, non-empty text views are printed, depth-first in child order.
        if (view is TextView && view.isShown && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printLabels(view.getChildAt(i))
    }
}
