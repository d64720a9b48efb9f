/*
 * Checks the login screen under Robolectric against OfficeServer, which starts before each test
 * and stops after it. Each test launches the activity through the package's launch intent, types
 * credentials and taps the button. It then waits on a condition, because the login answer arrives
 * later. One test checks that a good login stores the id and the user name and opens MainActivity.
 * The other checks that a wrong password shows a message, starts nothing and stores nothing.
 */
package britelor.agri.agrionetest2

import android.content.Context
import android.widget.Button
import android.widget.EditText
import com.renrilio.agrione.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun startServer() = OfficeServer.start()

    @After
    fun stopServer() = OfficeServer.stop()

    /** Starts the app as the phone's launcher does. */
    private fun launch(): LoginActivity {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // Confirms the launch intent targets LoginActivity before building the activity with it.
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()
    }

    private fun logIn(activity: LoginActivity, user: String, password: String) {
        activity.findViewById<EditText>(R.id.edt_email).setText(user)
        activity.findViewById<EditText>(R.id.edt_password).setText(password)
        activity.findViewById<Button>(R.id.btnLogin).performClick()
    }

    @Test
    fun knownUserIsStoredAndSeesTheMainScreen() {
        val activity = launch()
        logIn(activity, "worker", "field123")
        // isFinishing turns true only after the success path calls finish, so the checks below run
        // once the preferences are written.
        waitUntil { activity.isFinishing }
        val prefs = app.getSharedPreferences("UserData", Context.MODE_PRIVATE)
        // The stored id must equal OfficeServer.WORKER, the value the server side of the test
        // stands for.
        assertEquals(OfficeServer.WORKER, prefs.getString("userGUID", null))
        assertEquals("worker", prefs.getString("username", null))
        assertEquals("worker", prefs.getString("name", null))
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The password travels in the request body, so the server's request log does not hold it.
        assertFalse(java.io.File("target/office-server.log").readText().contains("field123"))
    }

    @Test
    fun wrongPasswordStaysWithAMessage() {
        val activity = launch()
        logIn(activity, "worker", "wrong")
        // Waits for any toast, since the failure path shows one and returns without finishing.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Login failed"))
        assertFalse(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
        // The absence of userGUID shows the failure path returned before touching the preferences.
        assertFalse(app.getSharedPreferences("UserData", Context.MODE_PRIVATE).contains("userGUID"))
    }
}
