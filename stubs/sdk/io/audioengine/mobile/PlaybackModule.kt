// Stand-in for the audio engine SDK's playback Koin module (io.audioengine.mobile; the SDK is not served): one player, its buses and request manager per engine.
package io.audioengine.mobile

import android.content.Context
import android.content.SharedPreferences
import android.media.AudioManager
import android.os.PowerManager
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val playbackModule = module {

    single { RequestBus() }

    single { PlayerEventBus() }

    single { PlayerStateBus() }

    // The config comes from the first resolution's parameters, as for the other singles of the engine.
    single { params ->
        QuanerelMediaPlayer(
            params.get<AudioEngineConfig>(),
            get<PersistenceEngine>(),
            get<SharedPreferences>(),
            androidContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager,
            androidContext().getSystemService(Context.POWER_SERVICE) as PowerManager,
            get<PlayerEventBus>(),
            get<PlayerStateBus>()
        )
    }

    single { params -> PlaybackRequestManager(params.get<AudioEngineConfig>()) }

    single { params -> PlaybackEngine(params.get<AudioEngineConfig>()) }
}
