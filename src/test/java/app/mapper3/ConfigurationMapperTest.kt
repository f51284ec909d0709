package app.mapper3

import api.response.ConfigurationResponse
import app.ui.model.BannerType
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ConfigurationMapperTest {

    private fun parse(json: String) = Gson().fromJson(json, ConfigurationResponse::class.java).toDocument()

    @Test
    fun serverKeysReachTheConfigurationAndMissingFlagsTakeTheirDefaults() {
        val config = parse(
            """{"title":"Demo","tutors":true,"allowSignUp":true,"customerType":{"dbValue":"School"},
               "appIntroPageConf":{"header":"Hi","hyperlink":"http://x","secondsToShow":5}}"""
        )
        assertEquals("Demo", config.title)
        // The JSON key tutors reaches showTutors, and secondsToShow arrives below as a Long
        // timeout of 5.
        assertTrue(config.showTutors)
        assertTrue(config.allowSignUp)
        assertEquals("School", config.customerTypeData.type)
        assertEquals("http://x", config.appIntroPageConf?.urlLink)
        assertEquals(5L, config.appIntroPageConf?.timeout)
        // Absent: expire date shown, every gamification section on.
        assertTrue(config.showExpireDateCollectionItem)
        assertTrue(config.gmfConfig.isShowRanking && config.gmfConfig.isShowBadges && config.gmfConfig.isShowPoints)
    }

    @Test
    fun defaultThemeIsNotCustomButAnEmptyOneIs() {
        // The literal theme Default is not custom, yet a missing theme counts as custom.
        assertEquals(false, parse("""{"theme":"Default"}""").hasCustomTheme)
        assertEquals(true, parse("""{}""").hasCustomTheme)
    }

    @Test
    fun bannerUrlDecidesTheBannerTypeAndId() {
        val banners = parse(
            """{"banners":[{"url":"/info/123456789"},{"url":"/info/12"},{"url":"/results?q=a"},{"url":"http://x.org"}]}"""
        ).banners!!.map { it.toSearchRequest() }
        // A nine-digit id after /info/ gives INFO with that id, while /info/12 falls through to
        // EXTERNAL.
        assertEquals(BannerType.INFO, banners[0].typeBanner)
        assertEquals("123456789", banners[0].recordId)
        assertEquals(BannerType.EXTERNAL, banners[1].typeBanner)
        // A results path gives RESULT, and a full URL is kept as the link.
        assertEquals(BannerType.RESULT, banners[2].typeBanner)
        assertEquals("http://x.org", banners[3].link)
    }
}
