/*
 * Boots the app's launcher activity under Robolectric with native graphics, against the server
 * started by LocalApi. It then renders the decor view into a PNG and prints every visible
 * non-blank text. The activity class is read from the package's launch intent, so whichever
 * activity the manifest names as launcher is the one started.
 */
package com.xt.calendar.frosts

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.xt.calendar.frosts.stub.LocalApi
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start (README): starts the local API stand-in, launches the manifest's launcher activity under
 * Robolectric, saves target/start.png and prints the texts on screen. Not part of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        println("local API: " + LocalApi.start())
        val context = RuntimeEnvironment.getApplication()
        // The !! fails at once if the manifest declares no launcher activity.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        // waitFor's condition never holds, so it runs the main looper for 3 seconds and then
        // throws. runCatching swallows that timeout, leaving loaded content in place for the
        // screenshot.
        runCatching { waitFor(3000) { false } }
        val root = activity.window.decorView
        // createBitmap throws if the root has zero width or height.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The relative path resolves against the working directory, and the target folder must
        // already exist for the stream to open.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/start.png (${root.width}x${root.height})")
        printTexts(root)
    }

    private fun printTexts(view: View) {
        // Hidden views are skipped with their whole subtree; isShown also needs every ancestor to
        // be visible.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("text: " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
