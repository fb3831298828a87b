/*
 * Tells DiffUtil how two TagGroup lists differ. Rows match by tag id, and they count as unchanged
 * while their selection flag is equal. A changed flag is reported as a partial-update payload. A
 * null list counts as empty.
 */
package com.torbelio.android.jinnang.adapter.main.providers.post;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.DiffUtil;

import com.torbelio.android.jinnang.bean.post.TagGroup;

import java.util.List;

public class TagGroupDiffUtilCallBack extends DiffUtil.Callback {

    private List<TagGroup> mListOld;
    private List<TagGroup> mListNew;

    public TagGroupDiffUtilCallBack(List<TagGroup> mListOld, List<TagGroup> mListNew) {
        this.mListOld = mListOld;
        this.mListNew = mListNew;
    }

    @Override
    public int getOldListSize() {
        return mListOld == null ? 0 : mListOld.size();
    }

    @Override
    public int getNewListSize() {
        return mListNew == null ? 0 : mListNew.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // TextUtils.equals is null-safe, so two groups that both lack a tag id are treated as the
        // same item.
        return TextUtils.equals(mListOld.get(oldItemPosition).getTag_id(), mListNew.get(newItemPosition).getTag_id());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return mListOld.get(oldItemPosition).isSelect() == mListNew.get(newItemPosition).isSelect();
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        TagGroup oldModel = mListOld.get(oldItemPosition);
        TagGroup newModel = mListNew.get(newItemPosition);

        Bundle payload = new Bundle();

        if (newModel.isSelect() != oldModel.isSelect()) {
            payload.putBoolean("select", newModel.isSelect());
        }

        // DiffUtil asks for a payload only when items match but their contents differ, which here
        // means select changed, so the bundle is normally non-empty. The fallback returns the base
        // default, null.
        if (payload.size() == 0)
            return super.getChangePayload(oldItemPosition, newItemPosition);
        return payload;
    }

}
