/*
 * Runs a paged help screen: a ViewPager shows one fragment per HelpPage entry, with previous and
 * next buttons and a row of dot indicators under it. Button clicks move the pager one page through
 * PreviousClickListener and NextClickListener. PageChangeListener calls showPage on every
 * selection, so the buttons and dots follow both taps and swipes. Those listeners read the
 * package-private viewPager, adapter and pageCount fields directly. onCreate must set the content
 * view before the setup methods look up views, and pageCount comes from HelpPage so the dot count
 * matches the number of fragments.
 */
package com.lge.cam.help;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.style.URLSpan;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lge.cam.DimenResources;
import com.lge.cam.DrawableIds;
import com.lge.cam.LayoutRes;
import com.lge.cam.StringIds;
import com.lge.cam.ViewIds;
import com.lge.cam.fota.AppLogger;

import java.util.ArrayList;
import java.util.List;

public class Help extends AppCompatActivity {

    private static final String TAG = Help.class.getSimpleName();

    FragmentAdapter<Fragment> adapter;
    ViewPager viewPager;

    ImageView[] indicators;
    LinearLayout indicatorLayout;
    Button leftButton;
    Button rightButton;
    /**
     * Equals HelpPage.PAGES.length, the same array setupViewPager builds its fragments from, so
     * indicator indexes and pager positions line up.
     */
    int pageCount = HelpPage.getPageCount();

    private View.OnClickListener previousListener = new PreviousClickListener(this);
    private View.OnClickListener nextListener = new NextClickListener(this);
    private OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    /**
     * Single entry point for refreshing the controls after a page change; it does not move the
     * pager itself.
     */
    void showPage(int index) {
        updateButtons(index);
        updateIndicators(index);
    }

    private void openUrl(String url){
        Uri uriUrl = Uri.parse(url);
        Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
        startActivity(launchBrowser);
    }

    /**
     * With seven pages, index 0 hides the left button and index 6 relabels the right button as
     * done. Any index in between shows the left button, and the right button keeps its next text.
     */
    private void updateButtons(int index) {
        int leftStringId = StringIds.sc_prev;
        int rightStringId = StringIds.sc_next;
        if (index == 0) {
            leftButton.setVisibility(View.GONE);
        } else if (index == pageCount - 1) {
            rightStringId = StringIds.sc_done;
        } else {
            leftButton.setVisibility(View.VISIBLE);
        }
        leftButton.setText(leftStringId);
        rightButton.setText(rightStringId);
    }

    private int getDimensionPixelSize2(int id) {
        return getApplicationContext().getResources().getDimensionPixelSize(id);
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.help_tool_bar);
        setSupportActionBar(toolbar);

        android.support.v7.app.ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayOptions(12);
            supportActionBar.setTitle(StringIds.sc_help);
        }
    }

    private void setupViews() {
        leftButton = (Button) findViewById(ViewIds.bt_left);
        rightButton = (Button) findViewById(ViewIds.bt_right);
        indicatorLayout = (LinearLayout) findViewById(ViewIds.guide_indicator_layout);

        leftButton.setOnClickListener(previousListener);
        rightButton.setOnClickListener(nextListener);

        createIndicators();
        showPage(0);
    }

    private void updateIndicators(int index) {
        for (int i = 0; i < pageCount; i++) {
            if (i == index) {
                indicators[i].setImageResource(DrawableIds.alice_page_indicator_on);
            } else {
                indicators[i].setImageResource(DrawableIds.alice_page_indicator_off);
            }
        }
    }

    private void setupViewPager() {
        List<Fragment> fragments = new ArrayList<>();
        HelpPage[] pages = HelpPage.PAGES;
        int count = pages.length;

        for (int i = 0; i < count; ++i) {
            fragments.add(HelpPageFragment.newInstance(pages[i]));
        }

        adapter = new FragmentAdapter<>(this.getSupportFragmentManager(), fragments);

        viewPager = (ViewPager) super.findViewById(ViewIds.help_viewpager);
        viewPager.setAdapter(adapter);
        // Page selections reach showPage through this listener, whether they come from a swipe or
        // from the buttons' setCurrentItem calls.
        viewPager.setOnPageChangeListener(pageChangeListener);
    }

    private void createIndicators() {
        indicators = new ImageView[pageCount];
        for (int i = 0; i < pageCount; i++) {
            indicators[i] = new ImageView(this);
            indicators[i].setImageResource(DrawableIds.alice_page_indicator_off);
            indicators[i].setVisibility(View.VISIBLE);
            // Only the dots before the last one get an end margin, so spacing appears between dots
            // and not after the final dot.
            if (i < pageCount - 1) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMarginEnd(getDimensionPixelSize2(DimenResources.help_indicator_margin_end));
                indicators[i].setLayoutParams(layoutParams);
            }
            indicatorLayout.addView(indicators[i]);
        }
    }

    /**
     * Expects the clicked view to be a TextView holding at least one URLSpan, and opens the first
     * span's URL in a viewing activity; with no spans, indexing the empty array throws.
     */
    public void onClickFacebook(View v) {
        TextView tv = (TextView) v;
        URLSpan[] urls = tv.getUrls();
        String url = urls[0].getURL();
        openUrl(url);
    }

    /**
     * Same lookup as onClickFacebook: the first URLSpan of the clicked TextView is opened.
     */
    public void onClickYoutube(View v) {
        TextView tv = (TextView) v;
        URLSpan[] urls = tv.getUrls();
        String url = urls[0].getURL();
        openUrl(url);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppLogger.error(TAG, " >>>>> onCreate");
        super.onCreate(savedInstanceState);
        // The layout must be in place before setupToolbar and setupViews call findViewById.
        super.setContentView(LayoutRes.activity_help);
        setupToolbar();
        // showPage(0) runs here before the pager exists, which works because showPage only touches
        // the buttons and indicator views.
        setupViews();
        setupViewPager();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (item.getItemId() == android.R.id.home) {
            // Home closes the screen the same way as the back key.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
