/*
 * Downloads a book file over HTTP with Retrofit and OkHttp, saves the response body to a local
 * file and reports the outcome through a DownloadCallback. A caller first prepares a call with
 * downloadUrl (any network URL) or downloadResource (the library's record service), then calls
 * start(), which enqueues it. The response handler checks the Content-type, retries HTML answers
 * after a delay, writes accepted bodies on the IO scheduler, stores the detected format and
 * reports success or error. All Retrofit instances share one cached OkHttpClient whose
 * ProgressInterceptor feeds byte counts to the listener given at construction.
 */
package app.download6;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import data.mediainfo.BookRepository;
import data.mediainfo.BookFormat;

import es.velvitro.cra.R;

import app.analytics3.ScreenType;

import app.util2.AppPreferences;
import util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import velvitro.reader.base.view.App;
import velvitro.reader.record.model.network.RecordServices;
import velvitro.reader.utils.network.download.DownloadService;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import logging.AppLogger;

import app.core.http.CookieHelper;

import schedulers.IoScheduler;

import rx.Observable;

public class DownloadTask {
    private static final String TAG = "vq.f";
    /**
     * The currently prepared call: start() enqueues it, cancel() cancels it, and reportError
     * checks whether it was cancelled.
     */
    private Call<ResponseBody> call;
    private File targetFile;
    private final ProgressInterceptor progressInterceptor;
    /**
     * True from start() until success or reportError; returned by isDownloading().
     */
    private boolean downloading;
    private DownloadCallback callback;
    private boolean started = false;
    private OkHttpClient client;
    /**
     * Counts delayed retries of HTML responses; each prepare method resets it to zero, and
     * onResponse only retries while it is below 5.
     */
    private int retryCount;
    private BookFormat resource;
    private Retrofit retrofit;

    /**
     * Crea una tarea de descarga que notifica el progreso al listener indicado.
     */
    public DownloadTask(ProgressListener progressNotifier) {
        this.progressInterceptor = new ProgressInterceptor(progressNotifier);
    }

    /**
     * The base URL keeps only the scheme and host of downloadUrl, dropping port, path and query,
     * because the full URL is passed to the call itself. Returns null for non-network URLs or when
     * Retrofit rejects the base URL with IllegalArgumentException, and start() then reports an
     * error.
     */
    private DownloadService createDownloadService(String downloadUrl) {
        if (AppUtils.isNetworkUrl(downloadUrl)) {
            //se hilan los datos de la conexion
            Uri uri = Uri.parse(downloadUrl);
            String baseUrl = uri.getScheme().concat("://").concat(uri.getHost());

            Retrofit.Builder builder;

            try {
                builder = new Retrofit.
                        Builder().
                        baseUrl(baseUrl).
                        client(createClient());

                //adaptador de llamadas RxJava
                retrofit = builder.addCallAdapterFactory(
                        RxJavaCallAdapterFactory.create()).build();

                return retrofit.create(DownloadService.class);
            } catch (IllegalArgumentException exception) {
                return null;
            }
        }
        return null;
    }

    /**
     * Builds the record service against the library URL stored in preferences, or returns null
     * when that URL is not a network URL; exceptions from the Retrofit builder are not caught here
     * and reach the caller.
     */
    private RecordServices createRecordServices() {
        if (AppUtils.isNetworkUrl(((AppPreferences.getInstance().getLibraryUrl())))) {
            //se hilan los datos de la conexion
            String baseUrl = AppPreferences.getInstance().getLibraryUrl();
            Retrofit.Builder builder;

            builder = new Retrofit.
                    Builder().
                    baseUrl(baseUrl).
                    client(createClient());

            //adaptador de llamadas RxJava
            retrofit = builder.addCallAdapterFactory(
                    RxJavaCallAdapterFactory.create()).build();

            return retrofit.create(RecordServices.class);

        }
        return null;
    }

    /**
     * The client is built once and cached, so every service created by this task shares the same
     * progress interceptor. The 3600-second values allow one hour each for connect, read and
     * write, and retryOnConnectionFailure lets OkHttp retry failed connections by itself.
     */
    private OkHttpClient createClient() {
        if (client == null) {
            OkHttpClient.Builder builder =
                    new OkHttpClient.Builder()
                            .addInterceptor(progressInterceptor)
                            .retryOnConnectionFailure(true);

            builder.connectTimeout(3600L, TimeUnit.SECONDS);
            builder.readTimeout(3600L, TimeUnit.SECONDS);
            builder.writeTimeout(3600L, TimeUnit.SECONDS);

            client = builder.build();
        }
        return client;
    }

    /**
     * Marks the task stopped and, unless the current call was cancelled, logs the request URL and
     * passes the error to the callback, so a cancelled download ends without an error report.
     * Needs call and callback to be set.
     */
    private void reportError(Throwable t) {
        downloading = false;
        if (!call.isCanceled()) {
            AppLogger.logError(call.request().url().toString(), t);
            callback.onError(t);
        }
    }

    /**
     * A Retrofit call can be enqueued only once, so a clone is enqueued with the same callback to
     * send the request again.
     */
    private void retryCall(Call<ResponseBody> call, Callback<ResponseBody> callback) {
        retryCount++;
        call.clone().enqueue(callback);
    }

    /**
     * Copies the body stream into targetFile in 4096-byte chunks, for example a 10000-byte body is
     * read as 4096, 4096 and 1808 bytes; each read goes through ProgressResponseBody and so
     * reports progress. Missing parent folders are created and any old file is deleted first. On
     * IOException or OutOfMemoryError it reports the error and returns false.
     */
    private boolean writeBodyToFile(File targetFile, ResponseBody body) {
        boolean result;
        try {
            if (targetFile.getParentFile() != null && !targetFile.getParentFile().exists()) {
                targetFile.getParentFile().mkdirs();
            }
            if (targetFile.exists()) targetFile.delete();

            try (InputStream is = body.byteStream(); OutputStream os = new FileOutputStream(targetFile)) {
                byte[] data = new byte[4096];
                int count;
                while ((count = is.read(data)) != -1) {
                    os.write(data, 0, count);
                }
                os.flush();
            }
            result = true;
        } catch (IOException | OutOfMemoryError e) {
            result = false;
            reportError(e);
        }
        return result;
    }

    public void cancel() {
        if (call != null) call.cancel();
    }

    /**
     * Prepares a download of any network URL without starting it; if the service cannot be built,
     * call keeps its previous value.
     */
    public void downloadUrl(BookFormat resource, String url, File destination, final DownloadCallback callback) {
        //construir el servicio web con la url base
        AppLogger.debug(TAG, "downloadToFile: " + url);

        AppLogger.logUrl(url);
        this.resource = resource;
        this.targetFile = destination;
        this.callback = callback;
        started = true;
        retryCount = 0;

        DownloadService service = createDownloadService(url);
        if (service != null) {
            call = service.download("", url);
        }
    }

    /**
     * Prepares a download through the record service, sending the stored token as a Bearer header
     * and the user id and screen type as parameters; start() must follow.
     */
    public void downloadResource(BookFormat resource, File targetFile, final DownloadCallback callback) {
        this.resource = resource;
        this.targetFile = targetFile;
        this.callback = callback;
        started = true;
        retryCount = 0;

        Map<String, String> builderDownloadParams = new HashMap<>();
        builderDownloadParams.put("patronId", AppPreferences.getInstance().getUserId());
        builderDownloadParams.put("fromScreen", ScreenType.USER_SCREENS.getTypeRegister());

        RecordServices service = createRecordServices();
        if (service != null) {
            call = service.downloadResource("Bearer ".concat(AppPreferences.getInstance().getOtkToken()), resource.getId(), builderDownloadParams);
        }
    }

    /**
     * Needs a prior downloadUrl or downloadResource call, since callback is used even on the early
     * error path. Without internet or a prepared call it sends a bare Throwable straight to the
     * callback and leaves downloading unchanged.
     */
    public void start() {
        if (!CookieHelper.hasInternet() || call == null) {
            callback.onError(new Throwable());
            return;
        }
        downloading = true;
        call.enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                AppLogger.logResponse(response.raw());

                String contentType = response.headers().get("Content-type");

                // This branch runs only when a Content-type header is present and names none of
                // the accepted types (EPUB, PDF, octet-stream, audio or video); a missing header
                // falls through to the success check. HTML answers are retried after 3 seconds on
                // the main thread when the retryDownload resource allows it, up to five times.
                if (started && contentType != null && !contentType.contains("epub+zip") && !contentType.contains("pdf") && !contentType.contains("octet-stream") && !contentType.contains("audio/") && !contentType.contains("video/")) {
                    // contenido inesperado: se reintenta si el servidor devolvio html
                    if (App.getBooleanResource(R.bool.retryDownload) && contentType.contains("text/html") && retryCount < 5)
                        new Handler(Looper.getMainLooper()).postDelayed(() -> retry(call), 3000L);
                    else {
                        // Any other unexpected type, or HTML once the retries are used up or
                        // retrying is off, ends with the error body as the message; a failure
                        // while reading it is ignored.
                        try {
                            reportError(new Throwable(response.errorBody() != null ? response.errorBody().string() : ""));
                        } catch (Throwable t) {
                        }
                    }
                } else if (response.isSuccessful()) {
                    // The file is written on the IO scheduler, not on the callback thread. Success
                    // is reported only when writeBodyToFile returns true, because a false result
                    // has already gone through reportError.
                    Observable.fromCallable(() -> downloadBody(response))
                            .flatMap(aBoolean -> {
                                if (aBoolean) {
                                    //aqui se define el tipo de archivo descargado
                                    if (resource != null && contentType != null) {
                                        // EPUB and PDF are recognised from the content type, while
                                        // octet-stream, audio and video leave the format empty.
                                        // The updated resource is saved through BookRepository
                                        // before the callback is told.
                                        String bookFormat = "";
                                        if (contentType.contains("epub+zip"))
                                            bookFormat = "EPUB";
                                        else if (contentType.contains("pdf"))
                                            bookFormat = "PDF";

                                        resource.setFormat(bookFormat);

                                        new BookRepository().updateDownload(resource);
                                    }
                                    callback.onSuccess(resource);

                                    downloading = false;
                                }
                                return null;
                            })
                            .subscribeOn(IoScheduler.get())
                            .onErrorResumeNext(throwable -> emptyOnError(throwable))
                            .subscribe();
                } else {
                    try {
                        // Other non-successful status codes report the code and error body, for
                        // example a 404 gives a message beginning "404 : ".
                        reportError(new Throwable(response.code() + " : " + response.errorBody().string()));
                    } catch (IOException e) {
                    }
                }
            }

            // Passes this same anonymous callback, so the retried response goes through the same
            // checks and counting.
            private void retry(Call<ResponseBody> call) {
                DownloadTask.this.retryCall(call, this);
            }

            // Replaces any error in the write chain with an observable that does not fail, so
            // subscribe() without an error handler never receives an error.
            private static Observable emptyOnError(Throwable throwable) {
                return Observable.just(null, null);
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // A failed URL that carries a streamId parameter is stored as a pending resource
                // before the failure is reported.
                if (call.request().url().toString().contains("streamId=")) {
                    AppPreferences.getInstance().addPendingResource(call.request().url().toString());
                }

                reportError(t);

            }

            private Boolean downloadBody(Response<ResponseBody> response) throws Exception {
                return writeBodyToFile(targetFile, response.body());
            }

        });

    }

    public boolean isDownloading() {
        return downloading;
    }


}
