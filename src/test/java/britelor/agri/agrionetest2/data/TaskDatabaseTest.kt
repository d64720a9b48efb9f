/*
 * Checks TaskViewModel and its DAOs against a fresh Room database for each test. Writes go through
 * the view model and are awaited by polling the LiveData reader from latest, while DAO calls run
 * in runBlocking on the IO dispatcher. The tests cover duplicate tasks, a task with a nonzero
 * third field, a question re-added under the same key, removal by due date, and a file row's round
 * trip.
 */
package britelor.agri.agrionetest2.data

import britelor.agri.agrionetest2.latest
import britelor.agri.agrionetest2.resetDatabases
import britelor.agri.agrionetest2.waitUntil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TaskDatabaseTest {
    private val app = RuntimeEnvironment.getApplication()
    private lateinit var viewModel: TaskViewModel

    @Before
    fun open() {
        resetDatabases()
        viewModel = TaskViewModel(app)
    }

    /**
     * Every task here is in subproject 9; tasks differ only by activity id, the third field and
     * the due date.
     */
    private fun task(activity: Int, done: Int = 0, due: String = "2026-12-20T00:00:00") =
        TaskEntity(0, activity, done, "Task $activity", 3, "2026-12-17T08:00:00", 1, 5, "Spraying", "My Farm", 9, due)

    private fun question(value: String) = QuestionEntity(
        "71", 1, 7, "How many?", "count", 1, 2, value, 0, null, null, null, null, null,
        "2026-12-17T08:00:00", 9, null, null, 1, "2026-12-20T00:00:00"
    )

    @Test
    fun taskIsStoredOnceAndOnlyWhileNoQuestionIsDone() {
        val tasks = viewModel.getTaskData.latest()
        viewModel.addTask(task(1))
        waitUntil { tasks()?.size == 1 }
        runBlocking(Dispatchers.IO) {
            val dao = TaskDatabase.getDatabase(app).taskDao()
            // Adding the same task again leaves one row, and a task whose third field is nonzero,
            // 40 here, is not stored.
            dao.addTask(task(1))
            dao.addTask(task(2, done = 40))
            assertEquals(listOf(1), dao.getAllTasks().map { it.aactivity_id })
        }
    }

    @Test
    fun questionReAddedUnderItsIdReplacesTheStoredAnswer() {
        val questions = viewModel.getQuestionData.latest()
        // Both answers use the key "71", so the second insert replaces the first rather than
        // adding a row.
        viewModel.addQuestionSet(question("4"))
        waitUntil { questions()?.size == 1 }
        viewModel.addQuestionSet(question("6"))
        waitUntil { questions()?.map { it.value } == listOf("6") }
    }

    @Test
    fun removeTaskwDueDateRemovesOnlyThatDueDate() {
        val tasks = viewModel.getTaskData.latest()
        viewModel.addTask(task(1, due = "2026-12-20T00:00:00"))
        waitUntil { tasks()?.size == 1 }
        viewModel.addTask(task(1, due = "2026-12-27T00:00:00"))
        waitUntil { tasks()?.size == 2 }
        // The arguments are activity 1, subproject 9 and one due date; the row for the other due
        // date must remain.
        viewModel.removeTaskwDueDate(1, 9, "2026-12-20T00:00:00")
        waitUntil { tasks()?.map { it.duedate } == listOf("2026-12-27T00:00:00") }
    }

    @Test
    fun fileRowWrittenByAddFileComesBack() {
        val dao = FileDatabase.getDatabase(app).FileDao()
        val file = FileEntity(7, 9, 1, "a.jpg", "file", "2026-12-20T00:00:00")
        runBlocking(Dispatchers.IO) {
            dao.addFile(file)
            // FileEntity is compared by value, so each field must come back exactly as it was
            // written.
            assertEquals(listOf(file), dao.getFileData())
        }
    }
}
