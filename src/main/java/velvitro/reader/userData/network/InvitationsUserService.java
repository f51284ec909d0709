/*
 * Declares the Retrofit endpoints for invitations: sending invitations to a set of guest emails,
 * forwarding one invitation by its id, and listing the user's invitations. Each call returns an
 * RxJava Observable.
 */
package velvitro.reader.userData.network;

import java.util.List;

import app.guest.GuestEmails;
import app.invitation.ForwardInvitationResponse;
import app.invitation.InvitationResponse;
import app.invitation.SendInvitationResponse;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

import rx.Observable;

public interface InvitationsUserService {

    @POST("/opac/api/v2/invitations")
    Observable<SendInvitationResponse> sendInvitation(@Body GuestEmails guestEmails);

    /**
     * The id is placed into the path segment, and Retrofit URL-encodes path values by default.
     */
    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    Observable<ForwardInvitationResponse> forwardInvitations(@Path("invitationId") String invitationId);

    @GET("/opac/api/v2/invitations")
    Observable<List<InvitationResponse>> getInvitations();
}
