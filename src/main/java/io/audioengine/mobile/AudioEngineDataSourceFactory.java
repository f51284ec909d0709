/*
 * Supplies ExoPlayer with data sources: each createDataSource call builds a fresh
 * MrCryptoFileDataSource from the same Context and PersistenceEngine, so no source instance is
 * handed out twice.
 */
package io.audioengine.mobile;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;

class AudioEngineDataSourceFactory implements DataSource.Factory {

    private final Context context;
    private final PersistenceEngine persistenceEngine;

    AudioEngineDataSourceFactory(Context context, PersistenceEngine persistenceEngine) {
        this.context = context;
        this.persistenceEngine = persistenceEngine;
    }

    @Override public DataSource createDataSource() {
        return new MrCryptoFileDataSource(context, persistenceEngine);
    }
}
