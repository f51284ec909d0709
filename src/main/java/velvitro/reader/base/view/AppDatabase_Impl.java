/*
 * Room database implementation that defines, checks and serves a local SQLite store of 20 tables,
 * covering loans, books, holds, annotations, reading statistics, reminders and more.
 * createOpenHelper builds the open callback. On first creation it issues the CREATE statements and
 * stamps an identity hash. Before migrations it drops FTS sync triggers, after them it compares
 * each live table with an expected TableInfo, and on every open it starts the invalidation
 * tracker. clearAllTables empties all tables in one transaction and then compacts the file, while
 * each DAO accessor builds its implementation on first call and caches it for every later caller.
 */
package velvitro.reader.base.view;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import annotations.AnnotationsDao;
import annotations.AnnotationsDao_Impl;
import app.bookmark.BookmarkDao;
import app.bookmark.BookmarkDao_Impl;
import dao.MPFindawayDao;
import dao.MPFindawayDao_Impl;
import app.cache.model.RecommendedDao;
import app.cache.model.RecommendedDaoImpl;
import dao.StatisticsTotalDao;
import dao.StatisticsTotalDao_Impl;
import dao.SuggestPurchaseDao;
import dao.SuggestPurchaseDao_Impl;
import velvitro.reader.favorites.FavoriteDao;
import velvitro.reader.favorites.FavoriteDaoImpl;
import holds.HoldDao;
import holds.HoldDao_Impl;
import data.mediainfo.BookDao;
import library.BookDao_Impl;
import data.mediainfo.BookInfoDao;
import library.BookInfoDao_Impl;
import data.mediainfo.BookStreamDao;
import data.mediainfo.BookStreamDaoImpl;
import data.mediainfo.LastUsedDao;
import data.mediainfo.LastUsedDaoImpl;
import library.LoanDao;
import library.LoanDao_Impl;
import data.mediainfo.MediaInfoDao;
import data.mediainfo.MediaInfoDaoImpl;
import notifications.NotificationsDao;
import notifications.NotificationsDao_Impl;
import readersettings.ReaderSettingDao;
import readersettings.ReaderSettingDao_Impl;
import reminders.ReminderDao;
import reminders.ReminderDao_Impl;
import app.statistics2.StatisticsEventDao;
import app.statistics2.StatisticsEventDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The superclass supplies the open helper, transaction calls, main-thread check and callback list
 * used below. This class supplies the schema, the list of observed tables, the converter
 * requirements and the DAO instances. The same 20 table names appear in createAllTables,
 * dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker, so adding or
 * renaming a table means updating all five places together.
 */
public final class AppDatabase_Impl extends AppDatabase {

    /**
     * Each DAO field starts null and is filled at most once by its accessor under a lock on this
     * database. volatile makes the fully built instance visible to threads that read the field
     * without taking the lock, which the accessors' fast path relies on.
     */
    private volatile BookDao bookDao;

    private volatile BookInfoDao bookInfoDao;

    private volatile BookStreamDao bookStreamDao;

    private volatile LastUsedDao lastUsedDao;

    private volatile LoanDao loanDao;

    private volatile BookmarkDao bookmarkDao;

    private volatile AnnotationsDao annotationsDao;

    private volatile ReaderSettingDao readerSettingDao;

    private volatile RecommendedDao recommendedDao;

    private volatile StatisticsEventDao statisticsEventDao;

    private volatile StatisticsTotalDao statisticsTotalDao;

    private volatile SuggestPurchaseDao suggestPurchaseDao;

    private volatile MediaInfoDao mediaInfoDao;

    /**
     * Holds the instance returned by quanerelDao(). Its name follows neither its type nor its
     * accessor, so search by the MPFindawayDao type when tracing where it is used.
     */
    private volatile MPFindawayDao mPQuanerelDao;

    private volatile FavoriteDao favoriteDao;

    private volatile HoldDao holdDao;

    private volatile NotificationsDao notificationsDao;

    private volatile ReminderDao reminderDao;

    /**
     * Builds the SQLite open helper for the file named in the configuration. The RoomOpenHelper
     * wraps the delegate below together with two hash strings. The first must equal what
     * createAllTables writes into room_master_table, and the second is also accepted when an
     * existing file is opened. A file whose stored hash matches neither makes Room refuse to open
     * it, so the hashes, the CREATE statements and the expected TableInfo maps must always change
     * together.
     */
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Schema version 28 (AppDatabase.MIGRATION_27_28 from 27). Any change to a CREATE statement or to the expected TableInfo below
        // needs a new version, new identity hashes and a migration path. Otherwise existing
        // installs open against a file whose layout no longer matches.
        final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(28) {
            // Runs when the file is first created, and again after dropAllTables when Room falls
            // back to a destructive migration. IF NOT EXISTS lets the statements run over a file
            // that already holds some of these tables instead of failing on the first one. No
            // table references another, so the order of the statements carries no constraint.
            @Override
            public void createAllTables(final SupportSQLiteDatabase _db) {
                // Loan is keyed by a text id, and record_id is an ordinary nullable column, so
                // several loans may point at the same record. The dates and the flags renewable,
                // renewed, returnable, file_error and not_download are INTEGER NOT NULL, so every
                // inserted row must carry them. These 19 columns must match the 19 entries
                // expected for Loan in onValidateSchema.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Loan` (`id` TEXT NOT NULL, `record_id` TEXT, `full_record_id` TEXT, `start_date` INTEGER NOT NULL, `end_date` INTEGER NOT NULL, `format` TEXT, `downloadUrl` TEXT, `renewable` INTEGER NOT NULL, `renewed` INTEGER NOT NULL, `returnable` INTEGER NOT NULL, `issue_date` TEXT, `title` TEXT, `author` TEXT, `cover` TEXT, `file_error` INTEGER NOT NULL, `special_format` TEXT, `original_image_url` TEXT, `not_download` INTEGER NOT NULL, `rssRhId` TEXT, PRIMARY KEY(`id`))");
                // Book holds one row per record_id, and a second plain insert for the same record
                // violates the key. page_number is REAL, so a fractional position such as 12.5 is
                // kept as is, while total_page and download_progress are integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Book` (`record_id` TEXT NOT NULL, `loan_id` TEXT, `download_progress` INTEGER NOT NULL, `page_number` REAL NOT NULL, `total_page` INTEGER NOT NULL, `is_audio_book` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                // BookStream ids come from AUTOINCREMENT, so SQLite never reuses an id. For
                // example, if the highest id ever issued was 57, the next insert gets 58 even
                // after every row has been deleted, including by clearAllTables, because DELETE
                // leaves the counter in sqlite_sequence. pctOverTotal is REAL and may be null,
                // while streamSize may not.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookStream` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_id` TEXT, `stream_id` TEXT, `href` TEXT, `pctOverTotal` REAL, `streamSize` INTEGER NOT NULL)");
                // BookInfo keys metadata by record_id, and only file_size and response_size are
                // required besides the key. The validation map matches column names exactly,
                // including Author with its capital letter and publiser. Renaming any column here
                // without the matching map entry and a migration makes validation fail on existing
                // installs.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `BookInfo` (`record_id` TEXT NOT NULL, `Author` TEXT, `title` TEXT, `publiser` TEXT, `resume` TEXT, `materials` TEXT, `image` TEXT, `original_image_url` TEXT, `isbn` TEXT, `file_format` TEXT, `format` TEXT, `file_size` INTEGER NOT NULL, `response_size` INTEGER NOT NULL, `media_id` TEXT, `language` TEXT, PRIMARY KEY(`record_id`))");
                // LastUsed keeps at most one row per record_id, so recording a record again has to
                // replace or update its row. The id column here is plain nullable text and not the
                // key. date_last_used and the REAL progress are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LastUsed` (`record_id` TEXT NOT NULL, `id` TEXT, `date_last_used` INTEGER NOT NULL, `position` TEXT, `chapter` TEXT, `progress` REAL NOT NULL, PRIMARY KEY(`record_id`))");
                // Annotation is keyed by the text annotationId. The integer id column is required
                // but is not part of the key, so two annotations may hold the same id value.
                // deleted, is_sync, date and the REAL progress are non-null, and the text fields,
                // book_id and idRef may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Annotation` (`annotationId` TEXT NOT NULL, `id` INTEGER NOT NULL, `idRef` TEXT, `book_id` TEXT, `is_bookmark` INTEGER NOT NULL, `notes` TEXT, `selected_text` TEXT, `content_cfi` TEXT, `color` TEXT, `deleted` INTEGER NOT NULL, `date` INTEGER NOT NULL, `progress` REAL NOT NULL, `is_sync` INTEGER NOT NULL, PRIMARY KEY(`annotationId`))");
                // Notification rows are keyed by a text id, and every row must carry dateCreated
                // and unread. subject and content may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Notification` (`id` TEXT NOT NULL, `subject` TEXT, `content` TEXT, `dateCreated` INTEGER NOT NULL, `unread` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // ReaderSetting keeps one row per record_id. The seven display columns from
                // font_family to text_align are nullable INTEGERs, so a row can leave any of them
                // unset, but brightness is NOT NULL and must always be written.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReaderSetting` (`record_id` TEXT NOT NULL, `font_family` INTEGER, `interline_size` INTEGER, `margin_size` INTEGER, `text_size` INTEGER, `themes` INTEGER, `column_number` INTEGER, `text_align` INTEGER, `brightness` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                // StatisticsTotalReader keeps one row per userId. Eight INTEGER NOT NULL columns
                // hold dates and totals, and ebookTitle and minutesReadByHourInLast30days are
                // nullable text.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsTotalReader` (`userId` TEXT NOT NULL, `ebookFirstDate` INTEGER NOT NULL, `ebookLastDate` INTEGER NOT NULL, `ebookTimeReading` INTEGER NOT NULL, `ebookPagesRead` INTEGER NOT NULL, `ebookReadingPercentage` INTEGER NOT NULL, `totalEbooks` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL, `ebookTitle` TEXT, `minutesReadByHourInLast30days` TEXT, PRIMARY KEY(`userId`))");
                // _id is INTEGER PRIMARY KEY AUTOINCREMENT without NOT NULL. That is why its
                // expected column says notNull false, while the other AUTOINCREMENT ids in this
                // schema say true. Such a column aliases the rowid, so an insert that leaves _id
                // null gets the next id from SQLite rather than storing null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsEventReader` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT, `st_id` TEXT, `date_open` INTEGER NOT NULL, `date_close` INTEGER NOT NULL, `checkoutid` TEXT, `recordId` TEXT, `pages` REAL NOT NULL, `reading_percentage` REAL NOT NULL, `is_closed` INTEGER NOT NULL, `chapter` TEXT, `is_audio` INTEGER NOT NULL, `is_video` INTEGER NOT NULL, `event_key` TEXT, `count` INTEGER NOT NULL, `total` INTEGER NOT NULL, `sent` INTEGER NOT NULL, `active` INTEGER NOT NULL, `payload` TEXT, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                // QuanerelLoan is keyed by loan_id and has three nullable text columns. No foreign
                // key ties it to Loan, so SQLite neither checks nor removes matching rows when
                // Loan changes; keeping the two in step is left to the code that writes them.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `QuanerelLoan` (`loan_id` TEXT NOT NULL, `findawaResources` TEXT, `contentId` TEXT, `find_away_info` TEXT, PRIMARY KEY(`loan_id`))");
                // Holds is keyed by a text id. available and the three time columns start_time,
                // notified_time and available_until_time must be non-null. Descriptive columns
                // such as title, author, format and rssRhId repeat names also used in Loan.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Holds` (`id` TEXT NOT NULL, `record_id` TEXT, `available` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `notified_time` INTEGER NOT NULL, `available_until_time` INTEGER NOT NULL, `status` TEXT, `issue_date` TEXT, `title` TEXT, `author` TEXT, `cover_url` TEXT, `format` TEXT, `special_format` TEXT, `parent_record_id` TEXT, `rssRhId` TEXT, PRIMARY KEY(`id`))");
                // Bookmark is keyed by a text id. chapter, cueTime, pendingAdd and pendingDel are
                // required integers, and mediaId, userId, title and image may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`id` TEXT NOT NULL, `mediaId` TEXT, `userId` TEXT, `title` TEXT, `chapter` INTEGER NOT NULL, `cueTime` INTEGER NOT NULL, `image` TEXT, `pendingAdd` INTEGER NOT NULL, `pendingDel` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // Favorites is keyed by id rather than record_id, so nothing at the table level
                // stops two rows from sharing a record_id. available_for_checkout, available and
                // date are required.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Favorites` (`id` TEXT NOT NULL, `record_id` TEXT, `available_for_checkout` INTEGER NOT NULL, `available` INTEGER NOT NULL, `title` TEXT, `author` TEXT, `date` INTEGER NOT NULL, `cover_url` TEXT, `format` TEXT, `special_format` TEXT, `iconId` TEXT, PRIMARY KEY(`id`))");
                // Recommended keeps one row per record_id. is_deleted is the only required column
                // besides the key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Recommended` (`record_id` TEXT NOT NULL, `author` TEXT, `title` TEXT, `resume` TEXT, `image` TEXT, `year` TEXT, `publisher` TEXT, `is_deleted` INTEGER NOT NULL, PRIMARY KEY(`record_id`))");
                // reminder_id is AUTOINCREMENT and NOT NULL. time and is_active are required, and
                // title and repeat may be null.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Reminder` (`reminder_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `is_active` INTEGER NOT NULL, `time` INTEGER NOT NULL, `repeat` TEXT)");
                // SuggestPurchaseUser is keyed by an INTEGER id without AUTOINCREMENT, so unlike
                // BookStream, Reminder or MediaInfo it keeps no sqlite_sequence counter.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `SuggestPurchaseUser` (`id` INTEGER NOT NULL, `nInf` TEXT, `title` TEXT, `author` TEXT, `creationDate` INTEGER NOT NULL, `modificationDate` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`id`))");
                // MediaInfo has 18 columns and an AUTOINCREMENT id. resource_id is an ordinary
                // nullable column, so several rows may share one resource_id. in_cloud,
                // longitud_segundos_mp3, size, physical and num_order are required integers.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MediaInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `resource_id` TEXT, `numero_informatico` TEXT, `titulo` TEXT, `path` TEXT, `in_cloud` INTEGER NOT NULL, `longitud_segundos_mp3` INTEGER NOT NULL, `language` TEXT, `subtitle` TEXT, `id_externo` TEXT, `nubeplayer_id` TEXT, `ocs_id` TEXT, `ocs_resource_id` TEXT, `size` INTEGER NOT NULL, `external_type` TEXT, `physical` INTEGER NOT NULL, `file_format` TEXT, `num_order` INTEGER NOT NULL)");
                // EBookStatistics and MultimediaStatistics are the only tables that declare
                // DEFAULT 0. Their validation maps record those defaults as the string "0", and
                // both must agree or the table is reported as mismatched. EBookStatistics holds
                // one row per user_id.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `EBookStatistics` (`user_id` TEXT NOT NULL, `record_id` TEXT, `title` TEXT, `first_date` INTEGER NOT NULL DEFAULT 0, `last_date` INTEGER NOT NULL DEFAULT 0, `progress` INTEGER NOT NULL DEFAULT 0, `total_time` INTEGER NOT NULL DEFAULT 0, `minutes_hour` TEXT, `time_reading` INTEGER NOT NULL DEFAULT 0, `pages_read` INTEGER NOT NULL DEFAULT 0, `total_pages` INTEGER NOT NULL DEFAULT 0, `total_e_books` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`))");
                // The key has two columns, user_id first and type second, so one user can hold one
                // row per type. For example, rows (u, 1) and (u, 2) coexist, while a second (u, 1)
                // conflicts with the first.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `MultimediaStatistics` (`user_id` TEXT NOT NULL, `type` INTEGER NOT NULL, `record_id` TEXT, `title` TEXT, `first_date` INTEGER NOT NULL DEFAULT 0, `last_date` INTEGER NOT NULL DEFAULT 0, `progress` INTEGER NOT NULL DEFAULT 0, `total_time` INTEGER NOT NULL DEFAULT 0, `minutes_hour` TEXT, `total_reproduced` INTEGER NOT NULL DEFAULT 0, `total_media` INTEGER NOT NULL DEFAULT 0, `completed` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`user_id`, `type`))");
                // room_master_table holds Room's identity hash and is not one of the 20 entity
                // tables. dropAllTables and clearAllTables both leave it in place.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE with a fixed row id keeps a single row, so running
                // createAllTables again overwrites the stored hash instead of adding a second row.
                // The value must equal the first hash passed to RoomOpenHelper, or the next open
                // fails the identity check.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c0d4f9248eb13dfec5ef53500b3c3c16')");
            }

            // Drops all 20 entity tables when Room falls back to a destructive migration, after
            // which createAllTables rebuilds them empty, so every stored row is lost. Registered
            // callbacks are told through onDestructiveMigration only after all the drops have run.
            @Override
            public void dropAllTables(final SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `Loan`");
                _db.execSQL("DROP TABLE IF EXISTS `Book`");
                _db.execSQL("DROP TABLE IF EXISTS `BookStream`");
                _db.execSQL("DROP TABLE IF EXISTS `BookInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `LastUsed`");
                _db.execSQL("DROP TABLE IF EXISTS `Annotation`");
                _db.execSQL("DROP TABLE IF EXISTS `Notification`");
                _db.execSQL("DROP TABLE IF EXISTS `ReaderSetting`");
                _db.execSQL("DROP TABLE IF EXISTS `StatisticsTotalReader`");
                _db.execSQL("DROP TABLE IF EXISTS `StatisticsEventReader`");
                _db.execSQL("DROP TABLE IF EXISTS `QuanerelLoan`");
                _db.execSQL("DROP TABLE IF EXISTS `Holds`");
                _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
                _db.execSQL("DROP TABLE IF EXISTS `Favorites`");
                _db.execSQL("DROP TABLE IF EXISTS `Recommended`");
                _db.execSQL("DROP TABLE IF EXISTS `Reminder`");
                _db.execSQL("DROP TABLE IF EXISTS `SuggestPurchaseUser`");
                _db.execSQL("DROP TABLE IF EXISTS `MediaInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `EBookStatistics`");
                _db.execSQL("DROP TABLE IF EXISTS `MultimediaStatistics`");
                // mCallbacks may be null when no callback was registered, so each notification
                // loop here checks it first.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            // Called once per new file, after createAllTables has built the schema and the
            // identity hash has been written, so callbacks see the complete, empty database.
            @Override
            protected void onCreate(final SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            // Runs on every open, after Room has checked the stored identity hash.
            @Override
            public void onOpen(final SupportSQLiteDatabase _db) {
                // mDatabase is assigned before anything else, so code reached from the tracker
                // set-up or from the callbacks that goes through this database finds the open
                // connection rather than null.
                mDatabase = _db;
                // Prepares change tracking for the tables listed in createInvalidationTracker;
                // observers of those tables depend on it being done before queries run.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Nothing is needed after migrations here, because the schema has already been checked
            // by onValidateSchema at this point.
            @Override
            public void onPostMigrate(final SupportSQLiteDatabase _db) {
            }

            // Runs before any migration step. Room's FTS content-sync triggers are removed before
            // the schema changes; this schema declares no FTS tables, which is also why the
            // shadow-table map in createInvalidationTracker is empty.
            @Override
            public void onPreMigrate(final SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Compares the live layout of each table with the layout the CREATE statements
            // produce, in the same order as createAllTables. It returns at the first mismatch, so
            // a failure reports one table even if several differ. RoomOpenHelper calls it after
            // migrations, and after creation when tables were created over a file that already had
            // some, and an invalid result stops the open with an exception carrying this message.
            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase _db) {
                // Expected Loan layout. The map is sized for Loan's 19 columns, and id is the only
                // primary-key column, at position 1. The third argument of each Column is its NOT
                // NULL flag, true exactly where the CREATE statement says NOT NULL, and the null
                // fifth argument means no default value.
                final HashMap<String, TableInfo.Column> _columnsLoan = new HashMap<String, TableInfo.Column>(19);
                _columnsLoan.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsLoan.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsLoan.put("full_record_id", new TableInfo.Column("full_record_id", "TEXT", false, 0, null, 1));
                _columnsLoan.put("start_date", new TableInfo.Column("start_date", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("end_date", new TableInfo.Column("end_date", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsLoan.put("downloadUrl", new TableInfo.Column("downloadUrl", "TEXT", false, 0, null, 1));
                _columnsLoan.put("renewable", new TableInfo.Column("renewable", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("renewed", new TableInfo.Column("renewed", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("returnable", new TableInfo.Column("returnable", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("issue_date", new TableInfo.Column("issue_date", "TEXT", false, 0, null, 1));
                _columnsLoan.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsLoan.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsLoan.put("cover", new TableInfo.Column("cover", "TEXT", false, 0, null, 1));
                _columnsLoan.put("file_error", new TableInfo.Column("file_error", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, 1));
                _columnsLoan.put("original_image_url", new TableInfo.Column("original_image_url", "TEXT", false, 0, null, 1));
                _columnsLoan.put("not_download", new TableInfo.Column("not_download", "INTEGER", true, 0, null, 1));
                _columnsLoan.put("rssRhId", new TableInfo.Column("rssRhId", "TEXT", false, 0, null, 1));
                // No foreign keys or indices are declared for Loan, or for any other table here,
                // so both expected sets are empty and the live table must match that.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLoan = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLoan = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLoan = new TableInfo("Loan", _columnsLoan, _foreignKeysLoan, _indicesLoan);
                // Reads the table's columns and keys from SQLite's own metadata, so the comparison
                // reflects the file as it is on disk rather than the entity classes.
                final TableInfo _existingLoan = TableInfo.read(_db, "Loan");
                // A missing or extra column, or a difference in a column's type, nullability, key
                // position or default, makes the two unequal.
                if (!_infoLoan.equals(_existingLoan)) {
                    // The message names the table and its entity class and prints both layouts, so
                    // a failed migration shows which column differs.
                    return new RoomOpenHelper.ValidationResult(false, "Loan(velvitro.reader.library.model.dao.Loan).\n"
                            + " Expected:\n" + _infoLoan + "\n"
                            + " Found:\n" + _existingLoan);
                }
                // Book expects six columns with record_id at key position 1. page_number must read
                // back as REAL, so a migration that recreated it as INTEGER would fail here, even
                // though SQLite would still accept the data.
                final HashMap<String, TableInfo.Column> _columnsBook = new HashMap<String, TableInfo.Column>(6);
                _columnsBook.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
                _columnsBook.put("loan_id", new TableInfo.Column("loan_id", "TEXT", false, 0, null, 1));
                _columnsBook.put("download_progress", new TableInfo.Column("download_progress", "INTEGER", true, 0, null, 1));
                _columnsBook.put("page_number", new TableInfo.Column("page_number", "REAL", true, 0, null, 1));
                _columnsBook.put("total_page", new TableInfo.Column("total_page", "INTEGER", true, 0, null, 1));
                _columnsBook.put("is_audio_book", new TableInfo.Column("is_audio_book", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBook = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBook = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBook = new TableInfo("Book", _columnsBook, _foreignKeysBook, _indicesBook);
                final TableInfo _existingBook = TableInfo.read(_db, "Book");
                if (!_infoBook.equals(_existingBook)) {
                    return new RoomOpenHelper.ValidationResult(false, "Book(velvitro.reader.library.model.dao.Book).\n"
                            + " Expected:\n" + _infoBook + "\n"
                            + " Found:\n" + _existingBook);
                }
                // BookStream expects id as NOT NULL at key position 1. AUTOINCREMENT is not part
                // of the compared layout, so this check cannot tell whether the live table still
                // has it.
                final HashMap<String, TableInfo.Column> _columnsBookStream = new HashMap<String, TableInfo.Column>(6);
                _columnsBookStream.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsBookStream.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, 1));
                _columnsBookStream.put("stream_id", new TableInfo.Column("stream_id", "TEXT", false, 0, null, 1));
                _columnsBookStream.put("href", new TableInfo.Column("href", "TEXT", false, 0, null, 1));
                _columnsBookStream.put("pctOverTotal", new TableInfo.Column("pctOverTotal", "REAL", false, 0, null, 1));
                _columnsBookStream.put("streamSize", new TableInfo.Column("streamSize", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookStream = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookStream = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookStream = new TableInfo("BookStream", _columnsBookStream, _foreignKeysBookStream, _indicesBookStream);
                final TableInfo _existingBookStream = TableInfo.read(_db, "BookStream");
                if (!_infoBookStream.equals(_existingBookStream)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookStream(velvitro.reader.library.model.dao.BookStream).\n"
                            + " Expected:\n" + _infoBookStream + "\n"
                            + " Found:\n" + _existingBookStream);
                }
                // BookInfo's expected keys include Author and publiser exactly as created.
                // file_size and response_size are marked required, matching their NOT NULL
                // clauses.
                final HashMap<String, TableInfo.Column> _columnsBookInfo = new HashMap<String, TableInfo.Column>(15);
                _columnsBookInfo.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
                _columnsBookInfo.put("Author", new TableInfo.Column("Author", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("publiser", new TableInfo.Column("publiser", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("materials", new TableInfo.Column("materials", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("original_image_url", new TableInfo.Column("original_image_url", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("isbn", new TableInfo.Column("isbn", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("file_format", new TableInfo.Column("file_format", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, 1));
                _columnsBookInfo.put("response_size", new TableInfo.Column("response_size", "INTEGER", true, 0, null, 1));
                _columnsBookInfo.put("media_id", new TableInfo.Column("media_id", "TEXT", false, 0, null, 1));
                _columnsBookInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookInfo = new TableInfo("BookInfo", _columnsBookInfo, _foreignKeysBookInfo, _indicesBookInfo);
                final TableInfo _existingBookInfo = TableInfo.read(_db, "BookInfo");
                if (!_infoBookInfo.equals(_existingBookInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "BookInfo(velvitro.reader.library.model.dao.BookInfo).\n"
                            + " Expected:\n" + _infoBookInfo + "\n"
                            + " Found:\n" + _existingBookInfo);
                }
                // LastUsed expects record_id as the key and date_last_used and progress as
                // required. id appears with key position 0, so it is ordinary nullable text and
                // not a key.
                final HashMap<String, TableInfo.Column> _columnsLastUsed = new HashMap<String, TableInfo.Column>(6);
                _columnsLastUsed.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
                _columnsLastUsed.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, 1));
                _columnsLastUsed.put("date_last_used", new TableInfo.Column("date_last_used", "INTEGER", true, 0, null, 1));
                _columnsLastUsed.put("position", new TableInfo.Column("position", "TEXT", false, 0, null, 1));
                _columnsLastUsed.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, 1));
                _columnsLastUsed.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLastUsed = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLastUsed = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLastUsed = new TableInfo("LastUsed", _columnsLastUsed, _foreignKeysLastUsed, _indicesLastUsed);
                final TableInfo _existingLastUsed = TableInfo.read(_db, "LastUsed");
                if (!_infoLastUsed.equals(_existingLastUsed)) {
                    return new RoomOpenHelper.ValidationResult(false, "LastUsed(velvitro.reader.library.model.dao.LastUsed).\n"
                            + " Expected:\n" + _infoLastUsed + "\n"
                            + " Found:\n" + _existingLastUsed);
                }
                // Annotation's key is annotationId at position 1. id has position 0 and notNull
                // true, matching its role in the CREATE statement as a required plain integer.
                final HashMap<String, TableInfo.Column> _columnsAnnotation = new HashMap<String, TableInfo.Column>(13);
                _columnsAnnotation.put("annotationId", new TableInfo.Column("annotationId", "TEXT", true, 1, null, 1));
                _columnsAnnotation.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, 1));
                _columnsAnnotation.put("idRef", new TableInfo.Column("idRef", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("book_id", new TableInfo.Column("book_id", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("is_bookmark", new TableInfo.Column("is_bookmark", "INTEGER", true, 0, null, 1));
                _columnsAnnotation.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("selected_text", new TableInfo.Column("selected_text", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("content_cfi", new TableInfo.Column("content_cfi", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("color", new TableInfo.Column("color", "TEXT", false, 0, null, 1));
                _columnsAnnotation.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, 1));
                _columnsAnnotation.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsAnnotation.put("progress", new TableInfo.Column("progress", "REAL", true, 0, null, 1));
                _columnsAnnotation.put("is_sync", new TableInfo.Column("is_sync", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAnnotation = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesAnnotation = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoAnnotation = new TableInfo("Annotation", _columnsAnnotation, _foreignKeysAnnotation, _indicesAnnotation);
                final TableInfo _existingAnnotation = TableInfo.read(_db, "Annotation");
                if (!_infoAnnotation.equals(_existingAnnotation)) {
                    return new RoomOpenHelper.ValidationResult(false, "Annotation(velvitro.reader.reader.annotations.model.dao.Annotation).\n"
                            + " Expected:\n" + _infoAnnotation + "\n"
                            + " Found:\n" + _existingAnnotation);
                }
                // Notification expects five columns, with id as the key and dateCreated and unread
                // required.
                final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(5);
                _columnsNotification.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsNotification.put("subject", new TableInfo.Column("subject", "TEXT", false, 0, null, 1));
                _columnsNotification.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, 1));
                _columnsNotification.put("dateCreated", new TableInfo.Column("dateCreated", "INTEGER", true, 0, null, 1));
                _columnsNotification.put("unread", new TableInfo.Column("unread", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoNotification = new TableInfo("Notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final TableInfo _existingNotification = TableInfo.read(_db, "Notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "Notification(velvitro.reader_kotlin.data.database.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // ReaderSetting expects the seven display columns with notNull false and
                // brightness with notNull true. Changing any of these flags in the CREATE
                // statement without changing this map makes the two sides disagree.
                final HashMap<String, TableInfo.Column> _columnsReaderSetting = new HashMap<String, TableInfo.Column>(9);
                _columnsReaderSetting.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
                _columnsReaderSetting.put("font_family", new TableInfo.Column("font_family", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("interline_size", new TableInfo.Column("interline_size", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("margin_size", new TableInfo.Column("margin_size", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("text_size", new TableInfo.Column("text_size", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("themes", new TableInfo.Column("themes", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("column_number", new TableInfo.Column("column_number", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("text_align", new TableInfo.Column("text_align", "INTEGER", false, 0, null, 1));
                _columnsReaderSetting.put("brightness", new TableInfo.Column("brightness", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReaderSetting = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReaderSetting = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReaderSetting = new TableInfo("ReaderSetting", _columnsReaderSetting, _foreignKeysReaderSetting, _indicesReaderSetting);
                final TableInfo _existingReaderSetting = TableInfo.read(_db, "ReaderSetting");
                if (!_infoReaderSetting.equals(_existingReaderSetting)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReaderSetting(velvitro.reader.reader.navigationBar.model.dao.ReaderSetting).\n"
                            + " Expected:\n" + _infoReaderSetting + "\n"
                            + " Found:\n" + _existingReaderSetting);
                }
                // StatisticsTotalReader expects userId at key position 1, eight required INTEGER
                // columns, and ebookTitle and minutesReadByHourInLast30days as nullable text.
                final HashMap<String, TableInfo.Column> _columnsStatisticsTotalReader = new HashMap<String, TableInfo.Column>(11);
                _columnsStatisticsTotalReader.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
                _columnsStatisticsTotalReader.put("ebookFirstDate", new TableInfo.Column("ebookFirstDate", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookLastDate", new TableInfo.Column("ebookLastDate", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookTimeReading", new TableInfo.Column("ebookTimeReading", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookPagesRead", new TableInfo.Column("ebookPagesRead", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookReadingPercentage", new TableInfo.Column("ebookReadingPercentage", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("totalEbooks", new TableInfo.Column("totalEbooks", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("totalPages", new TableInfo.Column("totalPages", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, 1));
                _columnsStatisticsTotalReader.put("ebookTitle", new TableInfo.Column("ebookTitle", "TEXT", false, 0, null, 1));
                _columnsStatisticsTotalReader.put("minutesReadByHourInLast30days", new TableInfo.Column("minutesReadByHourInLast30days", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsTotalReader = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatisticsTotalReader = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatisticsTotalReader = new TableInfo("StatisticsTotalReader", _columnsStatisticsTotalReader, _foreignKeysStatisticsTotalReader, _indicesStatisticsTotalReader);
                final TableInfo _existingStatisticsTotalReader = TableInfo.read(_db, "StatisticsTotalReader");
                if (!_infoStatisticsTotalReader.equals(_existingStatisticsTotalReader)) {
                    return new RoomOpenHelper.ValidationResult(false, "StatisticsTotalReader(velvitro.reader.statistics.model.dao.StatisticsTotalReader).\n"
                            + " Expected:\n" + _infoStatisticsTotalReader + "\n"
                            + " Found:\n" + _existingStatisticsTotalReader);
                }
                // _id is expected with notNull false and key position 1, matching its CREATE
                // clause. The other 21 columns follow the CREATE statement one for one, with pages
                // and reading_percentage as required REALs.
                final HashMap<String, TableInfo.Column> _columnsStatisticsEventReader = new HashMap<String, TableInfo.Column>(12);
                _columnsStatisticsEventReader.put("_id", new TableInfo.Column("_id", "INTEGER", false, 1, null, 1));
                _columnsStatisticsEventReader.put("st_id", new TableInfo.Column("st_id", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("date_open", new TableInfo.Column("date_open", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("date_close", new TableInfo.Column("date_close", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("checkoutid", new TableInfo.Column("checkoutid", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("recordId", new TableInfo.Column("recordId", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("pages", new TableInfo.Column("pages", "REAL", true, 0, null, 1));
                _columnsStatisticsEventReader.put("reading_percentage", new TableInfo.Column("reading_percentage", "REAL", true, 0, null, 1));
                _columnsStatisticsEventReader.put("is_closed", new TableInfo.Column("is_closed", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("chapter", new TableInfo.Column("chapter", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("is_audio", new TableInfo.Column("is_audio", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("event_key", new TableInfo.Column("event_key", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("sent", new TableInfo.Column("sent", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, 1));
                _columnsStatisticsEventReader.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsStatisticsEventReader.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatisticsEventReader = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatisticsEventReader = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatisticsEventReader = new TableInfo("StatisticsEventReader", _columnsStatisticsEventReader, _foreignKeysStatisticsEventReader, _indicesStatisticsEventReader);
                final TableInfo _existingStatisticsEventReader = TableInfo.read(_db, "StatisticsEventReader");
                if (!_infoStatisticsEventReader.equals(_existingStatisticsEventReader)) {
                    return new RoomOpenHelper.ValidationResult(false, "StatisticsEventReader(velvitro.reader.statistics.model.dao.StatisticsEventReader).\n"
                            + " Expected:\n" + _infoStatisticsEventReader + "\n"
                            + " Found:\n" + _existingStatisticsEventReader);
                }
                // QuanerelLoan expects loan_id as the key and three nullable text columns,
                // findawaResources, contentId and find_away_info, with names matched exactly.
                final HashMap<String, TableInfo.Column> _columnsQuanerelLoan = new HashMap<String, TableInfo.Column>(4);
                _columnsQuanerelLoan.put("loan_id", new TableInfo.Column("loan_id", "TEXT", true, 1, null, 1));
                _columnsQuanerelLoan.put("findawaResources", new TableInfo.Column("findawaResources", "TEXT", false, 0, null, 1));
                _columnsQuanerelLoan.put("contentId", new TableInfo.Column("contentId", "TEXT", false, 0, null, 1));
                _columnsQuanerelLoan.put("find_away_info", new TableInfo.Column("find_away_info", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysQuanerelLoan = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesQuanerelLoan = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoQuanerelLoan = new TableInfo("QuanerelLoan", _columnsQuanerelLoan, _foreignKeysQuanerelLoan, _indicesQuanerelLoan);
                final TableInfo _existingQuanerelLoan = TableInfo.read(_db, "QuanerelLoan");
                if (!_infoQuanerelLoan.equals(_existingQuanerelLoan)) {
                    return new RoomOpenHelper.ValidationResult(false, "QuanerelLoan(velvitro.reader.quanerel.model.dao.QuanerelLoan).\n"
                            + " Expected:\n" + _infoQuanerelLoan + "\n"
                            + " Found:\n" + _existingQuanerelLoan);
                }
                // Holds expects 15 columns, with id as the key and available plus the three time
                // columns required. The remaining text columns, including parent_record_id, may be
                // null.
                final HashMap<String, TableInfo.Column> _columnsHolds = new HashMap<String, TableInfo.Column>(15);
                _columnsHolds.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsHolds.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsHolds.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
                _columnsHolds.put("start_time", new TableInfo.Column("start_time", "INTEGER", true, 0, null, 1));
                _columnsHolds.put("notified_time", new TableInfo.Column("notified_time", "INTEGER", true, 0, null, 1));
                _columnsHolds.put("available_until_time", new TableInfo.Column("available_until_time", "INTEGER", true, 0, null, 1));
                _columnsHolds.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                _columnsHolds.put("issue_date", new TableInfo.Column("issue_date", "TEXT", false, 0, null, 1));
                _columnsHolds.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsHolds.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsHolds.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, 1));
                _columnsHolds.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsHolds.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, 1));
                _columnsHolds.put("parent_record_id", new TableInfo.Column("parent_record_id", "TEXT", false, 0, null, 1));
                _columnsHolds.put("rssRhId", new TableInfo.Column("rssRhId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysHolds = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesHolds = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoHolds = new TableInfo("Holds", _columnsHolds, _foreignKeysHolds, _indicesHolds);
                final TableInfo _existingHolds = TableInfo.read(_db, "Holds");
                if (!_infoHolds.equals(_existingHolds)) {
                    return new RoomOpenHelper.ValidationResult(false, "Holds(velvitro.reader_kotlin.data.database.model.Holds).\n"
                            + " Expected:\n" + _infoHolds + "\n"
                            + " Found:\n" + _existingHolds);
                }
                // Bookmark expects nine columns, with id as the key and chapter, cueTime,
                // pendingAdd and pendingDel required.
                final HashMap<String, TableInfo.Column> _columnsBookmark = new HashMap<String, TableInfo.Column>(9);
                _columnsBookmark.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsBookmark.put("mediaId", new TableInfo.Column("mediaId", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("chapter", new TableInfo.Column("chapter", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("cueTime", new TableInfo.Column("cueTime", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsBookmark.put("pendingAdd", new TableInfo.Column("pendingAdd", "INTEGER", true, 0, null, 1));
                _columnsBookmark.put("pendingDel", new TableInfo.Column("pendingDel", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysBookmark = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesBookmark = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoBookmark = new TableInfo("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final TableInfo _existingBookmark = TableInfo.read(_db, "Bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "Bookmark(velvitro.reader.nubePlayer.model.dao.Bookmark).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                // Favorites expects 11 columns, with id as the key and available_for_checkout,
                // available and date required. record_id has key position 0, so it carries no
                // uniqueness.
                final HashMap<String, TableInfo.Column> _columnsFavorites = new HashMap<String, TableInfo.Column>(11);
                _columnsFavorites.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsFavorites.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("available_for_checkout", new TableInfo.Column("available_for_checkout", "INTEGER", true, 0, null, 1));
                _columnsFavorites.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, 1));
                _columnsFavorites.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
                _columnsFavorites.put("cover_url", new TableInfo.Column("cover_url", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("format", new TableInfo.Column("format", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("special_format", new TableInfo.Column("special_format", "TEXT", false, 0, null, 1));
                _columnsFavorites.put("iconId", new TableInfo.Column("iconId", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFavorites = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesFavorites = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoFavorites = new TableInfo("Favorites", _columnsFavorites, _foreignKeysFavorites, _indicesFavorites);
                final TableInfo _existingFavorites = TableInfo.read(_db, "Favorites");
                if (!_infoFavorites.equals(_existingFavorites)) {
                    return new RoomOpenHelper.ValidationResult(false, "Favorites(velvitro.reader.favorites.model.dao.Favorites).\n"
                            + " Expected:\n" + _infoFavorites + "\n"
                            + " Found:\n" + _existingFavorites);
                }
                // Recommended expects eight columns, with record_id as the key and is_deleted as
                // the only other required column.
                final HashMap<String, TableInfo.Column> _columnsRecommended = new HashMap<String, TableInfo.Column>(8);
                _columnsRecommended.put("record_id", new TableInfo.Column("record_id", "TEXT", true, 1, null, 1));
                _columnsRecommended.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("resume", new TableInfo.Column("resume", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("publisher", new TableInfo.Column("publisher", "TEXT", false, 0, null, 1));
                _columnsRecommended.put("is_deleted", new TableInfo.Column("is_deleted", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRecommended = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRecommended = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRecommended = new TableInfo("Recommended", _columnsRecommended, _foreignKeysRecommended, _indicesRecommended);
                final TableInfo _existingRecommended = TableInfo.read(_db, "Recommended");
                if (!_infoRecommended.equals(_existingRecommended)) {
                    return new RoomOpenHelper.ValidationResult(false, "Recommended(velvitro.reader.recommended.model.dao.Recommended).\n"
                            + " Expected:\n" + _infoRecommended + "\n"
                            + " Found:\n" + _existingRecommended);
                }
                // Reminder expects reminder_id as a required key at position 1, time and is_active
                // as required, and title and repeat as nullable.
                final HashMap<String, TableInfo.Column> _columnsReminder = new HashMap<String, TableInfo.Column>(5);
                _columnsReminder.put("reminder_id", new TableInfo.Column("reminder_id", "INTEGER", true, 1, null, 1));
                _columnsReminder.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsReminder.put("is_active", new TableInfo.Column("is_active", "INTEGER", true, 0, null, 1));
                _columnsReminder.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, 1));
                _columnsReminder.put("repeat", new TableInfo.Column("repeat", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysReminder = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesReminder = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoReminder = new TableInfo("Reminder", _columnsReminder, _foreignKeysReminder, _indicesReminder);
                final TableInfo _existingReminder = TableInfo.read(_db, "Reminder");
                if (!_infoReminder.equals(_existingReminder)) {
                    return new RoomOpenHelper.ValidationResult(false, "Reminder(velvitro.reader_kotlin.data.database.model.Reminder).\n"
                            + " Expected:\n" + _infoReminder + "\n"
                            + " Found:\n" + _existingReminder);
                }
                // SuggestPurchaseUser expects an INTEGER id at key position 1, creationDate and
                // modificationDate as required, and nInf, title, author and status as nullable
                // text.
                final HashMap<String, TableInfo.Column> _columnsSuggestPurchaseUser = new HashMap<String, TableInfo.Column>(7);
                _columnsSuggestPurchaseUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsSuggestPurchaseUser.put("nInf", new TableInfo.Column("nInf", "TEXT", false, 0, null, 1));
                _columnsSuggestPurchaseUser.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsSuggestPurchaseUser.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, 1));
                _columnsSuggestPurchaseUser.put("creationDate", new TableInfo.Column("creationDate", "INTEGER", true, 0, null, 1));
                _columnsSuggestPurchaseUser.put("modificationDate", new TableInfo.Column("modificationDate", "INTEGER", true, 0, null, 1));
                _columnsSuggestPurchaseUser.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSuggestPurchaseUser = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSuggestPurchaseUser = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSuggestPurchaseUser = new TableInfo("SuggestPurchaseUser", _columnsSuggestPurchaseUser, _foreignKeysSuggestPurchaseUser, _indicesSuggestPurchaseUser);
                final TableInfo _existingSuggestPurchaseUser = TableInfo.read(_db, "SuggestPurchaseUser");
                if (!_infoSuggestPurchaseUser.equals(_existingSuggestPurchaseUser)) {
                    return new RoomOpenHelper.ValidationResult(false, "SuggestPurchaseUser(velvitro.reader_kotlin.data.database.model.SuggestPurchaseUser).\n"
                            + " Expected:\n" + _infoSuggestPurchaseUser + "\n"
                            + " Found:\n" + _existingSuggestPurchaseUser);
                }
                // MediaInfo expects 18 columns. Besides the id key, in_cloud,
                // longitud_segundos_mp3, size, physical and num_order are required, and every
                // other column may be null.
                final HashMap<String, TableInfo.Column> _columnsMediaInfo = new HashMap<String, TableInfo.Column>(18);
                _columnsMediaInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsMediaInfo.put("resource_id", new TableInfo.Column("resource_id", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("numero_informatico", new TableInfo.Column("numero_informatico", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("titulo", new TableInfo.Column("titulo", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("path", new TableInfo.Column("path", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("in_cloud", new TableInfo.Column("in_cloud", "INTEGER", true, 0, null, 1));
                _columnsMediaInfo.put("longitud_segundos_mp3", new TableInfo.Column("longitud_segundos_mp3", "INTEGER", true, 0, null, 1));
                _columnsMediaInfo.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("id_externo", new TableInfo.Column("id_externo", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("nubeplayer_id", new TableInfo.Column("nubeplayer_id", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("ocs_id", new TableInfo.Column("ocs_id", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("ocs_resource_id", new TableInfo.Column("ocs_resource_id", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, 1));
                _columnsMediaInfo.put("external_type", new TableInfo.Column("external_type", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("physical", new TableInfo.Column("physical", "INTEGER", true, 0, null, 1));
                _columnsMediaInfo.put("file_format", new TableInfo.Column("file_format", "TEXT", false, 0, null, 1));
                _columnsMediaInfo.put("num_order", new TableInfo.Column("num_order", "INTEGER", true, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMediaInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMediaInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMediaInfo = new TableInfo("MediaInfo", _columnsMediaInfo, _foreignKeysMediaInfo, _indicesMediaInfo);
                final TableInfo _existingMediaInfo = TableInfo.read(_db, "MediaInfo");
                if (!_infoMediaInfo.equals(_existingMediaInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "MediaInfo(velvitro.reader.library.model.dao.MediaInfo).\n"
                            + " Expected:\n" + _infoMediaInfo + "\n"
                            + " Found:\n" + _existingMediaInfo);
                }
                // Eight integer columns carry the default "0", which must match DEFAULT 0 in the
                // CREATE statement. minutes_hour, record_id and title are nullable and have no
                // default.
                final HashMap<String, TableInfo.Column> _columnsEBookStatistics = new HashMap<String, TableInfo.Column>(12);
                _columnsEBookStatistics.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsEBookStatistics.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsEBookStatistics.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsEBookStatistics.put("first_date", new TableInfo.Column("first_date", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("minutes_hour", new TableInfo.Column("minutes_hour", "TEXT", false, 0, null, 1));
                _columnsEBookStatistics.put("time_reading", new TableInfo.Column("time_reading", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("pages_read", new TableInfo.Column("pages_read", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("total_pages", new TableInfo.Column("total_pages", "INTEGER", true, 0, "0", 1));
                _columnsEBookStatistics.put("total_e_books", new TableInfo.Column("total_e_books", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysEBookStatistics = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesEBookStatistics = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoEBookStatistics = new TableInfo("EBookStatistics", _columnsEBookStatistics, _foreignKeysEBookStatistics, _indicesEBookStatistics);
                final TableInfo _existingEBookStatistics = TableInfo.read(_db, "EBookStatistics");
                if (!_infoEBookStatistics.equals(_existingEBookStatistics)) {
                    return new RoomOpenHelper.ValidationResult(false, "EBookStatistics(velvitro.reader.statistics_new.framework.data.database.entity.EBookStatistics).\n"
                            + " Expected:\n" + _infoEBookStatistics + "\n"
                            + " Found:\n" + _existingEBookStatistics);
                }
                // type is at key position 2, after user_id at 1, so a live table whose key listed
                // the columns the other way round would not match. Seven integer columns carry the
                // default "0".
                final HashMap<String, TableInfo.Column> _columnsMultimediaStatistics = new HashMap<String, TableInfo.Column>(12);
                _columnsMultimediaStatistics.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, 1));
                _columnsMultimediaStatistics.put("type", new TableInfo.Column("type", "INTEGER", true, 2, null, 1));
                _columnsMultimediaStatistics.put("record_id", new TableInfo.Column("record_id", "TEXT", false, 0, null, 1));
                _columnsMultimediaStatistics.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsMultimediaStatistics.put("first_date", new TableInfo.Column("first_date", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("last_date", new TableInfo.Column("last_date", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("total_time", new TableInfo.Column("total_time", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("minutes_hour", new TableInfo.Column("minutes_hour", "TEXT", false, 0, null, 1));
                _columnsMultimediaStatistics.put("total_reproduced", new TableInfo.Column("total_reproduced", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("total_media", new TableInfo.Column("total_media", "INTEGER", true, 0, "0", 1));
                _columnsMultimediaStatistics.put("completed", new TableInfo.Column("completed", "INTEGER", true, 0, "0", 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMultimediaStatistics = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMultimediaStatistics = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoMultimediaStatistics = new TableInfo("MultimediaStatistics", _columnsMultimediaStatistics, _foreignKeysMultimediaStatistics, _indicesMultimediaStatistics);
                final TableInfo _existingMultimediaStatistics = TableInfo.read(_db, "MultimediaStatistics");
                if (!_infoMultimediaStatistics.equals(_existingMultimediaStatistics)) {
                    return new RoomOpenHelper.ValidationResult(false, "MultimediaStatistics(velvitro.reader.statistics_new.framework.data.database.entity.MultimediaStatistics).\n"
                            + " Expected:\n" + _infoMultimediaStatistics + "\n"
                            + " Found:\n" + _existingMultimediaStatistics);
                }
                // Reached only when all 20 tables match, and the null message signals success.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "c0d4f9248eb13dfec5ef53500b3c3c16", "091c9416e989ee260217370ec7f0911e");
        // The file name from the configuration and the callback above go into the helper
        // configuration. A null name gives an in-memory database, which the open callback handles
        // in the same way.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the configuration, so the SQLite implementation can be swapped
        // through the builder while the schema handling above stays the same.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Deletes every row from all 20 tables but keeps the tables themselves and room_master_table,
     * so the schema and identity hash survive and the next open needs no recreation.
     */
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread unless main-thread queries were allowed, because
        // the deletes, the checkpoint and VACUUM can all take time.
        super.assertNotMainThread();
        // Getting the writable database opens the file if it is not open yet, which runs the open
        // callback built in createOpenHelper first.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All the deletes share one transaction. If any DELETE throws,
            // setTransactionSuccessful is skipped and endTransaction rolls every table back, so
            // the tables are never left half cleared.
            super.beginTransaction();
            // The list must name the same tables as createAllTables, since a table left out keeps
            // its rows. Order does not matter because no foreign keys are declared.
            for (String table : new String[]{"Loan", "Book", "BookStream", "BookInfo", "LastUsed", "Annotation",
                    "Notification", "ReaderSetting", "StatisticsTotalReader", "StatisticsEventReader", "QuanerelLoan",
                    "Holds", "Bookmark", "Favorites", "Recommended", "Reminder", "SuggestPurchaseUser", "MediaInfo",
                    "EBookStatistics", "MultimediaStatistics"}) {
                // Backticks quote each table name, so names that happen to be SQL keywords still
                // parse.
                _db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is closed even when a DELETE throws; the
            // checkpoint and VACUUM below also run in that case.
            super.endTransaction();
            // A FULL checkpoint copies write-ahead-log content back into the main file. The cursor
            // is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already had
            // one open around this call. Otherwise it rebuilds the file and returns the freed
            // pages to the file system.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Lists the tables whose changes are observed, so queries that watch them can refresh after
     * writes.
     */
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because the schema has no FTS shadow tables and no views.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Observers are matched to these names, so each must match a CREATE statement exactly; a
        // table missing here would never notify its observers.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Loan","Book","BookStream","BookInfo","LastUsed","Annotation","Notification","ReaderSetting","StatisticsTotalReader","StatisticsEventReader","QuanerelLoan","Holds","Bookmark","Favorites","Recommended","Reminder","SuggestPurchaseUser","MediaInfo","EBookStatistics","MultimediaStatistics");
    }

    /**
     * Maps each DAO interface to the converter classes its implementation needs. When the database
     * is built, Room checks that every listed converter was supplied and fails at once if one is
     * missing, rather than at the first query.
     */
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConverters = new HashMap<Class<?>, List<Class<?>>>();
        _typeConverters.put(LoanDao.class, LoanDao_Impl.getRequiredConverters());
        _typeConverters.put(BookDao.class, BookDao_Impl.getRequiredConverters());
        _typeConverters.put(BookStreamDao.class, BookStreamDaoImpl.getRequiredConverters());
        _typeConverters.put(BookInfoDao.class, BookInfoDao_Impl.getRequiredConverters());
        _typeConverters.put(LastUsedDao.class, LastUsedDaoImpl.getRequiredConverters());
        _typeConverters.put(AnnotationsDao.class, AnnotationsDao_Impl.getRequiredConverters());
        _typeConverters.put(NotificationsDao.class, NotificationsDao_Impl.getRequiredConverters());
        _typeConverters.put(ReaderSettingDao.class, ReaderSettingDao_Impl.getRequiredConverters());
        _typeConverters.put(StatisticsEventDao.class, StatisticsEventDaoImpl.emptyClasses());
        _typeConverters.put(StatisticsTotalDao.class, StatisticsTotalDao_Impl.getRequiredConverters());
        _typeConverters.put(FavoriteDao.class, FavoriteDaoImpl.getRequiredConverters());
        _typeConverters.put(ReminderDao.class, ReminderDao_Impl.getRequiredConverters());
        _typeConverters.put(MPFindawayDao.class, MPFindawayDao_Impl.getRequiredConverters());
        _typeConverters.put(RecommendedDao.class, RecommendedDaoImpl.getRequiredConverters());
        _typeConverters.put(MediaInfoDao.class, MediaInfoDaoImpl.getRequiredConverters());
        _typeConverters.put(SuggestPurchaseDao.class, SuggestPurchaseDao_Impl.getRequiredConverters());
        _typeConverters.put(BookmarkDao.class, BookmarkDao_Impl.getRequiredConverters());
        _typeConverters.put(HoldDao.class, HoldDao_Impl.getRequiredConverters());
        return _typeConverters;
    }

    /**
     * Returns an empty set because no automatic migration in this schema needs a spec class.
     */
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    public List<Migration> getAutoMigrations(
            final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations exist, so every version step, including those up to version 28,
        // must come from migrations added to the builder. Arrays.asList over an empty array gives
        // a fixed-size list that rejects additions.
        final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
        return _autoMigrations;
    }

    /**
     * Lazy, thread-safe accessor; every other DAO accessor below follows the same steps. The first
     * call builds a BookDao_Impl bound to this database, and every later call returns that same
     * instance.
     */
    @Override
    public BookDao bookDao() {
        // Fast path: once the field is set, the lock is never taken.
        if (bookDao != null) {
            return bookDao;
        } else {
            // The lock is the database object itself, shared by all accessors, so first-time
            // creation of different DAOs happens one at a time; calls after creation never reach
            // this block.
            synchronized(this) {
                // Checked again under the lock. If two threads both saw null, the second to enter
                // finds the instance the first one built and returns it, so only one BookDao_Impl
                // is created per database.
                if(bookDao == null) {
                    bookDao = new BookDao_Impl(this);
                }
                return bookDao;
            }
        }
    }

    /**
     * Same lazy pattern as bookDao(); the BookInfoDao_Impl is created at most once and shared by
     * all callers of this database.
     */
    @Override
    public BookInfoDao bookInfoDao() {
        if (bookInfoDao != null) {
            return bookInfoDao;
        } else {
            synchronized(this) {
                if(bookInfoDao == null) {
                    bookInfoDao = new BookInfoDao_Impl(this);
                }
                return bookInfoDao;
            }
        }
    }

    /**
     * Builds a BookStreamDaoImpl on first use and returns the cached instance afterwards.
     */
    @Override
    public BookStreamDao bookStreamDao() {
        if (bookStreamDao != null) {
            return bookStreamDao;
        } else {
            synchronized(this) {
                if(bookStreamDao == null) {
                    bookStreamDao = new BookStreamDaoImpl(this);
                }
                return bookStreamDao;
            }
        }
    }

    /**
     * Builds a LastUsedDaoImpl on first use; later calls read the volatile field without locking.
     */
    @Override
    public LastUsedDao lastUsedDao() {
        if (lastUsedDao != null) {
            return lastUsedDao;
        } else {
            synchronized(this) {
                if(lastUsedDao == null) {
                    lastUsedDao = new LastUsedDaoImpl(this);
                }
                return lastUsedDao;
            }
        }
    }

    /**
     * Builds a LoanDao_Impl on first use; concurrent first calls still end with one shared
     * instance.
     */
    @Override
    public LoanDao loanDao() {
        if (loanDao != null) {
            return loanDao;
        } else {
            synchronized(this) {
                if(loanDao == null) {
                    loanDao = new LoanDao_Impl(this);
                }
                return loanDao;
            }
        }
    }

    /**
     * Builds a BookmarkDao_Impl on first use and returns that instance on every later call.
     */
    @Override
    public BookmarkDao bookmarkDao() {
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized(this) {
                if(bookmarkDao == null) {
                    bookmarkDao = new BookmarkDao_Impl(this);
                }
                return bookmarkDao;
            }
        }
    }

    /**
     * Builds an AnnotationsDao_Impl on first use; the null check under the lock prevents a second
     * construction.
     */
    @Override
    public AnnotationsDao annotationsDao() {
        if (annotationsDao != null) {
            return annotationsDao;
        } else {
            synchronized(this) {
                if(annotationsDao == null) {
                    annotationsDao = new AnnotationsDao_Impl(this);
                }
                return annotationsDao;
            }
        }
    }

    /**
     * Builds a ReaderSettingDao_Impl on first use and caches it in the volatile field.
     */
    @Override
    public ReaderSettingDao readerSettingDao() {
        if (readerSettingDao != null) {
            return readerSettingDao;
        } else {
            synchronized(this) {
                if(readerSettingDao == null) {
                    readerSettingDao = new ReaderSettingDao_Impl(this);
                }
                return readerSettingDao;
            }
        }
    }

    /**
     * Builds a RecommendedDaoImpl on first use; later calls take the lock-free path.
     */
    @Override
    public RecommendedDao recommendedDao() {
        if (recommendedDao != null) {
            return recommendedDao;
        } else {
            synchronized(this) {
                if(recommendedDao == null) {
                    recommendedDao = new RecommendedDaoImpl(this);
                }
                return recommendedDao;
            }
        }
    }

    /**
     * Builds a StatisticsEventDaoImpl on first use and shares it with all callers.
     */
    @Override
    public StatisticsEventDao statisticsEventDao() {
        if (statisticsEventDao != null) {
            return statisticsEventDao;
        } else {
            synchronized(this) {
                if(statisticsEventDao == null) {
                    statisticsEventDao = new StatisticsEventDaoImpl(this);
                }
                return statisticsEventDao;
            }
        }
    }

    /**
     * Builds a StatisticsTotalDao_Impl on first use, under the same lock as the other accessors.
     */
    @Override
    public StatisticsTotalDao statisticsTotalDao() {
        if (statisticsTotalDao != null) {
            return statisticsTotalDao;
        } else {
            synchronized(this) {
                if(statisticsTotalDao == null) {
                    statisticsTotalDao = new StatisticsTotalDao_Impl(this);
                }
                return statisticsTotalDao;
            }
        }
    }

    /**
     * Builds a SuggestPurchaseDao_Impl on first use; a set field returns immediately.
     */
    @Override
    public SuggestPurchaseDao suggestPurchaseDao() {
        if (suggestPurchaseDao != null) {
            return suggestPurchaseDao;
        } else {
            synchronized(this) {
                if(suggestPurchaseDao == null) {
                    suggestPurchaseDao = new SuggestPurchaseDao_Impl(this);
                }
                return suggestPurchaseDao;
            }
        }
    }

    /**
     * Builds a MediaInfoDaoImpl on first use and returns the same instance afterwards.
     */
    @Override
    public MediaInfoDao mediaInfoDao() {
        if (mediaInfoDao != null) {
            return mediaInfoDao;
        } else {
            synchronized(this) {
                if(mediaInfoDao == null) {
                    mediaInfoDao = new MediaInfoDaoImpl(this);
                }
                return mediaInfoDao;
            }
        }
    }

    /**
     * The method is quanerelDao, while the field and implementation use the MPQuanerel name.
     * Callers use this method name.
     */
    @Override
    public MPFindawayDao quanerelDao() {
        // The instance built here is MPFindawayDao_Impl, matching the MPFindawayDao key under
        // which its converters are registered in getRequiredTypeConverters.
        if (mPQuanerelDao != null) {
            return mPQuanerelDao;
        } else {
            synchronized(this) {
                if(mPQuanerelDao == null) {
                    mPQuanerelDao = new MPFindawayDao_Impl(this);
                }
                return mPQuanerelDao;
            }
        }
    }

    /**
     * Builds a FavoriteDaoImpl on first use and caches it for every later call.
     */
    @Override
    public FavoriteDao favoriteDao() {
        if (favoriteDao != null) {
            return favoriteDao;
        } else {
            synchronized(this) {
                if(favoriteDao == null) {
                    favoriteDao = new FavoriteDaoImpl(this);
                }
                return favoriteDao;
            }
        }
    }

    /**
     * Builds a HoldDao_Impl on first use; the second null check keeps it to one instance.
     */
    @Override
    public HoldDao holdDao() {
        if (holdDao != null) {
            return holdDao;
        } else {
            synchronized(this) {
                if(holdDao == null) {
                    holdDao = new HoldDao_Impl(this);
                }
                return holdDao;
            }
        }
    }

    /**
     * Builds a NotificationsDao_Impl on first use and returns the cached instance afterwards.
     */
    @Override
    public NotificationsDao notificationsDao() {
        if (notificationsDao != null) {
            return notificationsDao;
        } else {
            synchronized(this) {
                if(notificationsDao == null) {
                    notificationsDao = new NotificationsDao_Impl(this);
                }
                return notificationsDao;
            }
        }
    }

    /**
     * Builds a ReminderDao_Impl on first use, the last of the lazily created DAOs.
     */
    @Override
    public ReminderDao reminderDao() {
        if (reminderDao != null) {
            return reminderDao;
        } else {
            synchronized(this) {
                if(reminderDao == null) {
                    reminderDao = new ReminderDao_Impl(this);
                }
                return reminderDao;
            }
        }
    }
}
