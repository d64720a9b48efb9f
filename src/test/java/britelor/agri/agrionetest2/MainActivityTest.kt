/*
 * Drives MainActivity under Robolectric with fresh databases, a TaskViewModel used to seed rows
 * and a logged-in user set before each test. The tests switch screens through the bottom
 * navigation and read the texts each screen shows, including the rows of the Tasks list. The view
 * model's LiveData are read through latest(), so seeded rows can be waited for before a screen
 * opens. The tests cover screen switching, the project greeting, task statuses and the today
 * filter, the observer count when rows rebind, and the Settings cache delete that runs only on
 * Continue.
 */
package britelor.agri.agrionetest2

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.arch.core.internal.SafeIterableMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import britelor.agri.agrionetest2.data.QuestionEntity
import britelor.agri.agrionetest2.data.TaskEntity
import britelor.agri.agrionetest2.data.TaskViewModel
import britelor.agri.agrionetest2.fragments.ProjectsFragment
import britelor.agri.agrionetest2.fragments.SettingsFragment
import britelor.agri.agrionetest2.fragments.TasksFragment
import britelor.agri.agrionetest2.fragments.downloadedData
import britelor.agri.agrionetest2.fragments.uploadedData
import com.renrilio.agrione.R
import java.time.LocalDateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The h1000dp qualifier gives a tall window, so the seeded rows fit on screen and are laid out as
 * children of the list that rows() reads.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("UserData", Context.MODE_PRIVATE)
    private lateinit var store: TaskViewModel

    @Before
    fun openDatabase() {
        resetDatabases()
        store = TaskViewModel(app)
        loggedIn("Thandi")
    }

    /**
     * Builds a task for the given activity id under subproject 9 in project My Farm; key 0 lets
     * the table assign the key, and start is the date the row shows.
     */
    private fun task(activity: Int, start: String) =
        TaskEntity(0, activity, 0, "Task $activity", 3, start, 1, 5, "Spraying", "My Farm", 9, "2026-12-30T00:00:00")

    /**
     * The text id joins the activity id and the question id, so activity 1 with question 2 gives
     * "12"; completed is 1 for answered and 0 for open, ord copies the id, and the subproject is 9
     * as in task().
     */
    private fun question(activity: Int, id: Int, completed: Int) = QuestionEntity(
        "$activity$id", id, activity, "Question $id", "q$id", completed, 2, null, 0, null, null, null, null,
        null, "2026-12-01T08:00:00", 9, null, null, id, "2026-12-30T00:00:00"
    )

    private fun rows(activity: MainActivity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        // Only laid-out rows count, since childCount reports the views attached to the list.
        return (0 until list.childCount).map { i ->
            val row = list.getChildAt(i)
            // Each row becomes "name / description / status", the form the assertions compare.
            listOf(R.id.taskName, R.id.taskDesc, R.id.taskStatus).joinToString(" / ") { row.findViewById<TextView>(it).text }
        }
    }

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun bottomNavigationShowsEachScreen() {
        val activity = openMain(R.id.ic_projects)
        for ((item, screen) in listOf(R.id.ic_tasks to TasksFragment::class, R.id.ic_settings to SettingsFragment::class,
                R.id.ic_projects to ProjectsFragment::class)) {
            activity.show(item)
            assertEquals(screen.java, activity.supportFragmentManager.findFragmentById(R.id.fl_wrapper)!!::class.java)
        }
    }

    @Test
    fun projectsGreetTheUserAndShowTheProjectCard() {
        val activity = openMain(R.id.ic_projects)
        assertEquals("Hi Thandi, what project would you like to work on today?", text(activity, R.id.welcomeText))
        assertEquals("My Farm", text(activity, R.id.projectName))
        assertEquals("Subprojects: Farm level.", text(activity, R.id.projectDesc))
    }

    @Test
    fun tasksListShowsStoredTasksWithStatusAndTheSwitchKeepsToday() {
        val today = LocalDateTime.now().withNano(0).toString()
        // tasks and questions are read as functions, once for each check of the wait conditions
        // below.
        val tasks = store.getTaskData.latest()
        val questions = store.getQuestionData.latest()
        store.addTask(task(1, "2026-01-05T08:00:00"))
        store.addTask(task(2, today))
        // Task 2's activity also has a finished question under another subproject, which is not
        // task 2's.
        for (question in listOf(question(1, 1, 1), question(1, 2, 0), question(2, 3, 0), question(2, 4, 1).copy(subproject_id = 8)))
            store.addQuestionSet(question)
        // The screen opens only once both tables hold the seeded rows, so its first load sees them
        // all.
        waitUntil { tasks()?.size == 2 && questions()?.size == 4 }
        val activity = openMain(R.id.ic_tasks)
        // A row ending in "/ " still has an empty status, so the wait also lets each row's status
        // fill in.
        waitUntil { rows(activity).size == 2 && rows(activity).none { it.endsWith("/ ") } }
        assertEquals("Here are your tasks, Thandi.", text(activity, R.id.welcomeText))
        // Task 1 has one of its two questions done, so it is InProgress. Task 2's own question 3
        // is open, and question 4 sits under subproject 8, so task 2 is NotStarted. The shown date
        // is the first ten characters of the start.
        assertEquals(
            setOf("Task 1 / Spraying | 2026-01-05 / InProgress", "Task 2 / Spraying | ${today.take(10)} / NotStarted"),
            rows(activity).toSet()
        )

        // With the switch on, only tasks starting today remain; task 3 is added afterwards with a
        // past start and must not appear.
        activity.findViewById<SwitchCompat>(R.id.switch_button).isChecked = true
        store.addTask(task(3, "2026-02-01T08:00:00"))
        waitUntil { rows(activity).size == 1 }
        assertTrue(rows(activity).single().startsWith("Task 2 /"))

        // Rebinding the rows leaves one question observer per row.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.fl_wrapper)!!
        // The private observer map of LiveData is read by reflection to count the observers of the
        // question data.
        val observers = LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }
        // ViewModelProvider(screen) yields the screen's own TaskViewModel, not store, so the count
        // is for that instance's question LiveData.
        fun count() = (observers.get(ViewModelProvider(screen)[TaskViewModel::class.java].getQuestionData) as SafeIterableMap<*, *>).size()
        val before = count()
        // Each pass rebinds every row and idles the main looper, so the binds finish before
        // counting.
        repeat(3) {
            activity.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.notifyDataSetChanged()
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(before, count())
    }

    @Test
    fun settingsShowTheUserAndDeleteTheCacheOnlyOnContinue() {
        // Seeds the values Settings shows: the last sync time and the downloaded and uploaded
        // counters.
        prefs.edit().putString("LastUpdated", "2026-12-17 08:00:00").commit()
        downloadedData = 9
        uploadedData = 4
        val tasks = store.getTaskData.latest()
        val questions = store.getQuestionData.latest()
        store.addTask(task(1, "2026-01-05T08:00:00"))
        store.addQuestionSet(question(1, 1, 0))
        waitUntil { tasks()?.size == 1 && questions()?.size == 1 }
        val activity = openMain(R.id.ic_settings)
        waitUntil { text(activity, R.id.numTasks) == "1" }
        assertEquals(listOf("worker", "2026-12-17 08:00:00", "9", "4"),
            listOf(R.id.username, R.id.lastSync, R.id.numDownloaded, R.id.numUploaded).map { text(activity, it) })

        // Opens the delete dialog, presses one of its buttons and idles the main looper so the
        // button's handler runs.
        fun answer(button: Int) {
            activity.findViewById<Button>(R.id.deleteLocalCache).performClick()
            (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        answer(DialogInterface.BUTTON_NEGATIVE)
        // Gives any delete started by Cancel time to land before checking that the task is still
        // there.
        settle(300)
        assertEquals(1, tasks()?.size)
        assertTrue(!prefs.contains("forceReset"))

        answer(DialogInterface.BUTTON_POSITIVE)
        waitUntil { tasks()?.isEmpty() == true && questions()?.isEmpty() == true && text(activity, R.id.numTasks) == "0" }
        // After Continue the tables and the count are empty, and forceReset is stored as the
        // string "true".
        assertEquals("true", prefs.getString("forceReset", null))
    }
}
