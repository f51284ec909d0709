package app.mapper3

import api.response.AppIntroPageConfResponse
import api.response.AppNoSignUpInfoResponse
import api.response.BannersResponse
import api.response.ConfigurationResponse
import api.response.CustomerTypeResponse
import api.response.FieldsResponse
import api.response.FirstLevelResponse
import api.response.FormQuestionDTOResponse
import api.response.FormResponseDTOResponse
import api.response.GmfConfigResponse
import api.response.HomeBannerResponse
import api.response.HomeFilterResponse
import api.response.InfoButtonResponse
import api.response.LoginOptionsResponse
import api.response.NextLevelResponse
import api.response.RegisterOptionsResponse
import api.response.TopBarResponse
import api.response.UserInterestsResponse
import api.response.UserParameterResponse
import api.response.ValueMapResponse
import api.response.ValueResponse
import api.response.VersionResponse
import app.config.AppIntroPageConf
import app.config.AppNoSignUpInfo
import app.config.Banner
import app.config.Configuration
import app.config.CustomerTypeData
import app.config.Group
import app.config.GmfConfig
import app.config.HomeBanner
import app.config.HomeFilter
import app.config.InfoButton
import app.config.LoginOptions
import app.config.NextLevel
import app.config.RegisterOptions
import app.config.Section
import app.config.TopBar
import app.config.UserParameter
import app.config.Value
import app.config.ValueMap
import app.config.Version
import app.model.Category
import app.model.FormOption
import app.model.UserInterests
import app.model4.ClientLibraryResponse
import app.model4.LoginOtkResponse
import app.model4.SsoResponse
import app.ui.model.BannerType
import app.ui.model.BannerUi
import velvitro.reader.domain.ClientLibrary
import velvitro.reader.domain.SSO
import velvitro.reader.domain.login.LoginOtk
import java.util.regex.Pattern

/**
 * Builds the UI item from the banner URL: the record id is the last run of digits in it, and the
 * link and the description both get the whole URL. The type is chosen by the first matching rule,
 * so a URL containing both "/info" and "/list" is INFO when its trailing number has at least 8
 * digits. Example: ".../info/12345678" gives recordId "12345678" and type INFO, while
 * ".../info/123" fails the length test, matches none of the other rules and becomes EXTERNAL.
 */
fun Banner.toSearchRequest(): BannerUi {
    return BannerUi(
        recordId = lastDigits(this.url) ?: "",
        imageUrl = this.image ?: "",
        title = this.title,
        link = this.url ?: "",
        description = this.url ?: "",
        typeBanner = when {
            // The isNullOrEmpty test runs before the length comparison and stops the expression
            // when no digits were found, so the !! is only reached with a non-empty result.
            // lastDigits is evaluated again for each check.
            this.url?.contains("/info") == true && !lastDigits(this.url).isNullOrEmpty() && lastDigits(this.url)?.length!! > 7 -> BannerType.INFO
            // Only reached when the INFO rule fails, so a "/list" URL is LIST no matter what
            // digits it contains.
            this.url?.contains("/list") == true -> BannerType.LIST
            this.url?.contains("/results") == true -> BannerType.RESULT
            else -> BannerType.EXTERNAL
        }
    )
}

// Returns the last run of digits in the text, or an empty string when there is none.
fun lastDigits(text: String?): String? {
    // Matches a run of digits that has no digit anywhere after it. For "a12b345c" the match is
    // "345". With default flags "." does not cross line terminators, so in multi-line text the
    // lookahead only checks the rest of the current line.
    val pattern = Pattern.compile("(\\d+)(?!.*\\d)")
    // A null text leaves the matcher null, so no regex work is done.
    val matcher = text?.let { pattern.matcher(it) }

    // Both null text and text without digits give "", so callers that test isNullOrEmpty treat the
    // two cases alike.
    return if (matcher != null && matcher.find()) matcher.group() else ""
}

/**
 * Options are converted recursively through toNode. Null entries in the list are dropped, and a
 * missing list becomes an empty list, so formOptions is never null.
 */
fun FormQuestionDTOResponse.toCategory(): Category {
    return Category(
        id = this.id,
        order = this.order,
        type = this.type ?: "",
        title = this.title ?: "",
        description = this.description ?: "",
        formOptions = this.formResponseDTOList?.mapNotNull { it?.toNode() } ?: listOf(),
        multiple = this.multiple
    )
}

/**
 * Recurses into each nested option list, so the depth of the result matches the depth of the
 * response tree. Every converted option starts with response = false, whatever the server sent.
 */
fun FormResponseDTOResponse.toNode(): FormOption {
    return FormOption(
        id = this.id,
        order = this.order,
        uuid = this.uuid ?: "",
        text = this.text ?: "",
        formOptions = this.formResponseDTOList?.mapNotNull { it?.toNode() } ?: listOf(),
        response = false
    )
}

/**
 * Unlike the nested option lists, formQuestions stays null when the response has no list. When a
 * list is present it becomes a mutable copy, and each question goes through toCategory.
 */
fun UserInterestsResponse.toCatalog(): UserInterests {
    return UserInterests(
        id = this.id,
        clientCode = this.clientCode ?: "",
        name = this.name ?: "",
        active = this.active,
        formQuestions = this.formQuestionDTOList?.map { it.toCategory() }?.toMutableList(),
    )
}

/**
 * Renames hyperlink to urlLink and secondsToShow to timeout. header, hostId and timeout are passed
 * through without defaults.
 */
fun AppIntroPageConfResponse.toDetails(): AppIntroPageConf {
    return AppIntroPageConf(
        id = this.id,
        hostId = this.hostId,
        header = this.header,
        description = this.description ?: "",
        imageUrl = this.imageUrl ?: "",
        imageAltText = this.imageAltText ?: "",
        urlLink = this.hyperlink ?: "",
        hyperlinkButtonText = this.hyperlinkButtonText ?: "",
        timeout = this.secondsToShow,
        signedImageUrl = this.signedImageUrl ?: "",
        malfunction = this.isMalfunction,
    )
}

/**
 * Missing message or link text becomes "".
 */
fun AppNoSignUpInfoResponse.toLink(): AppNoSignUpInfo {
    return AppNoSignUpInfo(
        message = this.messageString ?: "",
        link = this.linkString ?: ""
    )
}

/**
 * hostId and ordering default to 0. url and image stay nullable, and Banner.toSearchRequest
 * depends on that when it checks url for null.
 */
fun BannersResponse.toEntry(): Banner {
    return Banner(
        id = this.id,
        hostId = this.hostId ?: 0,
        ordering = this.ordering ?: 0,
        title = this.title ?: "",
        content = this.content ?: "",
        url = this.url,
        image = this.image,
        align = this.align
    )
}

/**
 * The customer type string comes from dbValue. A missing menu order becomes an empty list.
 */
fun CustomerTypeResponse.toHeader(): CustomerTypeData {
    return CustomerTypeData(
        type = this.dbValue ?: "",
        menuOrder = this.menuOrder ?: arrayListOf()
    )
}

/**
 * Renames alta to signup and the father and child parameter types to parent and child. A missing
 * valueMap stays null, and a present one is converted entry by entry with toPart.
 */
fun FieldsResponse.toSection(): Section {
    return Section(
        id = this.idString,
        parameterType = this.parameterType,
        signup = this.alta,
        modification = this.modification,
        mandatory = this.mandatory,
        defaultValue = this.defaultValueString ?: "",
        multipleId = this.multipleId ?: 0,
        valueMap = this.valueMap?.map { it.toPart() },
        parentParameterType = this.fatherParameterType,
        childType = this.childParameterType,
    )
}

/**
 * A missing nextLevel list stays null, and criteria is copied as given. Each entry in the list
 * starts a chain built by toTree.
 */
fun FirstLevelResponse.toGroup(): Group {
    return Group(
        label = this.label ?: "",
        nextLevel = this.nextLevel?.map { it.toTree() },
        criteria = this.criteria
    )
}

/**
 * Copies the four visibility flags as they are. Only the two ranking scope strings get ""
 * defaults.
 */
fun GmfConfigResponse.toRange(): GmfConfig {
    return GmfConfig(
        isShowGamificationSection = this.showGamificationSection,
        isShowRanking = this.showRanking,
        isShowPoints = this.showPoints,
        isShowBadges = this.showBadges,
        rankingScope = this.rankingScope ?: "",
        rankingScopeAsEnum = this.rankingScopeAsEnum ?: ""
    )
}

/**
 * Copies show, imageUrl and targetUrl with no defaults.
 */
fun HomeBannerResponse.toMeta(): HomeBanner {
    return HomeBanner(
        show = this.show,
        imageUrl = this.imageUrl,
        targetUrl = this.targetUrl
    )
}

fun HomeFilterResponse.toBlock(): HomeFilter {
    return HomeFilter(
        name = this.name,
        label = this.label,
        firstLevel = this.firstLevel?.map { it.toGroup() },
        type = this.type
    )
}

/**
 * Missing id, hostId and order become 0. The texts and the link pass through unchanged.
 */
fun InfoButtonResponse.toRating(): InfoButton {
    return InfoButton(
        id = this.id ?: 0,
        hostId = this.hostId ?: 0,
        order = this.order ?: 0,
        textButton = this.textButton,
        textContent = this.textContent,
        link = this.link
    )
}

/**
 * Copies the library, name, integration and fields values without defaults.
 */
fun LoginOptionsResponse.toLabel(): LoginOptions {
    return LoginOptions(
        library = this.libraryString,
        name = this.nameString,
        integration = this.integrationString,
        fields = this.fields
    )
}

/**
 * Each level holds at most one next level, so this recursion walks a single chain until it reaches
 * a null nextLevel. Unlike Group, missing criteria here become an empty list.
 */
fun NextLevelResponse.toTree(): NextLevel {
    return NextLevel(
        labelString = this.labelString,
        nextLevel = this.nextLevel?.toTree(),
        criteria = this.criteria ?: arrayListOf()
    )
}

/**
 * Each field goes through toSection, so it gets the renamed properties and defaults of Section. A
 * missing fields list stays null.
 */
fun RegisterOptionsResponse.toSummary(): RegisterOptions {
    return RegisterOptions(
        libraryString = this.libraryString,
        nameString = this.nameString,
        fields = this.fields?.map { it.toSection() },
        multipleId = this.multipleId
    )
}

/**
 * Copies the top bar flag and its three texts unchanged.
 */
fun TopBarResponse.toCount(): TopBar {
    return TopBar(
        show = this.show,
        leftText = this.leftText,
        centerText = this.centerText,
        rightText = this.rightText
    )
}

/**
 * Keeps the response property names such as alta and defaultValueString. Unlike toSection, it
 * applies no defaults.
 */
fun UserParameterResponse.toResource(): UserParameter {
    return UserParameter(
        id = this.id,
        parameterType = this.parameterType,
        alta = this.alta,
        modification = this.modification,
        mandatory = this.mandatory,
        defaultValueString = this.defaultValueString,
        multipleId = this.multipleId
    )
}

/**
 * Copies value and label as they are.
 */
fun ValueResponse.toPoint(): Value {
    return Value(
        value = this.value,
        label = this.label,
    )
}

/**
 * A missing values list stays null. Otherwise each value goes through toPoint.
 */
fun ValueMapResponse.toPart(): ValueMap {
    return ValueMap(
        parentId = this.parentId,
        values = this.values?.map { it.toPoint() }
    )
}

/**
 * Copies the version and build strings without defaults.
 */
fun VersionResponse.toImage(): Version {
    return Version(
        versionString = this.versionString,
        buildString = this.buildString
    )
}

/**
 * Every string property except appsId defaults to "". A missing sso gives an SSO with both fields
 * empty, the same result toSso gives when both of its fields are null.
 */
fun ClientLibraryResponse.toClientLibrary(): ClientLibrary {
    return ClientLibrary(
        id = this.id ?: "",
        clientId = this.clientId ?: "",
        name = this.name ?: "",
        url = this.url ?: "",
        country = this.country ?: "",
        appsId = this.appsId,
        favicon = this.favicon ?: "",
        logoLicense = this.logoLicense ?: "",
        logo = this.logo ?: "",
        sso = if (this.sso != null) this.sso!!.toSso() else SSO(type = "", url = "")
    )
}

/**
 * Missing type or url becomes "".
 */
fun SsoResponse.toSso(): SSO {
    return SSO(
        type = this.type ?: "",
        url = this.url ?: ""
    )
}

/**
 * Most strings default to "". lastLogin, the refresh and access tokens, expiresIn and the boolean
 * flags pass through unchanged, so they can still be null if their response types allow it.
 * language maps to locale and autoAcceptHolds maps to acceptHolds.
 */
fun LoginOtkResponse.toLoginOtk(): LoginOtk {
    return LoginOtk(
        userId = this.userId ?: "",
        externalId = this.externalId ?: "",
        name = this.name ?: "",
        email = this.email ?: "",
        session = this.session ?: "",
        profilePictureUrl = this.profilePictureUrl ?: "",
        customer = this.customer ?: "",
        locale = this.language ?: "",
        lastLogin = this.lastLogin,
        gender = this.gender ?: "",
        birthDate = this.birthDate ?: "",
        address = this.address ?: "",
        zipCode = this.zipCode ?: "",
        city = this.city ?: "",
        state = this.state ?: "",
        country = this.country ?: "",
        phone = this.phone ?: "",
        observations = this.observations ?: "",
        acceptHolds = this.autoAcceptHolds,
        isTermsAccepted = this.termsAccepted,
        fax = this.fax ?: "",
        contactPerson = this.contactPerson ?: "",
        addressType = this.addressType ?: "",
        countryOrigin = this.countryOrigin ?: "",
        courseGroup = this.courseGroup ?: "",
        academicYear = this.academicYear ?: "",
        centre = this.centre ?: "",
        department = this.department ?: "",
        course = this.course ?: "",
        trainingCycle = this.trainingCycle ?: "",
        company = this.company ?: "",
        position = this.position ?: "",
        isTutorsFilled = this.isTutorsFilled,
        refreshToken = this.refreshToken,
        accessToken = this.accessToken,
        expiresIn = this.expiresIn,
        code = this.code ?: "",
        function = this.function ?: "",
        isShowRecommendations = this.showRecommendations,
        isInterestsFilled = this.interestsFilled
    )
}

/**
 * Most booleans default to false when absent, but showExpireDateCollectionItem defaults to true.
 * Lists from banners, infoButtons and registerOptions stay null when absent, while loginOptions,
 * languages and tutorsCentres become empty lists. A missing gmfConfig enables every gamification
 * section, and a missing customerType becomes an empty value with no menu order. A missing
 * nubePlayerUrl falls back to a fixed player URL, not to "".
 */
fun ConfigurationResponse.toDocument(): Configuration {
    // A few response properties are read under other names: showAccesibility feeds
    // showAccessibility, requireChangePasswordAfterFirstLogin feeds requireChangePassword, and
    // customerType feeds customerTypeData. themata, customLabels and the converted version,
    // homeBanner, topBar, appIntroPageConf, appNoSignUpInfo and userInterests stay null when
    // absent. showUserData is numeric and defaults to 0.
    return Configuration(
        version = this.version?.toImage(),
        title = this.title ?: "",
        theme = this.theme ?: "",
        themata = this.themata,
        themeFilter = this.themaFilter?.toBlock(),
        logoText = this.logoText ?: "",
        languages = this.languages ?: arrayListOf(),
        locale = this.locale ?: "",
        allowSignUp = this.allowSignUp ?: false,
        multipleSignUp = this.multipleSignUp ?: false,
        renewCheckouts = this.renewCheckouts ?: false,
        customSignUp = this.customSignUp ?: false,
        customSignUpUrl = this.customSignUpUrl ?: "",
        userParameters = this.userParameters?.map { it.toResource() },
        customLoginUrl = this.customLoginUrl ?: "",
        customLogoutUrl = this.customLogoutUrl ?: "",
        helpUrl = this.helpUrl ?: "",
        bookClubUrl = this.bookClubUrl ?: "",
        bookClubName = this.bookClubName ?: "",
        showBookClubButton = this.showBookClubButton ?: false,
        firstLoginMessage = this.firstLoginMessage ?: "",
        firstLoginType = this.firstLoginType ?: "",
        loginMessage = this.loginMessage ?: "",
        registrationMessage = this.registrationMessage ?: "",
        googleAnalytics = this.googleAnalytics ?: "",
        consortium = this.consortium ?: false,
        showAcsmButton = this.showAcsmButton ?: false,
        showCopies = this.showCopies ?: false,
        showTotalCheckouts = this.showTotalCheckouts ?: false,
        showAvailabilityFilter = this.showAvailabilityFilter ?: false,
        showSocialIcons = this.showSocialIcons ?: false,
        showSubjectsPanel = this.showSubjectsPanel ?: false,
        showUserHistory = this.showUserHistory ?: false,
        showNewsBanner = this.showNewsBanner ?: false,
        showResourceTotalViews = this.showResourceTotalViews ?: false,
        showWikipediaLink = this.showWikipediaLink ?: false,
        showRegistrationBanner = this.showRegistrationBanner ?: false,
        showStatistics = this.showStatistics ?: false,
        showMelleRix = this.showMelleRix ?: false,
        showDesiderata = this.showDesiderata ?: false,
        showUserData = this.showUserData ?: 0,
        bannerSlideTime = this.bannerSlideTime ?: 0,
        showExtendedFooter = this.showExtendedFooter ?: false,
        showFadedBanner = this.showFadedBanner ?: false,
        banners = this.banners?.map { it.toEntry() },
        infoButtons = this.infoButtons?.map { it.toRating() },
        homeFilter = this.homeFilter?.toBlock(),
        homeBanner = this.homeBanner?.toMeta(),
        topBar = this.topBar?.toCount(),
        showWelcome = this.showWelcome ?: false,
        appIntroPageConf = this.appIntroPageConf?.toDetails(),
        registerOptions = this.registerOptions?.map { it.toSummary() },
        showTutors = this.showTutors ?: false,
        tutorsCentres = this.tutorsCentres ?: arrayListOf(),
        showForgotPassword = this.showForgotPassword ?: false,
        consortia = this.consortia ?: false,
        loginOptions = this.loginOptions?.map { it.toLabel() } ?: arrayListOf(),
        nubePlayerUrl = this.nubePlayerUrl ?: "https://player.example/api/v1",
        showReturnLoanButton = this.showReturnLoanButton ?: false,
        appNoSignUpInfo = this.appNoSignUpInfo?.toLink(),
        termsUrlApps = this.termsUrlApps ?: "",
        privatePolicyApps = this.privatePolicyApps ?: "",
        showZendesk = this.showZendesk ?: false,
        showAvailableCopies = this.showAvailableCopies ?: false,
        showRecommendations = this.showRecommendations ?: false,
        showVisualizationHistory = this.showVisualizationHistory ?: false,
        showAccessibility = this.showAccesibility ?: false,
        showVirtualCard = this.showVirtualCard ?: false,
        helpUrlApps = this.helpUrlApps ?: "",
        showInterestsForm = this.showInterestsForm ?: false,
        userInterests = this.userInterests?.toCatalog(),
        customLabels = this.customLabels,
        showChallengeFeatures = this.showChallengeFeatures ?: false,
        gmfConfig = this.gmfConfig?.toRange() ?: GmfConfig(
            isShowGamificationSection = true,
            isShowRanking = true,
            isShowPoints = true,
            isShowBadges = true,
            rankingScope = "",
            rankingScopeAsEnum = "",
        ),
        showDeleteComments = this.showDeleteComments ?: false,
        solutionType = this.solutionType ?: "",
        customerTypeData = this.customerType?.toHeader() ?: CustomerTypeData(
            type = "",
            menuOrder = arrayListOf(),
        ),
        requireChangePassword = this.requireChangePasswordAfterFirstLogin ?: false,
        showExperiencesFeatures = this.showExperiencesFeatures ?: false,
        exploreExperiencesButtonLabel = this.exploreExperiencesButtonLabel ?: "",
        maxNumberInvitations = this.maxNumberInvitations ?: 0,
        showInviteGuestAccount = this.showInviteGuestAccount ?: false,
        inviteGuestAccountActive = this.inviteGuestAccountActive ?: false,
        urlApiGatewayQueryCep = this.urlApiGatewayQueryCep ?: "",
        showHolds = this.showHolds ?: false,
        isRankingCenterVisible = this.isRankingCenterVisible ?: false,
        showReportIssueButton = this.showReportIssueButton ?: false,
        showExpireDateCollectionItem = this.showExpireDateCollectionItem ?: true
    )
}
