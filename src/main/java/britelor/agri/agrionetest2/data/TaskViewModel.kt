/*
 * Connects the UI to stored task and question data. The init block gets the DAO from TaskDatabase,
 * wraps it in a TaskRepository and re-exposes that repository's three LiveData streams. Each write
 * method launches its repository call on the IO dispatcher inside viewModelScope and returns at
 * once, so callers see results only through the observed LiveData.
 */
package britelor.agri.agrionetest2.data

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TaskViewModel(application: Application) : AndroidViewModel(application) {

    private val repository: TaskRepository
    val getTaskData: LiveData<List<TaskEntity>>
    val getQuestionData: LiveData<List<QuestionEntity>>
    val getNumTasks: LiveData <Int>

    init {
        val taskDao = TaskDatabase.getDatabase(application).taskDao()
        repository = TaskRepository(taskDao)
        getTaskData = repository.getTaskData
        getQuestionData = repository.getQuestionData
        getNumTasks = repository.getNumTasks
    }

    fun addTask(task: TaskEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addTask(task)
        }
    }
    fun addQuestionSet(questionset: QuestionEntity) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.addQuestionSet(questionset)
        }
    }
    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAll()
        }
    }
    fun removeTask(activityid: Int, subprojectid: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.removeTask(activityid,subprojectid)
        }
    }
    /**
     * Differs from removeTask only in passing duedate to the repository as a third argument.
     */
    fun removeTaskwDueDate(activityid: Int, subprojectid: Int, duedate:String) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.removeTaskwDueDate(activityid,subprojectid,duedate)
        }
    }
}
