/*
 * Holds the library's app configuration as Gson reads it from a JSON response, with each field
 * bound to a JSON key through @SerializedName. The nested classes model sub-objects such as
 * filters, register options with their parameter fields, the intro page and the interests form.
 * Many accessors return the raw field. Several replace null with "", an empty list or a new
 * default object, which is built fresh on each call and never stored back. A few methods derive
 * values: register options are filtered by multipleSignUp, register fields are reordered by app
 * boolean resources, and custom labels and config texts are looked up by section and key.
 */
package velvitro.reader.main.model.network.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.library.type.LibraryType;
import velvitro.reader.base.view.App;

import org.json.JSONException;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class AppConfig {
	
	@SerializedName("showInviteGuestAccount")
	private boolean showInviteGuestAccount;

	@SerializedName("inviteGuestAccountActive")
	private boolean inviteGuestAccountActive;

	/**
	 * Read only through getApiGatewayQueryCepUrl, which adds a trailing slash when it is missing.
	 */
	@SerializedName("urlApiGatewayQueryCep")
	private String apiGatewayQueryCepUrl;

	@SerializedName("showHolds")
	private boolean showHolds;
	
	/**
	 * Only its dbValue is used, and getCustomerType turns it into a LibraryType.
	 */
	@SerializedName("customerType")
	private CustomerType customerType;

	@Expose
	@SerializedName("homeFilter")
	private Filter homeFilter;
	
	@Expose
	@SerializedName("homeBanner")
	private HomeBanner homeBanner;
	
	@Expose
	@SerializedName("topBar")
	private TopBar topBar;

	@Expose
	@SerializedName("appIntroPageConf")
	private IntroPageConfig appIntroPageConf;

	/**
	 * getVisibleRegisterOptions filters this list according to multipleSignUp.
	 */
	@Expose
	@SerializedName("registerOptions")
	private List<RegisterOption> registerOptions;

	@Expose
	@SerializedName("title")
	private String title = "";

	@Expose
	@SerializedName("theme")
	private String theme = "";

	@Expose
	@SerializedName("customSignUpUrl")
	private final String customSignUpUrl = null;

	@Expose
	@SerializedName("languages")
	private List<String> languages = null;

	@Expose
	@SerializedName("locale")
	private String locale = "";

	@Expose
	@SerializedName("version")
	private VersionInfo version;

	@Expose
	@SerializedName("allowSignUp")
	private boolean allowSignUp = false;

	/**
	 * When false, getVisibleRegisterOptions hides every register option whose multipleId is set
	 * and non-zero.
	 */
	@Expose
	@SerializedName("multipleSignUp")
	private boolean multipleSignUp = false;

	@Expose
	@SerializedName("renewCheckouts")
	private boolean renewCheckouts = false;

	@Expose
	@SerializedName("customSignUp")
	private boolean customSignUp = false;

	@Expose
	@SerializedName("customLoginUrl")
	private String customLoginUrl;

	@Expose
	@SerializedName("customLogoutUrl")
	private String customLogoutUrl;

	@Expose
	@SerializedName("loginMessage")
	private String loginMessage;

	@SerializedName("loginFooterHtml")
	private String loginFooterHtml = "";

	@Expose
	@SerializedName("showFadedBanner")
	private final boolean showFadedBanner = false;
	
	@Expose
	@SerializedName("userParameters")
	private List<Object> userParameters = null;

	@Expose
	@SerializedName("helpUrl")
	private String helpUrl = "";

	@Expose
	@SerializedName("bookClubUrl")
	private String bookClubUrl = "";

	@Expose
	@SerializedName("showBookClubButton")
	private boolean showBookClubButton;

	@Expose
	@SerializedName("bookClubName")
	private String bookClubName = "";

	@Expose
	@SerializedName("firstLoginMessage")
	private String firstLoginMessage = "";

	@Expose
	@SerializedName("firstLoginType")
	private String firstLoginType = "";
	
	@Expose
	@SerializedName("registrationMessage")
	private String registrationMessage = "";

	@Expose
	@SerializedName("googleAnalytics")
	private String googleAnalytics = "";


	@Expose
	@SerializedName("consortium")
	private boolean consortium = false;


	@Expose
	@SerializedName("showAcsmButton")
	private boolean showAcsmButton = false;

	@Expose
	@SerializedName("showCopies")
	private boolean showCopies = false;

	@Expose
	@SerializedName("showTotalCheckouts")
	private boolean showTotalCheckouts = false;

	@Expose
	@SerializedName("showAvailabilityFilter")
	private boolean showAvailabilityFilter = false;

	@Expose
	@SerializedName("showSocialIcons")
	private boolean showSocialIcons = false;
	
	@Expose
	@SerializedName("showSubjectsPanel")
	private boolean showSubjectsPanel = false;

	@Expose
	@SerializedName("showUserHistory")
	private boolean showUserHistory = false;

	@Expose
	@SerializedName("showResourceTotalViews")
	private boolean showResourceTotalViews = false;
	
	@Expose
	@SerializedName("showWikipediaLink")
	private boolean showWikipediaLink = false;

	@Expose
	@SerializedName("showRegistrationBanner")
	private boolean showRegistrationBanner = false;

	@Expose
	@SerializedName("showStatistics")
	private boolean showStatistics = false;

	@Expose
	@SerializedName("showMelleRix")
	private boolean showMelleRix = false;

	@Expose
	@SerializedName("showDesiderata")
	private boolean showDesiderata = false;

	@Expose
	@SerializedName("showUserData")
	private int showUserData = 0;

	@Expose
	@SerializedName("bannerSlideTime")
	private int bannerSlideTime = 0;

	/**
	 * Kept as a raw Gson tree with no fixed class, so getCustomLabel can look up any tab and key
	 * in it.
	 */
	@Expose
	@SerializedName("customLabels")
	private com.google.gson.JsonObject customLabels;
	
	@Expose
	@SerializedName("showExtendedFooter")
	private boolean showExtendedFooter = false;

	@Expose
	@SerializedName("showExpireDateCollectionItem")
	private boolean showExpireDateCollectionItem = true;

	@SerializedName("solutionType")
	private String solutionType = "";
	
	@Expose
	@SerializedName("banners")
	private List<Object> banners = null;

	@Expose
	@SerializedName("infoButtons")
	private List<Object> infoButtons = null;

	@Expose
	@SerializedName("showWelcome")
	private boolean showWelcome = false;

	@Expose
	@SerializedName("tutors")
	private boolean tutors = false;

	/**
	 * A Boolean object rather than a primitive, so an explicit JSON null leaves it null, and
	 * getShowForgotPassword then returns null.
	 */
	@Expose
	@SerializedName("showForgotPassword")
	private Boolean showForgotPassword = false;

	/**
	 * Starts from the value showForgotPassword holds at construction, which is false, and changes
	 * only if the JSON carries a consortia key.
	 */
	@Expose
	@SerializedName("consortia")
	private Boolean consortia = showForgotPassword;
	
	/**
	 * Starts as an empty list, but an explicit JSON null replaces it, and getLoginOptions returns
	 * it without a null check.
	 */
	@Expose
	@SerializedName("loginOptions")
	private List<LoginOption> loginOptions = new ArrayList<>();

	@Expose
	@SerializedName("tutorsCentres")
	private List<String> tutorsCentres;

	@Expose
	@SerializedName("themata")
	private HashMap<String, String> themata;

	@Expose
	@SerializedName("themaFilter")
	private Filter themaFilter;

	@Expose
	@SerializedName("showRecommendations")
	private boolean showRecommendations = false;

	@Expose
	@SerializedName("gmfConfig")
	private GmfConfig gmfConfig;

	@Expose
	@SerializedName("logoText")
	private String logoText;

	@Expose
	@SerializedName("showVirtualCard")
	private boolean showVirtualCard = false;

	@Expose
	@SerializedName("helpUrlApps")
	private String helpUrlApps = "";

	@Expose
	@SerializedName("appNoSignUpInfo")
	private NoSignUpInfo noSignUpInfo;

	@Expose
	@SerializedName("showInterestsForm")
	private boolean showInterestsForm = false;

	@Expose
	@SerializedName("showChallengeFeatures")
	private boolean showChallengeFeatures = false;

	@SerializedName("showDeleteComments")
	private boolean showDeleteComments = false;

	@SerializedName("requireChangePasswordAfterFirstLogin")
	private boolean requireChangePasswordAfterFirstLogin;

	@SerializedName("showExperiencesFeatures")
	private boolean showExperiencesFeatures;

	@Expose
	@SerializedName("showAccesibility")
	private boolean showAccesibility = false;

	@SerializedName("maxNumberInvitations")
	private int maxNumberInvitations;

	@Expose
	@SerializedName("nubePlayerUrl")
	private String nubePlayerUrl = "https://player.service.example/api/v1";

	@Expose
	@SerializedName("showReturnLoanButton")
	private boolean showReturnLoanButton = false;

	@Expose
	@SerializedName("showReportIssueButton")
	private boolean showReportIssueButton = false;

	@Expose
	@SerializedName("userInterests")
	private UserInterests userInterests;

	@SerializedName("exploreExperiencesButtonLabel")
	private String exploreExperiencesButtonLabel;

	/**
	 * Adds the slash only when it is missing, so "gw/cep" and "gw/cep/" both give "gw/cep/". A
	 * null URL gives "" rather than "/".
	 */
	public String getApiGatewayQueryCepUrl() {
		if (apiGatewayQueryCepUrl != null) {
			String queryCepUrl = apiGatewayQueryCepUrl;
			if (!queryCepUrl.endsWith("/")) {
				queryCepUrl = queryCepUrl.concat("/");
			} 
			return queryCepUrl;
		}
		return "";
	}

	/**
	 * Converts the Gson tree to text and parses it again with org.json on every call, then reads
	 * customLabelKey inside the customLabelTab object. A non-string value comes back through
	 * toString, so the number 5 gives "5".
	 */
	public String getCustomLabel(String customLabelTab, String customLabelKey){
		String customLabelFinal = "";
		try {
			// optJSONObject yields null for a missing or non-object tab, and the result then stays
			// "".
			JSONObject customLabelObj = new JSONObject(customLabels.toString()).optJSONObject(customLabelTab);
			if(customLabelObj != null)
				customLabelFinal = customLabelObj.get(customLabelKey).toString();

		} catch (NullPointerException | JSONException e) {
			// A null customLabels throws NullPointerException, and a missing key throws
			// JSONException from get. Both are caught here, so any failure returns "" after
			// printing the stack trace.
			e.printStackTrace();
		}
		return customLabelFinal;
	}

	/**
	 * Builds a new list on each call, and returns an empty one when registerOptions is null. With
	 * multipleSignUp false, options with multipleId null or 0 are kept and one with multipleId 2
	 * is dropped. With it true, every option is kept.
	 */
	public List<RegisterOption> getVisibleRegisterOptions() {
		List<RegisterOption> visibleRegisterOptions = new ArrayList<>();
		if(registerOptions != null) {
			for (RegisterOption registerOption : registerOptions) {
				if(!multipleSignUp) {
					// The null check comes first, so the unboxing done by == 0 is never reached
					// with a null.
					if(registerOption.multipleId == null || registerOption.multipleId == 0)
						visibleRegisterOptions.add(registerOption);
				} else {
					visibleRegisterOptions.add(registerOption);
				}
			}
		}
		return visibleRegisterOptions;
	}

	public int getShowUserData() {
		return showUserData;
	}

	/**
	 * Backed by the termsUrlApps key, whose field is declared further down.
	 */
	public String getTermsUrl() {
		return termsUrl;
	}

	public HashMap<String, String> getThemata() {
		return themata;
	}

	/**
	 * A missing filter yields a new empty Filter on each call, so changes made to that default are
	 * lost.
	 */
	public Filter getThemaFilter() {
		if (themaFilter == null) {
			return new Filter();
		}
		return themaFilter;
	}

	/**
	 * Same as getThemaFilter: a missing list gives a fresh empty list that is not stored back.
	 */
	public List<String> getTutorsCentres() {
		if (tutorsCentres == null) {
			return new ArrayList<>();
		}
		return tutorsCentres;
	}

	public UserInterests getUserInterests() {
		return userInterests;
	}

	public VersionInfo getVersion() {
		return version;
	}

	/**
	 * Depends on NoSignUpInfo.toString, which is empty exactly when message is null or empty. A
	 * config with only a link therefore counts as having no info.
	 */
	public boolean hasNoSignUpInfo() {
		return getNoSignUpInfo() != null && !getNoSignUpInfo().toString().isEmpty();
	}

	@Expose
	@SerializedName("privatePolicyApps")
	private String privacyPolicyUrl;

	@Expose
	@SerializedName("termsUrlApps")
	private String termsUrl;

	@Expose
	@SerializedName("showZendesk")
	private boolean showZendesk;

	@Expose
	@SerializedName("showAvailableCopies")
	private boolean showAvailableCopies;

	/** Loan and borrow button labels set by the library; empty ones use the app's strings. */
	@SerializedName("buttons")
	private Buttons buttons = new Buttons();

	/** Library texts by section and key (e.g. "ranking" / "menuTitle"). */
	@SerializedName("customConfig")
	private HashMap<String, HashMap<String, String>> customConfig;

	/**
	 * The field starts as a new Buttons, but a JSON null can clear it, so a fresh default is
	 * returned in that case.
	 */
	public Buttons getButtons() {
		return buttons != null ? buttons : new Buttons();
	}

	/** The configured value of key in section, or "" when the library set none. */
	public String getConfigValue(String section, String key) {
		// Guards both levels of the nested map. The section is looked up again on the next line,
		// so the outer map is read twice.
		if (customConfig == null || customConfig.get(section) == null) return "";
		String value = customConfig.get(section).get(key);
		return value != null ? value : "";
	}

	public static class Buttons {
		@SerializedName("loanButtonText")
		private String loanButtonText;

		@SerializedName("borrowButtonText")
		private String borrowButtonText;

		/**
		 * Always returns the already-on-loan string resource, even when the library set
		 * loanButtonText. getLoanButtonText is the method that honours the configured text.
		 */
		public int getLoanButtonResId() {
			return R.string.BUTTON_ALREADY_ON_LOAN;
		}

		public String getLoanButtonText() {
			return loanButtonText != null && !loanButtonText.isEmpty() ? loanButtonText : App.getStringResource(R.string.BUTTON_ALREADY_ON_LOAN);
		}

		public String getBorrowButtonText() {
			return borrowButtonText != null && !borrowButtonText.isEmpty() ? borrowButtonText : App.getStringResource(R.string.BUTTON_BORROW);
		}
	}

	@SerializedName("settingEnabled")
	private boolean settingEnabled;

	public boolean isSettingEnabled() {
		return settingEnabled;
	}

	/** Reading events (reader statistics) are sent only when the library shows statistics. */
	public boolean isReadingEventEnabled() {
		return showStatistics;
	}

	/** The patron may suggest purchases (desiderata). */
	public boolean canSuggest() {
		return showDesiderata;
	}

	public boolean isAllowSignUp() {
		return allowSignUp;
	}

	/**
	 * Case-sensitive: "Unlimited" matches, while "unlimited" and null do not.
	 */
	public boolean isUnlimitedSolution(){
		return solutionType != null && solutionType.equals("Unlimited");
	}

	public boolean isInviteGuestAccountActive() {
		return inviteGuestAccountActive;
	}

	/**
	 * Null gives false. An empty theme counts as custom, as does anything other than "default" in
	 * any case, so "" and "dark" give true while "Default" gives false.
	 */
	public boolean isCustomTheme() {
		return theme != null && (theme.isEmpty() || !theme.equalsIgnoreCase("default"));
	}

	public boolean isRequireChangePasswordAfterFirstLogin() {
		return requireChangePasswordAfterFirstLogin;
	}

	public boolean isShowAccesibility() {
		return showAccesibility;
	}

	public boolean isShowAvailableCopies() {
		return showAvailableCopies;
	}

	public boolean isShowExperiencesFeatures() {
		return showExperiencesFeatures;
	}

	public boolean isShowHolds() {
		return showHolds;
	}

	public boolean isShowInterestsForm() {
		return showInterestsForm;
	}

	public boolean isShowRecommendations() {
		return showRecommendations;
	}

	public boolean isShowReturnLoanButton() {
		return showReturnLoanButton;
	}

	public boolean isTutors() {
		return tutors;
	}

	public boolean isShowZendesk() {
		return showZendesk;
	}

	/**
	 * The only setter on the top-level class. It replaces the intro page configuration after
	 * parsing.
	 */
	public void setAppIntroPageConf(IntroPageConfig appIntroPageConf) {
		this.appIntroPageConf = appIntroPageConf;
	}

	public boolean isShowDeleteComments() {
		return showDeleteComments;
	}

	public IntroPageConfig getAppIntroPageConf() {
		return appIntroPageConf;
	}

	public NoSignUpInfo getNoSignUpInfo() {
		return noSignUpInfo;
	}

	public String getBookClubName() {
		return bookClubName;
	}

	public String getBookClubUrl() {
		return bookClubUrl;
	}

	/** HTML shown under the sign-up form; "" when the library sends none. */
	public String getLoginFooterHtml() {
		return loginFooterHtml == null ? "" : loginFooterHtml;
	}

	public Boolean getConsortia() {
		return consortia;
	}

	public String getCustomLogoutUrl() {
		return customLogoutUrl;
	}

	public boolean isCustomSignUp() {
		return customSignUp;
	}

	/**
	 * Gives "" when the key was absent or null.
	 */
	public String getCustomSignUpUrl() {
		if (customSignUpUrl == null) {
			return "";
		}
		return customSignUpUrl;
	}

	/**
	 * A missing customerType passes "" rather than null to LibraryType.fromString.
	 */
	public LibraryType getCustomerType() {
		return LibraryType.fromString(customerType != null ? customerType.getDbValue() : "");
	}

	public String getExploreExperiencesButtonLabel() {
		return exploreExperiencesButtonLabel;
	}

	/**
	 * A missing gamification block yields a new GmfConfig on each call, with every switch at its
	 * default.
	 */
	public GmfConfig getGmfConfig() {
		if (gmfConfig == null) {
			return new GmfConfig();
		}
		return gmfConfig;
	}

	public String getHelpUrl() {
		return helpUrl;
	}

	/**
	 * Gives "" only when the JSON set the value to null. An absent key keeps the "" initializer.
	 */
	public String getHelpUrlApps() {
		if (helpUrlApps == null) {
			return "";
		}
		return helpUrlApps;
	}

	public Filter getHomeFilter() {
		if (homeFilter == null) {
			return new Filter();
		}
		return homeFilter;
	}

	public List<LoginOption> getLoginOptions() {
		return loginOptions;
	}

	public String getNubePlayerUrl() {
		return nubePlayerUrl;
	}

	public String getPrivacyPolicyUrl() {
		return privacyPolicyUrl;
	}

	public String getRegistrationMessage() {
		return registrationMessage;
	}

	public boolean isShowAvailabilityFilter() {
		return showAvailabilityFilter;
	}

	public boolean isShowCopies() {
		return showCopies;
	}

	public Boolean getShowForgotPassword() {
		return showForgotPassword;
	}

	public boolean isShowMelleRix() {
		return showMelleRix;
	}

	public boolean isShowResourceTotalViews() {
		return showResourceTotalViews;
	}

	public boolean isShowSocialIcons() {
		return showSocialIcons;
	}

	public boolean isShowTotalCheckouts() {
		return showTotalCheckouts;
	}

	/**
	 * A facet filter with a name, label and type, plus a tree of levels. Each FilterFirstLevel
	 * holds criteria and a list of FilterLevel, and each FilterLevel chains to at most one further
	 * level. As a non-static inner class, every instance belongs to an AppConfig.
	 */
	public class Filter {

	    @Expose
		@SerializedName("name")
		private String name = "";

		@Expose
		@SerializedName("label")
		private String label = "";

		@Expose
		@SerializedName("firstLevel")
		private List<FilterFirstLevel> firstLevel = null;

		@Expose
		@SerializedName("type")
		private String type = "";

		/**
		 * Null becomes a new empty list, so callers can iterate without a check.
		 */
		public List<FilterFirstLevel> getFirstLevel() {
			if (firstLevel == null) {
				return new ArrayList<>();
			}
			return firstLevel;
		}

		public String getLabel() {
			return label;
		}

		public String getName() {
			return name;
		}

		/**
		 * Exposes the JSON type key under the name facet type.
		 */
		public String getFacetType() {
			return type;
		}

	}

	public class FilterFirstLevel {

		@Expose
		@SerializedName("label")
		private String label;

		@Expose
		@SerializedName("nextLevel")
		private List<FilterLevel> nextLevel;

		@Expose
		@SerializedName("criteria")
		private List<String> criteria;

		public List<String> getCriteria() {
			if (criteria == null) {
				return new ArrayList<>();
			}
			return criteria;
		}

		public String getLabel() {
			return label;
		}

		public List<FilterLevel> getNextLevel() {
			if (nextLevel == null) {
				return new ArrayList<>();
			}
			return nextLevel;
		}

	}

	/**
	 * Unlike FilterFirstLevel, a level links to a single nextLevel, which forms a chain. This
	 * class has no getter for that link.
	 */
	public static class FilterLevel {

		@Expose
		@SerializedName("nextLevel")
		private FilterLevel nextLevel;

		@Expose
		@SerializedName("label")
		private String label = "";

		@Expose
		@SerializedName("criteria")
		private List<String> criteria = null;

		public List<String> getCriteria() {
			if (criteria == null) {
				return new ArrayList<>();
			}
			return criteria;
		}

		public String getLabel() {
			return label;
		}

	}

	/**
	 * Gamification switches. Only showPoints and showRanking have accessors; the other keys are
	 * parsed but cannot be read.
	 */
	public static class GmfConfig {

		@Expose
		@SerializedName("showGamificationSection")
		private boolean showGamificationSection;

		@Expose
		@SerializedName("showRanking")
		private boolean showRanking;

		@Expose
		@SerializedName("showPoints")
		private boolean showPoints;

		@Expose
		@SerializedName("showBadges")
		private boolean showBadges;

		@Expose
		@SerializedName("rankingScope")
		private String rankingScope;

		@Expose
		@SerializedName("rankingScopeAsEnum")
		private String rankingScopeAsEnum;

		public boolean isShowPoints() {
			return showPoints;
		}

		public boolean isShowRanking() {
			return showRanking;
		}

	}

	/**
	 * One sign-up form option: its library and name, the multipleId that getVisibleRegisterOptions
	 * checks, and the ordered ParamField inputs.
	 */
	public class RegisterOption {

		@Expose
		@SerializedName("library")
		private String library;

		@Expose
		@SerializedName("name")
		private String name;

		@Expose
		@SerializedName("fields")
		private List<ParamField> fields;

		@Expose
		@SerializedName("multipleId")
		private Integer multipleId;

		/**
		 * Reorders a copy of the deserialized list, so repeated calls give the same order. Both
		 * blocks depend on fixed positions in the server's field list.
		 */
		public List<ParamField> getSortedFields() {
			// A null list stays null through both blocks, which each check for it, and turns into
			// an empty list at the end.
			List<ParamField> fields = this.fields == null ? null : new ArrayList<>(this.fields);
			// Needs at least 24 fields. It moves index 22 to 20, then moves the element at 23 to
			// 20. With A, B, C, D at 20 to 23, the result is D, C, A, B.
			if (App.getBooleanResource(R.bool.moveCPinRegister)) {
				if (fields != null && fields.size() > 23) {
					ParamField codigoPostal = fields.get(22);
					// remove(Object) goes through ParamField.equals. It drops the first field
					// whose id matches ignoring case, which is this one unless an earlier field
					// shares its id.
					fields.remove(codigoPostal);
					fields.add(20, codigoPostal);

					// Index 23 still holds its original field, since the first move only shifted
					// positions 20 to 22.
					ParamField provincia = fields.get(23);
					fields.remove(provincia);
					fields.add(20, provincia);
				}
			}

			// Needs at least 56 fields. The field at 55 moves to 49, and the fields from 49 to 54
			// shift up by one.
			if (App.getBooleanResource(R.bool.registerSpecial)) {
				if (fields != null && fields.size() > 55) {
					ParamField barrioPais = fields.get(55);
					fields.remove(barrioPais);
					fields.add(49, barrioPais);
				}
			}
			if (fields == null) {
				return new ArrayList<>();
			}
			return fields;
		}

		public String getLibrary() {
			return library;
		}

		public Integer getMultipleId() {
			return multipleId;
		}

		public String getName() {
			return name;
		}

		public void setLibrary(String library) {
			this.library = library;
		}

		public void setMultipleId(Integer multipleId) {
			this.multipleId = multipleId;
		}

		public void setName(String name) {
			this.name = name;
		}
	}

	/**
	 * Parsed version and build strings. This class has no accessors, so they are reachable only as
	 * a whole through getVersion.
	 */
	public static class VersionInfo {

		@Expose
		@SerializedName("version")
		private String version = "";

		@Expose
		@SerializedName("build")
		private String build = "";

	}

	/**
	 * dbValue feeds getCustomerType. menuOrder is parsed but has no accessor.
	 */
	public static class CustomerType {

		@Expose
		@SerializedName("dbValue")
		private String dbValue = "";

		@Expose
		@SerializedName("menuOrder")
		private final List<String> menuOrder = null;

		public String getDbValue() {
			return dbValue;
		}
	}

	public static class TopBar {

		@Expose
		@SerializedName("leftText")
		private String leftText;

		@Expose
		@SerializedName("centerText")
		private String centerText;

		@Expose
		@SerializedName("rightText")
		private String rightText;

		@Expose
		@SerializedName("show")
		private boolean show = false;
	}

	/**
	 * One register form input. It holds the server id and parameter type, flags for whether it can
	 * be set at sign-up, changed later or is required, and a default value. It also holds parent
	 * and child parameter types with their valueMap entries.
	 */
	public static class ParamField {

		@Expose
		@SerializedName("id")
		private String id = "";

		@Expose
		@SerializedName("tipoParametro")
		private int paramType = 0;

		@Expose
		@SerializedName("alta")
		private boolean addable = false;

		@Expose
		@SerializedName("modificacion")
		private boolean modifiable = false;

		@Expose
		@SerializedName("obligatorio")
		private boolean mandatory = false;

		@Expose
		@SerializedName("defaultValue")
		private String defaultValue = "";

		@Expose
		@SerializedName("tipoParametroPadre")
		private Integer parentParamType;

		@Expose
		@SerializedName("tipoParametroHijo")
		private Integer childParamType;

		@Expose
		@SerializedName("multipleId")
		private int multipleId = 0;

		@Expose
		@SerializedName("valueMap")
		private List<ParamValueMap> valueMap = null;

		/**
		 * Two fields are equal when their ids match ignoring case, whatever their other values.
		 * Other objects fall back to identity. getSortedFields relies on this through List.remove.
		 */
		@Override
		public boolean equals(Object o) {
			if (o instanceof ParamField) {
				ParamField toCompare = (ParamField) o;
				return getId().equalsIgnoreCase(toCompare.getId());
			}
			return super.equals(o);
		}

		public Integer getChildParamType() {
			return childParamType;
		}

		public String getDefaultValue() {
			return defaultValue;
		}

		public Integer getParentParamType() {
			return parentParamType;
		}

		public String getId() {
			return id;
		}

		/**
		 * May be null, because the field starts null and the key can be absent.
		 */
		public List<ParamValueMap> getValueMap() {
			return valueMap;
		}

		public boolean isAddable() {
			return addable;
		}

		public boolean isMandatory() {
			return mandatory;
		}

		public boolean isModifiable() {
			return modifiable;
		}

		public int getParamType() {
			return paramType;
		}

		public void setDefaultValue(String defaultValue) {
			this.defaultValue = defaultValue;
		}

		/**
		 * Groups selectable ParamValue entries under a parentId.
		 */
		public class ParamValueMap {

			@Expose
			@SerializedName("parentId")
			private Integer parentId;

			@Expose
			@SerializedName("values")
			private List<ParamValue> values;

			public Integer getParentId() {
				return parentId;
			}

			public List<ParamValue> getValues() {
				return values;
			}
		}

		public class ParamValue {

			@Expose
			@SerializedName("value")
			private Integer value;

			@Expose
			@SerializedName("label")
			private String label;

			public String getLabel() {
				return label;
			}

			public Integer getValue() {
				return value;
			}
		}
	}

	public static class HomeBanner {

		@Expose
		@SerializedName("imageUrl")
		private String imageUrl;

		@Expose
		@SerializedName("targetUrl")
		private String targetUrl;

		@Expose
		@SerializedName("show")
		private boolean show = false;
	}

	public static class IntroPageConfig {

		@Expose
		@SerializedName("hostId")
		private int hostId;

		@Expose
		@SerializedName("id")
		private int id = 0;

		@Expose
		@SerializedName("header")
		private String header = "";

		@Expose
		@SerializedName("description")
		private String description = "";

		@Expose
		@SerializedName("imageUrl")
		private String imageUrl = "";

		@Expose
		@SerializedName("imageAltText")
		private String imageAltText = "";

		@Expose
		@SerializedName("hyperlink")
		private String hyperlink = "";

		@Expose
		@SerializedName("hyperlinkButtonText")
		private String hyperlinkButtonText = "";

		@Expose
		@SerializedName("signedImageUrl")
		private String signedImageUrl = "";

		/**
		 * isDisplayable requires this flag to be true in addition to content.
		 */
		@Expose
		@SerializedName("malfunction")
		private boolean malfunction = false;

		@Expose
		@SerializedName("secondsToShow")
		private long secondsToShow;

		// True when the other config is null or any compared field differs
		public boolean isDifferentFrom(IntroPageConfig introPageConfig) {
			if (introPageConfig == null) {
				return true;
			}
			// Intrinsics.areEqual treats two nulls as equal. hostId, signedImageUrl and
			// malfunction are not compared, so configs that differ only in those count as the
			// same.
			return id != introPageConfig.getId()
					|| !Intrinsics.areEqual(header, introPageConfig.getHeader())
					|| !Intrinsics.areEqual(description, introPageConfig.getDescription())
					|| !Intrinsics.areEqual(imageUrl, introPageConfig.getImageUrl())
					|| !Intrinsics.areEqual(imageAltText, introPageConfig.getImageAltText())
					|| !Intrinsics.areEqual(hyperlink, introPageConfig.getHyperlink())
					|| !Intrinsics.areEqual(hyperlinkButtonText, introPageConfig.getHyperlinkButtonText())
					|| secondsToShow != introPageConfig.getSecondsToShow();
		}

		/**
		 * imageAltText and signedImageUrl do not count here. A config with only an image URL still
		 * has content.
		 */
		public boolean hasContent() {
			return ((getHeader() != null && !getHeader().isEmpty()) || (getDescription() != null && !getDescription().isEmpty()) ||
					(getHyperlinkButtonText() != null && !getHyperlinkButtonText().isEmpty() ) || (getImageUrl() != null && !getImageUrl().isEmpty() ) ||
					(getHyperlink() != null && !getHyperlink().isEmpty()));
		}

		public String getDescription() {
			return description;
		}

		public String getHeader() {
			return header;
		}

		public String getHyperlink() {
			return hyperlink;
		}

		public String getHyperlinkButtonText() {
			return hyperlinkButtonText;
		}

		public int getId() {
			return id;
		}

		public String getImageAltText() {
			return imageAltText;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public long getSecondsToShow() {
			return secondsToShow;
		}

		/**
		 * False whenever malfunction is false, even when hasContent is true.
		 */
		public boolean isDisplayable() {
			return malfunction && hasContent();
		}
	}

	/**
	 * integration is parsed but has no accessor. getFields may return null when the key is absent.
	 */
	public static class LoginOption {

		@Expose
		@SerializedName("library")
		private String library = "";

		@Expose
		@SerializedName("name")
		private String name = "";

		@Expose
		@SerializedName("integration")
		private String integration = "";

		@Expose
		@SerializedName("fields")
		private List<String> fields = null;

		public List<String> getFields() {
			return fields;
		}

		public String getLibrary() {
			return library;
		}

		public String getName() {
			return name;
		}
	}

	/**
	 * The message and link shown when sign-up is not offered. toString renders only the message.
	 */
	public static class NoSignUpInfo {

		@Expose
		@SerializedName("message")
		private String message = "";

		@Expose
		@SerializedName("link")
		private String link = "";

		@Override
		public String toString() {
			// A message "Ask at the desk" gives that text plus a newline, while null or "" gives
			// "". hasNoSignUpInfo reads "" as absent, and the link is never part of the text.
			String text = message == null ? "" : message;
			String joiner = text.isEmpty() ? "" : "\n";
			return text.concat(joiner);
		}

		/**
		 * Null becomes "", so callers get a string even after an explicit JSON null.
		 */
		public String getLink() {
			if (link == null) {
				return "";
			}
			return link;
		}

	}

	/**
	 * The interests form, with its questions read from formQuestionDTOList as FormQuestion
	 * objects. getQuestions may return null when that key is absent.
	 */
	public static class UserInterests {

		@Expose
		@SerializedName("id")
		private int id;

		@Expose
		@SerializedName("codCliente")
		private String codCliente;

		@Expose
		@SerializedName("name")
		private String name;

		@Expose
		@SerializedName("active")
		private boolean active;

		@Expose
		@SerializedName("formQuestionDTOList")
		private List<FormQuestion> formQuestions;

		public List<FormQuestion> getQuestions() {
			return formQuestions;
		}
	}
}
