package bannermappers

import app.domain.model.Preference
import app.mapper3.toSearchRequest
import banner.UiBannerData

/**
 * The catalogue's banner set as the carousel shows it: one BannerUi per banner, in order, each
 * page staying slideTime milliseconds.
 */
fun Preference.toChallengeListModel(): UiBannerData =
    UiBannerData(items.map { it.toSearchRequest() }, slideTime)
