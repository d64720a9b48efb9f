/*
 * Builds one Room database file, tasks_database, that holds both tables, and hands the same
 * instance to every caller through getDatabase.
 */
package britelor.agri.agrionetest2.data

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [TaskEntity::class, QuestionEntity::class], version = 10, exportSchema = false)
abstract class TaskDatabase: RoomDatabase() {
    abstract fun taskDao(): TaskDao

    companion object{
        @Volatile
        private var INSTANCE: TaskDatabase? = null

        fun getDatabase(
            context: Context
        ): TaskDatabase {
            if (INSTANCE != null) return INSTANCE!!
            synchronized(this){
                // A thread that waited for the lock takes the instance built meanwhile.
                INSTANCE?.let { return it }
                // Using applicationContext keeps the singleton from holding on to an Activity.
                val instance = Room.databaseBuilder(context.applicationContext, TaskDatabase::class.java,"tasks_database"
                ).fallbackToDestructiveMigration().build()
                INSTANCE = instance
                return instance
            }
        }
    }
}
