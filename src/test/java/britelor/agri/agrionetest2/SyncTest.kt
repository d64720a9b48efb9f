/*
 * Tests the sync on the Tasks screen against OfficeServer, with fresh databases, a logged-in user
 * and zeroed transfer counters before each test. firstSync goes online, taps sync and waits until
 * two tasks and nine questions are stored. Later tests change answers locally or on the server and
 * sync again. They then compare the stored rows, the counters and what soilCheck reports from the
 * server. The tests cover the first download, which answer wins by txdatetime, sync from a
 * restored screen with no rows, leaving mid-sync, refused requests and being offline.
 */
package britelor.agri.agrionetest2

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import britelor.agri.agrionetest2.data.QuestionEntity
import britelor.agri.agrionetest2.data.TaskEntity
import britelor.agri.agrionetest2.data.TaskViewModel
import britelor.agri.agrionetest2.fragments.downloadedData
import britelor.agri.agrionetest2.fragments.uploadedData
import com.renrilio.agrione.R
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The h1000dp qualifier gives a tall window, so the rows that statuses() reads are laid out as
 * children of the list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class SyncTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("UserData", Context.MODE_PRIVATE)
    private lateinit var store: TaskViewModel
    /**
     * Set in setUp from the view model's LiveData and called inside wait conditions to read the
     * current rows.
     */
    private lateinit var tasks: () -> List<TaskEntity>?
    private lateinit var questions: () -> List<QuestionEntity>?

    @Before
    fun startServer() {
        OfficeServer.start()
        resetDatabases()
        store = TaskViewModel(app)
        tasks = store.getTaskData.latest()
        questions = store.getQuestionData.latest()
        loggedIn()
        // downloadedData and uploadedData are shared top-level counters, so each test resets them
        // to 0.
        downloadedData = 0
        uploadedData = 0
    }

    @After
    fun stopServer() = OfficeServer.stop()

    private fun syncFromTasksScreen(): MainActivity {
        val activity = openMain(R.id.ic_tasks)
        activity.findViewById<Button>(R.id.syncButton).performClick()
        return activity
    }

    private fun firstSync(): MainActivity {
        online(true)
        val activity = syncFromTasksScreen()
        waitUntil { tasks()?.size == 2 && questions()?.size == 9 }
        return activity
    }

    @Test
    fun firstSyncStoresTheUsersOpenTasksAndTheirQuestions() {
        val activity = firstSync()
        // 101 and 102 are the user's open tasks on the server, and the nine questions stored with
        // them are what downloadedData counts.
        assertEquals(setOf(101, 102), tasks()!!.map { it.aactivity_id }.toSet())
        assertEquals(9, downloadedData)
        assertTrue(activity.findViewById<TextView>(R.id.lastUpdated).text.startsWith("Last updated:\n"))
        assertTrue(prefs.contains("LastUpdated"))
    }

    @Test
    fun newerLocalAnswersAreUploadedAndNewerServerAnswersKept() {
        val activity = firstSync()

        // Local time in the format txdatetime uses; the same string is looked for on the server
        // afterwards.
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date())
        // An open answer of the same activity under another subproject is not part of its batch.
        store.addQuestionSet(questions()!!.first { it.activityid == 101 }.copy(id = "10199", questionid = 99, subproject_id = 12))
        waitUntil { questions()!!.size == 10 }
        // Activity 101's questions under subproject 11 are marked done and stamped now, so they
        // are newer than the server's copy.
        questions()!!.filter { it.activityid == 101 && it.subproject_id == 11 }.forEach { store.addQuestionSet(it.copy(completed = 1, value = "1", txdatetime = now)) }
        // The server gets a 2099 answer for question 7 of activity 102, newer than any local
        // stamp, so the sync must keep the server's value "0".
        OfficeServer.call(
            "api/MobileAPI/SetDataCollectionQuestionApp?subprojectid=11&activityid=102&datacollectionid=502", "POST",
            """[{"questionid":7,"value":"0","completed":1,"txdatetime":"2099-01-01T00:00:00","duedate":"2026-12-31T00:00:00"}]"""
        )
        // The screen's own copy of the answers has them too, as its row shows.
        waitUntil { statuses(activity).contains("Completed") }

        activity.findViewById<Button>(R.id.syncButton).performClick()
        // uploadedData must reach 5, and the finished task 101 must drop out, leaving only 102.
        waitUntil { uploadedData == 5 && tasks()!!.map { it.aactivity_id } == listOf(102) }
        waitUntil { questions()!!.single { it.questionid == 7 }.value == "0" }
        val onServer = OfficeServer.soilCheck()
        // No open answer reached the server, and the locally stamped answers did.
        assertFalse(onServer.contains("\"completed\": 0"))
        assertTrue(onServer.contains("\"txdatetime\": \"$now\""))
    }

    private fun statuses(activity: MainActivity): List<CharSequence> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.taskStatus).text }
    }

    /**
     * Answers question 2 with 7, stamped now, and waits until the store holds it; returns the
     * stamp so the server can be checked for it.
     */
    private fun answerLocally(): String {
        val now = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(Date())
        store.addQuestionSet(questions()!!.single { it.questionid == 2 }.copy(value = "7", completed = 1, txdatetime = now))
        waitUntil { questions()!!.single { it.questionid == 2 }.value == "7" }
        return now
    }

    /**
     * True once the server's data holds an answer stamped with exactly that time.
     */
    private fun serverHas(txdatetime: String) = OfficeServer.soilCheck().contains("\"txdatetime\": \"$txdatetime\"")

    @Test
    fun syncOnARestoredScreenWithNoRowsKeepsTheNewerLocalAnswer() {
        online(true)
        // Keeps the controller so the activity can be taken through pause, stop, save and destroy
        // below.
        val before = mainController(R.id.ic_tasks)
        before.get().findViewById<Button>(R.id.syncButton).performClick()
        waitUntil { tasks()?.size == 2 && questions()?.size == 9 }
        val now = answerLocally()
        // Only today's tasks, and none starts today; the system ends the app in the background
        // and later restores the screen.
        before.get().findViewById<SwitchCompat>(R.id.switch_button).isChecked = true
        val state = Bundle()
        // The saved state is handed to a fresh activity, as when the system restores the screen
        // after ending the app.
        before.pause().stop().saveInstanceState(state).destroy()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup(state).get()
        settle(500)
        // No row is shown, because no task starts today.
        assertEquals(emptyList<Any>(), statuses(activity))

        // The sync must still send question 2's newer answer, although no row holds it.
        activity.findViewById<Button>(R.id.syncButton).performClick()
        waitUntil { serverHas(now) }
        // The local 7 stays; the server's older value did not overwrite it.
        assertEquals("7", questions()!!.single { it.questionid == 2 }.value)
    }

    @Test
    fun leavingTheScreenMidSyncStillSendsTheNewerAnswer() {
        val activity = firstSync()
        val now = answerLocally()
        waitUntil { statuses(activity).contains("InProgress") }
        activity.findViewById<Button>(R.id.syncButton).performClick()
        // Switching screens at once removes the Tasks screen while the sync runs, and the answer
        // must still reach the server.
        activity.show(R.id.ic_settings)
        waitUntil { serverHas(now) }
    }

    @Test
    fun serverErrorsChangeNothing() {
        // use closes the server when the block ends, even if an assertion fails.
        RefusingServer(refuseAll = true).use { server ->
            online(true)
            val activity = syncFromTasksScreen()
            // A single refused request ends the first sync, and no task is stored.
            waitUntil { server.refused.get() == 1 }
            settle(300)
            assertEquals(emptyList<Any>(), tasks())

            // Tasks and questions come through; the answers are refused.
            server.refuseAll = false
            activity.findViewById<Button>(R.id.syncButton).performClick()
            waitUntil { tasks()?.size == 2 && questions()?.size == 9 }
            answerLocally()
            waitUntil { statuses(activity).contains("InProgress") }
            activity.findViewById<Button>(R.id.syncButton).performClick()
            // The second refusal is the answer upload, so uploadedData stays 0.
            waitUntil { server.refused.get() == 2 }
            settle(300)
            assertEquals(0, uploadedData)
        }
    }

    @Test
    fun offlineSyncSaysSoAndChangesNothing() {
        // With the network off, sync shows the offline dialog and neither stores tasks nor writes
        // LastUpdated.
        online(false)
        syncFromTasksScreen()
        settle(500)
        assertEquals("You are offline.", shadowOf(ShadowAlertDialog.getLatestDialog() as AlertDialog).title)
        assertEquals(emptyList<Any>(), tasks())
        assertFalse(prefs.contains("LastUpdated"))
    }
}
