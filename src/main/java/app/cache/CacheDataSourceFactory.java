/*
 * Supplies ExoPlayer data sources that read media through one disk cache shared by the whole
 * process, going upstream on a miss and writing fetched bytes back through a cache sink.
 * Construction stores the factories and limits and opens the static cache the first time any
 * instance is built. Each createDataSource call then pairs that cache with fresh upstream and
 * cache-read sources and a new sink.
 */
package app.cache;

import android.content.Context;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSink;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;

import velvitro.reader.base.view.App;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
public class CacheDataSourceFactory implements DataSource.Factory {

    /**
     * Static because a SimpleCache directory may be held by only one instance at a time; once it
     * is set, the directory and size limit given to later factories have no effect.
     */
    private static SimpleCache sharedCache;
    private final DataSource.Factory upstreamFactory;
    private final DataSource.Factory cacheReadFactory;
    private final long maxCacheSize;
    private final long fragmentSize;
    private final File mediaDirectory;

    public CacheDataSourceFactory(Context context, DataSource.Factory upstreamFactory,
                                  DataSource.Factory cacheReadFactory,
                                  long maxCacheSize, long fragmentSize) {
        this.upstreamFactory = upstreamFactory;
        this.cacheReadFactory = cacheReadFactory;
        this.maxCacheSize = maxCacheSize;
        this.fragmentSize = fragmentSize;

        mediaDirectory = new File(context.getCacheDir(), "media");

        initCache();
    }

    private void initCache() {
        // Evicts the least recently used spans once the cached total passes maxCacheSize bytes.
        LeastRecentlyUsedCacheEvictor cacheEvictor = new LeastRecentlyUsedCacheEvictor(maxCacheSize);
        ExoDatabaseProvider cacheDatabaseProvider = new ExoDatabaseProvider(App.getAppContext());

        if (sharedCache == null)
            sharedCache = new SimpleCache(mediaDirectory, cacheEvictor, cacheDatabaseProvider);
    }

    @Override
    public DataSource createDataSource() {
        // The sink splits written data into files of at most fragmentSize bytes, so a 5 MB stream
        // with a 2 MB fragment size becomes three cache files.
        return new CacheDataSource(
                sharedCache,
                upstreamFactory.createDataSource(),
                cacheReadFactory.createDataSource(),
                new CacheDataSink(sharedCache, fragmentSize),
                CacheDataSource.FLAG_BLOCK_ON_CACHE,
                new CacheDataSourceListener());
    }

    private static class CacheDataSourceListener implements CacheDataSource.EventListener {

        @Override
        public void onCacheIgnored(int cacheIgnoredReason) {

        }

        @Override
        public void onCachedBytesRead(long cachedBytesRead, long cachedBytesSkipped) {
            new StringBuilder("onCachedBytesRead ")
                    .append(cachedBytesRead)
                    .append(" : ")
                    .append(cachedBytesSkipped);
        }
    }
}
