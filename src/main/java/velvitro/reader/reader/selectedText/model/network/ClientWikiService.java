/*
 * A Retrofit interface with two calls that differ only in endpoint. Each sends the same language
 * and word query and answers one ArticleResponse.
 */
package velvitro.reader.reader.selectedText.model.network;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Single;
import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;

/**
 * Wikipedia / Wiktionary article (title and sections) for a word selected in the reader, asked of
 * the platform server (BASE_URL).
 */
public interface ClientWikiService {

    @GET("wiki")
    Single<ArticleResponse> getWikiContent(@Query("language") String language, @Query("word") String word);

    /**
     * Same query as the wiki call, sent to the wiktionary path instead.
     */
    @GET("wiktionary")
    Single<ArticleResponse> getWiktionaryContent(@Query("language") String language, @Query("word") String word);
}
