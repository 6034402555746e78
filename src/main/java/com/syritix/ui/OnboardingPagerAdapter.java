/*
 * Feeds the onboarding ViewPager. Each position becomes a new OnboardingFragment whose arguments
 * carry that position's title and text, and the fragment reads them back in onCreateView() to fill
 * its layout. The page count is the title count, so the texts array must be at least as long.
 */
package com.syritix.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritix.R;

/**
 * A {@link android.support.v4.app.FragmentStatePagerAdapter} that returns a fragment representing
 * an object in the collection.
 */
public class OnboardingPagerAdapter extends FragmentStatePagerAdapter {
    private final CharSequence[] mTitles;
    private final CharSequence[] mTexts;

    public OnboardingPagerAdapter(FragmentManager fm, CharSequence[] titles, CharSequence[] texts) {
        super(fm);
        mTitles = titles;
        mTexts = texts;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new OnboardingFragment();
        Bundle args = new Bundle();
        args.putCharSequence(OnboardingFragment.ARG_TITLE, mTitles[i]);
        args.putCharSequence(OnboardingFragment.ARG_TEXT, mTexts[i]);
        // Only the page at index 3 gets an image. With fewer than four titles, no page shows one.
        if(i == 3) {
            args.putInt(OnboardingFragment.ARG_IMAGE_ID, R.drawable.on_off_switch);
        }
        // Content goes into arguments rather than fields, so a fragment that the manager recreates
        // still has its title and text.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return mTitles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Returns a fixed label with the index, for example "ONBOARDING 2" for position 2, and
        // does not use the title array.
        return "ONBOARDING " + position;
    }

    public static class OnboardingFragment extends Fragment {
        public static final String ARG_TITLE = "TITLE";
        public static final String ARG_TEXT = "TEXT";
        public static final String ARG_IMAGE_ID = "ARG_IMAGE_ID";

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.onboarding_fragment, container, false);
            TextView title = ((TextView)rootView.findViewById(R.id.onboarding_title));
            TextView text = ((TextView)rootView.findViewById(R.id.onboarding_text));
            ImageView image = ((ImageView)rootView.findViewById(R.id.onboarding_image));

            Bundle args = getArguments();
            CharSequence titleStr = args.getCharSequence(ARG_TITLE);
            CharSequence textStr = args.getCharSequence(ARG_TEXT);
            // -1 is the default when ARG_IMAGE_ID was never put, meaning no image. The view is
            // then set to GONE so it takes no space.
            int imageId = args.getInt(ARG_IMAGE_ID, -1);

            title.setText(titleStr);
            text.setText(textStr);
            if(imageId == -1) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                image.setImageResource(imageId);
            }

            return rootView;
        }
    }
}
