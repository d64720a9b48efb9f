/*
 * Drives the dialog that a task row's popup button opens, with Room rows written through
 * TaskViewModel and read back through LiveData. Each test stores a task and its questions, or
 * pulls them from the office server with a sync, then opens the task screen and waits for the list
 * to bind before it taps the row. The dialog builds one input per question in its text group,
 * shows stored answers, and on submit either toasts a validation error and stays open or writes
 * the answers and closes. The last test carries an attached file from the picker through the file
 * database to the server.
 */
package britelor.agri.agrionetest2.adapters

import android.app.Activity
import android.content.Intent
import android.content.ContentValues
import android.provider.MediaStore
import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import britelor.agri.agrionetest2.MainActivity
import britelor.agri.agrionetest2.OfficeServer
import britelor.agri.agrionetest2.data.FileDatabase
import britelor.agri.agrionetest2.data.FileEntity
import britelor.agri.agrionetest2.data.QuestionEntity
import britelor.agri.agrionetest2.data.TaskEntity
import britelor.agri.agrionetest2.data.TaskViewModel
import britelor.agri.agrionetest2.latest
import britelor.agri.agrionetest2.loggedIn
import britelor.agri.agrionetest2.mainController
import britelor.agri.agrionetest2.openMain
import britelor.agri.agrionetest2.online
import britelor.agri.agrionetest2.resetDatabases
import britelor.agri.agrionetest2.settle
import britelor.agri.agrionetest2.waitUntil
import com.renrilio.agrione.R
import java.io.ByteArrayInputStream
import java.io.File
import java.util.Base64
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1000dp")
class CustomDialogFragmentTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var store: TaskViewModel
    private lateinit var activity: MainActivity
    /**
     * The task and every question share this due date, and the office server's query for the "Soil
     * check" questions uses it too.
     */
    private val due = "2026-12-24T00:00:00"

    @Before
    fun openDatabase() {
        // Each test gets its own database and view model, and the logged-in worker the screens
        // read from preferences.
        resetDatabases()
        store = TaskViewModel(app)
        loggedIn()
    }

    /**
     * The key joins the activity id 101 with the question id, so question 2 is "1012"; activity
     * 101 and subproject 11 match the task stored by storeTask.
     */
    private fun question(id: Int, type: Int, value: String? = null, text: String? = null, options: String? = null) =
        QuestionEntity("101$id", id, 101, "Question $id", "q$id", 0, type, value, 0, text, options, 0, null, null,
            "2026-12-01T08:00:00", 11, null, null, id, due)

    private fun tasksScreen(): ActivityController<MainActivity> {
        val screen = mainController(R.id.ic_tasks)
        activity = screen.get()
        // An empty status means the first row is not bound yet, so this waits for the task list to
        // load.
        waitUntil { row()?.findViewById<TextView>(R.id.taskStatus)?.text?.isNotEmpty() == true }
        return screen
    }

    private fun row() = activity.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)

    private fun openDialog(): CustomDialogFragment {
        row()!!.findViewById<android.view.View>(R.id.popupBtn).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The dialog is shown under the tag "Done", and a later lookup returns null once it has
        // closed.
        return activity.supportFragmentManager.findFragmentByTag("Done") as CustomDialogFragment
    }

    /**
     * Only direct children of the text group are matched by type; the file button sits deeper,
     * which is why the first test looks it up with findViewById in each child.
     */
    private inline fun <reified T> CustomDialogFragment.inputs(): List<T> {
        val group = requireView().findViewById<LinearLayout>(R.id.textGroup)
        return (0 until group.childCount).map { group.getChildAt(it) }.filterIsInstance<T>()
    }

    private fun storeTask(vararg questions: QuestionEntity): () -> List<QuestionEntity>? {
        // The observer is attached before the inserts, so the returned reader later holds the rows
        // written on submit.
        val stored = store.getQuestionData.latest()
        store.addTask(TaskEntity(0, 101, 0, "Soil check", 3, "2026-12-15T08:00:00", 1, 501, "Inspection", "My Farm", 11, due))
        questions.forEach { store.addQuestionSet(it) }
        waitUntil { stored()?.size == questions.size }
        return stored
    }

    @Test
    fun dialogShowsStoredAnswersChecksNumbersAndStoresOnSubmit() {
        // Question 6 belongs to the same activity under another subproject, so it is not asked.
        val stored = storeTask(question(1, 1, value = "1"), question(2, 2, value = "4"), question(3, 8, text = "dry"),
            question(4, 7, value = "2", options = "1 Low\n2 Medium\n3 High"), question(5, 6), question(6, 2, value = "5").copy(subproject_id = 12))
        tasksScreen()
        val dialog = openDialog()
        // Questions 2 and 3 get text fields and 1 and 4 spinners, and the single file button
        // belongs to question 5; question 6 adds no input.
        assertEquals(listOf("4", "dry"), dialog.inputs<EditText>().map { it.text.toString() })
        assertEquals(listOf(1, 1), dialog.inputs<Spinner>().map { it.selectedItemPosition })
        assertEquals(1, dialog.requireView().findViewById<LinearLayout>(R.id.textGroup)
            .let { g -> (0 until g.childCount).count { g.getChildAt(it).findViewById<Button?>(R.id.choose_file_button) != null } })

        dialog.inputs<EditText>()[0].setText("many")
        dialog.requireView().findViewById<Button>(R.id.submitButton).performClick()
        // An answer that is not a number blocks the submit, and the dialog stays added.
        assertEquals("Sorry! Field 2 requires a numerical answer.", ShadowToast.getTextOfLatestToast())
        assertTrue(dialog.isAdded)

        dialog.inputs<EditText>()[0].setText("7")
        dialog.inputs<EditText>()[1].setText("muddy")
        dialog.requireView().findViewById<Button>(R.id.submitButton).performClick()
        // Questions 1 to 4 end up completed; question 5, with no file picked, and question 6,
        // under subproject 12, are expected to stay open.
        waitUntil { stored()!!.count { it.completed == 1 } == 4 }
        val answers = stored()!!.associateBy { it.questionid }
        assertEquals(listOf("1", "7", "1", "2"), listOf(1, 2, 3, 4).map { answers[it]!!.value })
        assertEquals("muddy", answers[3]!!.textvalue)
        // The submit stamps the time in the same shape as the stored dates, without zone or
        // fraction.
        assertTrue(answers[2]!!.txdatetime!!.matches(Regex("\\d{4}-\\d\\d-\\d\\dT\\d\\d:\\d\\d:\\d\\d")))
        assertTrue(!dialog.isAdded)
        waitUntil { row()!!.findViewById<TextView>(R.id.taskStatus).text == "InProgress" }
    }

    @Test
    fun turningThePhoneClosesTheDialogAndTheRowOpensItAgain() {
        storeTask(question(2, 2, value = "4"))
        val screen = tasksScreen()
        openDialog()
        // Recreating stands in for a rotation: the new activity has no "Done" fragment, yet the
        // row reopens the dialog from the stored answers.
        activity = screen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.supportFragmentManager.findFragmentByTag("Done"))
        waitUntil { row()?.findViewById<TextView>(R.id.taskStatus)?.text?.isNotEmpty() == true }
        assertEquals(listOf("4"), openDialog().inputs<EditText>().map { it.text.toString() })
    }

    @Test
    fun cancelClosesAndStoresNothing() {
        val stored = storeTask(question(2, 2, value = "4"))
        tasksScreen()
        val dialog = openDialog()
        dialog.inputs<EditText>()[0].setText("9")
        dialog.requireView().findViewById<Button>(R.id.cancelButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Gives any background write time to land, so a stored "9" would show before the check.
        settle(300)
        assertTrue(!dialog.isAdded)
        assertEquals("4", stored()!!.single().value)
    }

    @Test
    fun attachedFileIsStoredRecordedAndSentWithTheNextSync() {
        // The server starts afresh from its data file, and finally stops it so the next test's
        // start is clean.
        OfficeServer.start()
        try {
            online(true)
            val stored = store.getQuestionData.latest()
            activity = openMain(R.id.ic_tasks)
            activity.findViewById<Button>(R.id.syncButton).performClick()
            // The first sync yields two tasks and nine questions in all; both conditions are
            // awaited together.
            waitUntil { stored()?.size == 9 && activity.findViewById<RecyclerView>(R.id.recycler_view).childCount == 2 }
            val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
            // The row is found by task name, so the test does not depend on row order.
            val soil = (0 until list.childCount).map { list.getChildAt(it) }
                .first { it.findViewById<TextView>(R.id.taskName).text == "Soil check" }
            soil.findViewById<android.view.View>(R.id.popupBtn).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = activity.supportFragmentManager.findFragmentByTag("Done") as CustomDialogFragment

            val bytes = "a photo of the field".toByteArray()
            // The inserted image URI gets these bytes as its content, so the app reads them when
            // it resolves the picked URI.
            val picked = app.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                ContentValues().apply { put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg") })!!
            shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(bytes))
            dialog.requireView().findViewById<Button>(R.id.choose_file_button).performClick()
            val request = shadowOf(activity).nextStartedActivityForResult
            assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
            // Answers the ACTION_GET_CONTENT request as the picker would, handing back the
            // inserted URI.
            shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(picked))
            val files = FileDatabase.getDatabase(app).FileDao()
            var recorded = emptyList<FileEntity>()
            // The file row is written off the main thread, so the DAO is polled on the IO
            // dispatcher until it appears.
            waitUntil { recorded = runBlocking(Dispatchers.IO) { files.getFileData() }; recorded.isNotEmpty() }
            val file = recorded.single()
            assertEquals(listOf(101, 11, 5, "file", due), listOf(file.activityid, file.subProjectid, file.questionid, file.type, file.duedate))
            // The stored name is 36 hex digits and dashes plus the extension, and the copy under
            // filesDir holds the picked bytes unchanged.
            assertTrue(file.fileName!!.matches(Regex("[0-9a-f-]{36}\\.jpg")))
            assertArrayEquals(bytes, File(app.filesDir, file.fileName!!).readBytes())

            // A spinner choice and a number let the submit pass, which puts the task InProgress
            // before the second sync.
            dialog.inputs<Spinner>()[0].setSelection(1)
            dialog.inputs<EditText>()[0].setText("3")
            dialog.requireView().findViewById<Button>(R.id.submitButton).performClick()
            waitUntil { soil.findViewById<TextView>(R.id.taskStatus).text == "InProgress" }
            activity.findViewById<Button>(R.id.syncButton).performClick()
            val question5 = "\"questionid\": 5"
            var onServer = ""
            // The server is polled until the part of its answer after question 5 names this file,
            // which shows the sync has reached it.
            waitUntil {
                onServer = OfficeServer.soilCheck()
                onServer.substringAfter(question5).contains("\"fileName\": \"${file.fileName}\"")
            }
            val sent = onServer.substringAfter(question5).substringAfter("\"attachedFile\": \"").substringBefore("\"")
            // The attachment comes back as Base64 with its line breaks escaped in the JSON, so
            // they are turned back into newlines for the MIME decoder, which accepts them.
            assertArrayEquals(bytes, Base64.getMimeDecoder().decode(sent.replace("\\n", "\n")))
        } finally {
            OfficeServer.stop()
        }
    }
}
