package mapper

import android.os.Build
import app.data.response.LastReadingResponse
import app.loan.LastMedia
import app.loan.ListeningTimeBody
import app.session.model.DeviceRegistration
import com.google.gson.Gson
import device.Device
import statistics5.GenericExternalStatisticsRequest
import util.AppUtils

/**
 * Maps the device and usage models of RetrofitDataSource to request bodies (and the device
 * registration back), field by field.
 */

/** The registration the server answers for a device: the keys of both are the same. */
fun DeviceRegistration.toDevice(): Device =
    Gson().let { it.fromJson(it.toJsonTree(this), Device::class.java) }

/** The device sent in the registration body, key for key. */
fun Device.toDeviceRegistration(): DeviceRegistration =
    Gson().let { it.fromJson(it.toJsonTree(this), DeviceRegistration::class.java) }

/** The last reading position sent for a record. */
fun LastMedia.toDto(): LastReadingResponse = LastReadingResponse(
    dateLastRead = timestamp,
    libraryId = clientId,
    progress = progress,
    locationCfi = position,
    hRef = chapter,
    id = id,
    userId = userId,
    deviceId = AppUtils.getAndroidId(),
    deviceName = Build.MODEL,
    recordId = recordId
)

/** A usage event of a title opened outside the app, with this device's time zone and agent. */
fun ListeningTimeBody.toExternalStatisticsRequest(): GenericExternalStatisticsRequest = GenericExternalStatisticsRequest(
    type = eventType,
    resourceId = recordId,
    source = "Android_APP",
    timeZone = AppUtils.getTimezoneOffsetString(),
    userAgent = AppUtils.getUserAgent(),
    dateOpen = startTime,
    dateClose = endTime
)
