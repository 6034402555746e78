/*
 * Shows a paged quick-start tutorial built from two parallel string arrays, with one page per
 * title. A ViewPager backed by OnboardingPagerAdapter holds the pages and a circle indicator
 * tracks them. The indicator's page listener swaps the skip button for the finish button on the
 * last page. The previous, next and skip buttons move the pager, and the finish button closes the
 * activity.
 */
package com.syritix.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.syritix.R;
import com.viewpagerindicator.CirclePageIndicator;

public class OnboardingActivity extends FragmentActivity {

    private static boolean SMOOTH_SCROLL = true;

    private CharSequence[] mOnBoardingTitles;
    private CharSequence[] mOnBoardingTexts;
    @InjectView(R.id.finished_quick_start_button) Button mEndQuickStartButton;
    @InjectView(R.id.previous_page) ImageButton mPrevButton;
    @InjectView(R.id.next_page) ImageButton mNextButton;
    @InjectView(R.id.skip_to_end_button) Button mSkipToEndButton;

    OnboardingPagerAdapter mOnboardingPagerAdapter;
    ViewPager mViewPager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.onboarding_activity);
        // Follows setContentView() so the annotated buttons exist when they are looked up;
        // otherwise the view injector throws.
        ButterKnife.inject(this);

        // Get the onboarding screen strings
        mOnBoardingTitles = getResources().getTextArray(R.array.onboarding_titles);
        mOnBoardingTexts = getResources().getTextArray(R.array.onboarding_texts);

        // The adapter indexes both arrays with the same position, so unequal lengths would run
        // past the end of one of them. Failing here stops that at start-up.
        if(mOnBoardingTitles.length != mOnBoardingTexts.length) {
            throw new RuntimeException("String arrays R.array.onboarding_titles and R.array.onboarding_text must be the same length.");
        }

        // Create an adapter that when requested, will return a fragment displaying an instance of onboarding text
        mOnboardingPagerAdapter = new OnboardingPagerAdapter(getSupportFragmentManager(), mOnBoardingTitles, mOnBoardingTexts);

        // Set up the ViewPager, attaching the adapter.
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mOnboardingPagerAdapter);

        // Set up CirclePageIndicator
        CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.page_indicator);
        pageIndicator.setViewPager(mViewPager);
        // The listener goes on the indicator, which was just attached to the pager and passes the
        // pager's page changes on.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int i, float v, int i2) {
            }

            @Override public void onPageSelected(int i) {
                // With 5 texts the last page is index 4. Selecting it shows the finish button and
                // hides skip with INVISIBLE, which keeps its layout space.
                boolean lastPageIsShowing = i == mOnBoardingTexts.length - 1;
                if(lastPageIsShowing) {
                    // Show button
                    mEndQuickStartButton.setVisibility(View.VISIBLE);
                    mSkipToEndButton.setVisibility(View.INVISIBLE);
                } else {
                    mEndQuickStartButton.setVisibility(View.INVISIBLE);
                    mSkipToEndButton.setVisibility(View.VISIBLE);
                }
            }

            @Override public void onPageScrollStateChanged(int i) {
            }
        });

	}

    @OnClick(R.id.skip_to_end_button)
    public void goToLastPage() {
        mViewPager.setCurrentItem(mOnBoardingTitles.length - 1, SMOOTH_SCROLL);
    }

    @OnClick(R.id.finished_quick_start_button)
    public void endQuickStart() {
        finish();
    }

    @OnClick(R.id.previous_page)
    public void previousPage() {
        // On page 0 this asks for -1, which ViewPager clamps to the valid range, so the pager
        // stays on the first page. nextPage() on the last page likewise stays put.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, SMOOTH_SCROLL);
    }

    @OnClick(R.id.next_page)
    public void nextPage() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, SMOOTH_SCROLL);
    }
}
