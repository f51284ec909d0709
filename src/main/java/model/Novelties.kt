package model

/**
 * The what's-new notes of a version (res/raw/novelties.json): shown once per version.
 */
data class Novelties(val version: Float, val title: String, val items: List<Novelty>)

/**
 * One note: its icon (a drawable name), title and text.
 */
data class Novelty(val iconName: String, val title: String, val subtitle: String)
