/*
 * Checks the five-page onboarding tour and its buttons on a fresh activity built for each test.
 * page moves the pager without animation, idles so the page's fragment has its view, and gets that
 * fragment back through the adapter. click and visibility act on views of the activity itself,
 * then idle so listeners have run.
 */
package com.syritix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritix.Device;
import com.syritix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {

  /**
   * JUnit makes a new test instance for each test method, so these fields give every test its own
   * activity and pager.
   */
  private final OnboardingActivity activity =
      Robolectric.buildActivity(OnboardingActivity.class).setup().get();
  private final ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);

  private View page(int index) {
    pager.setCurrentItem(index, false);
    Device.idle();
    OnboardingPagerAdapter.OnboardingFragment fragment = (OnboardingPagerAdapter.OnboardingFragment)
        pager.getAdapter().instantiateItem(pager, index);
    return fragment.getView();
  }

  private void click(int id) {
    activity.findViewById(id).performClick();
    Device.idle();
  }

  private int visibility(int id) {
    return activity.findViewById(id).getVisibility();
  }

  @Test public void tourShowsFivePagesWithTheSwitchImageOnTheFourth() {
    String[] titles = activity.getResources().getStringArray(R.array.onboarding_titles);
    String[] texts = activity.getResources().getStringArray(R.array.onboarding_texts);
    assertEquals(5, pager.getAdapter().getCount());

    for (int i = 0; i < 5; i++) {
      View page = page(i);
      assertEquals(titles[i], ((TextView) page.findViewById(R.id.onboarding_title)).getText().toString());
      assertEquals(texts[i], ((TextView) page.findViewById(R.id.onboarding_text)).getText().toString());
      ImageView image = (ImageView) page.findViewById(R.id.onboarding_image);
      // Only index 3, the fourth page, shows the image; the others are GONE and take no space.
      assertEquals(i == 3 ? View.VISIBLE : View.GONE, image.getVisibility());
    }
  }

  // The buttons only change with the page when the indicator, bound to the pager, passes pages on.
  @Test public void buttonsMoveThePagerAndOnlyTheLastPageFinishes() {
    // On page 0 skip shows and finish is hidden but still keeps its space.
    assertEquals(View.VISIBLE, visibility(R.id.skip_to_end_button));
    assertEquals(View.INVISIBLE, visibility(R.id.finished_quick_start_button));

    click(R.id.next_page);
    assertEquals(1, pager.getCurrentItem());
    // From page 1, two clicks on previous land on 0 and stay there, since no page comes before the
    // first.
    click(R.id.previous_page);
    click(R.id.previous_page);
    assertEquals(0, pager.getCurrentItem());

    click(R.id.skip_to_end_button);
    assertEquals(4, pager.getCurrentItem());
    assertEquals(View.INVISIBLE, visibility(R.id.skip_to_end_button));
    assertEquals(View.VISIBLE, visibility(R.id.finished_quick_start_button));
    // next on the last page leaves the pager at 4.
    click(R.id.next_page);
    assertEquals(4, pager.getCurrentItem());

    // Leaving the last page swaps the buttons back.
    click(R.id.previous_page);
    assertEquals(View.VISIBLE, visibility(R.id.skip_to_end_button));
    assertEquals(View.INVISIBLE, visibility(R.id.finished_quick_start_button));

    click(R.id.skip_to_end_button);
    // Reaching the end by skipping does not finish; only the finish button does.
    assertFalse(activity.isFinishing());
    click(R.id.finished_quick_start_button);
    assertTrue(activity.isFinishing());
  }
}
