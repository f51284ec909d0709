/*
 * Receives the outcome of RecordRepository.unfollowAuthor: a FollowedAuthor built from the
 * response's first entry, or the request's error.
 */
package app.statistics.api;

import follow.FollowedAuthor;

public interface UnfollowCallback {

    void onSuccess(FollowedAuthor followedAuthor);

    void onError(Throwable throwable);
}
