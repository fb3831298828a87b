/*
 * Defines what a download notification carries. A Result bundles a guide (JinNang), its
 * TDownloadState and an int progress, each set on its own. A Callback receives that Result through
 * doCallback.
 */
package com.torbelio.android.jinnang.util.downloadListener;

import com.torbelio.android.jinnang.data.JinNang;

public interface DownloadInterface {

    interface Callback {

        void doCallback(Result result);
    }

    class Result {

        private JinNang               mJn;
        private JinNang.TDownloadState mState;
        /**
         * Stays 0 until setProgress is called, and its range is whatever the sender passes.
         */
        private int                          mProgress;

        public JinNang.TDownloadState getState() {
            return mState;
        }

        public void setState(JinNang.TDownloadState state) {
            mState = state;
        }

        public JinNang getJn() {
            return mJn;
        }

        public void setJn(JinNang jn) {
            mJn = jn;
        }

        public void setProgress(int progress) {
            mProgress = progress;
        }

        public int getProgress() {
            return mProgress;
        }
    }
}
