/*
 * Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves here: builds a guide
 * (a label and its pages) for a fragment; the Controller shows it.
 */
package com.app.hubert.guide;

import androidx.fragment.app.Fragment;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.model.GuidePage;

import java.util.ArrayList;
import java.util.List;

public class NewbieGuide {

    public static Builder with(Fragment fragment) {
        return new Builder(fragment);
    }

    public static class Builder {

        private final Fragment mFragment;
        private String mLabel;
        private final List<GuidePage> mPages = new ArrayList<>();

        Builder(Fragment fragment) {
            mFragment = fragment;
        }

        public Builder setLabel(String label) {
            mLabel = label;
            return this;
        }

        public Builder addGuidePage(GuidePage page) {
            mPages.add(page);
            return this;
        }

        /**
         * No label check here: a missing label gives a guide shown every time, where the library's
         * build() throws IllegalArgumentException.
         */
        public Controller build() {
            return new Controller(mFragment, mLabel, mPages);
        }
    }
}
