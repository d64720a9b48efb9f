/*
 * Opens the configured SQLite file at schema version 10 with two tables: tasks_table, keyed by an
 * autoincrement key, and questions_table, keyed by its text column id. On first creation both
 * tables and the room_master_table identity row are made. A destructive reset drops both tables
 * and then tells each registered callback. On open, the database is stored, the tracker starts
 * over both tables and then the open callbacks run, in that order. clearAllTables empties both
 * tables in one transaction, and taskDao() builds one DAO on first use.
 */
package britelor.agri.agrionetest2.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of TaskDatabase: creates the two tables that TaskDao_Impl reads and
 * writes, and hands out one TaskDao_Impl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TaskDatabase_Impl extends TaskDatabase {
  // volatile, so a DAO set by one thread is seen by the unlocked read in taskDao().
  private volatile TaskDao _taskDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(final DatabaseConfiguration config) {
    // 10 is the schema version handed to RoomOpenHelper along with the two identity strings below.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // key is an alias of the rowid, so the NULL that TaskDao_Impl sends for key 0 gets the
        // next key. The question id is the text primary key that OR REPLACE replaces on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `tasks_table` (`key` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `aactivity_id` INTEGER NOT NULL, `QuestionsDone` INTEGER NOT NULL, `activityname` TEXT NOT NULL, `aprocess_id` INTEGER NOT NULL, `astartdate` TEXT NOT NULL, `collectionmethodid` INTEGER NOT NULL, `datacollectionid` INTEGER NOT NULL, `processname` TEXT NOT NULL, `projectname` TEXT NOT NULL, `subproject_id` INTEGER NOT NULL, `duedate` TEXT NOT NULL)");
        // One row per text id; value, textvalue, selectoptions, fileid, arrlist, extObj,
        // txdatetime, attachedFile, fileName and duedate may be NULL, while questionid,
        // activityid, completed, subproject_id and ord must be set.
        db.execSQL("CREATE TABLE IF NOT EXISTS `questions_table` (`id` TEXT NOT NULL, `questionid` INTEGER NOT NULL, `activityid` INTEGER NOT NULL, `question` TEXT NOT NULL, `dataname` TEXT NOT NULL, `completed` INTEGER NOT NULL, `questiontypeid` INTEGER NOT NULL, `value` TEXT, `valueid` INTEGER NOT NULL, `textvalue` TEXT, `selectoptions` TEXT, `fileid` INTEGER, `arrlist` TEXT, `extObj` TEXT, `txdatetime` TEXT, `subproject_id` INTEGER NOT NULL, `attachedFile` TEXT, `fileName` TEXT, `ord` INTEGER NOT NULL, `duedate` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This identity string matches the first one passed to RoomOpenHelper below, which
        // compares them when the database is opened again.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b5a0d2f1c7e34a8e9f6d4c3b2a1e0f10')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Both tables are dropped before the callbacks hear of the destructive migration, so the
        // callbacks run after the data is gone.
        db.execSQL("DROP TABLE IF EXISTS `tasks_table`");
        db.execSQL("DROP TABLE IF EXISTS `questions_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker starts and the callbacks run, so code called from
        // onOpen finds the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b5a0d2f1c7e34a8e9f6d4c3b2a1e0f10", "5d1c0e7f3a9b2c4d6e8f0a1b3c5d7e9f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  /**
   * The LiveData queries of TaskDao_Impl observe both tables through this tracker.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tasks_table", "questions_table");
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, because the deletes, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Both deletes share one transaction, so a failure in the second also undoes the first.
      _db.execSQL("DELETE FROM `tasks_table`");
      _db.execSQL("DELETE FROM `questions_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpointing the write-ahead log first lets VACUUM reclaim the space the deletes freed;
      // VACUUM is skipped while an outer transaction is open, since SQLite forbids it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The map is keyed by the DAO interface, with TaskDao_Impl's own converter list as the value.
    _typeConvertersMap.put(TaskDao.class, TaskDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TaskDao taskDao() {
    // Fast path without the lock once the DAO exists; the locked second check keeps two racing
    // threads from each building one.
    if (_taskDao != null) {
      return _taskDao;
    } else {
      synchronized(this) {
        if(_taskDao == null) {
          _taskDao = new TaskDao_Impl(this);
        }
        return _taskDao;
      }
    }
  }
}
