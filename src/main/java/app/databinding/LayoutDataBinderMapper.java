/*
 * Maps each data-binding layout of the app to the binding class that wraps a view inflated from
 * it, for the androidx data binding runtime. A static table turns a layout id into a dense
 * internal index from 1 to 125. getDataBinder splits that index into groups of 50 and hands it to
 * one of three switch methods, and each switch compares the root view's tag against the tag
 * strings of that layout's variants to choose the constructor. getLayoutId goes the other way,
 * from a tag string back to a layout id, and collectDependencies names the base adapters mapper as
 * the one further mapper this one depends on. The table is filled once in the static block and
 * only read afterward.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import es.velvitro.cra.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.library.baseAdapters.DataBinderMapperImpl;

import app.databinding2.AcceptHoldBinding;
import app.databinding2.ActiveChallengesBinding;
import app.databinding2.AddChallengeBinding;
import app.databinding2.AddChallengeBindingImpl;
import app.databinding2.BadgeGroupItemBinding;
import app.databinding2.BadgesBindingImpl;
import app.databinding2.BannerBinding;
import app.databinding2.BannerChallengeActiveBindingImpl;
import app.databinding2.BookClubBinding;
import app.databinding2.BookClubFragmentBindingSw720dpImpl;
import app.databinding2.ViewBookClubBindingImpl;
import app.databinding2.BookshelfBinding;
import app.databinding2.BookshelfItemBinding;
import app.databinding2.ItemBookshelfBindingLargeImpl;
import app.databinding2.ItemBookshelfBindingSw720dpImpl;
import app.databinding2.BottomSheetDialogBinding;
import app.databinding2.BottomSheetOptionBinding;
import app.databinding2.CatalogBannerItemBindingImpl;
import app.databinding2.CatalogFragmentBinding;
import app.databinding2.CatalogItemBinding;
import app.databinding2.ChallengesBinding;
import app.databinding2.ChallengesHistoryBinding;
import app.databinding2.ChallengesMainBinding;
import app.databinding2.ChangePassBindingImpl;
import app.databinding2.ChangePasswordBinding;
import app.databinding2.FragmentChangePasswordBindingImpl;
import app.databinding2.FragmentChangePasswordBindingLargeImpl;
import app.databinding2.FormFieldsBindingImpl;
import app.databinding2.CheckOptionsBinding;
import app.databinding2.CustomBottomListsDialogBindingImpl;
import app.databinding2.CustomListItemBinding;
import app.databinding2.DatePickerBindingImpl;
import app.databinding2.DeactivateDeviceBinding;
import app.databinding2.DeactivateDeviceBindingImpl;
import app.databinding2.DeviceBinding;
import app.databinding2.CheckStatusBinding;
import app.databinding2.DownloadSettingsBinding;
import app.databinding2.DrawerMenuBinding;
import app.databinding2.EditUserListBindingImpl;
import app.databinding2.EditUserListBindingLargeImpl;
import app.databinding2.EmptyBrowseBinding;
import app.databinding2.EmptyMainBinding;
import app.databinding2.EmptyMessageBinding;
import app.databinding2.SingleTextItemBindingImpl;
import app.databinding2.SingleTextBindingImpl;
import app.databinding2.EmptyStateBinding;
import app.databinding2.EmptyViewBinding;
import app.databinding2.ExternalLinkBinding;
import app.databinding2.FavoritesBindingImpl;
import app.databinding2.FilterBindingImpl;
import app.databinding2.FloatingListsBinding;
import app.databinding2.FollowedAuthorItemBinding;
import app.databinding2.FollowedAuthorResultBindingImpl;
import app.databinding2.FollowedAuthorsDetailBinding;
import app.databinding2.FragmentFollowedListsBinding;
import app.databinding2.ErrorContainerBinding;
import app.databinding2.FragmentSelectCoverBinding;
import app.databinding2.ThemeSettingsBinding;
import app.databinding2.FragmentStatisticsTotalBindingImpl;
import app.databinding2.GamificationFragmentBinding;
import app.databinding2.HistoryBinding;
import app.databinding2.HistoryDatesBindingImpl;
import app.databinding2.HistoryItemBindingImpl;
import app.databinding2.HistoryItemBindingSw720dpLandImpl;
import app.databinding2.ChallengeCardBindingImpl;
import app.databinding2.ChallengeCardBindingLandImpl;
import app.databinding2.ChallengeCardBindingSw600dpImpl;
import app.databinding2.HistoryRecordBinding;
import app.databinding2.HoldItemBinding;
import app.databinding2.HoldItemBindingLargeImpl;
import app.databinding2.HoldsBindingImpl;
import app.databinding2.IntroductionBindingLargeImpl;
import app.databinding2.IntroductionBindingImpl;
import app.databinding2.InvitationItemBinding;
import app.databinding2.InvitationsBinding;
import app.databinding2.InvitationsBindingImpl;
import app.databinding2.ItemActiveChallengeBinding;
import app.databinding2.ItemChallengeBindingImpl;
import app.databinding2.ItemChallengeBindingLargeImpl;
import app.databinding2.ItemChallengeCardBindingImpl;
import app.databinding2.ItemBadgeBindingImpl;
import app.databinding2.BookClubItemBinding;
import app.databinding2.ItemBookshelfBindingSw600dpImpl;
import app.databinding2.ItemDeactivateDeviceBindingImpl;
import app.databinding2.ItemNotificationBindingImpl;
import app.databinding2.ItemPurchaseSuggestionBinding;
import app.databinding2.ItemRecordListBinding;
import app.databinding2.ItemScoreDetailBindingImpl;
import app.databinding2.ItemUserGroupBinding;
import app.databinding2.ItemUserListBinding;
import app.databinding2.LanguageSettingsBindingImpl;
import app.databinding2.LastReadingBinding;
import app.databinding2.PageDotsBinding;
import app.databinding2.NavigationDrawerBinding;
import app.databinding2.NotificationBindingImpl;
import app.databinding2.FragmentNotificationContentBindingImpl;
import app.databinding2.NotificationsBinding;
import app.databinding2.FragmentNotificationBindingSw600dpImpl;
import app.databinding2.NotificationsBindingImpl;
import app.databinding2.NoveltyItemBindingImpl;
import app.databinding2.NubeWebViewBinding;
import app.databinding2.OnboardingBindingImpl;
import app.databinding2.OtkWebviewBinding;
import app.databinding2.OwnUserListsBinding;
import app.databinding2.PointsMoreInformationBinding;
import app.databinding2.ProgressMessageBinding;
import app.databinding2.PromoCodeBinding;
import app.databinding2.PromoCodeFragmentBinding;
import app.databinding2.PurchaseSuggestBindingImpl;
import app.databinding2.QuestionBinding;
import app.databinding2.RadioItemBinding;
import app.databinding2.RankingItemBindingImpl;
import app.databinding2.RankingItemBindingLargeImpl;
import app.databinding2.RankingListBinding;
import app.databinding2.RankingMonthBindingImpl;
import app.databinding2.RankingPanelBinding;
import app.databinding2.RecommendationsSettingsBinding;
import app.databinding2.RecordRssDetailBinding;
import app.databinding2.RecoverPassBinding;
import app.databinding2.RecoverPassFragmentBinding;
import app.databinding2.PaginationListBinding;
import app.databinding2.ReminderBinding;
import app.databinding2.ReminderSettingsFragmentBindingImpl;
import app.databinding2.ReminderFragmentBinding;
import app.databinding2.ReminderSettingsBinding;
import app.databinding2.ReportIssueBindingImpl;
import app.databinding2.ResumeRankingBindingImpl;
import app.databinding2.ScoreDetailItemBinding;
import app.databinding2.ScoreDetailsBinding;
import app.databinding2.ActivityScoreDetailBindingLargeImpl;
import app.databinding2.SearchWordBinding;
import app.databinding2.SearchWordItemBindingImpl;
import app.databinding2.SettingsAddReminderBinding;
import app.databinding2.SettingsBinding;
import app.databinding2.FragmentSettingsBindingLargeImpl;
import app.databinding2.FragmentSettingsBindingSw720dpImpl;
import app.databinding2.SettingsBindingImpl;
import app.databinding2.SignUpBindingImpl;
import app.databinding2.StatisticsBinding;
import app.databinding2.FragmentStatisticsBindingLargeImpl;
import app.databinding2.StatisticsBindingImpl;
import app.databinding2.StatisticsLatestUseBinding;
import app.databinding2.StatisticsLatestUseBindingImpl;
import app.databinding2.StatisticsReaderBinding;
import app.databinding2.ListItemResourceStatisticsBindingLargeImpl;
import app.databinding2.StatisticsTotalBinding;
import app.databinding2.StatisticsTotalItemBinding;
import app.databinding2.TotalStatisticsItemBindingLargeImpl;
import app.databinding2.OnboardingTagBinding;
import app.databinding2.ThumbnailItemBinding;
import app.databinding2.ToolbarAppBarBinding;
import app.databinding2.UsageStatsBinding;
import app.databinding2.UsageStatsItemBinding;
import app.databinding2.UserAccountBindingLargeImpl;
import app.databinding2.UserAccountBindingImpl;
import app.databinding2.UserAccountMenuOptionBinding;
import app.databinding2.UserGroupsBindingImpl;
import app.databinding2.UserGroupsListBindingImpl;
import app.databinding2.UserListDetailBinding;
import app.databinding2.UserListsBinding;
import app.databinding2.ViewNotificationsBinding;
import app.databinding2.VirtualCardFragmentBinding;
import app.databinding2.WhatsNewFragmentBinding;

/**
 * Holds no instance state: every method reads only the static LAYOUT_IDS table and its own
 * arguments. Any number of instances therefore behave alike, and each of them sees the table
 * exactly as the static block left it.
 */
public class LayoutDataBinderMapper extends DataBinderMapper {

    // Maps layout resource ids to the internal indexes used by the switch tables below.
    private static final SparseIntArray LAYOUT_IDS;

    static {
        // The capacity 125 equals the number of entries put below, so the array is sized for the
        // whole table up front. SparseIntArray keeps its keys sorted and finds a key by binary
        // search, so each lookup in getDataBinder or getLayoutId costs a logarithmic number of
        // comparisons over these 125 keys.
        SparseIntArray sparseIntArray = new SparseIntArray(125);
        // The field is assigned before the puts run. No method here can observe the half-filled
        // table, because class initialization completes before any instance method can read
        // LAYOUT_IDS.
        LAYOUT_IDS = sparseIntArray;
        // Indexes run from 1 to 125 with no gaps, in ASCII order of the layout name. 0 is never
        // stored, because SparseIntArray.get returns 0 for a missing key; getDataBinder and
        // getLayoutId read a value of 0 or less as a layout this mapper does not know. A new
        // layout needs a new index here and a matching case in the switch method whose range
        // covers that index, or getDataBinder will not build its binding.
        sparseIntArray.put(R.layout.activity_changed_pass, 1);
        sparseIntArray.put(R.layout.activity_edit_user_list, 2);
        sparseIntArray.put(R.layout.activity_introduction_layout, 3);
        sparseIntArray.put(R.layout.activity_on_boarding, 4);
        sparseIntArray.put(R.layout.activity_ranking, 5);
        sparseIntArray.put(R.layout.activity_recover_pass, 6);
        sparseIntArray.put(R.layout.activity_report_issue, 7);
        sparseIntArray.put(R.layout.activity_score_detail, 8);
        sparseIntArray.put(R.layout.activity_settings_language, 9);
        sparseIntArray.put(R.layout.activity_sign_up, 10);
        sparseIntArray.put(R.layout.catalog_carousel_item_layout, 11);
        sparseIntArray.put(R.layout.custom_bottom_lists_dialog, 12);
        sparseIntArray.put(R.layout.custom_bottom_sheet_dialog, 13);
        sparseIntArray.put(R.layout.device_list_empty_item_layout, 14);
        sparseIntArray.put(R.layout.device_list_item_layout, 15);
        sparseIntArray.put(R.layout.dialog_filter_suggest_purchase, 16);
        sparseIntArray.put(R.layout.dialog_menu_filter_challenge, 17);
        sparseIntArray.put(R.layout.dialog_select_cover, 18);
        sparseIntArray.put(R.layout.floating_list_view, 19);
        sparseIntArray.put(R.layout.fragment_active_challenges, 20);
        sparseIntArray.put(R.layout.fragment_add_challenge, 21);
        sparseIntArray.put(R.layout.fragment_badges, 22);
        sparseIntArray.put(R.layout.fragment_banner_challenge_active, 23);
        sparseIntArray.put(R.layout.fragment_book_club, 24);
        sparseIntArray.put(R.layout.fragment_bookshelf, 25);
        sparseIntArray.put(R.layout.fragment_catalog, 26);
        sparseIntArray.put(R.layout.fragment_catalog_banner, 27);
        sparseIntArray.put(R.layout.fragment_catalog_banner_item, 28);
        sparseIntArray.put(R.layout.fragment_challenges_main, 29);
        sparseIntArray.put(R.layout.fragment_change_password, 30);
        sparseIntArray.put(R.layout.fragment_child_rss_layout, 31);
        sparseIntArray.put(R.layout.fragment_date_picker_dialog, 32);
        sparseIntArray.put(R.layout.fragment_deactivate, 33);
        sparseIntArray.put(R.layout.fragment_favorites, 34);
        sparseIntArray.put(R.layout.fragment_followed_authors_detail, 35);
        sparseIntArray.put(R.layout.fragment_followed_user_lists, 36);
        sparseIntArray.put(R.layout.fragment_gamification, 37);
        sparseIntArray.put(R.layout.fragment_history, 38);
        sparseIntArray.put(R.layout.fragment_history_challenges, 39);
        sparseIntArray.put(R.layout.fragment_holds, 40);
        sparseIntArray.put(R.layout.fragment_invitations, 41);
        sparseIntArray.put(R.layout.fragment_main_item, 42);
        sparseIntArray.put(R.layout.fragment_more, 43);
        sparseIntArray.put(R.layout.fragment_notification, 44);
        sparseIntArray.put(R.layout.fragment_notification_content, 45);
        sparseIntArray.put(R.layout.fragment_otk_web_view, 46);
        sparseIntArray.put(R.layout.fragment_own_user_lists, 47);
        sparseIntArray.put(R.layout.fragment_promotional_code, 48);
        sparseIntArray.put(R.layout.fragment_purchase_suggest, 49);
        // Index 50 is the last one bindingForFirstGroup handles, since (50 - 1) / 50 = 0.
        sparseIntArray.put(R.layout.fragment_question, 50);
        // Index 51 opens the second group, since (51 - 1) / 50 = 1, so fragment_ranking and every
        // layout after it up to index 100 is resolved by bindingForSecondGroup.
        sparseIntArray.put(R.layout.fragment_ranking, 51);
        sparseIntArray.put(R.layout.fragment_resume_ranking, 52);
        sparseIntArray.put(R.layout.fragment_search_word, 53);
        sparseIntArray.put(R.layout.fragment_settings, 54);
        sparseIntArray.put(R.layout.fragment_settings_add_reminder, 55);
        sparseIntArray.put(R.layout.fragment_settings_bookshelves, 56);
        sparseIntArray.put(R.layout.fragment_settings_holds, 57);
        sparseIntArray.put(R.layout.fragment_settings_recommendations, 58);
        sparseIntArray.put(R.layout.fragment_settings_reminder, 59);
        sparseIntArray.put(R.layout.fragment_settings_screen, 60);
        sparseIntArray.put(R.layout.fragment_statistics, 61);
        sparseIntArray.put(R.layout.fragment_statistics_latest_use, 62);
        sparseIntArray.put(R.layout.fragment_statistics_total, 63);
        sparseIntArray.put(R.layout.fragment_user_account, 64);
        sparseIntArray.put(R.layout.fragment_user_group_list, 65);
        sparseIntArray.put(R.layout.fragment_user_groups, 66);
        sparseIntArray.put(R.layout.fragment_user_list_detail, 67);
        sparseIntArray.put(R.layout.fragment_user_lists, 68);
        sparseIntArray.put(R.layout.fragment_virtual_card, 69);
        sparseIntArray.put(R.layout.fragment_webview_external, 70);
        sparseIntArray.put(R.layout.fragment_whats_new, 71);
        sparseIntArray.put(R.layout.frame_ranking_month_view, 72);
        sparseIntArray.put(R.layout.gamification_information_point, 73);
        sparseIntArray.put(R.layout.gamification_ranking_items, 74);
        sparseIntArray.put(R.layout.history_item_data_layout, 75);
        sparseIntArray.put(R.layout.history_item_dates_layout, 76);
        sparseIntArray.put(R.layout.item_account_menu, 77);
        sparseIntArray.put(R.layout.item_active_challenge, 78);
        sparseIntArray.put(R.layout.item_badge, 79);
        sparseIntArray.put(R.layout.item_badges_group, 80);
        sparseIntArray.put(R.layout.item_book_club, 81);
        sparseIntArray.put(R.layout.item_bookshelf, 82);
        sparseIntArray.put(R.layout.item_challenge, 83);
        sparseIntArray.put(R.layout.item_challenge_card_view, 84);
        sparseIntArray.put(R.layout.item_custom_bottom_lists_dialog, 85);
        sparseIntArray.put(R.layout.item_custom_bottom_sheet_dialog, 86);
        sparseIntArray.put(R.layout.item_followed_author, 87);
        sparseIntArray.put(R.layout.item_followed_author_result, 88);
        sparseIntArray.put(R.layout.item_history, 89);
        sparseIntArray.put(R.layout.item_hold, 90);
        sparseIntArray.put(R.layout.item_invitations, 91);
        sparseIntArray.put(R.layout.item_list_adapter, 92);
        sparseIntArray.put(R.layout.item_notification, 93);
        sparseIntArray.put(R.layout.item_novelty, 94);
        sparseIntArray.put(R.layout.item_record_adapter, 95);
        sparseIntArray.put(R.layout.item_score_detail, 96);
        sparseIntArray.put(R.layout.item_user_group, 97);
        sparseIntArray.put(R.layout.item_user_group_filter, 98);
        sparseIntArray.put(R.layout.layout_change_password, 99);
        // Index 100 is the last of the second group, since (100 - 1) / 50 is still 1.
        sparseIntArray.put(R.layout.layout_custom_progress_dialog, 100);
        // Index 101 opens the third group, since (101 - 1) / 50 = 2, so layout_nubeplayer and
        // everything after it goes to bindingForThirdGroup.
        sparseIntArray.put(R.layout.layout_nubeplayer, 101);
        sparseIntArray.put(R.layout.layout_settings_reminder_row, 102);
        sparseIntArray.put(R.layout.layout_share_last_statistics, 103);
        sparseIntArray.put(R.layout.layout_shared_statistics, 104);
        sparseIntArray.put(R.layout.lineal_dot_animation_view, 105);
        sparseIntArray.put(R.layout.list_item_multimedia_statistics, 106);
        sparseIntArray.put(R.layout.list_item_purchase_suggest, 107);
        sparseIntArray.put(R.layout.list_item_resource_statistics, 108);
        sparseIntArray.put(R.layout.list_item_total_statistics, 109);
        sparseIntArray.put(R.layout.radio_responses_list_item, 110);
        sparseIntArray.put(R.layout.recycler_records_view, 111);
        sparseIntArray.put(R.layout.search_word_item_layout, 112);
        sparseIntArray.put(R.layout.tag_responses_list_item, 113);
        sparseIntArray.put(R.layout.user_lists_item, 114);
        sparseIntArray.put(R.layout.view_book_club, 115);
        sparseIntArray.put(R.layout.view_empty_lists, 116);
        sparseIntArray.put(R.layout.view_empty_notification, 117);
        sparseIntArray.put(R.layout.view_no_reminder, 118);
        sparseIntArray.put(R.layout.view_notification_content, 119);
        sparseIntArray.put(R.layout.view_notification_list, 120);
        sparseIntArray.put(R.layout.view_notifications_empty, 121);
        sparseIntArray.put(R.layout.view_notifications_toolbar, 122);
        sparseIntArray.put(R.layout.view_sleeping, 123);
        sparseIntArray.put(R.layout.view_sleeping_binding, 124);
        // 125 is the highest index and the entry count, which matches the capacity given above.
        // (125 - 1) / 50 = 2, so no stored index can reach a group past the third.
        sparseIntArray.put(R.layout.view_user_group_list_empty, 125);
    }

    // Creates the binding for internal indexes 1..50, picking the variant named by the view's tag.
    private final ViewDataBinding bindingForFirstGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Every case follows one pattern. It compares the tag with each exact tag string of that
        // layout's variants, returns a new binding for the first match, and otherwise throws. The
        // tag strings of one case are distinct, so the order of the tests changes only how many
        // comparisons run, never which binding comes back. Calling equals on the literal rather
        // than on the tag means a tag of another type cannot throw here: a non-String tag, or a
        // String with different text, matches nothing and ends in that case's
        // IllegalArgumentException.
        switch (localizedLayoutId) {
            case 1:
                // Two variants share this index: the large folder's file yields
                // ChangePasswordBinding and the plain folder's yields ChangePassBindingImpl.
                // Matching is exact and case-sensitive, so a tag such as
                // "layout-large/activity_changed_pass_1" matches neither string.
                if ("layout-large/activity_changed_pass_0".equals(tag)) {
                    return new ChangePasswordBinding(component, view);
                }
                if ("layout/activity_changed_pass_0".equals(tag)) {
                    return new ChangePassBindingImpl(component, view);
                }
                // Example: a root view tagged "layout-land/activity_changed_pass_0" passes both
                // tests unmatched and fails here with a message ending "Received:
                // layout-land/activity_changed_pass_0". The message names the layout rather than
                // its internal index, which keeps the index out of error reports.
                throw new IllegalArgumentException("The tag for activity_changed_pass is invalid. Received: " + tag);
            case 2:
                // Here the plain tag is tested before the large one, the reverse of case 1. A tag
                // can equal at most one literal, so either order gives the same binding.
                if ("layout/activity_edit_user_list_0".equals(tag)) {
                    return new EditUserListBindingImpl(component, view);
                }
                if ("layout-large/activity_edit_user_list_0".equals(tag)) {
                    return new EditUserListBindingLargeImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_edit_user_list is invalid. Received: " + tag);
            case 3:
                if ("layout-large/activity_introduction_layout_0".equals(tag)) {
                    return new IntroductionBindingLargeImpl(component, view);
                }
                if ("layout/activity_introduction_layout_0".equals(tag)) {
                    return new IntroductionBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_introduction_layout is invalid. Received: " + tag);
            case 4:
                // activity_on_boarding has only a plain variant. A view of this layout tagged from
                // any other resource folder therefore throws below, and supporting such a folder
                // means adding a test for its tag string in this case.
                if ("layout/activity_on_boarding_0".equals(tag)) {
                    return new OnboardingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_on_boarding is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_ranking_0".equals(tag)) {
                    return new RankingPanelBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_ranking is invalid. Received: " + tag);
            case 6:
                // RecoverPassBinding and RecoverPassFragmentBinding both come out of this one
                // index. Callers receive either one typed as ViewDataBinding, so code that needs
                // the variant has to check the runtime class of the result.
                if ("layout/activity_recover_pass_0".equals(tag)) {
                    return new RecoverPassBinding(component, view);
                }
                if ("layout-large/activity_recover_pass_0".equals(tag)) {
                    return new RecoverPassFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_recover_pass is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_report_issue_0".equals(tag)) {
                    return new ReportIssueBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_report_issue is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_score_detail_0".equals(tag)) {
                    return new ScoreDetailsBinding(component, view);
                }
                if ("layout-large/activity_score_detail_0".equals(tag)) {
                    return new ActivityScoreDetailBindingLargeImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_score_detail is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_settings_language_0".equals(tag)) {
                    return new LanguageSettingsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings_language is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_sign_up_0".equals(tag)) {
                    return new SignUpBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
            case 11:
                if ("layout/catalog_carousel_item_layout_0".equals(tag)) {
                    return new CatalogItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for catalog_carousel_item_layout is invalid. Received: " + tag);
            case 12:
                if ("layout/custom_bottom_lists_dialog_0".equals(tag)) {
                    return new CustomBottomListsDialogBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_bottom_lists_dialog is invalid. Received: " + tag);
            case 13:
                if ("layout/custom_bottom_sheet_dialog_0".equals(tag)) {
                    return new BottomSheetDialogBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for custom_bottom_sheet_dialog is invalid. Received: " + tag);
            case 14:
                if ("layout/device_list_empty_item_layout_0".equals(tag)) {
                    return new DeviceBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for device_list_empty_item_layout is invalid. Received: " + tag);
            case 15:
                if ("layout/device_list_item_layout_0".equals(tag)) {
                    return new ItemDeactivateDeviceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for device_list_item_layout is invalid. Received: " + tag);
            case 16:
                if ("layout/dialog_filter_suggest_purchase_0".equals(tag)) {
                    return new CheckStatusBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_filter_suggest_purchase is invalid. Received: " + tag);
            case 17:
                if ("layout/dialog_menu_filter_challenge_0".equals(tag)) {
                    return new CheckOptionsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_menu_filter_challenge is invalid. Received: " + tag);
            case 18:
                if ("layout/dialog_select_cover_0".equals(tag)) {
                    return new FragmentSelectCoverBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for dialog_select_cover is invalid. Received: " + tag);
            case 19:
                if ("layout/floating_list_view_0".equals(tag)) {
                    return new FloatingListsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for floating_list_view is invalid. Received: " + tag);
            case 20:
                if ("layout/fragment_active_challenges_0".equals(tag)) {
                    return new ActiveChallengesBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_active_challenges is invalid. Received: " + tag);
            case 21:
                if ("layout-large/fragment_add_challenge_0".equals(tag)) {
                    // The large tag is checked first and yields AddChallengeBinding, while the
                    // plain tag yields AddChallengeBindingImpl. The choice rests on the tag text
                    // alone and not on the device's screen at the time of the call.
                    return new AddChallengeBinding(component, view);
                }
                if ("layout/fragment_add_challenge_0".equals(tag)) {
                    return new AddChallengeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_challenge is invalid. Received: " + tag);
            case 22:
                if ("layout/fragment_badges_0".equals(tag)) {
                    return new BadgesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_badges is invalid. Received: " + tag);
            case 23:
                if ("layout/fragment_banner_challenge_active_0".equals(tag)) {
                    return new BannerChallengeActiveBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_banner_challenge_active is invalid. Received: " + tag);
            case 24:
                // Only the sw720dp and plain variants of fragment_book_club are listed. A tag from
                // a folder such as layout-large or layout-sw600dp for this layout throws, so
                // adding such a layout file also needs a test here.
                if ("layout-sw720dp/fragment_book_club_0".equals(tag)) {
                    return new BookClubFragmentBindingSw720dpImpl(component, view);
                }
                if ("layout/fragment_book_club_0".equals(tag)) {
                    return new BookClubBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_book_club is invalid. Received: " + tag);
            case 25:
                if ("layout/fragment_bookshelf_0".equals(tag)) {
                    return new BookshelfBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_bookshelf is invalid. Received: " + tag);
            case 26:
                if ("layout/fragment_catalog_0".equals(tag)) {
                    return new CatalogFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_catalog is invalid. Received: " + tag);
            case 27:
                if ("layout/fragment_catalog_banner_0".equals(tag)) {
                    return new BannerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_catalog_banner is invalid. Received: " + tag);
            case 28:
                if ("layout/fragment_catalog_banner_item_0".equals(tag)) {
                    return new CatalogBannerItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_catalog_banner_item is invalid. Received: " + tag);
            case 29:
                if ("layout/fragment_challenges_main_0".equals(tag)) {
                    return new ChallengesBinding(component, view);
                }
                if ("layout-large/fragment_challenges_main_0".equals(tag)) {
                    return new ChallengesMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_challenges_main is invalid. Received: " + tag);
            case 30:
                if ("layout/fragment_change_password_0".equals(tag)) {
                    return new FragmentChangePasswordBindingImpl(component, view);
                }
                if ("layout-large/fragment_change_password_0".equals(tag)) {
                    return new FragmentChangePasswordBindingLargeImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
            case 31:
                if ("layout/fragment_child_rss_layout_0".equals(tag)) {
                    return new RecordRssDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_child_rss_layout is invalid. Received: " + tag);
            case 32:
                if ("layout/fragment_date_picker_dialog_0".equals(tag)) {
                    return new DatePickerBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_date_picker_dialog is invalid. Received: " + tag);
            case 33:
                // The plain folder yields DeactivateDeviceBinding and the large folder
                // DeactivateDeviceBindingImpl. Both are returned as ViewDataBinding, and the
                // caller tells them apart only by their class.
                if ("layout/fragment_deactivate_0".equals(tag)) {
                    return new DeactivateDeviceBinding(component, view);
                }
                if ("layout-large/fragment_deactivate_0".equals(tag)) {
                    return new DeactivateDeviceBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_deactivate is invalid. Received: " + tag);
            case 34:
                if ("layout/fragment_favorites_0".equals(tag)) {
                    return new FavoritesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_favorites is invalid. Received: " + tag);
            case 35:
                if ("layout/fragment_followed_authors_detail_0".equals(tag)) {
                    return new FollowedAuthorsDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_followed_authors_detail is invalid. Received: " + tag);
            case 36:
                if ("layout/fragment_followed_user_lists_0".equals(tag)) {
                    return new FragmentFollowedListsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_followed_user_lists is invalid. Received: " + tag);
            case 37:
                if ("layout/fragment_gamification_0".equals(tag)) {
                    return new GamificationFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_gamification is invalid. Received: " + tag);
            case 38:
                if ("layout/fragment_history_0".equals(tag)) {
                    return new HistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_history is invalid. Received: " + tag);
            case 39:
                if ("layout/fragment_history_challenges_0".equals(tag)) {
                    return new ChallengesHistoryBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_history_challenges is invalid. Received: " + tag);
            case 40:
                if ("layout/fragment_holds_0".equals(tag)) {
                    return new HoldsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_holds is invalid. Received: " + tag);
            case 41:
                if ("layout/fragment_invitations_0".equals(tag)) {
                    return new InvitationsBinding(component, view);
                }
                if ("layout-large/fragment_invitations_0".equals(tag)) {
                    return new InvitationsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_invitations is invalid. Received: " + tag);
            case 42:
                if ("layout/fragment_main_item_0".equals(tag)) {
                    return new ErrorContainerBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_main_item is invalid. Received: " + tag);
            case 43:
                if ("layout/fragment_more_0".equals(tag)) {
                    return new NavigationDrawerBinding(component, view);
                }
                if ("layout-large/fragment_more_0".equals(tag)) {
                    return new DrawerMenuBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
            case 44:
                // fragment_notification has three variants with three different classes. A view
                // tagged "layout-sw720dp/fragment_notification_0" yields NotificationsBindingImpl,
                // one tagged "layout-sw600dp/fragment_notification_0" yields
                // FragmentNotificationBindingSw600dpImpl, and the plain folder yields
                // NotificationsBinding.
                if ("layout/fragment_notification_0".equals(tag)) {
                    return new NotificationsBinding(component, view);
                }
                if ("layout-sw600dp/fragment_notification_0".equals(tag)) {
                    return new FragmentNotificationBindingSw600dpImpl(component, view);
                }
                if ("layout-sw720dp/fragment_notification_0".equals(tag)) {
                    return new NotificationsBindingImpl(component, view);
                }
                // An sw720dp tag that is spelled differently, for example with a different numeric
                // suffix, reaches this throw, because each test uses String.equals and accepts no
                // prefix or partial match.
                throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
            case 45:
                if ("layout/fragment_notification_content_0".equals(tag)) {
                    return new FragmentNotificationContentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notification_content is invalid. Received: " + tag);
            case 46:
                if ("layout/fragment_otk_web_view_0".equals(tag)) {
                    return new OtkWebviewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_otk_web_view is invalid. Received: " + tag);
            case 47:
                if ("layout/fragment_own_user_lists_0".equals(tag)) {
                    return new OwnUserListsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_own_user_lists is invalid. Received: " + tag);
            case 48:
                // The plain variant yields PromoCodeFragmentBinding and the large variant
                // PromoCodeBinding. Swapping these two tests would not change the result, because
                // each tag matches one literal at most.
                if ("layout/fragment_promotional_code_0".equals(tag)) {
                    return new PromoCodeFragmentBinding(component, view);
                }
                if ("layout-large/fragment_promotional_code_0".equals(tag)) {
                    return new PromoCodeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_promotional_code is invalid. Received: " + tag);
            case 49:
                if ("layout/fragment_purchase_suggest_0".equals(tag)) {
                    return new PurchaseSuggestBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_purchase_suggest is invalid. Received: " + tag);
            case 50:
                if ("layout/fragment_question_0".equals(tag)) {
                    return new QuestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_question is invalid. Received: " + tag);
            default:
                // Any index with no case in this switch yields null, the same answer getDataBinder
                // gives for a layout missing from LAYOUT_IDS. Unlike a bad tag, this does not
                // raise an exception.
                return null;
        }
    }

    // Creates the binding for internal indexes 51..100, picking the variant named by the view's tag.
    private final ViewDataBinding bindingForSecondGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Indexes 51 to 100 arrive here because getDataBinder computes (index - 1) / 50 and calls
        // this method when the quotient is 1. A case added here with a number outside that range
        // would never be reached through getDataBinder.
        switch (localizedLayoutId) {
            case 51:
                if ("layout/fragment_ranking_0".equals(tag)) {
                    return new RankingListBinding(component, view);
                }
                // The message example for this case: a view of fragment_ranking tagged
                // "layout-large/fragment_ranking_0" throws with text ending "Received:
                // layout-large/fragment_ranking_0", since only the plain variant is listed.
                throw new IllegalArgumentException("The tag for fragment_ranking is invalid. Received: " + tag);
            case 52:
                if ("layout/fragment_resume_ranking_0".equals(tag)) {
                    return new ResumeRankingBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_resume_ranking is invalid. Received: " + tag);
            case 53:
                if ("layout/fragment_search_word_0".equals(tag)) {
                    return new SearchWordBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_word is invalid. Received: " + tag);
            case 54:
                // fragment_settings is one of the layouts with four variants. sw600dp yields
                // SettingsBindingImpl, plain yields SettingsBinding, large yields
                // FragmentSettingsBindingLargeImpl and sw720dp yields
                // FragmentSettingsBindingSw720dpImpl. The tests are not in the order of screen
                // size. This has no effect on the outcome, because each tag string can match only
                // one of them.
                if ("layout-sw600dp/fragment_settings_0".equals(tag)) {
                    return new SettingsBindingImpl(component, view);
                }
                if ("layout/fragment_settings_0".equals(tag)) {
                    return new SettingsBinding(component, view);
                }
                if ("layout-large/fragment_settings_0".equals(tag)) {
                    return new FragmentSettingsBindingLargeImpl(component, view);
                }
                if ("layout-sw720dp/fragment_settings_0".equals(tag)) {
                    return new FragmentSettingsBindingSw720dpImpl(component, view);
                }
                // Reached for any fragment_settings tag outside the four accepted strings,
                // including a folder qualifier combination such as sw720dp-land that has no test
                // above.
                throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
            case 55:
                // The plain folder gives SettingsAddReminderBinding and the large folder
                // ReminderSettingsBinding, so one index again maps to two unrelated class names.
                if ("layout/fragment_settings_add_reminder_0".equals(tag)) {
                    return new SettingsAddReminderBinding(component, view);
                }
                if ("layout-large/fragment_settings_add_reminder_0".equals(tag)) {
                    return new ReminderSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_add_reminder is invalid. Received: " + tag);
            case 56:
                if ("layout/fragment_settings_bookshelves_0".equals(tag)) {
                    return new DownloadSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_bookshelves is invalid. Received: " + tag);
            case 57:
                if ("layout/fragment_settings_holds_0".equals(tag)) {
                    return new AcceptHoldBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_holds is invalid. Received: " + tag);
            case 58:
                if ("layout/fragment_settings_recommendations_0".equals(tag)) {
                    return new RecommendationsSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_recommendations is invalid. Received: " + tag);
            case 59:
                // The large test comes first and yields ReminderFragmentBinding; the plain test
                // yields ReminderSettingsFragmentBindingImpl. Any third folder for
                // fragment_settings_reminder would fall through to the throw.
                if ("layout-large/fragment_settings_reminder_0".equals(tag)) {
                    return new ReminderFragmentBinding(component, view);
                }
                if ("layout/fragment_settings_reminder_0".equals(tag)) {
                    return new ReminderSettingsFragmentBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_reminder is invalid. Received: " + tag);
            case 60:
                if ("layout/fragment_settings_screen_0".equals(tag)) {
                    return new ThemeSettingsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_settings_screen is invalid. Received: " + tag);
            case 61:
                // fragment_statistics yields StatisticsBindingImpl for the plain folder and
                // FragmentStatisticsBindingLargeImpl for the large one. Case 104 below uses a
                // different class, StatisticsBinding, for layout_shared_statistics.
                if ("layout/fragment_statistics_0".equals(tag)) {
                    return new StatisticsBindingImpl(component, view);
                }
                if ("layout-large/fragment_statistics_0".equals(tag)) {
                    return new FragmentStatisticsBindingLargeImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics is invalid. Received: " + tag);
            case 62:
                // For this layout the large tag yields StatisticsLatestUseBinding and the plain
                // tag StatisticsLatestUseBindingImpl. Callers expecting one particular class must
                // allow for both.
                if ("layout-large/fragment_statistics_latest_use_0".equals(tag)) {
                    return new StatisticsLatestUseBinding(component, view);
                }
                if ("layout/fragment_statistics_latest_use_0".equals(tag)) {
                    return new StatisticsLatestUseBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_latest_use is invalid. Received: " + tag);
            case 63:
                if ("layout-large/fragment_statistics_total_0".equals(tag)) {
                    return new StatisticsTotalBinding(component, view);
                }
                if ("layout/fragment_statistics_total_0".equals(tag)) {
                    return new FragmentStatisticsTotalBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_statistics_total is invalid. Received: " + tag);
            case 64:
                // fragment_user_account yields UserAccountBindingImpl for the plain folder and
                // UserAccountBindingLargeImpl for the large folder. No other folder is accepted.
                if ("layout/fragment_user_account_0".equals(tag)) {
                    return new UserAccountBindingImpl(component, view);
                }
                if ("layout-large/fragment_user_account_0".equals(tag)) {
                    return new UserAccountBindingLargeImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_account is invalid. Received: " + tag);
            case 65:
                if ("layout/fragment_user_group_list_0".equals(tag)) {
                    return new UserGroupsListBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_group_list is invalid. Received: " + tag);
            case 66:
                if ("layout/fragment_user_groups_0".equals(tag)) {
                    return new UserGroupsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_groups is invalid. Received: " + tag);
            case 67:
                if ("layout/fragment_user_list_detail_0".equals(tag)) {
                    return new UserListDetailBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_list_detail is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_user_lists_0".equals(tag)) {
                    return new UserListsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_user_lists is invalid. Received: " + tag);
            case 69:
                if ("layout/fragment_virtual_card_0".equals(tag)) {
                    return new VirtualCardFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_virtual_card is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_webview_external_0".equals(tag)) {
                    return new ExternalLinkBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_webview_external is invalid. Received: " + tag);
            case 71:
                if ("layout/fragment_whats_new_0".equals(tag)) {
                    return new WhatsNewFragmentBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for fragment_whats_new is invalid. Received: " + tag);
            case 72:
                if ("layout/frame_ranking_month_view_0".equals(tag)) {
                    return new RankingMonthBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for frame_ranking_month_view is invalid. Received: " + tag);
            case 73:
                if ("layout/gamification_information_point_0".equals(tag)) {
                    return new PointsMoreInformationBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for gamification_information_point is invalid. Received: " + tag);
            case 74:
                if ("layout/gamification_ranking_items_0".equals(tag)) {
                    return new RankingItemBindingImpl(component, view);
                }
                if ("layout-large/gamification_ranking_items_0".equals(tag)) {
                    return new RankingItemBindingLargeImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for gamification_ranking_items is invalid. Received: " + tag);
            case 75:
                // history_item_data_layout has four variants: sw600dp, land, plain and
                // sw720dp-land. Matching is exact, so
                // "layout-sw720dp-land/history_item_data_layout_0" does not match the land string
                // even though both contain land. It passes the first three tests unmatched and
                // yields HistoryRecordBinding from the fourth.
                if ("layout-sw600dp/history_item_data_layout_0".equals(tag)) {
                    return new ChallengeCardBindingSw600dpImpl(component, view);
                }
                if ("layout-land/history_item_data_layout_0".equals(tag)) {
                    return new ChallengeCardBindingLandImpl(component, view);
                }
                if ("layout/history_item_data_layout_0".equals(tag)) {
                    return new ChallengeCardBindingImpl(component, view);
                }
                if ("layout-sw720dp-land/history_item_data_layout_0".equals(tag)) {
                    return new HistoryRecordBinding(component, view);
                }
                // A tag carrying only the sw720dp qualifier, without land, is not among the four
                // strings above and ends here.
                throw new IllegalArgumentException("The tag for history_item_data_layout is invalid. Received: " + tag);
            case 76:
                if ("layout/history_item_dates_layout_0".equals(tag)) {
                    return new HistoryDatesBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for history_item_dates_layout is invalid. Received: " + tag);
            case 77:
                if ("layout/item_account_menu_0".equals(tag)) {
                    return new UserAccountMenuOptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_account_menu is invalid. Received: " + tag);
            case 78:
                if ("layout/item_active_challenge_0".equals(tag)) {
                    return new ItemActiveChallengeBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_active_challenge is invalid. Received: " + tag);
            case 79:
                if ("layout/item_badge_0".equals(tag)) {
                    return new ItemBadgeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_badge is invalid. Received: " + tag);
            case 80:
                if ("layout/item_badges_group_0".equals(tag)) {
                    return new BadgeGroupItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_badges_group is invalid. Received: " + tag);
            case 81:
                if ("layout/item_book_club_0".equals(tag)) {
                    return new BookClubItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_book_club is invalid. Received: " + tag);
            case 82:
                // Worked example: R.layout.item_bookshelf maps to 82 in LAYOUT_IDS, (82 - 1) / 50
                // = 1 routes it to this method, and a root view tagged
                // "layout-sw600dp/item_bookshelf_0" misses the sw720dp test and matches the next
                // one, yielding ItemBookshelfBindingSw600dpImpl. A plain-folder tag passes three
                // tests and yields BookshelfItemBinding.
                if ("layout-sw720dp/item_bookshelf_0".equals(tag)) {
                    return new ItemBookshelfBindingSw720dpImpl(component, view);
                }
                if ("layout-sw600dp/item_bookshelf_0".equals(tag)) {
                    return new ItemBookshelfBindingSw600dpImpl(component, view);
                }
                if ("layout-large/item_bookshelf_0".equals(tag)) {
                    return new ItemBookshelfBindingLargeImpl(component, view);
                }
                if ("layout/item_bookshelf_0".equals(tag)) {
                    return new BookshelfItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_bookshelf is invalid. Received: " + tag);
            case 83:
                // The large test yields ItemChallengeBindingLargeImpl and the plain test
                // ItemChallengeBindingImpl. item_challenge_card_view in the next case is a
                // separate layout with its own index, 84, and is not a variant of this one.
                if ("layout-large/item_challenge_0".equals(tag)) {
                    return new ItemChallengeBindingLargeImpl(component, view);
                }
                if ("layout/item_challenge_0".equals(tag)) {
                    return new ItemChallengeBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_challenge is invalid. Received: " + tag);
            case 84:
                if ("layout/item_challenge_card_view_0".equals(tag)) {
                    return new ItemChallengeCardBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_challenge_card_view is invalid. Received: " + tag);
            case 85:
                if ("layout/item_custom_bottom_lists_dialog_0".equals(tag)) {
                    return new CustomListItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_custom_bottom_lists_dialog is invalid. Received: " + tag);
            case 86:
                if ("layout/item_custom_bottom_sheet_dialog_0".equals(tag)) {
                    return new BottomSheetOptionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_custom_bottom_sheet_dialog is invalid. Received: " + tag);
            case 87:
                if ("layout/item_followed_author_0".equals(tag)) {
                    return new FollowedAuthorItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_followed_author is invalid. Received: " + tag);
            case 88:
                if ("layout/item_followed_author_result_0".equals(tag)) {
                    return new FollowedAuthorResultBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_followed_author_result is invalid. Received: " + tag);
            case 89:
                // Only the plain and sw720dp-land variants of item_history exist here. A tag with
                // just sw720dp or just land is rejected by the throw below.
                if ("layout/item_history_0".equals(tag)) {
                    return new HistoryItemBindingImpl(component, view);
                }
                if ("layout-sw720dp-land/item_history_0".equals(tag)) {
                    return new HistoryItemBindingSw720dpLandImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_history is invalid. Received: " + tag);
            case 90:
                // item_hold yields HoldItemBinding for the plain folder and
                // HoldItemBindingLargeImpl for the large one.
                if ("layout/item_hold_0".equals(tag)) {
                    return new HoldItemBinding(component, view);
                }
                if ("layout-large/item_hold_0".equals(tag)) {
                    return new HoldItemBindingLargeImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_hold is invalid. Received: " + tag);
            case 91:
                if ("layout/item_invitations_0".equals(tag)) {
                    return new InvitationItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_invitations is invalid. Received: " + tag);
            case 92:
                if ("layout/item_list_adapter_0".equals(tag)) {
                    return new ThumbnailItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_list_adapter is invalid. Received: " + tag);
            case 93:
                if ("layout/item_notification_0".equals(tag)) {
                    return new ItemNotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_notification is invalid. Received: " + tag);
            case 94:
                if ("layout/item_novelty_0".equals(tag)) {
                    return new NoveltyItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_novelty is invalid. Received: " + tag);
            case 95:
                if ("layout/item_record_adapter_0".equals(tag)) {
                    return new ItemRecordListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_record_adapter is invalid. Received: " + tag);
            case 96:
                // For item_score_detail the plain folder gives ItemScoreDetailBindingImpl and the
                // large folder ScoreDetailItemBinding.
                if ("layout/item_score_detail_0".equals(tag)) {
                    return new ItemScoreDetailBindingImpl(component, view);
                }
                if ("layout-large/item_score_detail_0".equals(tag)) {
                    return new ScoreDetailItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_score_detail is invalid. Received: " + tag);
            case 97:
                if ("layout/item_user_group_0".equals(tag)) {
                    return new ItemUserGroupBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_group is invalid. Received: " + tag);
            case 98:
                if ("layout/item_user_group_filter_0".equals(tag)) {
                    return new FilterBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for item_user_group_filter is invalid. Received: " + tag);
            case 99:
                if ("layout/layout_change_password_0".equals(tag)) {
                    return new FormFieldsBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_change_password is invalid. Received: " + tag);
            case 100:
                if ("layout/layout_custom_progress_dialog_0".equals(tag)) {
                    return new ProgressMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_custom_progress_dialog is invalid. Received: " + tag);
            default:
                // Null for an index this switch has no case for, matching the null getDataBinder
                // returns for a layout it does not know.
                return null;
        }
    }

    // Creates the binding for internal indexes 101..125, picking the variant named by the view's tag.
    private final ViewDataBinding bindingForThirdGroup(DataBindingComponent component, View view, int localizedLayoutId, Object tag) {
        // Indexes 101 to 125 come here when (index - 1) / 50 equals 2. The group has room up to
        // 150, so an index from 126 to 150 added to LAYOUT_IDS would be routed here as well and
        // needs a case, or it falls to the default null.
        switch (localizedLayoutId) {
            case 101:
                if ("layout/layout_nubeplayer_0".equals(tag)) {
                    return new NubeWebViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_nubeplayer is invalid. Received: " + tag);
            case 102:
                if ("layout/layout_settings_reminder_row_0".equals(tag)) {
                    return new ReminderBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_settings_reminder_row is invalid. Received: " + tag);
            case 103:
                if ("layout/layout_share_last_statistics_0".equals(tag)) {
                    return new LastReadingBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_share_last_statistics is invalid. Received: " + tag);
            case 104:
                if ("layout/layout_shared_statistics_0".equals(tag)) {
                    return new StatisticsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for layout_shared_statistics is invalid. Received: " + tag);
            case 105:
                if ("layout/lineal_dot_animation_view_0".equals(tag)) {
                    return new PageDotsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for lineal_dot_animation_view is invalid. Received: " + tag);
            case 106:
                // list_item_multimedia_statistics yields UsageStatsBinding for the plain folder
                // and UsageStatsItemBinding for the large folder.
                if ("layout/list_item_multimedia_statistics_0".equals(tag)) {
                    return new UsageStatsBinding(component, view);
                }
                if ("layout-large/list_item_multimedia_statistics_0".equals(tag)) {
                    return new UsageStatsItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_multimedia_statistics is invalid. Received: " + tag);
            case 107:
                if ("layout/list_item_purchase_suggest_0".equals(tag)) {
                    return new ItemPurchaseSuggestionBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_purchase_suggest is invalid. Received: " + tag);
            case 108:
                // The plain folder gives StatisticsReaderBinding and the large folder
                // ListItemResourceStatisticsBindingLargeImpl.
                if ("layout/list_item_resource_statistics_0".equals(tag)) {
                    return new StatisticsReaderBinding(component, view);
                }
                if ("layout-large/list_item_resource_statistics_0".equals(tag)) {
                    return new ListItemResourceStatisticsBindingLargeImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_resource_statistics is invalid. Received: " + tag);
            case 109:
                // The plain folder gives StatisticsTotalItemBinding and the large folder
                // TotalStatisticsItemBindingLargeImpl. Case 63 maps a different layout,
                // fragment_statistics_total, to StatisticsTotalBinding.
                if ("layout/list_item_total_statistics_0".equals(tag)) {
                    return new StatisticsTotalItemBinding(component, view);
                }
                if ("layout-large/list_item_total_statistics_0".equals(tag)) {
                    return new TotalStatisticsItemBindingLargeImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for list_item_total_statistics is invalid. Received: " + tag);
            case 110:
                if ("layout/radio_responses_list_item_0".equals(tag)) {
                    return new RadioItemBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for radio_responses_list_item is invalid. Received: " + tag);
            case 111:
                if ("layout/recycler_records_view_0".equals(tag)) {
                    return new PaginationListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for recycler_records_view is invalid. Received: " + tag);
            case 112:
                if ("layout/search_word_item_layout_0".equals(tag)) {
                    return new SearchWordItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for search_word_item_layout is invalid. Received: " + tag);
            case 113:
                if ("layout/tag_responses_list_item_0".equals(tag)) {
                    return new OnboardingTagBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for tag_responses_list_item is invalid. Received: " + tag);
            case 114:
                if ("layout/user_lists_item_0".equals(tag)) {
                    return new ItemUserListBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for user_lists_item is invalid. Received: " + tag);
            case 115:
                if ("layout/view_book_club_0".equals(tag)) {
                    return new ViewBookClubBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_book_club is invalid. Received: " + tag);
            case 116:
                if ("layout/view_empty_lists_0".equals(tag)) {
                    return new EmptyMainBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_lists is invalid. Received: " + tag);
            case 117:
                if ("layout/view_empty_notification_0".equals(tag)) {
                    return new EmptyMessageBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_empty_notification is invalid. Received: " + tag);
            case 118:
                if ("layout/view_no_reminder_0".equals(tag)) {
                    return new SingleTextItemBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_no_reminder is invalid. Received: " + tag);
            case 119:
                if ("layout/view_notification_content_0".equals(tag)) {
                    return new ViewNotificationsBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_notification_content is invalid. Received: " + tag);
            case 120:
                if ("layout/view_notification_list_0".equals(tag)) {
                    return new NotificationBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_notification_list is invalid. Received: " + tag);
            case 121:
                if ("layout/view_notifications_empty_0".equals(tag)) {
                    return new EmptyViewBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_notifications_empty is invalid. Received: " + tag);
            case 122:
                if ("layout/view_notifications_toolbar_0".equals(tag)) {
                    return new ToolbarAppBarBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_notifications_toolbar is invalid. Received: " + tag);
            case 123:
                if ("layout/view_sleeping_0".equals(tag)) {
                    return new SingleTextBindingImpl(component, view);
                }
                throw new IllegalArgumentException("The tag for view_sleeping is invalid. Received: " + tag);
            case 124:
                if ("layout/view_sleeping_binding_0".equals(tag)) {
                    return new EmptyBrowseBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_sleeping_binding is invalid. Received: " + tag);
            case 125:
                // Index 125, the highest in LAYOUT_IDS and the last case any stored layout can
                // reach.
                if ("layout/view_user_group_list_empty_0".equals(tag)) {
                    return new EmptyStateBinding(component, view);
                }
                throw new IllegalArgumentException("The tag for view_user_group_list_empty is invalid. Received: " + tag);
            default:
                // Null for an index with no case, as in the other two switch methods.
                return null;
        }
    }

    /**
     * The returned list always holds exactly one new DataBinderMapperImpl (the base adapters mapper). The list is newly
     * allocated on every call.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single mapper added next.
        ArrayList arrayList = new ArrayList(1);
        arrayList.add(new DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Resolves a single root view. The layout id is turned into its index, the index picks one of
     * three switch methods by (index - 1) / 50, and that method picks the binding class from the
     * view's tag. The result is null for a layout not in LAYOUT_IDS. A known layout whose view has
     * no tag throws a RuntimeException, and an unexpected tag string ends in that case's
     * IllegalArgumentException. Example: layout_custom_progress_dialog maps to 100, (100 - 1) / 50
     * = 1, and tag "layout/layout_custom_progress_dialog_0" yields ProgressMessageBinding.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key that was never put, and every stored index is at
        // least 1. A result of 0 here therefore means this mapper does not know the layout.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // The unknown-layout test runs before the tag is read. A layout missing from the table
        // therefore returns null even when its view has no tag, instead of throwing.
        if (localizedLayoutId <= 0) {
            return null;
        }
        // Only the root view's tag is consulted. Its text names both the layout and the resource
        // folder it came from, which is what lets one index lead to several binding classes.
        Object tag = view.getTag();
        // The null check sits here so that the switch methods never receive a null tag. Their
        // equals calls would simply return false for null, but the error would then name a bad tag
        // rather than a missing one.
        if (tag != null) {
            // Layouts are dispatched in groups of 50 internal indexes.
            int group = (localizedLayoutId - 1) / 50;
            // Integer division makes 1 to 50 give 0, 51 to 100 give 1 and 101 to 150 give 2. The
            // index is lowered by one first; without that, 50 would give 1 and 100 would give 2,
            // and those layouts would reach a switch with no case for them and return null.
            if (group == 0) {
                return bindingForFirstGroup(component, view, localizedLayoutId, tag);
            }
            if (group == 1) {
                return bindingForSecondGroup(component, view, localizedLayoutId, tag);
            }
            // A group above 2 would need an index above 150, which the table does not hold. Such a
            // group returns null, the same as an unknown layout.
            if (group != 2) {
                return null;
            }
            // Group 2 covers indexes 101 to 125 with the current table.
            return bindingForThirdGroup(component, view, localizedLayoutId, tag);
        }
        // Reached only for a layout this mapper knows whose root view has no tag. Without the tag,
        // the variant and so the binding class cannot be chosen.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * Handles layouts whose binding spans several root views. No case in the switch methods builds
     * such a binding, so this overload never returns one. It returns null for a null or empty
     * array, for a layout missing from LAYOUT_IDS, or when the first view has a tag, and it throws
     * only when the layout is known and the first view carries no tag.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // The tests run left to right and stop at the first true one, so views[0] is read only
        // after the array is known to be non-null and non-empty. The table test uses the same rule
        // as the single-view overload: a value of 0 or less means an unknown layout. Example: a
        // two-view array for fragment_bookshelf whose first view is tagged returns null here.
        if (views == null || views.length == 0 || LAYOUT_IDS.get(layoutId) <= 0 || views[0].getTag() != null) {
            // Null tells the caller this mapper has no multi-view binding for the layout.
            return null;
        }
        // Only the tag of the first view decides whether this throws; the other views in the array
        // are not examined.
        throw new RuntimeException("view must have a tag");
    }

    /**
     * The layout id for a binding tag such as "layout/activity_changed_pass_0" (the layout name
     * after the resource folder, less the variant suffix), or 0 when the tag names no layout of this app.
     */
    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        // Three tests guard the parse: a null tag, a tag that begins with neither "layout/" nor
        // "layout-", and a tag with no slash all give 0. A tag passing the prefix test with
        // "layout/" already contains a slash, so only a "layout-" tag can fail the third test, for
        // example "layout-large" with nothing after it.
        if (tag == null || !(tag.startsWith("layout/") || tag.startsWith("layout-")) || tag.indexOf('/') < 0) {
            return 0;
        }
        // Takes the text after the first slash and strips one trailing group of an underscore and
        // digits. Example: "layout-sw720dp/item_bookshelf_0" gives "item_bookshelf_0", then
        // "item_bookshelf". The $ anchor removes only the final group, so "layout/a_1_0" gives
        // "a_1". A tag with no such suffix keeps its whole name.
        String name = tag.substring(tag.indexOf('/') + 1).replaceFirst("_\\d+$", "");
        try {
            // Looks the name up by reflection as a public field of R.layout and reads it as an
            // int. Passing null as the instance works only for a static field. A name with no such
            // public field throws NoSuchFieldException, which is caught below.
            int layoutId = R.layout.class.getField(name).getInt(null);
            // The field's value is also checked against LAYOUT_IDS, so a layout that exists but
            // has no binding in this mapper still yields 0. Example: for "layout/item_hold_0" the
            // field item_hold is read and its id maps to 90. The id itself is returned, not the
            // index 90.
            return LAYOUT_IDS.get(layoutId) > 0 ? layoutId : 0;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // Either exception means the name does not lead to a readable layout field. The method
            // answers 0, just as for a malformed tag, so these two exceptions never reach the
            // caller.
            return 0;
        }
    }

    /**
     * The bindings here address their variables by plain ids (there is no BR class), so no id has
     * a name: null, as for any id a mapper does not know.
     */
    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // The same null comes back for every id, whatever its value, so nothing a caller passes
        // here can raise an exception.
        return null;
    }
}
