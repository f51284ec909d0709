/*
 * Receives the outcome of RecordRepository.followAuthor: the FollowedAuthor built from the
 * response, or the request's error.
 */
package app.statistics.api;

import follow.FollowedAuthor;

public interface FollowCallback {

    void onSuccess(FollowedAuthor followedAuthor);

    void onError(Throwable throwable);
}
