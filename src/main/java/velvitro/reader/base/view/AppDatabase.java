package velvitro.reader.base.view;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import annotations.AnnotationsDao;
import app.bookmark.BookmarkDao;
import app.cache.model.RecommendedDao;
import app.statistics2.StatisticsEventDao;
import dao.MPFindawayDao;
import dao.StatisticsTotalDao;
import dao.SuggestPurchaseDao;
import data.mediainfo.BookDao;
import data.mediainfo.BookInfoDao;
import data.mediainfo.BookStreamDao;
import data.mediainfo.LastUsedDao;
import data.mediainfo.MediaInfoDao;
import holds.HoldDao;
import library.LoanDao;
import notifications.NotificationsDao;
import readersettings.ReaderSettingDao;
import reminders.ReminderDao;
import velvitro.reader.favorites.FavoriteDao;

/**
 * The app's Room database (schema version 28, tables listed in AppDatabase_Impl). One instance per
 * process; DAO reads happen on the callers' threads, the presenters' ones included.
 */
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "velvitro_reader.db";

    private static volatile AppDatabase instance;

    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_27_28)
                            .build();
                }
            }
        }
        return instance;
    }

    /** 28: the keyed statistics entries (StatisticsManager) in StatisticsEventReader. */
    static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase db) {
            for (String column : new String[]{"`event_key` TEXT", "`count` INTEGER NOT NULL DEFAULT 0", "`total` INTEGER NOT NULL DEFAULT 0",
                    "`sent` INTEGER NOT NULL DEFAULT 0", "`active` INTEGER NOT NULL DEFAULT 0", "`payload` TEXT", "`created_at` INTEGER NOT NULL DEFAULT 0",
                    "`updated_at` INTEGER NOT NULL DEFAULT 0", "`start_time` INTEGER NOT NULL DEFAULT 0", "`timestamp` INTEGER NOT NULL DEFAULT 0"})
                db.execSQL("ALTER TABLE `StatisticsEventReader` ADD COLUMN " + column);
        }
    };

    public abstract BookDao bookDao();

    public abstract BookInfoDao bookInfoDao();

    public abstract BookStreamDao bookStreamDao();

    public abstract LastUsedDao lastUsedDao();

    public abstract LoanDao loanDao();

    public abstract BookmarkDao bookmarkDao();

    public abstract AnnotationsDao annotationsDao();

    public abstract ReaderSettingDao readerSettingDao();

    public abstract RecommendedDao recommendedDao();

    public abstract StatisticsEventDao statisticsEventDao();

    public abstract StatisticsTotalDao statisticsTotalDao();

    public abstract SuggestPurchaseDao suggestPurchaseDao();

    public abstract MediaInfoDao mediaInfoDao();

    public abstract MPFindawayDao quanerelDao();

    public abstract FavoriteDao favoriteDao();

    public abstract HoldDao holdDao();

    public abstract NotificationsDao notificationsDao();

    public abstract ReminderDao reminderDao();
}
