package io.audioengine.mobile;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.preference.PreferenceManager;

import n9.a_2;
import n9.e_2;

public class ListeningModule {

  private Context mContext;

  public ListeningModule(Context context) {
    mContext = context;
  }


    /**
     * Builds a new instance on every call.
     */
    e_2 provideSqlBrite() {
    return new e_2.c_2().a();
  }

  a_2 provideDatabase(e_2 sqlBrite, SQLiteOpenHelper helper) {
    return sqlBrite.a(helper, e00.a_2.c());
  }

  Context provideContext() {
    return mContext;
  }

  /**
   * Both helper providers go through getInstance with the given context.
   */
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

  /**
   * Returns the default preferences for the context's package.
   */
  SharedPreferences providesSharedPreferences(Context context) {
    return PreferenceManager.getDefaultSharedPreferences(context);
  }

}
