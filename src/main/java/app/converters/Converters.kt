/*
 * Each mapper copies fields straight across and does no validation or network work.
 * toListeningRequest renames fields on the way: recordId becomes mediaId, progress becomes
 * percentage and timestamp becomes lastView. A position such as "12.5" or "abc" fails toLongOrNull
 * and is sent as 0. toRefreshToken builds an AuthToken with its no-argument constructor and then
 * fills it through setters. toAnnotationRequest takes userId and libraryId as arguments and copies
 * every other field from the receiver.
 */
package app.converters

import app.data.response.AnnotationResponse
import app.loan.AnnotationId
import app.loan.LastMedia
import app.model4.ExternalRefreshTokenResponse
import data.requests.LastListeningRequest
import device.ActivationDeviceResponse
import device.Device
import velvitro.reader.logIn.model.models.AuthToken

/**
 * Converts remote responses to the app's models and models to request bodies, field by field.
 */

fun ActivationDeviceResponse.toDevice(): Device = Device(
    id = id,
    deviceName = deviceName,
    clientCode = clientCode,
    userId = userId,
    deviceModel = deviceModel,
    active = active,
    modificationDate = modificationDate,
    createdDate = createdDate,
    deviceId = deviceId
)

/** The listening position of a media item: its position is a number of milliseconds in text. */
fun LastMedia.toListeningRequest(): LastListeningRequest = LastListeningRequest(
    id = id,
    userId = userId,
    mediaId = recordId,
    chapter = chapter,
    position = position.toLongOrNull() ?: 0L,
    percentage = progress,
    lastView = timestamp
)

/** The tokens of an external (OAuth2) login as the session stores them. */
fun ExternalRefreshTokenResponse.toRefreshToken(): AuthToken = AuthToken().also {
    // Only these three fields are set; every other AuthToken field keeps what the no-argument
    // constructor gave it.
    it.accessToken = accessToken
    it.expiresIn = expiresIn
    it.refreshToken = refreshToken
}

/** The annotation as sent to the partner library for [userId] in [libraryId]. */
fun AnnotationId.toAnnotationRequest(userId: String, libraryId: String): AnnotationResponse = AnnotationResponse(
    id = id,
    userId = userId,
    libraryId = libraryId,
    bookId = bookId,
    isBookmark = isBookmark,
    createDate = createDate,
    notes = notes,
    selectedText = selectedText,
    idRef = idRef,
    locationCfi = locationCfi,
    color = color,
    progress = progress
)
