/*
 * Retrofit endpoint that fetches one patron's recommended books as a single emission of a BookInfo
 * list, with experiences requested through the fixed query.
 */
package velvitro.reader.recommended.model.network;

import java.util.List;

import app.bookInfo.BookInfo;

import retrofit2.http.GET;
import retrofit2.http.Path;

import rx.Single;

public interface RecommendedServices {
    @GET("/opac/api/v2/patrons/{patronId}/recommendations?showExperiences=true")
    Single<List<BookInfo>> recommended(@Path("patronId") String patronId);
}
