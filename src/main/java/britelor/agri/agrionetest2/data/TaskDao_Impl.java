/*
 * Stores and reads task and question records in a Room database, mapping TaskEntity objects to
 * rows of tasks_table and QuestionEntity objects to rows of questions_table. The constructor
 * builds the insert adapters and delete statements once, and every write reuses them inside its
 * own transaction. The two inserts are suspending calls run through CoroutinesRoom. The deletes
 * and getAllTasks block the calling thread. The LiveData queries build their whole result list
 * again from a fresh cursor each time Room's invalidation tracker reports a change to the table
 * they watch. Columns are looked up by name, so the order in which a reader takes them does not
 * have to match the table layout.
 */
package britelor.agri.agrionetest2.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

@SuppressWarnings("unchecked")
public final class TaskDao_Impl implements TaskDao {
  /**
   * Database that every statement is compiled against and whose transactions wrap each write and
   * read below.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the task INSERT once and binds one TaskEntity per call. The bind indices in bind()
   * must stay in step with the column list in createQuery().
   */
  private final EntityInsertionAdapter<TaskEntity> __insertionAdapterOfTaskEntity;

  /**
   * Question counterpart of the task adapter, with 20 bound columns instead of 12.
   */
  private final EntityInsertionAdapter<QuestionEntity> __insertionAdapterOfQuestionEntity;

  /**
   * Shared statement for deleteTasks. It is compiled on first acquire and reused while no other
   * call holds it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTasks;

  private final SharedSQLiteStatement __preparedStmtOfDeleteQuestions;

  /**
   * Deletes by activity and subproject together; removeTaskwDueDate adds the due date as a third
   * condition.
   */
  private final SharedSQLiteStatement __preparedStmtOfRemoveTask;

  private final SharedSQLiteStatement __preparedStmtOfRemoveTaskwDueDate;

  public TaskDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTaskEntity = new EntityInsertionAdapter<TaskEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a unique or primary key overwrite the stored row
        // instead of failing. The nullif(?, 0) on key stores a key of 0 as NULL, so SQLite picks
        // the rowid when key is the table's integer primary key. A key of 7 is stored as 7.
        return "INSERT OR REPLACE INTO `tasks_table` (`key`,`aactivity_id`,`QuestionsDone`,`activityname`,`aprocess_id`,`astartdate`,`collectionmethodid`,`datacollectionid`,`processname`,`projectname`,`subproject_id`,`duedate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TaskEntity value) {
        // The key is bound as given; the SQL decides whether 0 becomes NULL, so the getter can
        // return 0 for a task that has not been stored yet.
        stmt.bindLong(1, value.getKey());
        stmt.bindLong(2, value.getAactivity_id());
        stmt.bindLong(3, value.getQuestionsDone());
        // bindString does not accept null, so each nullable String field is checked and bound with
        // bindNull instead. The int fields need no such check.
        if (value.getActivityname() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getActivityname());
        }
        stmt.bindLong(5, value.getAprocess_id());
        if (value.getAstartdate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAstartdate());
        }
        stmt.bindLong(7, value.getCollectionmethodid());
        stmt.bindLong(8, value.getDatacollectionid());
        if (value.getProcessname() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getProcessname());
        }
        if (value.getProjectname() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProjectname());
        }
        stmt.bindLong(11, value.getSubproject_id());
        if (value.getDuedate() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDuedate());
        }
      }
    };
    this.__insertionAdapterOfQuestionEntity = new EntityInsertionAdapter<QuestionEntity>(__db) {
      @Override
      public String createQuery() {
        // Unlike the task insert, there is no nullif here, so id is written exactly as given,
        // including NULL when getId() returns null.
        return "INSERT OR REPLACE INTO `questions_table` (`id`,`questionid`,`activityid`,`question`,`dataname`,`completed`,`questiontypeid`,`value`,`valueid`,`textvalue`,`selectoptions`,`fileid`,`arrlist`,`extObj`,`txdatetime`,`subproject_id`,`attachedFile`,`fileName`,`ord`,`duedate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QuestionEntity value) {
        // id is a String key, so a null id is written as SQL NULL rather than skipped.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        stmt.bindLong(2, value.getQuestionid());
        stmt.bindLong(3, value.getActivityid());
        if (value.getQuestion() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuestion());
        }
        if (value.getDataname() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDataname());
        }
        stmt.bindLong(6, value.getCompleted());
        stmt.bindLong(7, value.getQuestiontypeid());
        if (value.getValue() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getValue());
        }
        stmt.bindLong(9, value.getValueid());
        if (value.getTextvalue() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTextvalue());
        }
        if (value.getSelectoptions() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSelectoptions());
        }
        // fileid is a boxed Integer; it is unboxed for bindLong only after the null check, which
        // keeps a null from throwing NullPointerException.
        if (value.getFileid() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getFileid());
        }
        if (value.getArrlist() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getArrlist());
        }
        if (value.getExtObj() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getExtObj());
        }
        if (value.getTxdatetime() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTxdatetime());
        }
        stmt.bindLong(16, value.getSubproject_id());
        if (value.getAttachedFile() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getAttachedFile());
        }
        if (value.getFileName() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getFileName());
        }
        stmt.bindLong(19, value.getOrd());
        if (value.getDuedate() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDuedate());
        }
      }
    };
    // SharedSQLiteStatement keeps one compiled statement and lends it out through acquire and
    // release. If the statement is still held elsewhere when acquire is called, a separate one is
    // compiled for that call.
    this.__preparedStmtOfDeleteTasks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tasks_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteQuestions = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM questions_table";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveTask = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both conditions must match, and every row with that activity and subproject pair is
        // removed, so one call can delete several tasks.
        final String _query = "DELETE FROM tasks_table WHERE tasks_table.aactivity_id == ? AND tasks_table.subproject_id == ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveTaskwDueDate = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If the due date is bound as NULL, the comparison duedate == NULL is never true in SQL,
        // so rows with no due date are never matched.
        final String _query = "DELETE FROM tasks_table WHERE tasks_table.aactivity_id == ? AND tasks_table.subproject_id == ? AND tasks_table.duedate == ?";
        return _query;
      }
    };
  }

  @Override
  public Object addTask(final TaskEntity task, final Continuation<? super Unit> continuation) {
    // Passes this DAO as the receiver to the interface's body in DefaultImpls, the form in which a
    // Kotlin interface method with a body is reached from Java. Any inserts that body makes come
    // back through this class.
    return TaskDao.DefaultImpls.addTask(this, task, continuation);
  }

  @Override
  public Object addTask1(final TaskEntity task, final Continuation<? super Unit> continuation) {
    // The true argument tells CoroutinesRoom the callable runs in a transaction, so Room runs it
    // on its transaction executor and the caller suspends until it finishes. continuation carries
    // the result back.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The transaction is opened explicitly so that setTransactionSuccessful and endTransaction
        // can commit the insert or roll it back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTaskEntity.insert(task);
          // Only this call marks the transaction for commit. If insert throws, it is skipped and
          // endTransaction in the finally block rolls the insert back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object addQuestionSet(final QuestionEntity questionset,
      final Continuation<? super Unit> continuation) {
    // Same transaction pattern as addTask1, applied to one question row. A row whose key is
    // already stored is replaced, not duplicated.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfQuestionEntity.insert(questionset);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public void deleteTasks() {
    // Room forbids a blocking DAO call inside a suspending withTransaction block, and this check
    // throws in that case instead of letting the call run outside the caller's transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. It is released in the finally block
    // after endTransaction, so it goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTasks.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted, and the result is ignored, so
      // deleting from an empty table counts as success.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTasks.release(_stmt);
    }
  }

  @Override
  public void deleteQuestions() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQuestions.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQuestions.release(_stmt);
    }
  }

  @Override
  public void removeTask(final int activity_id, final int subproject_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveTask.acquire();
    // Bind positions are 1-based and follow the order of the ? marks in the SQL: activity_id fills
    // the first and subproject_id the second.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, activity_id);
    _argIndex = 2;
    // The shared statement keeps its bindings from the last call, so both values are bound again
    // on every call before it runs.
    _stmt.bindLong(_argIndex, subproject_id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveTask.release(_stmt);
    }
  }

  @Override
  public void removeTaskwDueDate(final int activity_id, final int subproject_id,
      final String duedate) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveTaskwDueDate.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, activity_id);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, subproject_id);
    _argIndex = 3;
    // A null duedate is bound as NULL and, because SQL == never matches NULL, the call then
    // deletes nothing.
    if (duedate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, duedate);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveTaskwDueDate.release(_stmt);
    }
  }

  @Override
  public List<TaskEntity> getAllTasks() {
    // Reads the whole table with no ORDER BY, so the list comes back in whatever order SQLite
    // returns the rows.
    final String _sql = "SELECT * FROM tasks_table";
    // Takes a query object from Room's pool sized for zero bind arguments. It must be released
    // once the read is done.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks DBUtil not to copy the cursor into memory, and there is no
    // cancellation signal. The read blocks the calling thread until the cursor is open.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing from the result, so a table without
      // the expected columns fails here rather than reading the wrong data.
      final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
      final int _cursorIndexOfAactivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "aactivity_id");
      final int _cursorIndexOfQuestionsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionsDone");
      final int _cursorIndexOfActivityname = CursorUtil.getColumnIndexOrThrow(_cursor, "activityname");
      final int _cursorIndexOfAprocessId = CursorUtil.getColumnIndexOrThrow(_cursor, "aprocess_id");
      final int _cursorIndexOfAstartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "astartdate");
      final int _cursorIndexOfCollectionmethodid = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionmethodid");
      final int _cursorIndexOfDatacollectionid = CursorUtil.getColumnIndexOrThrow(_cursor, "datacollectionid");
      final int _cursorIndexOfProcessname = CursorUtil.getColumnIndexOrThrow(_cursor, "processname");
      final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
      final int _cursorIndexOfSubprojectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subproject_id");
      final int _cursorIndexOfDuedate = CursorUtil.getColumnIndexOrThrow(_cursor, "duedate");
      // The list is sized to the cursor's row count up front. An empty table gives an empty list,
      // never null.
      final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TaskEntity _item;
        final int _tmpKey;
        // Primitive int columns are read straight with getInt, which gives 0 for a stored NULL.
        // Only String columns keep NULL as null.
        _tmpKey = _cursor.getInt(_cursorIndexOfKey);
        final int _tmpAactivity_id;
        _tmpAactivity_id = _cursor.getInt(_cursorIndexOfAactivityId);
        final int _tmpQuestionsDone;
        _tmpQuestionsDone = _cursor.getInt(_cursorIndexOfQuestionsDone);
        final String _tmpActivityname;
        if (_cursor.isNull(_cursorIndexOfActivityname)) {
          _tmpActivityname = null;
        } else {
          _tmpActivityname = _cursor.getString(_cursorIndexOfActivityname);
        }
        final int _tmpAprocess_id;
        _tmpAprocess_id = _cursor.getInt(_cursorIndexOfAprocessId);
        final String _tmpAstartdate;
        if (_cursor.isNull(_cursorIndexOfAstartdate)) {
          _tmpAstartdate = null;
        } else {
          _tmpAstartdate = _cursor.getString(_cursorIndexOfAstartdate);
        }
        final int _tmpCollectionmethodid;
        _tmpCollectionmethodid = _cursor.getInt(_cursorIndexOfCollectionmethodid);
        final int _tmpDatacollectionid;
        _tmpDatacollectionid = _cursor.getInt(_cursorIndexOfDatacollectionid);
        final String _tmpProcessname;
        if (_cursor.isNull(_cursorIndexOfProcessname)) {
          _tmpProcessname = null;
        } else {
          _tmpProcessname = _cursor.getString(_cursorIndexOfProcessname);
        }
        final String _tmpProjectname;
        if (_cursor.isNull(_cursorIndexOfProjectname)) {
          _tmpProjectname = null;
        } else {
          _tmpProjectname = _cursor.getString(_cursorIndexOfProjectname);
        }
        final int _tmpSubproject_id;
        _tmpSubproject_id = _cursor.getInt(_cursorIndexOfSubprojectId);
        final String _tmpDuedate;
        if (_cursor.isNull(_cursorIndexOfDuedate)) {
          _tmpDuedate = null;
        } else {
          _tmpDuedate = _cursor.getString(_cursorIndexOfDuedate);
        }
        // Constructor arguments follow the TaskEntity field order (key, activity, done count,
        // names, ids, due date), not the order of the cursor columns.
        _item = new TaskEntity(_tmpKey,_tmpAactivity_id,_tmpQuestionsDone,_tmpActivityname,_tmpAprocess_id,_tmpAstartdate,_tmpCollectionmethodid,_tmpDatacollectionid,_tmpProcessname,_tmpProjectname,_tmpSubproject_id,_tmpDuedate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and both happen even if mapping a
      // row throws. The statement can be returned to the pool right away because this query runs
      // only once.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TaskEntity>> getTaskData() {
    // Ordered by activityname, ascending. SQLite sorts NULL names before any text.
    final String _sql = "SELECT * FROM tasks_table ORDER BY tasks_table.activityname";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches only tasks_table and runs the callable again after any committed change
    // to it while the LiveData has observers. The false argument means each run is not wrapped in
    // a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tasks_table"}, false, new Callable<List<TaskEntity>>() {
      @Override
      public List<TaskEntity> call() throws Exception {
        // Unlike getAllTasks, the statement is not released here because the callable may run many
        // times.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfAactivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "aactivity_id");
          final int _cursorIndexOfQuestionsDone = CursorUtil.getColumnIndexOrThrow(_cursor, "QuestionsDone");
          final int _cursorIndexOfActivityname = CursorUtil.getColumnIndexOrThrow(_cursor, "activityname");
          final int _cursorIndexOfAprocessId = CursorUtil.getColumnIndexOrThrow(_cursor, "aprocess_id");
          final int _cursorIndexOfAstartdate = CursorUtil.getColumnIndexOrThrow(_cursor, "astartdate");
          final int _cursorIndexOfCollectionmethodid = CursorUtil.getColumnIndexOrThrow(_cursor, "collectionmethodid");
          final int _cursorIndexOfDatacollectionid = CursorUtil.getColumnIndexOrThrow(_cursor, "datacollectionid");
          final int _cursorIndexOfProcessname = CursorUtil.getColumnIndexOrThrow(_cursor, "processname");
          final int _cursorIndexOfProjectname = CursorUtil.getColumnIndexOrThrow(_cursor, "projectname");
          final int _cursorIndexOfSubprojectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subproject_id");
          final int _cursorIndexOfDuedate = CursorUtil.getColumnIndexOrThrow(_cursor, "duedate");
          final List<TaskEntity> _result = new ArrayList<TaskEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TaskEntity _item;
            final int _tmpKey;
            _tmpKey = _cursor.getInt(_cursorIndexOfKey);
            final int _tmpAactivity_id;
            _tmpAactivity_id = _cursor.getInt(_cursorIndexOfAactivityId);
            final int _tmpQuestionsDone;
            _tmpQuestionsDone = _cursor.getInt(_cursorIndexOfQuestionsDone);
            final String _tmpActivityname;
            if (_cursor.isNull(_cursorIndexOfActivityname)) {
              _tmpActivityname = null;
            } else {
              _tmpActivityname = _cursor.getString(_cursorIndexOfActivityname);
            }
            final int _tmpAprocess_id;
            _tmpAprocess_id = _cursor.getInt(_cursorIndexOfAprocessId);
            final String _tmpAstartdate;
            if (_cursor.isNull(_cursorIndexOfAstartdate)) {
              _tmpAstartdate = null;
            } else {
              _tmpAstartdate = _cursor.getString(_cursorIndexOfAstartdate);
            }
            final int _tmpCollectionmethodid;
            _tmpCollectionmethodid = _cursor.getInt(_cursorIndexOfCollectionmethodid);
            final int _tmpDatacollectionid;
            _tmpDatacollectionid = _cursor.getInt(_cursorIndexOfDatacollectionid);
            final String _tmpProcessname;
            if (_cursor.isNull(_cursorIndexOfProcessname)) {
              _tmpProcessname = null;
            } else {
              _tmpProcessname = _cursor.getString(_cursorIndexOfProcessname);
            }
            final String _tmpProjectname;
            if (_cursor.isNull(_cursorIndexOfProjectname)) {
              _tmpProjectname = null;
            } else {
              _tmpProjectname = _cursor.getString(_cursorIndexOfProjectname);
            }
            final int _tmpSubproject_id;
            _tmpSubproject_id = _cursor.getInt(_cursorIndexOfSubprojectId);
            final String _tmpDuedate;
            if (_cursor.isNull(_cursorIndexOfDuedate)) {
              _tmpDuedate = null;
            } else {
              _tmpDuedate = _cursor.getString(_cursorIndexOfDuedate);
            }
            _item = new TaskEntity(_tmpKey,_tmpAactivity_id,_tmpQuestionsDone,_tmpActivityname,_tmpAprocess_id,_tmpAstartdate,_tmpCollectionmethodid,_tmpDatacollectionid,_tmpProcessname,_tmpProjectname,_tmpSubproject_id,_tmpDuedate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement goes back to Room only when this callable is garbage-collected,
      // because any later invalidation may run the query again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<QuestionEntity>> getQuestionsData() {
    // No ORDER BY, so question order is whatever SQLite returns. Callers that need a fixed order
    // must sort, for example by ord.
    final String _sql = "SELECT * FROM questions_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches questions_table only, so any insert or delete through addQuestionSet or
    // deleteQuestions sends this LiveData a new list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"questions_table"}, false, new Callable<List<QuestionEntity>>() {
      @Override
      public List<QuestionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // All twenty column indices are resolved once per run, before the row loop, rather than
          // once per row.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfQuestionid = CursorUtil.getColumnIndexOrThrow(_cursor, "questionid");
          final int _cursorIndexOfActivityid = CursorUtil.getColumnIndexOrThrow(_cursor, "activityid");
          final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "question");
          final int _cursorIndexOfDataname = CursorUtil.getColumnIndexOrThrow(_cursor, "dataname");
          final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
          final int _cursorIndexOfQuestiontypeid = CursorUtil.getColumnIndexOrThrow(_cursor, "questiontypeid");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfValueid = CursorUtil.getColumnIndexOrThrow(_cursor, "valueid");
          final int _cursorIndexOfTextvalue = CursorUtil.getColumnIndexOrThrow(_cursor, "textvalue");
          final int _cursorIndexOfSelectoptions = CursorUtil.getColumnIndexOrThrow(_cursor, "selectoptions");
          final int _cursorIndexOfFileid = CursorUtil.getColumnIndexOrThrow(_cursor, "fileid");
          final int _cursorIndexOfArrlist = CursorUtil.getColumnIndexOrThrow(_cursor, "arrlist");
          final int _cursorIndexOfExtObj = CursorUtil.getColumnIndexOrThrow(_cursor, "extObj");
          final int _cursorIndexOfTxdatetime = CursorUtil.getColumnIndexOrThrow(_cursor, "txdatetime");
          final int _cursorIndexOfSubprojectId = CursorUtil.getColumnIndexOrThrow(_cursor, "subproject_id");
          final int _cursorIndexOfAttachedFile = CursorUtil.getColumnIndexOrThrow(_cursor, "attachedFile");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
          final int _cursorIndexOfOrd = CursorUtil.getColumnIndexOrThrow(_cursor, "ord");
          final int _cursorIndexOfDuedate = CursorUtil.getColumnIndexOrThrow(_cursor, "duedate");
          final List<QuestionEntity> _result = new ArrayList<QuestionEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuestionEntity _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final int _tmpQuestionid;
            _tmpQuestionid = _cursor.getInt(_cursorIndexOfQuestionid);
            final int _tmpActivityid;
            _tmpActivityid = _cursor.getInt(_cursorIndexOfActivityid);
            final String _tmpQuestion;
            if (_cursor.isNull(_cursorIndexOfQuestion)) {
              _tmpQuestion = null;
            } else {
              _tmpQuestion = _cursor.getString(_cursorIndexOfQuestion);
            }
            final String _tmpDataname;
            if (_cursor.isNull(_cursorIndexOfDataname)) {
              _tmpDataname = null;
            } else {
              _tmpDataname = _cursor.getString(_cursorIndexOfDataname);
            }
            final int _tmpCompleted;
            _tmpCompleted = _cursor.getInt(_cursorIndexOfCompleted);
            final int _tmpQuestiontypeid;
            _tmpQuestiontypeid = _cursor.getInt(_cursorIndexOfQuestiontypeid);
            final String _tmpValue;
            if (_cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = _cursor.getString(_cursorIndexOfValue);
            }
            final int _tmpValueid;
            _tmpValueid = _cursor.getInt(_cursorIndexOfValueid);
            final String _tmpTextvalue;
            if (_cursor.isNull(_cursorIndexOfTextvalue)) {
              _tmpTextvalue = null;
            } else {
              _tmpTextvalue = _cursor.getString(_cursorIndexOfTextvalue);
            }
            final String _tmpSelectoptions;
            if (_cursor.isNull(_cursorIndexOfSelectoptions)) {
              _tmpSelectoptions = null;
            } else {
              _tmpSelectoptions = _cursor.getString(_cursorIndexOfSelectoptions);
            }
            // fileid is read into a boxed Integer so a stored NULL stays null. The other int
            // columns turn NULL into 0.
            final Integer _tmpFileid;
            if (_cursor.isNull(_cursorIndexOfFileid)) {
              _tmpFileid = null;
            } else {
              _tmpFileid = _cursor.getInt(_cursorIndexOfFileid);
            }
            final String _tmpArrlist;
            if (_cursor.isNull(_cursorIndexOfArrlist)) {
              _tmpArrlist = null;
            } else {
              _tmpArrlist = _cursor.getString(_cursorIndexOfArrlist);
            }
            final String _tmpExtObj;
            if (_cursor.isNull(_cursorIndexOfExtObj)) {
              _tmpExtObj = null;
            } else {
              _tmpExtObj = _cursor.getString(_cursorIndexOfExtObj);
            }
            final String _tmpTxdatetime;
            if (_cursor.isNull(_cursorIndexOfTxdatetime)) {
              _tmpTxdatetime = null;
            } else {
              _tmpTxdatetime = _cursor.getString(_cursorIndexOfTxdatetime);
            }
            final int _tmpSubproject_id;
            _tmpSubproject_id = _cursor.getInt(_cursorIndexOfSubprojectId);
            final String _tmpAttachedFile;
            if (_cursor.isNull(_cursorIndexOfAttachedFile)) {
              _tmpAttachedFile = null;
            } else {
              _tmpAttachedFile = _cursor.getString(_cursorIndexOfAttachedFile);
            }
            final String _tmpFileName;
            if (_cursor.isNull(_cursorIndexOfFileName)) {
              _tmpFileName = null;
            } else {
              _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
            }
            final int _tmpOrd;
            _tmpOrd = _cursor.getInt(_cursorIndexOfOrd);
            final String _tmpDuedate;
            if (_cursor.isNull(_cursorIndexOfDuedate)) {
              _tmpDuedate = null;
            } else {
              _tmpDuedate = _cursor.getString(_cursorIndexOfDuedate);
            }
            // Twenty positional arguments in QuestionEntity's field order. Adding or moving a
            // column means changing this call, the bind() indices and the insert column list
            // together.
            _item = new QuestionEntity(_tmpId,_tmpQuestionid,_tmpActivityid,_tmpQuestion,_tmpDataname,_tmpCompleted,_tmpQuestiontypeid,_tmpValue,_tmpValueid,_tmpTextvalue,_tmpSelectoptions,_tmpFileid,_tmpArrlist,_tmpExtObj,_tmpTxdatetime,_tmpSubproject_id,_tmpAttachedFile,_tmpFileName,_tmpOrd,_tmpDuedate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getNumTasks() {
    // COUNT(*) always returns exactly one row holding a non-null number, so an empty table gives
    // 0, not null.
    final String _sql = "SELECT COUNT(*) FROM tasks_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Tied to tasks_table, so the count is recomputed after addTask1, deleteTasks, removeTask or
    // removeTaskwDueDate commits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tasks_table"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // moveToFirst is checked before reading column 0. With COUNT(*) the null branches are
          // not reached in practice.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Counts stored questions whose questionid equals the argument. A result above 0 means at least
   * one exists, and duplicate questionids each add to the count.
   */
  @Override
  public LiveData<Integer> checkExists(final Integer question_id) {
    final String _sql = "SELECT COUNT(*) FROM questions_table WHERE questions_table.questionid == ?";
    // The query is acquired with room for one argument, and the value is bound once here. Every
    // later run of the LiveData reuses that binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null question_id is bound as NULL, and because questionid == NULL never matches, the
    // LiveData then always reports 0.
    if (question_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, question_id);
    }
    // Recomputed whenever questions_table changes, so a question added later with this questionid
    // raises the count from 0 to 1.
    return __db.getInvalidationTracker().createLiveData(new String[]{"questions_table"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Room asks for this list of type converters. It is empty because every mapped field is an int,
   * a boxed Integer or a String, which SQLite stores directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
