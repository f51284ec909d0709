/*
 * A Retrofit interface whose single call yields one translation response per request.
 */
package velvitro.reader.reader.selectedText.model.network;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Single;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

/**
 * Translation of a word selected in the reader, asked of the platform server (BASE_URL).
 */
public interface ClientTranslateService {

    /**
     * Sends both values as query parameters, as in translate?language=en&word=book.
     */
    @GET("translate")
    Single<TranslationResponse> getTranslation(@Query("language") String language, @Query("word") String word);
}
