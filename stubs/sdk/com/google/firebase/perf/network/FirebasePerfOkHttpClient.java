// Stand-in for Firebase Performance's OkHttp wrapper (not served): runs the call, with no timing kept.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        // Unlike Firebase Performance, this records no network metrics.
        return call.execute();
    }
}
