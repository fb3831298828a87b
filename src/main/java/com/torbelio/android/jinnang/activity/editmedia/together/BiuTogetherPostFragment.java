/*
 * Second editor step: it shows the shared entity's subject, date range, destinations and contact,
 * and lets the user change each through a list dialog, the date picker or the destination search.
 * Every handler mutates the entity from the activity-scoped view model, then calls invalidate to
 * redraw the three text rows. The contact lives in the EditText and is copied into the entity on
 * destroy and on publish. Publishing validates text, date, destination and upload state, hands the
 * media model and entity to a new UgcPostTask and finishes the activity.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.JoyHttp;
import com.ixletro.utils.CollectionUtil;
import com.ixletro.utils.ToastUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.post.detail.TogetherDesSearchActivity;
import com.torbelio.android.jinnang.bean.common.HolidayInfo;
import com.torbelio.android.jinnang.bean.post.BiuTogetherConfig;
import com.torbelio.android.jinnang.bean.post.SearchUgcItem;
import com.torbelio.android.jinnang.bean.post.TogetherHotPlace;
import com.torbelio.android.jinnang.event.PostNoteStartEvent;
import com.torbelio.android.jinnang.httptask.BaseHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.manager.post.UgcPostTask;
import com.torbelio.android.library.calendar.CalendarCellDecorator;
import com.torbelio.android.library.calendar.CalendarCellView;
import com.torbelio.camera.framework.base.MediaModel;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 结伴biu第二步：主题、出发日期、目的地、联系方式，然后发布（UgcPostTask.postTogetherBiu）。
 */
public class BiuTogetherPostFragment extends Fragment {

    /**
     * The activity forwards results with this code here, because the search is started with the
     * activity rather than the fragment.
     */
    static final int REQUEST_DEST = 0x21;

    private BiuTogetherViewModel mViewModel;
    private TextView mTvTopic;
    private TextView mTvDate;
    private TextView mTvDest;
    private EditText mEtContact;

    /**
     * 法定节假日（结伴日期选择用）
     */
    public static Observable<List<HolidayInfo>> getHolidayInfo() {
        // A GET with the default params and headers; results are delivered on the main thread, so
        // subscribers can touch views.
        QyerRequest<List<HolidayInfo>> request = QyerReqFactory.newGet(HttpApi.URL_HOLIDAYINFO_NEW, HolidayInfo.class,
                QyerReqFactory.getDefaultParams(), BaseHtpUtil.getBaseHeader());
        return JoyHttp.getLauncher().launchRefreshOnly(request).observeOn(AndroidSchedulers.mainThread());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_biu_together_post, container, false);
        // Scoped to the activity, so this is the instance the activity filled in initData.
        mViewModel = ViewModelProviders.of(requireActivity()).get(BiuTogetherViewModel.class);
        mTvTopic = view.findViewById(R.id.tvTogetherTopic);
        mTvDate = view.findViewById(R.id.tvTogetherDate);
        mTvDest = view.findViewById(R.id.tvTogetherDest);
        mEtContact = view.findViewById(R.id.etTogetherContact);
        mTvTopic.setOnClickListener(v -> selectTopic());
        mTvDate.setOnClickListener(v -> selectDate());
        mTvDest.setOnClickListener(v -> TogetherDesSearchActivity.startActivityForResult(requireActivity(), null, null, REQUEST_DEST));
        view.findViewById(R.id.tvTogetherPublish).setOnClickListener(v -> publish());
        BiuTogetherEntity entity = entity();
        // Restores a contact from the online-edit extras or from an earlier onDestroyView.
        if (TextUtil.isNotEmpty(entity.contactInfo)) {
            mEtContact.setText(entity.contactInfo);
        }
        invalidate();
        return view;
    }

    /**
     * Creates and stores an entity if the live data is empty, so callers never get null.
     */
    private BiuTogetherEntity entity() {
        BiuTogetherEntity entity = mViewModel.biuTogetherEntity.getValue();
        if (entity == null) {
            entity = new BiuTogetherEntity();
            mViewModel.biuTogetherEntity.setValue(entity);
        }
        return entity;
    }

    @Override
    public void onDestroyView() {
        // keeps the typed contact when the page is left (back to the first page), as onCreateView restores it
        entity().contactInfo = mEtContact.getText().toString().trim();
        super.onDestroyView();
    }

    /**
     * Redraws from the entity. No subject gives empty text and a start of 0 clears the date;
     * otherwise the date reads yyyy.MM.dd - yyyy.MM.dd. Destinations are joined with 、, so names A
     * and B show as A、B.
     */
    private void invalidate() {
        BiuTogetherEntity entity = entity();
        mTvTopic.setText(entity.subject == null ? "" : entity.subject.getName());
        if (entity.startMilliTime > 0) {
            SimpleDateFormat df = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
            mTvDate.setText(df.format(new Date(entity.startMilliTime)) + " - " + df.format(new Date(entity.finishMilliTime)));
        } else {
            mTvDate.setText("");
        }
        StringBuilder dest = new StringBuilder();
        for (SearchUgcItem item : entity.dest) {
            if (dest.length() > 0) {
                dest.append("、");
            }
            dest.append(item.getName());
        }
        mTvDest.setText(dest);
    }

    private void selectTopic() {
        BiuTogetherConfig config = QaApplication.getCommonPrefs().getBiuTogetherConfig();
        // A missing config or subject list gives an empty list, and then no dialog is shown.
        final List<BiuTogetherConfig.Subject> subjects = config == null || config.getSubject() == null
                ? new ArrayList<BiuTogetherConfig.Subject>() : config.getSubject();
        if (subjects.isEmpty()) {
            return;
        }
        String[] names = new String[subjects.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = subjects.get(i).getName();
        }
        new AlertDialog.Builder(requireContext())
                .setTitle(R.string.biu_together_topic)
                .setItems(names, (dialog, which) -> {
                    // The tapped index maps to the same position in subjects; setValue then
                    // notifies the entity's observers.
                    entity().subject = subjects.get(which);
                    mViewModel.biuTogetherEntity.setValue(entity());
                    invalidate();
                })
                .show();
    }

    private void selectDate() {
        BiuTogetherEntity entity = entity();
        BiuTogetherPostDatePickerDialog dialog = new BiuTogetherPostDatePickerDialog(requireContext(),
                entity.startMilliTime, entity.finishMilliTime);
        // The callback reads entity() again, so it writes into whatever entity the view model
        // holds when the user confirms.
        dialog.setOnDateRangeSelectedListener((start, end) -> {
            entity().startMilliTime = start;
            entity().finishMilliTime = end;
            invalidate();
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with data is handled. A place without an id, or one whose id is
        // already listed, is ignored, so repeat picks add no duplicates.
        if (requestCode == REQUEST_DEST && resultCode == Activity.RESULT_OK && data != null) {
            TogetherHotPlace place = (TogetherHotPlace) data.getSerializableExtra(TogetherDesSearchActivity.EX_KEY_SELECTED_PLACE);
            if (place != null && TextUtil.isNotEmpty(place.getId())) {
                for (SearchUgcItem item : entity().dest) {
                    if (place.getId().equals(item.getId())) {
                        return;
                    }
                }
                SearchUgcItem item = new SearchUgcItem();
                item.setId(place.getId());
                item.setName(place.getName());
                item.setDesc(place.getDesc());
                // Every destination added here gets type 1, while online-edit destinations keep
                // their tag's type.
                item.setType("1");
                entity().dest.add(item);
                invalidate();
            }
        }
    }

    private void publish() {
        BiuTogetherEntity entity = entity();
        MediaModel media = mViewModel.mediaModelLiveData.getValue();
        String text = mViewModel.vocieString.getValue();
        // Checks run in the order text, date, destination, running upload; the first failure shows
        // its toast and stops. The subject is not checked.
        if (media == null || TextUtil.isEmpty(text)) {
            ToastUtil.showToast(R.string.biu_together_need_text);
            return;
        }
        if (entity.startMilliTime <= 0) {
            ToastUtil.showToast(R.string.biu_together_need_date);
            return;
        }
        if (CollectionUtil.isEmpty(entity.dest)) {
            ToastUtil.showToast(R.string.biu_together_need_dest);
            return;
        }
        if (UgcPostTask.hasUploadTaskRunning()) {
            ToastUtil.showToast(R.string.post_note_uploading);
            return;
        }
        // The contact is copied from the field and the background from selectedBg just before
        // posting.
        entity.contactInfo = mEtContact.getText().toString().trim();
        entity.selectBg = mViewModel.selectedBg.getValue();
        media.setmNote(text);
        // A video post keeps its type; otherwise a non-null total voice makes it a voice post, and
        // no voice makes it a text post.
        if (media.getMeidaType() != MediaModel.MEIDA_TYPE.TOGETHER_VIDEO) {
            media.setMeidaType(media.getTotalVoice() != null ? MediaModel.MEIDA_TYPE.TOGETHER_VOCIE
                    : MediaModel.MEIDA_TYPE.TOGETHER_TEXT);
        }
        UgcPostTask task = new UgcPostTask();
        // The start event carries the task and is posted before the upload begins; then the editor
        // closes.
        EventBus.getDefault().post(new PostNoteStartEvent(task));
        task.postTogetherBiu(media, entity);
        requireActivity().finish();
    }

    /**
     * 节假日格子显示节日名（"休""班"不显示）
     */
    public static class CalendarCellHolidayDecorator implements CalendarCellDecorator {

        private final List<HolidayInfo> mHolidays;
        private final int mTextColor;

        public CalendarCellHolidayDecorator(List<HolidayInfo> holidays, int textColor) {
            mHolidays = holidays;
            mTextColor = textColor;
        }

        @Override
        public void decorate(CalendarCellView cellView, Date date) {
            // A null or empty holiday list leaves every cell untouched.
            if (CollectionUtil.isEmpty(mHolidays)) {
                return;
            }
            // Each cell's date is formatted as yyyy-MM-dd and compared with getData. Entries whose
            // info is 休 or 班 are skipped, and the first other match sets the cell's text and
            // colour.
            String day = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
            for (HolidayInfo info : mHolidays) {
                if (day.equals(info.getData()) && !"休".equals(info.getInfo()) && !"班".equals(info.getInfo())) {
                    cellView.getDayOfMonthTextView().setText(info.getInfo());
                    cellView.getDayOfMonthTextView().setTextColor(mTextColor);
                    break;
                }
            }
        }
    }
}
