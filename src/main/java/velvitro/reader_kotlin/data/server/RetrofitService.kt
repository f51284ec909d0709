/*
 * Declares the suspend HTTP endpoints one Retrofit client uses, mostly under /opac/api/v2, for
 * record search, configuration, favorites, loans and checkouts, invitations, scores, login and
 * token refresh. Retrofit builds each call from its annotations: @Path fills braces in the path,
 * @Query and @QueryMap append URL parameters, and under @FormUrlEncoded the @Field and @FieldMap
 * values form the request body. Paths with a leading slash resolve against the host root of the
 * base URL rather than its path. Methods with a typed result throw on non-2xx replies, while those
 * returning Response leave the status check to the caller.
 */
package velvitro.reader_kotlin.data.server

import catalog.CatalogResponse
import api.response.ConfigurationResponse
import app.favorites.data.FavoriteResponse
import app.favorites.data.GetFavoritesResponse
import app.api.response.GetBadgesResponse
import app.api.response.GetRankingResponse
import app.api.response.GetScoreDetailResponse
import app.guest.GuestEmails
import app.invitation.ForwardInvitationResponse
import app.invitation.InvitationResponse
import app.invitation.SendInvitationResponse
import com.google.gson.JsonObject
import app.model4.ClientLibraryResponse
import app.model4.ExternalRefreshTokenResponse
import app.model4.LoginOtkResponse
import velvitro.reader.main.model.network.response.AccessTokenResponse
import okhttp3.ResponseBody
import app.data.picture.GetUserPictureResponse as UserPictureResponse
import app.response.PostCheckoutLoanResponse
import app.response.PurchaseSuggestionResponse
import app.response.SearchResultResponse
import app.data.response.LoansRecordsResponse
import app.data.response.RecordBookResponse
import app.data.response.RecordInfoResponse
import app.data.response.RecordMediaInfoResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url
import rss.response.RecordsRssResponse
import statistics5.GenericExternalStatisticsRequest as ExternalStatisticsRequest

interface RetrofitService {

    @GET("/opac/api/v2/records?showExperiences=true")
    suspend fun getSearchByFilter(
        @Query("limit") limit: Int,
        @Query("offset") offset: Int,
        @Query("order") order: String,
        @Query("facets") facets: String,
        @Query("lists") lists: Boolean,
        @Query("faceted") faceted: Boolean,
        @Query("patronId") patronId: String
    ): SearchResultResponse

    /**
     * A null locale is left out of the query string rather than sent empty.
     */
    @GET("/opac/api/v2/records/collections?showExperiences=true")
    suspend fun getCarrousel(
        @Query("patronId") patronId: String,
        @Query("locale") locale: String?
    ): List<CatalogResponse>

    @GET("/opac/api/v2/configuration")
    suspend fun getConfiguration(
        @Query("locale") locale: String
    ): ConfigurationResponse

    /**
     * Same endpoint as getConfiguration, adding patronId to the query.
     */
    @GET("/opac/api/v2/configuration")
    suspend fun getConfigurationWithSessions(
        @Query("locale") locale: String,
        @Query("patronId") patronId: String
    ): ConfigurationResponse

    /**
     * offset and limit page through the favorites, while the path, not the query, carries
     * patronId.
     */
    @GET("/opac/api/v2/patrons/{patronId}/paginated-favorites")
    suspend fun getFavorites(
        @Path("patronId") patronId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): GetFavoritesResponse

    /**
     * Calls an arbitrary URL given at runtime and returns the parsed JSON without mapping it to a
     * model type.
     */
    @GET
    suspend fun getHTMLFiles(
        @Url url: String,
        @Query("format") format: String,
        @Query("redirect") redirect: String,
        @Query("extractUrl") extractUrl: String
    ): JsonObject

    @GET("/opac/api/v2/invitations")
    suspend fun getInvitations(): List<InvitationResponse>

    @GET("/opac/api/v2/patrons/{userId}/badges")
    suspend fun getBadges(
        @Path("userId") userId: String
    ): List<GetBadgesResponse>

    @GET("/opac/api/v2/patrons/{patronId}/ranking")
    suspend fun getRanking(
        @Path("patronId") patronId: String
    ): GetRankingResponse

    @GET("/opac/api/v2/patrons/{userId}/scoreDetail")
    suspend fun getScoreDetail(
        @Path("userId") userId: String,
        @Query("month") month: String
    ): GetScoreDetailResponse

    @GET("/opac/api/v2/records/{recordId}")
    suspend fun getRecordBook(
        @Path("recordId") recordId: String
    ): RecordBookResponse

    /**
     * The Int id is written as its decimal text in the path segment.
     */
    @GET("/opac/api/v2/invitations/forward/{invitationId}")
    suspend fun forwardInvitation(
        @Path("invitationId") invitationId: Int
    ): ForwardInvitationResponse

    /**
     * Raw Response of ResponseBody: the status is not checked, and the caller must read or close
     * the body.
     */
    @GET("/opac/api/v2/login/bookclub")
    suspend fun getURLBookClub(
        @Query("patronId") patronId: String
    ): Response<ResponseBody>

    /**
     * The Authorization header is sent exactly as passed, so any scheme prefix must already be in
     * token.
     */
    @GET("/opac/api/v2/auth/token/{userId}")
    suspend fun getBookClubToken(
        @Path("userId") userId: String,
        @Header("Authorization") token: String
    ): String

    @GET("/opac/api/v2/patrons/{userId}/checkouts")
    suspend fun getLoansRecord(
        @Path("userId") userId: String
    ): List<LoansRecordsResponse>

    @GET("/opac/api/v2/patrons/{userId}/suggestions")
    suspend fun getPurchaseSuggestions(
        @Path("userId") userId: String
    ): List<PurchaseSuggestionResponse>

    @DELETE("/opac/api/v2/patrons/{userId}/suggestions/{id}")
    suspend fun deletePurchaseSuggestion(
        @Path("userId") userId: String,
        @Path("id") id: Int
    ): PurchaseSuggestionResponse

    /**
     * offset and limit select one page of the record's items.
     */
    @GET("/opac/api/v2/records/{recordId}/items")
    suspend fun getRssItems(
        @Path("recordId") recordId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): RecordsRssResponse

    /**
     * Each map entry becomes one query parameter; HashMap order is not fixed, so the parameter
     * order may vary between calls.
     */
    @GET("/opac/api/v2/records/{recordId}/info")
    suspend fun getRecordInfo(
        @Path("recordId") recordId: String,
        @QueryMap queries: HashMap<String, String>
    ): RecordInfoResponse

    /**
     * Same path as getRecordInfo, but with format and rssRhId as fixed parameters and a list
     * result.
     */
    @GET("/opac/api/v2/records/{recordId}/info")
    suspend fun getRecordMediaInfo(
        @Path("recordId") recordId: String,
        @Query("format") format: String,
        @Query("rssRhId") rssRhId: String
    ): List<RecordMediaInfoResponse>

    @GET("/opac/api/v2/picture")
    suspend fun getUserPicture(
        @Query("userId") userId: String
    ): UserPictureResponse

    @POST("/opac/api/v2/invitations")
    suspend fun sendInvitation(
        @Body guests: GuestEmails
    ): SendInvitationResponse

    /**
     * Sends no resourceId; deleteFavoriteRecord hits the same DELETE path with one.
     */
    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteAllFavorites(
        @Path("patronId") patronId: String
    ): List<FavoriteResponse>

    @DELETE("/opac/api/v2/patrons/{patronId}/favorites")
    suspend fun deleteFavoriteRecord(
        @Path("patronId") patronId: String,
        @Query("resourceId") resourceId: String
    ): List<FavoriteResponse>

    /**
     * The three login variants post the same form and differ only in the extra field; userType is
     * sent as its decimal text.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    suspend fun loginOtk(
        @Field("userId") userId: String,
        @Field("password") password: String
    ): LoginOtkResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    suspend fun loginOtkWithLibrary(
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("library") library: String
    ): LoginOtkResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/login")
    suspend fun loginOtkWithUserType(
        @Field("userId") userId: String,
        @Field("password") password: String,
        @Field("userType") userType: Int
    ): LoginOtkResponse

    /**
     * Lives outside /opac/api/v2 and takes only the app query value.
     */
    @GET("/ClientId/byApp")
    suspend fun getClientLibrariesFilter(
        @Query("app") app: String
    ): List<ClientLibraryResponse>

    /**
     * Returns Response, so a failed status arrives as a value to check instead of an exception.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/login/forgot")
    suspend fun sendRecoverPass(
        @Field("identifier") identifier: String
    ): Response<Unit>

    /**
     * Sends the JsonObject as the whole PUT body for the patron path and parses the reply as a
     * LoginOtkResponse.
     */
    @PUT("/opac/api/v2/patrons/{patronId}")
    suspend fun putDeleteAccount(
        @Path("patronId") patronId: String,
        @Body customLabels: JsonObject
    ): LoginOtkResponse

    @POST("/opac/api/v2/login/external")
    suspend fun postExternalLogin(
        @Query("type") type: String,
        @Query("client") client: String,
        @Body customLabels: JsonObject
    ): LoginOtkResponse

    /**
     * A null refreshToken omits refresh_token from the query instead of sending an empty value.
     */
    @POST("/opac/api/v2/login/external/refresh")
    suspend fun postRefreshExternalToken(
        @Query("client") client: String,
        @Query("refresh_token") refreshToken: String?,
        @Body customLabels: JsonObject
    ): ExternalRefreshTokenResponse

    /**
     * A null grantType drops the grant_type field from the form body.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/token")
    suspend fun refreshToken(
        @Header("Authorization") authorization: String,
        @Field("grant_type") grantType: String?
    ): AccessTokenResponse

    /**
     * Overload without the token header; the one below adds OAuth-Token, which is omitted when
     * null.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(
        @Field("patronId") patronId: String,
        @Path("checkoutId") checkoutId: Int
    ): LoansRecordsResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/renew")
    suspend fun postCheckOutRenew(
        @Header("OAuth-Token") oauthToken: String?,
        @Field("patronId") patronId: String,
        @Path("checkoutId") checkoutId: Int
    ): LoansRecordsResponse

    /**
     * A null code drops the query parameter, and the reply body is discarded.
     */
    @GET("/opac/api/v2/code/validate")
    suspend fun notifyValidateCode(
        @Query("code") code: String?
    )

    /**
     * libraryCode fills the {recordId} path segment, a null oauthToken header is not sent, and
     * each map entry becomes a form field.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    suspend fun postCheckoutLoanRss(
        @Header("oauthToken") oauthToken: String?,
        @Path("recordId") libraryCode: String,
        @Path("rhid") rhid: String,
        @FieldMap fields: HashMap<String, String>
    ): PostCheckoutLoanResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/items/{rhid}/checkout")
    suspend fun postCheckoutLoanRss(
        @Path("recordId") libraryCode: String,
        @Path("rhid") rhid: String,
        @FieldMap fields: HashMap<String, String>
    ): PostCheckoutLoanResponse

    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Header("oauthToken") oauthToken: String?,
        @Path("recordId") libraryCode: String,
        @FieldMap fields: HashMap<String, String>
    ): PostCheckoutLoanResponse

    /**
     * Header-free variant of the record checkout, where every form value comes from fields.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/records/{recordId}/checkout")
    suspend fun postCheckoutLoan(
        @Path("recordId") recordId: String,
        @FieldMap fields: HashMap<String, String>
    ): PostCheckoutLoanResponse

    /**
     * checkoutId is a path segment, and patronId is a form field of the POST body.
     */
    @FormUrlEncoded
    @POST("/opac/api/v2/checkouts/{checkoutId}/return")
    suspend fun postReturnCheckout(
        @Path("checkoutId") checkoutId: Int,
        @Field("patronId") patronId: String
    ): PostCheckoutLoanResponse

    /**
     * Posts the statistics object as the body and reads the reply as a Boolean.
     */
    @POST("/opac/api/v2/records/statistics/generic")
    suspend fun postExternalLink(
        @Body statisticsRequest: ExternalStatisticsRequest
    ): Boolean
}
