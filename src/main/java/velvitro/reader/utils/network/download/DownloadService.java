/*
 * Retrofit endpoint that fetches a file from a full URL with a cookie header, streaming the body
 * instead of buffering it in memory.
 */
package velvitro.reader.utils.network.download;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface DownloadService {

    @Streaming
    @GET
    Call<ResponseBody> download(@Header("Cookie") String cookie, @Url String fileUrl);

}
