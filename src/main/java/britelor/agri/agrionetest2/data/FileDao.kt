/*
 * Room access to the files table: addFile replaces any row with the same key, and the other two
 * methods read or delete every row.
 */
package britelor.agri.agrionetest2.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FileDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addFile(task: FileEntity)

    @Query("SELECT * FROM files")
    fun getFileData(): List<FileEntity>

    @Query("DELETE FROM files")
    fun deleteAll()
}
