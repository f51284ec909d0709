/*
 * Retrofit declaration of the remote calls for one media item's saved reading position and its cue
 * records. Each call returns an RxJava Single that emits one response or an error. Every path
 * contains the mediaId. userId travels as a query parameter on the reads and on the first position
 * write.
 */
package velvitro.reader.nubePlayer.model.network;

import playback.PlaybackRecord;
import playback.ReadingProgress;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import app.bookmark.Bookmark;

import rx.Single;

public interface LastMediaService {

    @GET("media/{mediaId}/position")
    Single<ReadingProgress> getLastMedia(@Path("mediaId") String mediaId, @Query("userId") String userId);

    /**
     * Creates a position for a user, while putLastMedia changes an existing one addressed by
     * positionId instead of by user.
     */
    @POST("media/{mediaId}/position")
    Single<ReadingProgress> postLastMedia(@Path("mediaId") String mediaId,
                                       @Query("userId") String userId,
                                       @Body ReadingProgress stats);

    @PUT("media/{mediaId}/position/{positionId}")
    Single<ReadingProgress> putLastMedia(@Path("mediaId") String mediaId,
                                      @Path("positionId") String positionId,
                                      @Body ReadingProgress stats);

    /**
     * Returns every cue for the media and user as one list in a single emission.
     */
    @GET("media/{mediaId}/cue")
    Single<List<PlaybackRecord>> getBookmarkMedia(@Path("mediaId") String mediaId,
                                               @Query("userId") String userId);

    @POST("media/{mediaId}/cue")
    Single<PlaybackRecord> postBookmarkMedia(@Path("mediaId") String mediaId,
                                          @Body Bookmark body);

    @POST("media/{mediaId}/cue/{bookmarkId}")
    Single<PlaybackRecord> deleteBookmarkMedia(@Path("mediaId") String mediaId,
                                            @Path("bookmarkId") String bookmarkId);
}
