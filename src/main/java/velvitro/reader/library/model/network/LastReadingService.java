/*
 * Declares Retrofit calls for reading positions, each returning a Single of the parsed body. One
 * call fetches a single book's last reading by library, user and book ids in the path, one fetches
 * several at once by book id, and one posts a position as the JSON body.
 */
package velvitro.reader.library.model.network;

import app.model3.ReadingPosition;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Single;

public interface LastReadingService {

    @GET("/lastReadings/v2/{libraryId}/{userId}/{bookId}")
    Single<ReadingPosition> getLastReading(@Path("libraryId") String libraryId,
                                        @Path("userId") String userId,
                                        @Path("bookId") String bookId);

    /**
     * Retrofit repeats a List query value once per element, so ids a and b become
     * bookIds=a&bookIds=b.
     */
    @GET("/lastReadings/v2/{libraryId}/{userId}")
    Single<List<ReadingPosition>> getLastReadingByBookIds(@Path("libraryId") String libraryId,
                                                       @Path("userId") String userId,
                                                       @Query("bookIds") List<String> bookIds);

    /**
     * The position object is serialized as the request body, so the ids travel inside it rather
     * than in the path.
     */
    @POST("/lastReadings/v2")
    Single<ReadingPosition> postLastReading(@Body ReadingPosition readingData);

}
