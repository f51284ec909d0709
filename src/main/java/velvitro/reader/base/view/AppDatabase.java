package velvitro.reader.base.view;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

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
 * The app's Room database (schema version 27, tables listed in AppDatabase_Impl). One instance per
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
                            .build();
                }
            }
        }
        return instance;
    }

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
