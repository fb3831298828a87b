/*
 * Checks that RatingView builds five star images and maps a rating onto them at two points a star.
 * A rating of 7 lights three stars, makes the fourth half and leaves the fifth dark. A negative
 * rating leaves the first star dark, and 12.5 still lights the fifth.
 */
package com.rentalor.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;

import com.rentalor.lib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RatingViewTest {

    /**
     * Returns the drawable resource that the star at index i was created from, so stars can be
     * compared by resource id.
     */
    private static int star(RatingView view, int i) {
        return shadowOf(((ImageView) view.getChildAt(i)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTwoPointsAStarWithAHalfStarForAnOddRating() {
        RatingView view = new RatingView(RuntimeEnvironment.getApplication());
        assertEquals(5, view.getChildCount());

        // 7 is three full stars of 2 points with 1 point left over, which gives the half fourth
        // star.
        view.setRating(7);
        assertEquals(R.drawable.ic_rating_star_light_rentalor, star(view, 2));
        assertEquals(R.drawable.ic_rating_star_half_rentalor, star(view, 3));
        assertEquals(R.drawable.ic_rating_star_dark_rentalor, star(view, 4));

        view.setRating(-3);
        assertEquals(R.drawable.ic_rating_star_dark_rentalor, star(view, 0));

        view.setRating(12.5f);
        assertEquals(R.drawable.ic_rating_star_light_rentalor, star(view, 4));
    }
}
