/*
 * List adapter for user search results: each row shows the user name, an info line, avatar, gender
 * icon, certification icon and attestation text. getViewHolder makes a ViewHolder per row. Its
 * initConvertView wires the row click to callbackOnItemViewClickListener, finds the views and
 * works out the avatar size. invalidateConvertView then fills those views from the item at
 * mPosition.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.TextUtil;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.search.UserItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

import java.util.List;

public class UserListAdapter extends ExAdapter<UserItem> {
    Context mContext;
    /**
     * Set to the runtime class name, so a subclass gets its own name here.
     */
    String  TAG;

    public UserListAdapter(Context ctx) {
        mContext = ctx;
        TAG = getClass().getName();
    }

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new ViewHolder();
    }

    class ViewHolder extends ExViewHolderBase {
        TextView       user;
        TextView       certification;
        TextView       infor;
        ImageView      sex;
        FrescoImageView photo;
        ImageView      authIcon;
        /**
         * Pixel size used for both avatar dimensions, computed once per holder from 43 dp.
         */
        private int size;

        @Override
        public void initConvertView(View convertView) {
            // mPosition is read when the click happens, so a reused row reports the position it
            // currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callbackOnItemViewClickListener(mPosition, v);
                }
            });
            user = (TextView) convertView.findViewById(R.id.tv_user);
            certification = (TextView) convertView.findViewById(R.id.tv_user_certification);
            infor = (TextView) convertView.findViewById(R.id.tv_userinfo);
            sex = (ImageView) convertView.findViewById(R.id.iv_user_sex);
            photo = (FrescoImageView) convertView.findViewById(R.id.iv_user_photo);
            authIcon = (ImageView) convertView.findViewById(R.id.img_user_certification);
            size = DensityUtil.dip2px(43);
        }

        @Override
        public void invalidateConvertView() {
            UserItem bean = getItem(mPosition);
            user.setText(bean.getUsername());
            infor.setText(bean.getUserInfor());
            // The avatar is requested at size by size pixels, the same for every row.
            photo.resize(bean.getAvatar(), size, size);
            // Gender values other than "0", "1" and "2" match no case and change nothing; a null
            // gender throws NullPointerException in the String switch.
            switch (bean.getGender()) {
                case "1":
                    sex.setImageResource(R.drawable.ic_user_male);
                    sex.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    sex.setImageResource(R.drawable.ic_user_female);
                    sex.setVisibility(View.VISIBLE);
                    break;
                case "0":
                    sex.setVisibility(View.GONE);
                    break;
            }
            // parseInt throws on a null or non-numeric auth value; values outside 1 to 3 clear
            // the icon.
            switch (Integer.parseInt(bean.getUser_auth())) {
                case 1:
                    authIcon.setImageResource(R.drawable.ic_auth_personal_red);//个人
                    break;
                case 2:
                    authIcon.setImageResource(R.drawable.ic_auth_enterprise_blue);//机构
                    break;
                case 3:
                    authIcon.setImageResource(R.drawable.ic_auth_official_green);//官方
                    break;
                default:
                    authIcon.setImageDrawable(null);
                    break;
            }
            // Joins the names for the user's auth type codes with "、"; for example codes ["1","3"]
            // give type 1's string, then "、", then type 3's string.
            StringBuilder tag_info = new StringBuilder();
            List<String> types = bean.getUser_auth_types();
            for (int i = 0; i < types.size(); i++) {
                // A non-numeric code makes parseInt throw, and a code outside 1 to 5 appends no
                // name.
                int type = Integer.parseInt(types.get(i));
                switch (type) {
                    case 1:
                        tag_info.append(mContext.getString(R.string.user_auth_types_1));
                        break;
                    case 2:
                        tag_info.append(mContext.getString(R.string.user_auth_types_2));
                        break;
                    case 3:
                        tag_info.append(mContext.getString(R.string.user_auth_types_3));
                        break;
                    case 4:
                        tag_info.append(mContext.getString(R.string.user_auth_types_4));
                        break;
                    case 5:
                        tag_info.append(mContext.getString(R.string.user_auth_types_5));
                        break;
                }
                // The separator follows every entry but the last, so ["7","2"] yields "、" followed
                // by type 2's string, since code 7 adds no name.
                if (i != types.size() - 1) {
                    tag_info.append("、");
                }
            }
            // The attestation line shows only when isEmptyTrim reports it as non-empty, and is
            // removed with GONE otherwise.
            if (!TextUtil.isEmptyTrim(bean.getUser_auth_attestation())) {
                certification.setVisibility(View.VISIBLE);
                certification.setText(bean.getUser_auth_attestation());
            } else {
                certification.setVisibility(View.GONE);
            }
        }

        @Override
        public int getConvertViewRid() {
            // The layout must contain every id looked up in initConvertView.
            return R.layout.item_search_user;
        }
    }
}
