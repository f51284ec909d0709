/*
 * Banner kinds; BannerUi parcels a constant by its name.
 */
package app.ui.model

enum class BannerType {
    INFO, LIST, EXTERNAL, RESULT
}
