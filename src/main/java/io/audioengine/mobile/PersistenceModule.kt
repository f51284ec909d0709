/*
 * Registers persistence and download singletons with Koin, each built on first lookup since
 * createdAtStart is false. BriteDatabase wraps the SQLiteOpenHelper binding to run queries on the
 * IO scheduler. StorageManager and DownloadRequestManager share one DownloadEventBus and one
 * PersistenceEngine.
 */
package io.audioengine.mobile

import android.database.sqlite.SQLiteOpenHelper
import com.squareup.sqlbrite.BriteDatabase
import com.squareup.sqlbrite.SqlBrite
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val persistenceModule = module(createdAtStart = false) {

    single<DatabaseHelper> {
        DatabaseHelper.getInstance(androidContext())
    }

    single<SQLiteOpenHelper> {
        DatabaseHelper.getInstance(androidContext())
    }

    single<BriteDatabase> {
        SqlBrite.Builder().build().wrapDatabaseHelper(get<SQLiteOpenHelper>(), rx.schedulers.Schedulers.io())
    }

    single<DownloadEventBus> {
        DownloadEventBus()
    }

    single<PersistenceEngine> {
        PersistenceEngine()
    }

    single<StorageManager> {
        StorageManager(
            androidContext(),
            get<DownloadEventBus>(),
            get<PersistenceEngine>(),
        )
    }

    // As a single, the passed AudioEngineConfig is read only on first resolution; later lookups
    // return the cached instance whatever parameters they pass.
    single<DownloadRequestManager> { params ->
        DownloadRequestManager(
            androidContext(),
            params.get<AudioEngineConfig>(),
            get<PersistenceEngine>(),
            get<StorageManager>(),
            get<DownloadEventBus>()
        )
    }

    single<DownloadEngine> { params ->
        val config = params.get<AudioEngineConfig>()
        DownloadEngine(config)
    }

}
