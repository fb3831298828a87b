/*
 * Shows the travelers chosen for a flash-sale join as removable rows, and keeps three lists in
 * step with those rows: all shown travelers, the newly added subset, and the ids of the existing
 * ones. setTravelData is the only place rows are built; it clears everything and rebuilds from the
 * two lists the activity passes in. Clicking the add view goes to the activity's widget click
 * listener, which opens the traveler list screen. A row's delete button asks for confirmation,
 * then removes the traveler from the widget's lists, from the matching static list in
 * SecKillProfileActivity, and from the layout.
 */
package com.torbelio.android.jinnang.activity.seckill;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.rentalor.plugin.ExLayoutWidget;
import com.rentalor.util.TextUtil;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.hotel.bean.user.TravellerBean;
import com.torbelio.android.jinnang.utils.DealCommonUtil;
import com.torbelio.android.jinnang.utils.QaDialogUtil;
import com.torbelio.android.jinnang.utils.QaDimenConstant;
import com.torbelio.android.jinnang.window.dialog.QaBaseDialog;
import com.torbelio.android.jinnang.window.dialog.QaConfirmDialog;

import java.util.ArrayList;
import java.util.List;

public class SecKillProfileTravelerWidget extends ExLayoutWidget implements QaDimenConstant {

    private LinearLayout travel_person_layout;
    private TextView add_travel;
    /**
     * Every shown traveler in row order; the activity reads it to check the required count.
     */
    private List<TravellerBean> allSelect = new ArrayList<>();
    /**
     * Only travelers that came from listAdd; its size is reported by getAddListNum.
     */
    private List<TravellerBean> allAdd = new ArrayList<>();
    /**
     * Ids of the travelers from the first list only; added travelers are never put here.
     */
    private ArrayList<String> userIdList = new ArrayList<>();

    public SecKillProfileTravelerWidget(Activity activity) {
        super(activity);
    }

    @Override
    protected View onCreateView(Activity activity, Object... args) {
        View contentView = activity.getLayoutInflater().inflate(R.layout.view_seckill_profile_traveler, null);
        initContentViews(contentView);
        return contentView;
    }

    private void initContentViews(View contentView) {
        travel_person_layout = (LinearLayout) contentView.findViewById(R.id.travel_person_layout);
        // Pads the row container by 3 dp on every side, using DP_1_PX from QaDimenConstant.
        travel_person_layout.setPadding(DP_1_PX * 3, DP_1_PX * 3, DP_1_PX * 3, DP_1_PX * 3);

        add_travel = (TextView) contentView.findViewById(R.id.add_travel);
        add_travel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTrace.onClickEvent(v);
                // Forwards to the listener the activity set with setOnWidgetViewClickListener.
                callbackWidgetViewClickListener(v);
            }
        });
    }

    protected int getAddListNum() {
        return allAdd.size();
    }

    public List<TravellerBean> getAllAdd() {
        return allAdd;
    }

    /**
     * Returns the field itself, not a copy, so callers see later deletions and rebuilds.
     */
    public ArrayList<String> getUserIdList() {
        return userIdList;
    }

    public List<TravellerBean> getAllSelect() {
        return allSelect;
    }

    public void setTravelData(final List<TravellerBean> list, final List<TravellerBean> listAdd) {
        // Clears every list and row first so that repeated calls do not duplicate rows; a null or
        // empty argument leaves that part with no rows.
        travel_person_layout.removeAllViews();
        userIdList.clear();
        allSelect.clear();
        allAdd.clear();

        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                final View linearLayout = getActivity().getLayoutInflater().inflate(R.layout.item_seckill_profile_traveler, null);
                final TravellerBean bean = list.get(i);
                userIdList.add(bean.getId());
                allSelect.add(bean);

                TextView text = (TextView) linearLayout.findViewById(R.id.travelName);
                // Firstname and lastname are joined with no space, followed by the identity type
                // in full-width parentheses.
                text.setText(bean.getFirstname() + bean.getLastname() + "（" + DealCommonUtil.getIdentityType(bean.getIdentity_type()) + "）");
                String num = bean.getIdentity_num();
                // Masks the identity number and keeps its first and last character: "123456"
                // becomes "1" + getStarNum(5) + "6". Numbers of length 0 or 1 are shown unchanged.
                if (TextUtil.filterNull(num) != null && num.length() > 1) {
                    num = num.substring(0, 1) + DealCommonUtil.getStarNum(num.length() - 1) + num.substring(num.length() - 1, num.length());
                }
                TextView textIde = (TextView) linearLayout.findViewById(R.id.identity_num);
                textIde.setText(DealCommonUtil.getIdentityType(bean.getIdentity_type())+"  "+num);
                ImageView delete = (ImageView) linearLayout.findViewById(R.id.delete_travel);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        QaConfirmDialog dialog = QaDialogUtil.getConfirmDialog(getActivity(), "确认删除此旅客吗？", new QaBaseDialog.OnViewClickListener() {
                            @Override
                            public void onViewClick(QaBaseDialog dialog, View v) {
                                // Removal works by value, with the first equal id dropped from
                                // userIdList and the bean dropped by equality from the other
                                // lists. It also removes the traveler from
                                // SecKillProfileActivity.travelersList, so the next rebuild in
                                // onActivityResult does not bring the row back.
                                userIdList.remove(bean.getId());
                                allSelect.remove(bean);
                                SecKillProfileActivity.travelersList.getTravelers().remove(bean);
                                travel_person_layout.removeView(linearLayout);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                });
                travel_person_layout.addView(linearLayout);
            }

        }

        // Same row layout as above, but these travelers go into allAdd instead of userIdList.
        if (listAdd != null && listAdd.size() > 0) {
            for (int i = 0; i < listAdd.size(); i++) {
                final View linearLayout = getActivity().getLayoutInflater().inflate(R.layout.item_seckill_profile_traveler, null);
                final TravellerBean bean = listAdd.get(i);
                allSelect.add(bean);
                allAdd.add(bean);

                TextView text = (TextView) linearLayout.findViewById(R.id.travelName);
                text.setText(bean.getFirstname() + bean.getLastname() + "（" + DealCommonUtil.getIdentityType(bean.getIdentity_type()) + "）");

                String num = bean.getIdentity_num();
                if (TextUtil.filterNull(num) != null && num.length() > 1) {
                    num = num.substring(0, 1) + DealCommonUtil.getStarNum(num.length() - 1) + num.substring(num.length() - 1, num.length());
                }
                TextView textIde = (TextView) linearLayout.findViewById(R.id.identity_num);
                textIde.setText(DealCommonUtil.getIdentityType(bean.getIdentity_type())+"  "+num);
                ImageView delete = (ImageView) linearLayout.findViewById(R.id.delete_travel);
                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSEventTrace.onClickEvent(v);
                        QaConfirmDialog dialog = QaDialogUtil.getConfirmDialog(getActivity(), "确认删除此旅客吗？", new QaBaseDialog.OnViewClickListener() {
                            @Override
                            public void onViewClick(QaBaseDialog dialog, View v) {
                                allAdd.remove(bean);
                                allSelect.remove(bean);
                                // Mirrors the deletion into the activity's travelersListAdd, which
                                // the next "add" merge starts from.
                                SecKillProfileActivity.travelersListAdd.getTravelers().remove(bean);
                                travel_person_layout.removeView(linearLayout);
                                dialog.dismiss();
                            }
                        });
                        dialog.show();

                    }
                });
                travel_person_layout.addView(linearLayout);
            }
        }
    }


}
