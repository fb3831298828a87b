/*
 * Builds a full-size loading overlay (a clickable RelativeLayout tagged 1011 holding an ImageView
 * tagged 1012 that plays the anim_frame_loading frame animation) and attaches it to or detaches it
 * from host screens. The show and remove pairs use reflection to reach a private container field
 * of ExFragment, ExActivity or ExFragmentActivity, add the overlay there, and later find it again
 * by the 1011 tag on a direct child. getLoadingView, showLoading and hideLoading instead let a
 * caller place the overlay itself and toggle it by the same tags. Each reflective method catches
 * its exceptions and prints the stack trace, so a failed lookup leaves the screen unchanged.
 */
package com.torbelio.android.lib.util;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.rentalor.activity.ExActivity;
import com.rentalor.activity.ExFragment;
import com.rentalor.activity.ExFragmentActivity;
import com.rentalor.view.ExDecorView;
import com.torbelio.android.lib.R;

import java.lang.reflect.Field;

public class QyerLoadingUtils {
    public QyerLoadingUtils() {
    }

    /**
     * Adds the overlay to the fragment's private mFrameView FrameLayout, stretched to match the
     * parent; no check is made for an overlay already present, so two calls leave two overlays
     * stacked.
     */
    public static void showLoadingView(ExFragment fragment) {
        try {
            Field exDecorViewField = getDeclaredField(fragment, "mFrameView", ExFragment.class);
            exDecorViewField.setAccessible(true);
            FrameLayout layout = (FrameLayout) exDecorViewField.get(fragment);
            View loadView = getImageResource(fragment.getContext());
            layout.addView(loadView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes only the first direct child of mFrameView tagged 1011, so one call undoes one
     * showLoadingView call.
     */
    public static void removeLoadingView(ExFragment fragment) {
        try {
            Field exDecorViewField = getDeclaredField(fragment, "mFrameView", new Class[]{ExFragment.class});
            exDecorViewField.setAccessible(true);
            FrameLayout layout = (FrameLayout) exDecorViewField.get(fragment);
            for(int i = 0; i < layout.getChildCount(); ++i) {
                if (layout.getChildAt(i).getTag() instanceof Integer && ((Integer)layout.getChildAt(i).getTag()).intValue() == 1011) {
                    layout.removeViewAt(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns early if any direct child of mExDecorView already carries tag 1011, so repeated
     * calls do not hand a second overlay to setContentView.
     */
    public static void showLoadingView(ExActivity activity) {
        try {
            // The walk stops at ExActivity, the first class listed, so mExDecorView has to be
            // declared on that class itself.
            Field exDecorViewField = getDeclaredField(activity, "mExDecorView",  new Class[]{ExActivity.class, ExFragmentActivity.class});
            exDecorViewField.setAccessible(true);
            ExDecorView decorView = (ExDecorView) exDecorViewField.get(activity);
            for(int i = 0; i < decorView.getChildCount(); ++i) {
                if (decorView.getChildAt(i).getTag() instanceof Integer && ((Integer)decorView.getChildAt(i).getTag()).intValue() == 1011) {
                    return;
                }
            }
            decorView.setContentView(getImageResource(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removeLoadingView(ExActivity activity) {
        try {
            Field exDecorViewField = getDeclaredField(activity, "mExDecorView", new Class[]{ExActivity.class, ExFragmentActivity.class});
            exDecorViewField.setAccessible(true);
            ExDecorView decorView = (ExDecorView) exDecorViewField.get(activity);
            for(int i = 0; i < decorView.getChildCount(); ++i) {
                if (decorView.getChildAt(i).getTag() instanceof Integer && ((Integer)decorView.getChildAt(i).getTag()).intValue() == 1011) {
                    decorView.removeViewAt(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike the ExActivity overload, this one calls setContentView without first looking for an
     * existing 1011 child.
     */
    public static void showLoadingView(ExFragmentActivity activity) {
        try {
            Field exDecorViewField = getDeclaredField(activity, "mExDecorView", ExFragmentActivity.class);
            exDecorViewField.setAccessible(true);
            ExDecorView decorView = (ExDecorView) exDecorViewField.get(activity);
            decorView.setContentView(getImageResource(activity));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void removeLoadingView(ExFragmentActivity activity) {
        try {
            Field exDecorViewField = getDeclaredField(activity, "mExDecorView", new Class[]{ExFragmentActivity.class});
            exDecorViewField.setAccessible(true);
            ExDecorView decorView = (ExDecorView) exDecorViewField.get(activity);
            for(int i = 0; i < decorView.getChildCount(); ++i) {
                if (decorView.getChildAt(i).getTag() instanceof Integer && ((Integer)decorView.getChildAt(i).getTag()).intValue() == 1011) {
                    decorView.removeViewAt(i);
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the same overlay set to GONE, for a caller to add to its own layout and toggle with
     * showLoading and hideLoading; getImageResource has already started its frame animation.
     */
    public static View getLoadingView(Context context) {
        View view = getImageResource(context);
        view.setVisibility(View.GONE);
        return view;
    }

    /**
     * Hides the passed view if it is itself tagged 1011, then visits only its direct children: a
     * tagged non-ImageView child becomes GONE, while a tagged ImageView stays visible and just has
     * its animation stopped. Passing the overlay from getLoadingView hides it and stops its 1012
     * image; passing a parent that holds the overlay hides the 1011 child but leaves the
     * grandchild image animating.
     */
    public static void hideLoading(View contentView) {
        if (contentView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)contentView;
            if (vg.getTag() instanceof Integer && ((Integer)vg.getTag()).intValue() == 1011) {
                vg.setVisibility(View.GONE);
            }

            for(int i = 0; i < vg.getChildCount(); ++i) {
                if (vg.getChildAt(i).getTag() instanceof Integer && (((Integer)vg.getChildAt(i).getTag()).intValue() == 1011 || ((Integer)vg.getChildAt(i).getTag()).intValue() == 1012)) {
                    if (!(vg.getChildAt(i) instanceof ImageView)) {
                        vg.getChildAt(i).setVisibility(View.GONE);
                    } else {
                        // A tagged ImageView must hold an AnimationDrawable, otherwise this cast
                        // throws, and nothing in this method catches it.
                        AnimationDrawable animation = (AnimationDrawable)((ImageView)vg.getChildAt(i)).getDrawable();
                        animation.stop();
                    }
                }
            }
        }

    }

    /**
     * Inverse of hideLoading with the same one-level scan: the tagged container and tagged
     * non-image children become VISIBLE, and a tagged ImageView restarts its animation.
     */
    public static void showLoading(View contentView) {
        if (contentView instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup)contentView;
            if (vg.getTag() instanceof Integer && ((Integer)vg.getTag()).intValue() == 1011) {
                vg.setVisibility(View.VISIBLE);
            }

            for(int i = 0; i < vg.getChildCount(); ++i) {
                if (vg.getChildAt(i).getTag() instanceof Integer && (((Integer)vg.getChildAt(i).getTag()).intValue() == 1011 || ((Integer)vg.getChildAt(i).getTag()).intValue() == 1012)) {
                    if (!(vg.getChildAt(i) instanceof ImageView)) {
                        vg.getChildAt(i).setVisibility(View.VISIBLE);
                    } else {
                        AnimationDrawable animation = (AnimationDrawable)((ImageView)vg.getChildAt(i)).getDrawable();
                        animation.start();
                    }
                }
            }
        }

    }

    // Walks up the class hierarchy to the first of the given classes and looks the field up there
    private static Field getDeclaredField(Object oc, String fieldName, Class... cls) throws Exception {
        Class objClass = oc.getClass();
        for (Class tempCls : cls) {

            for(; objClass != tempCls; objClass = objClass.getSuperclass()) {
            }

            if (objClass == tempCls) {
                break;
            }
        }

        // getDeclaredField sees the private fields of exactly objClass and not inherited ones; a
        // missing name throws NoSuchFieldException into the caller's catch.
        return objClass.getDeclaredField(fieldName);
    }

    /**
     * Makes a new overlay on every call; being clickable, the full-size container consumes
     * touches, so the views beneath it do not receive them while it is shown.
     */
    private static View getImageResource(Context context) {
        RelativeLayout rv = new RelativeLayout(context);
        rv.setTag(new Integer(1011));
        rv.setClickable(true);
        ImageView iv = new ImageView(context);
        iv.setTag(new Integer(1012));
        iv.setImageResource(R.drawable.anim_frame_loading);
        RelativeLayout.LayoutParams layoutParams_iv = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams_iv.addRule(13);
        iv.setLayoutParams(layoutParams_iv);
        rv.addView(iv);
        // anim_frame_loading must be an animation-list for this cast to succeed; the animation
        // starts before the view is attached anywhere.
        AnimationDrawable animation = (AnimationDrawable)iv.getDrawable();
        animation.start();
        return rv;
    }
}
