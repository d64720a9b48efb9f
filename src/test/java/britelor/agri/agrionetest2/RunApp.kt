/*
 * Runs the whole flow against a live server as one Robolectric test: login, the Tasks screen, one
 * sync, then Settings. The visible text of each screen is printed by walking its view tree depth
 * first. A failed login prints the toast and stops there. The main activity is built from the
 * intent that LoginActivity started, so it receives whatever login passed on.
 */
package britelor.agri.agrionetest2

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.renrilio.agrione.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/**
 * Starts the app under Robolectric as the phone's launcher does, on Wi-Fi, against the server at
 * -Dagrione.server; logs in as -Dagrione.user with -Dagrione.password, syncs from the Tasks screen
 * and prints each screen. Not one of the tests: the README says how to start it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class RunApp {
    @Test
    fun run() {
        val app = RuntimeEnvironment.getApplication()
        online(true)
        val login = Robolectric.buildActivity(LoginActivity::class.java,
            app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        show(login)
        login.findViewById<EditText>(R.id.edt_email).setText(System.getProperty("agrione.user", ""))
        login.findViewById<EditText>(R.id.edt_password).setText(System.getProperty("agrione.password", ""))
        login.findViewById<Button>(R.id.btnLogin).performClick()
        // The limit of 30 gives a slow server longer than the default; either finishing or a toast
        // ends the wait.
        waitUntil(30) { login.isFinishing || ShadowToast.getTextOfLatestToast() != null }
        // println returns Unit, so returning its result ends the run right after printing the
        // failure.
        if (!login.isFinishing) return println("Toast: " + ShadowToast.getTextOfLatestToast())

        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        show(main)
        main.show(R.id.ic_tasks)
        main.findViewById<Button>(R.id.syncButton).performClick()
        // Waits a fixed 3000 ms so the sync can finish before the Tasks screen is printed again.
        val end = System.currentTimeMillis() + 3000
        waitUntil { System.currentTimeMillis() > end }
        show(main)
        main.show(R.id.ic_settings)
        show(main)
    }

    private fun show(activity: Activity) {
        println("== ${activity.javaClass.simpleName}")
        fun walk(view: View) {
            // Only non-empty texts are printed; buttons are TextViews, so their labels print too.
            if (view is TextView && view.text.isNotEmpty()) println(view.text)
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(activity.window.decorView)
    }
}
