package app.domain.model

import app.config.Banner

/**
 * The catalogue's banner set: the banners to show in order and how long each stays, in
 * milliseconds.
 */
data class Preference(val items: List<Banner>, val slideTime: Int)
