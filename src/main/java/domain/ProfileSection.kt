/*
 * Groups a category's badges under one of six known categories or an unknown fallback.
 */
package domain

/**
 * The badges of one category, as the badges screen groups them; the category decides the title.
 */
data class ProfileSection(val type: Type, val records: List<Badge>) {
    enum class Type { CATEGORY_0, CATEGORY_1, CATEGORY_2, CATEGORY_3, CATEGORY_4, CATEGORY_5, CATEGORY_UNK }
}
