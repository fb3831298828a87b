/*
 * Bottom sheet that lists the together backgrounds horizontally and reports a pick through the
 * activity's BiuTogetherViewModel. The list is read once from the common prefs when the view is
 * created, keeping only entries marked selectable. Tapping an entry sets selectedBg and closes the
 * sheet.
 */
package com.torbelio.android.jinnang.activity.editmedia.together;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.ixletro.ui.extension.adapter.BaseRvAdapter;
import com.ixletro.ui.extension.adapter.BaseViewHolder;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.post.BiuTogetherConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 选结伴背景：背景来自结伴配置（CommonPrefs），选中的写入 BiuTogetherViewModel.selectedBg。
 */
public class BiuTogetherBgFragment extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout's root is the RecyclerView itself, hence the direct cast.
        RecyclerView rv = (RecyclerView) inflater.inflate(R.layout.dialog_biu_together_bg, container, false);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Scoped to the activity so whoever observes selectedBg there still sees the choice after
        // this sheet is gone.
        final BiuTogetherViewModel viewModel = ViewModelProviders.of(requireActivity()).get(BiuTogetherViewModel.class);
        BaseRvAdapter<BiuTogetherConfig.Bg, BaseViewHolder> adapter =
                new BaseRvAdapter<BiuTogetherConfig.Bg, BaseViewHolder>(R.layout.item_biu_together_bg) {
                    @Override
                    protected void convert(BaseViewHolder helper, BiuTogetherConfig.Bg item) {
                        ImageView iv = helper.getView(R.id.ivBiuTogetherBg);
                        // Only the thumbnail is loaded for each tile.
                        Glide.with(iv).load(item.getThumb()).into(iv);
                    }
                };
        adapter.setData(getBgList());
        adapter.setOnItemClickListener(new BaseRvAdapter.OnItemClickListener<BiuTogetherConfig.Bg>() {
            @Override
            public void onItemClick(BaseRvAdapter baseAdapter, View view, int position, BiuTogetherConfig.Bg item) {
                // setValue must run on the main thread, as this click handler does.
                viewModel.selectedBg.setValue(item);
                // Dismissing with state loss allowed avoids an exception if the tap lands after
                // the activity has saved its state.
                dismissAllowingStateLoss();
            }
        });
        rv.setAdapter(adapter);
        return rv;
    }

    private List<BiuTogetherConfig.Bg> getBgList() {
        List<BiuTogetherConfig.Bg> list = new ArrayList<>();
        // A missing config or background list yields an empty list and therefore an empty sheet.
        BiuTogetherConfig config = QaApplication.getCommonPrefs().getBiuTogetherConfig();
        if (config != null && config.getBg() != null) {
            for (BiuTogetherConfig.Bg bg : config.getBg()) {
                if (bg.isSelectable()) {
                    list.add(bg);
                }
            }
        }
        return list;
    }
}
