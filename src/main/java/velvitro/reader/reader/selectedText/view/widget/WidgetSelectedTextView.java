/*
 * A frame layout that slides a three-page lookup card in from the top or bottom edge for a
 * selected word. The card is inflated once, on the first showWord, with a TranslationPagerAdapter
 * and dot indicators at both edges; only the row at the showing edge is visible. The translation
 * is fetched only when page 2 is current at showWord or the user swipes to it. That fetch goes
 * through a 500 ms debounced Timer that calls TextLookupService and hands the reply, or null on
 * error, to the adapter. Dictionary and article results are pushed in from outside, and each show
 * or hide resets every page to loading.
 */
package velvitro.reader.reader.selectedText.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.cra.R;

import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import app.core.http.CookieHelper;
import app.reader.panel.BaseActivity;
import app.selectedtext.TextLookupService;
import app.selectedtext.TranslationListener;
import app.selectedtext2.SelectedTextPresenter;
import daldator.ReadingTheme;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderView;
import velvitro.reader.reader.selectedText.model.network.response.ArticleResponse;
import velvitro.reader.reader.selectedText.model.network.response.TranslationResponse;

import timber.log.Timber;

public class WidgetSelectedTextView extends FrameLayout {
    View container;
    ViewPager viewPager;
    TabLayout tabDotsTop;
    TabLayout tabDotsBottom;
    TranslationPagerAdapter adapter;
    private Animation slideInTopAnimation;
    private Animation slideOutTopAnimation;
    private Animation slideInDownAnimation;
    private Animation slideOutDownAnimation;
    /**
     * At most one of showingTop and showingBottom is true, and both are false while hidden.
     */
    private boolean showingTop;
    private boolean showingBottom;
    private String word;
    private ContainerReaderView readiumView;
    /**
     * Replaced on every scheduleTranslation. Its task runs on the Timer's own thread, not the UI
     * thread.
     */
    private Timer translateTimer = new Timer();
    /**
     * Read only when the adapter is built, so setBookId must run before the first showWord.
     */
    private String bookId = "";
    private final TextLookupService translationService = new TextLookupService();

    public WidgetSelectedTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        loadAnimations(context);
    }

    private void loadAnimations(Context context) {
        slideInTopAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
        slideOutTopAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
        slideInDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_down);
        slideOutDownAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down);
    }

    /**
     * Runs once, because container stays non-null afterwards, so a theme passed on a later call is
     * ignored here and setReaderTheme must be used instead. The context must be an
     * AppCompatActivity. readiumView must already be set and implement SelectionCallback, or the
     * casts throw ClassCastException.
     */
    private void initLayout(Context context, ReadingTheme readingTheme) {

        if (container == null) {
            if (readingTheme != null) {
                adapter =
                        new TranslationPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), bookId, readingTheme);
            } else {
                adapter = new TranslationPagerAdapter(((AppCompatActivity) context).getSupportFragmentManager(), bookId);
            }

            adapter.setPresenter(new SelectedTextPresenter((ContainerReaderView.SelectionCallback) readiumView));

            container = LayoutInflater.from(context).inflate(R.layout.layout_reader_selected_text_info_container, null, false);

            viewPager = container.findViewById(R.id.viewpager_menu_selection);
            tabDotsTop = container.findViewById(R.id.tabDotsTop);
            tabDotsBottom = container.findViewById(R.id.tabDotsBottom);

            viewPager.setAdapter(adapter);
            updateAdapter();
            viewPager.setClipToPadding(false);
            viewPager.setPageMargin(20);
            // A limit of 3 covers the two off-screen pages, so no page fragment is torn down while
            // swiping.
            viewPager.setOffscreenPageLimit(3);
            setupPageListener();

            tabDotsTop.setupWithViewPager(viewPager, true);
            tabDotsBottom.setupWithViewPager(viewPager, true);

            addView(container);
        }
    }

    /**
     * Acts only when the view is not already INVISIBLE. The slide-out plays for whichever edge was
     * showing. Both flags and all pages are then reset, so the next show starts from loading.
     */
    public void hide() {
        if (getVisibility() != View.INVISIBLE) {
            setVisibility(View.INVISIBLE);
            if (showingTop) {
                startAnimation(slideOutTopAnimation);
            } else if (showingBottom) {
                startAnimation(slideOutDownAnimation);
            }
            showingBottom = false;
            showingTop = false;
            updateAdapter();
        }
    }

    /**
     * A null translation is sent to the translate page first. When offline, all three pages are
     * then overwritten with the no-internet message.
     */
    public void reloadTranslation() {
        adapter.setTranslation(null);

        if (!CookieHelper.hasInternet())
            adapter.showNoInternetAll();
    }

    /**
     * Cancelling the old Timer drops its pending task, so only the last request in a burst runs.
     * Selections at t=0 and t=300 ms send one request, at t=800 ms. word is read when the task
     * runs, so it is always the latest word.
     */
    public void scheduleTranslation() {
        translateTimer.cancel();
        translateTimer = new Timer();
        translateTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                translationService.translate(word, App.language,
                        new TranslationListener() {
                            @Override
                            public void onError(String message) {
                                setTranslation(null);
                            }

                            @Override
                            public void onSuccess(TranslationResponse response) {
                                setTranslation(response);
                            }
                        });

                Timber.tag(getClass().getName()).d("Request translate: " + word);
            }
        }, new Date(System.currentTimeMillis() + 500));
    }

    /**
     * initLayout must come first, because viewPager is null until the card is inflated.
     */
    public void showWord(String word, ReadingTheme readingTheme) {
        initLayout(getContext(), readingTheme);
        this.word = word;

        if (viewPager.getCurrentItem() == 2) {
            scheduleTranslation();
        }
    }

    /**
     * updateAdapter runs before the early return, so calling this again while already at the
     * bottom still resets the pages to loading. The parent must be a ConstraintLayout for the
     * layout-params cast.
     */
    public void showBottom() {
        updateAdapter();
        if (showingBottom) return;

        setVisibility(INVISIBLE);

        // The bottom edge is anchored to the parent, and the top constraint is set to
        // LayoutParams.MATCH_PARENT instead of PARENT_ID.
        ConstraintLayout.LayoutParams p =
                (ConstraintLayout.LayoutParams) getLayoutParams();
        p.topToTop = LayoutParams.MATCH_PARENT;
        p.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        setLayoutParams(p);
        showingBottom = true;
        setVisibility(VISIBLE);
        startAnimation(slideInDownAnimation);

        tabDotsBottom.setVisibility(View.VISIBLE);
        tabDotsTop.setVisibility(View.INVISIBLE);
    }

    /**
     * The action bar is hidden on every call, even when the card is already at the top. The
     * constraints mirror showBottom: the top is anchored to the parent, and the bottom is set to
     * MATCH_PARENT.
     */
    public void showTop() {
        if (getContext() instanceof BaseActivity)
            ((BaseActivity) getContext()).hideActionBarIfShown();

        updateAdapter();
        if (showingTop) return;

        setVisibility(INVISIBLE);
        ConstraintLayout.LayoutParams p =
                (ConstraintLayout.LayoutParams) getLayoutParams();
        p.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
        p.bottomToBottom = LayoutParams.MATCH_PARENT;
        setLayoutParams(p);
        showingTop = true;
        setVisibility(VISIBLE);
        startAnimation(slideInTopAnimation);

        tabDotsTop.setVisibility(View.VISIBLE);
        tabDotsBottom.setVisibility(View.INVISIBLE);
    }

    public void setReaderTheme(ReadingTheme readingTheme) {
        if (adapter != null) {
            adapter.setReaderTheme(readingTheme);
        }
    }

    /**
     * Only page selection matters; arriving on page 2 schedules a translation for the current
     * word.
     */
    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position == 2) {
                    scheduleTranslation();
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void updateAdapter() {
        if (adapter != null) {
            adapter.showLoadingAll();
        }
    }

    /**
     * This and the setters below require the adapter, which exists only after the first showWord.
     */
    public void setTranslation(TranslationResponse translation) {

        adapter.setTranslation(translation);
    }

    public void setSecondContents(ArticleResponse article) {
        adapter.setSecondContents(article);
    }

    public void setFirstContents(ArticleResponse article) {
        adapter.setFirstContents(article);
    }

    public void clearSecondContents() {
        adapter.setSecondContents(null);
    }

    public void clearFirstContents() {
        adapter.setFirstContents(null);
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setReadiumView(ContainerReaderView readiumView) {
        this.readiumView = readiumView;
    }

    /**
     * Shows the word without a theme. If this is the first show, the pages are built unthemed.
     */
    public void setWord(String word) {
        showWord(word, null);
    }
}
