/*
 * Retrofit endpoints for challenge data, each returning an RxJava Single that emits one result or
 * an error. Three GETs return challenge lists: a patron's active challenges, public active
 * challenges, and all of a patron's challenges. A history GET takes caller-chosen query
 * parameters. A POST creates a challenge from a ChallengeRequest, and a DELETE removes one by
 * patron and challenge id.
 */
package velvitro.reader.challenge.model.network;

import java.util.List;
import java.util.Map;

import app.model.challenge.Challenge;

import app.model.plan.ChallengeRequest;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

import rx.Single;

/**
 * Interface with rest services to inquire about the challenges
 */
public interface ChallengesServices {

    @GET("/opac/api/v2/patrons/{patronID}/challenges/active")
    Single<List<Challenge>> getChallengesActiveByPatron(@Path("patronID") String patronId);

    @GET("/opac/api/v2/challenges/active")
    Single<List<Challenge>> getChallengePublicActive();

    @GET("/opac/api/v2/patrons/{patronID}/challenges")
    Single<List<Challenge>> getChallengesByPatron(@Path("patronID") String patronId);

    /**
     * Each map entry becomes one query parameter, so the caller decides which keys are sent. The
     * response is left untyped as Object.
     */
    @GET("/opac/api/v2/patrons/{patronID}/challenges/history")
    Single<Object> getChallengesHistoryByPatron(@Path("patronID") String patronId, @QueryMap Map<String, String> params);

    @POST("/opac/api/v2/patrons/{patronID}/challenges")
    Single<Challenge> postChallenges(@Path("patronID") String patronId, @Body ChallengeRequest request);

    /**
     * Both ids fill path segments, and the response body is read as a String.
     */
    @DELETE("/opac/api/v2/patrons/{patronID}/challenges/{challengeID}")
    Single<String> deleteChallenges(@Path("patronID") String patronId, @Path("challengeID") String challengeId);
}
