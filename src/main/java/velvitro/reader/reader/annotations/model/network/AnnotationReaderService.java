/*
 * Declares four Retrofit calls on the annotations v2 resource: list one user's annotations for a
 * resource in a library, create one, replace one by id, and delete one by id.
 */
package velvitro.reader.reader.annotations.model.network;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

import rx.Single;

import app.annotation2.BookAnnotation;

/**
 * Retrofit endpoints for reader annotations; every call returns a deferred Single stream, so nothing
 * is sent until it is subscribed.
 */
public interface AnnotationReaderService {
    /**
     * All three path values are required and are placed in the order library, user, resource.
     */
    @GET("annotations/v2/{libraryId}/{userId}/{resourceId}")
    Single<List<BookAnnotation>> getAnnotations(
            @Path("libraryId") String libraryId,
            @Path("userId") String userId,
            @Path("resourceId") String resourceId
    );

    @POST("annotations/v2")
    Single<BookAnnotation> postAnnotation(
            @Body BookAnnotation bookAnnotation
    );

    @PUT("annotations/v2/{annotationId}")
    Single<BookAnnotation> putAnnotation(
            @Path("annotationId") String annotationId,
            @Body BookAnnotation bookAnnotation
    );

    /**
     * The delete response body is read as a String, not as an annotation.
     */
    @DELETE("annotations/v2/{annotationId}")
    Single<String> deleteAnnotation(
            @Path("annotationId") String annotationId
    );
}
