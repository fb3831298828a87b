/*
 * Fragment counterpart of QyerActivity's analytics, with no UmengAgent.onResume or onPause calls.
 * Page tracking starts in onResume and ends in onPause. The event and exception helpers report
 * through UmengAgent using the host activity as context.
 */
package com.torbelio.android.lib.activity;

import com.rentalor.activity.ExFragment;
import com.torbelio.android.lib.util.UmengAgent;

public abstract class QyerFragment extends ExFragment {

    @Override
    public void onResume() {
        super.onResume();
        // The page starts under the simple class name and ends in onPause under the same name, so
        // the two calls use the same key.
        UmengAgent.onPageStart(getClass().getSimpleName());
    }

    @Override
    public void onViewPageSelectChanged(boolean isSelect) {
        super.onViewPageSelectChanged(isSelect);
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengAgent.onPageEnd(getClass().getSimpleName());
    }

    //      event统计
//-----------------------------------------------------

    protected void onUmengEvent(String eventID) {
        // getActivity() is null while the fragment is detached, so these helpers belong to the
        // period between onAttach and onDetach.
        UmengAgent.onEvent(getActivity(), eventID);
    }

    protected void onUmengEventBegin(String eventID) {
        UmengAgent.onEventBegin(getActivity(), eventID);
    }

    protected void onUmengEventEnd(String eventID) {
        UmengAgent.onEventEnd(getActivity(), eventID);
    }

    protected void onUmengEvent(String eventID, String label) {
        UmengAgent.onEvent(getActivity(), eventID, label);
    }

    protected void onUmengException(String info) {
        UmengAgent.onException(getActivity(), info);
    }

    protected void onUmengException(Throwable info) {
        UmengAgent.onException(getActivity(), info);
    }


    /**
     * 获取当前Activity的路径,用于统计
     */
    protected String getQyerEventPath() {
        // Defaults to the inherited simpleTag(); subclasses override it to report a different
        // path.
        return simpleTag();
    }


}
