/*
 * Defines a task row in task_table with a Room-generated key; TaskDao.addTask compares its fields,
 * except QuestionsDone and collectionmethodid, to spot duplicates.
 */
package britelor.agri.agrionetest2.data

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "task_table")
data class TaskEntity(
 // 0 lets Room generate the primary key
 @PrimaryKey(autoGenerate = true)
 val key: Int = 0,
 val aactivity_id: Int,
 val QuestionsDone: Int,
 val activityname: String,
 val aprocess_id: Int,
 val astartdate: String,
 val collectionmethodid: Int,
 val datacollectionid: Int,
 val processname: String,
  val projectname: String,
 val subproject_id: Int,
 val duedate: String

    )
