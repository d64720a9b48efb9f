/*
 * Shows tasks in a RecyclerView and gives each row a status worked out from a shared LiveData list
 * of questions. setData replaces the task list, optionally keeping only tasks that start today,
 * and redraws every row. Binding a row registers an observer on the questions LiveData, tied to
 * the host activity's lifecycle. Each emission recounts that task's matching questions, refills
 * the row's texts and rewires its popup button to open a dialog with the questions.
 */
package britelor.agri.agrionetest2.adapters

import britelor.agri.agrionetest2.data.QuestionEntity
import britelor.agri.agrionetest2.data.TaskEntity
import britelor.agri.agrionetest2.data.TaskViewModel

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.renrilio.agrione.R

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Lists tasks; each row's status comes from the questions of its activity, subproject and due date.
 */
class TasksAdapter(
    questions: LiveData<List<QuestionEntity>>,
    mTaskViewModel: TaskViewModel
) : RecyclerView.Adapter<TasksAdapter.ViewHolder>() {

    private var taskList = emptyList<TaskEntity>()
    private var questionsDB = questions
    /**
     * Shared by all rows: each observer run overwrites it with the latest emission sorted by ord,
     * so it holds the whole question list, not only one task's.
     */
    private var questionList = emptyList<QuestionEntity>()
    private var mTaskViewModel = mTaskViewModel

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        var taskName: TextView = itemView.findViewById(R.id.taskName)
        var taskDesc: TextView = itemView.findViewById(R.id.taskDesc)
        var popupBtn : ImageView = itemView.findViewById(R.id.popupBtn)
        // The question observer of the task this row shows now.
        var observer: Observer<List<QuestionEntity>>? = null
        init {
            itemView.setOnClickListener {
                val currentPosition = adapterPosition
                val context = itemView.context
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(viewGroup.context).inflate(R.layout.tasks_frame, viewGroup, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Bind data from 'taskList' to the views
        val currentItem = taskList[position]
        // Each question update re-runs this and rebuilds the row. A rebound row first drops the
        // observer of the task it showed before. The cast throws unless the row's context is a
        // LifecycleOwner.
        viewHolder.observer?.let { questionsDB.removeObserver(it) }
        viewHolder.observer = Observer { question ->
            questionList = question.sortedBy { it.ord }
            var questionItemListIncomplete = questionList.filter { it.completed == 0 }
            var questionItemListCompleted = questionList.filter { it.completed == 1 }
            var totalItems = 0
            var compltedItems = 0
            for (item in questionList){
                // Only questions for this row's activity, subproject and due date count toward its
                // totals.
                if (item.activityid == currentItem.aactivity_id && item.subproject_id == currentItem.subproject_id && item.duedate == currentItem.duedate){
                    totalItems += 1
                    if (item.completed == 1){
                        compltedItems += 1
                    }
                }
            }
            var status : String
            // The counts decide the status: 3 matching with 3 done gives completed, 3 with 1 done
            // gives inProgress, and 3 with 0 done gives notStarted; a task with no matching
            // questions has 0 equal to 0 and so reads completed.
            if (totalItems == compltedItems){
                status = "completed"
            }else if (totalItems > compltedItems && compltedItems > 0){
                status = "inProgress"
            }else {
                status = "notStarted"
            }

            // Keeps the first ten characters of the start date, the date part of an ISO timestamp;
            // a shorter string makes slice throw.
            var tasksText : String = "${currentItem.processname} | ${currentItem.astartdate.slice(0..9)}"
            viewHolder.taskName.text = currentItem.activityname
            viewHolder.taskDesc.text = tasksText
            val statusText = when (status) {
                "completed" -> "Completed"
                "inProgress" -> "InProgress"
                else -> "NotStarted"
            }
            viewHolder.itemView.findViewById<TextView>(R.id.taskStatus).text = statusText
            val fragmentManager = (viewHolder.itemView.context as FragmentActivity).supportFragmentManager
            viewHolder.popupBtn.setOnClickListener{
                //open popup
                val dialogFragment = CustomDialogFragment(questionList,currentItem.subproject_id,currentItem.aactivity_id,currentItem.duedate,mTaskViewModel)
                dialogFragment.show(fragmentManager, "Done")
            }
        }
        // LiveData hands an already set value to a new observer at once, so the row fills as soon
        // as it binds; the observer is removed when the activity is destroyed.
        questionsDB.observe(viewHolder.itemView.context as LifecycleOwner, viewHolder.observer!!)

    }

    override fun getItemCount(): Int {
        return taskList.size
    }
    /**
     * With switchBoolean set, only tasks whose start date falls on today's local date are kept;
     * otherwise the list is taken as given.
     */
    fun setData(task: List<TaskEntity>,switchBoolean: Boolean){
        val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

        if (switchBoolean){
            taskList = task.filter{
                // LocalDateTime.parse needs ISO text with a time part and throws on anything else.
                val date = LocalDateTime.parse(it.astartdate)
                    date.format(formatter) == LocalDateTime.now().format(formatter)
            }
        }else{
            taskList = task
        }
        notifyDataSetChanged()
    }

}
