package britelor.agri.agrionetest2.data

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [FileEntity::class], version = 1, exportSchema = false)
abstract class FileDatabase : RoomDatabase() {

    abstract fun FileDao(): FileDao

    companion object {
        /**
         * Volatile makes an instance set by one thread visible to others without taking the lock.
         */
        @Volatile
        private var INSTANCE: FileDatabase? = null

        fun getDatabase(context: Context): FileDatabase {
            // If database instance exists, return it, otherwise, create it and return
            return INSTANCE ?: synchronized(this) {
                // Enables calling the db's methods safely from multiple threads by using a single instance despite being accessed by multiple threads
                // A thread that waited for the lock takes the instance built meanwhile.
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    FileDatabase::class.java,
                    "file_database"
                ).fallbackToDestructiveMigration().build()
                INSTANCE = instance
                instance
            }
        }
    }
}
