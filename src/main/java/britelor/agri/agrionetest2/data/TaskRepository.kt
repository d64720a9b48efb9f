/*
 * Wraps TaskDao for callers: its three LiveData queries are exposed as fields built once at
 * construction, and writes are forwarded to the DAO.
 */
package britelor.agri.agrionetest2.data

import androidx.lifecycle.LiveData

class TaskRepository(private val taskDao: TaskDao) {
    val getTaskData: LiveData<List<TaskEntity>> = taskDao.getTaskData()
    val getQuestionData: LiveData<List<QuestionEntity>> = taskDao.getQuestionsData()
    val getNumTasks: LiveData<Int> = taskDao.getNumTasks()

    suspend fun addTask(task :TaskEntity){
        taskDao.addTask(task)
    }

    suspend fun addQuestionSet(questionset :QuestionEntity){
        taskDao.addQuestionSet(questionset)
    }

    /**
     * Runs two separate statements, questions first and then tasks. The DAO deletes are blocking,
     * so this function and the remove functions must be called off the main thread.
     */
    suspend fun deleteAll() {
        taskDao.deleteQuestions()
        taskDao.deleteTasks()
    }

    suspend fun removeTask(activityid: Int, subprojectid: Int) {
        taskDao.removeTask(activityid, subprojectid)
    }

    suspend fun removeTaskwDueDate(activityid: Int, subprojectid: Int, duedate: String) {
        taskDao.removeTaskwDueDate(activityid, subprojectid, duedate)
    }
}
