/*
 * Implements FileDao over the `files` table of the database it is given: an insert that replaces
 * on a key clash, a delete of every row and a read of every row. The insert is a suspending call
 * run through CoroutinesRoom inside a transaction. The delete and the read block the caller and
 * must not run inside a suspending transaction. The insertion adapter and the shared delete
 * statement are built once in the constructor and reused on every call.
 */
package britelor.agri.agrionetest2.data;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl implements FileDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileEntity> __insertionAdapterOfFileEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds FileEntity's fields to the six placeholders in column order; with OR REPLACE, an
    // entity whose activityid, subProjectid, questionid and duedate match a stored row overwrites
    // that row instead of failing.
    this.__insertionAdapterOfFileEntity = new EntityInsertionAdapter<FileEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `files` (`activityid`,`subProjectid`,`questionid`,`fileName`,`type`,`duedate`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileEntity value) {
        stmt.bindLong(1, value.getActivityid());
        stmt.bindLong(2, value.getSubProjectid());
        stmt.bindLong(3, value.getQuestionid());
        // fileName is the only nullable column, so only it gets a null check; type and duedate are
        // NOT NULL in the table.
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        stmt.bindString(5, value.getType());
        stmt.bindString(6, value.getDuedate());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM files";
      }
    };
  }

  @Override
  public Object addFile(final FileEntity task, final Continuation<? super Unit> continuation) {
    // true asks Room to run the Callable inside a transaction; it returns Unit because the
    // suspending addFile has no result.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfFileEntity.insert(task);
          // Without this mark endTransaction rolls the insert back, which is also what happens
          // when insert throws.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement comes from a shared slot and is released in finally, so the next deleteAll can
    // reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<FileEntity> getFileData() {
    final String _sql = "SELECT * FROM files";
    // The count of bound arguments is 0, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once by name, so the mapping does not depend on the column
      // order SELECT * returns; a missing column throws.
      final int _cursorIndexOfActivityid = CursorUtil.getColumnIndexOrThrow(_cursor, "activityid");
      final int _cursorIndexOfSubProjectid = CursorUtil.getColumnIndexOrThrow(_cursor, "subProjectid");
      final int _cursorIndexOfQuestionid = CursorUtil.getColumnIndexOrThrow(_cursor, "questionid");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfDuedate = CursorUtil.getColumnIndexOrThrow(_cursor, "duedate");
      // getCount sizes the list up front; an empty table gives an empty list, not null.
      final List<FileEntity> _result = new ArrayList<FileEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _tmpFileName;
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _tmpFileName = null;
        } else {
          _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        }
        // Constructor arguments follow the column order activityid, subProjectid, questionid,
        // fileName, type, duedate.
        _result.add(new FileEntity(_cursor.getInt(_cursorIndexOfActivityid), _cursor.getInt(_cursorIndexOfSubProjectid), _cursor.getInt(_cursorIndexOfQuestionid), _tmpFileName, _cursor.getString(_cursorIndexOfType), _cursor.getString(_cursorIndexOfDuedate)));
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both freed, even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
