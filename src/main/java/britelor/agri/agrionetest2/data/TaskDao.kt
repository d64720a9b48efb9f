/*
 * Declares the Room queries over task_table and questionset: LiveData reads that re-emit when
 * those tables change, blocking counts and deletes, and suspend inserts, with addTask screening
 * out duplicate tasks before inserting.
 */
package britelor.agri.agrionetest2.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction

@Dao
interface TaskDao {
    @Insert
    suspend fun addTask1(task: TaskEntity)

    @Query("SELECT * FROM task_table order by key DESC")
        fun getTaskData(): LiveData<List<TaskEntity>>

    @Query("SELECT * FROM questionset")
    fun getQuestionsData(): LiveData<List<QuestionEntity>>

    /**
     * Runs the scan and the insert in one transaction, so no matching row can be added between
     * them. A task equal to a stored one on all nine compared fields is skipped, since key,
     * QuestionsDone and collectionmethodid are ignored. Otherwise it is stored only when
     * QuestionsDone is 0.
     */
    @Transaction
    suspend fun addTask(task: TaskEntity) {
        getAllTasks().forEach {
            if (it != null && task.aactivity_id == it.aactivity_id && task.activityname == it.activityname && task.aprocess_id == it.aprocess_id && task.astartdate == it.astartdate && task.datacollectionid == it.datacollectionid && task.processname == it.processname && task.projectname == it.projectname && task.subproject_id == it.subproject_id && task.duedate ==it.duedate) {
                // existing data
                return;
            }
        }
        if (task.QuestionsDone==0) { //add it
            addTask1(task)
        }
    }
    /**
     * This is a blocking read with no LiveData wrapper, so it must run off the main thread, as it
     * does inside addTask.
     */
    @Query("SELECT * FROM task_table")
     fun getAllTasks( ): List<TaskEntity>

    @Query("SELECT count(*) FROM task_table")
    fun getNumTasks(): LiveData<Int>

    /**
     * A null duedate matches no row, because the SQL test duedate = NULL is never true.
     */
    @Query("DELETE FROM task_table where aactivity_id = :activity_id and subproject_id=:subproject_id and duedate=:duedate")
    fun removeTaskwDueDate(activity_id: Int, subproject_id: Int, duedate: String?)

    @Query("DELETE FROM task_table where aactivity_id = :activity_id and subproject_id=:subproject_id")
    fun removeTask(activity_id: Int, subproject_id: Int)

    @Query("SELECT count(*) FROM task_table where aactivity_id = :question_id")
    fun checkExists(question_id: Int?): LiveData<Int>

    @Insert
    suspend fun addQuestionSet(questionset: QuestionEntity)

    @Query("DELETE FROM questionset")
    fun deleteQuestions()

    @Query("DELETE FROM task_table")
    fun deleteTasks()

}
