/*
 * Supplies the listening storage dependencies: the Context it was built with, a SqlBrite instance,
 * a ListeningDatabaseHelper from getInstance, default SharedPreferences, and a BriteDatabase that
 * wraps the helper. DaggerListeningComponent reaches these through its factories.
 */
package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import com.squareup.sqlbrite.BriteDatabase;
import com.squareup.sqlbrite.SqlBrite;

public class ListeningModule {

  private Context mContext;

  public ListeningModule(Context context) {
    mContext = context;
  }


    SqlBrite provideSqlBrite() {
    return new SqlBrite.Builder().build();
  }

  BriteDatabase provideDatabase(SqlBrite sqlBrite, SQLiteOpenHelper helper) {
    // Wrapping with Schedulers.io makes query notifications from this database emit on the RxJava
    // IO scheduler rather than on the caller's thread.
    return sqlBrite.wrapDatabaseHelper(helper, rx.schedulers.Schedulers.io());
  }

  Context provideContext() {
    return mContext;
  }

  SQLiteOpenHelper provideSQLiteOpenHelper(Context c) {
    return ListeningDatabaseHelper.getInstance(c);
  }

  /**
   * @param context - for the db helper
   * @return the helper
   */
  ListeningDatabaseHelper provideDatabaseHelper(Context context) {
    return ListeningDatabaseHelper.getInstance(context);
  }

  SharedPreferences providesSharedPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

}
