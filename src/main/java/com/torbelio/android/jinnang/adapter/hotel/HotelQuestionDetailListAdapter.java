/*
 * Lists answers to a hotel question, one row per HotelQuestionInfo, showing the answer text, the
 * author's avatar and name, and a formatted posting time. Avatars load through Fresco.
 */
package com.torbelio.android.jinnang.adapter.hotel;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.bean.hotel.HotelQuestionInfo;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class HotelQuestionDetailListAdapter extends ExAdapter<HotelQuestionInfo> {

    @Override
    protected ExViewHolder getViewHolder(int position) {
        return new DataHolder();
    }

    class DataHolder extends ExViewHolderBase {

        private TextView        tvAnswer;
        private TextView        tvsUerName;
        private TextView        tvPublishTime;
        private FrescoImageView userImage;

        @Override
        public void invalidateConvertView() {
            HotelQuestionInfo questionInfo = getItem(mPosition);

            tvAnswer.setText(questionInfo.getContent());
            // Avatar and name are set only when a user is present; otherwise those views keep what
            // they held before.
            if (questionInfo.getUser() != null) {
                loadImage(userImage, questionInfo.getUser().getAvatar());
                tvsUerName.setText(questionInfo.getUser().getUserName());
            }

            if (questionInfo.getCreate_time() != null) {
                // create_time is parsed as seconds and multiplied by 1000 to get milliseconds,
                // e.g. "120" becomes 120000.
                tvPublishTime.setText(QaTimeUtil.getCommonTimeFormatText((Long.parseLong(questionInfo.getCreate_time()) * 1000)));
            }

        }

        @Override
        public void initConvertView(View convertView) {
            tvAnswer = (TextView) convertView.findViewById(R.id.tv_answer);
            tvsUerName = (TextView) convertView.findViewById(R.id.tv_user_name);
            tvPublishTime = (TextView) convertView.findViewById(R.id.tv_publish_time);
            userImage = (FrescoImageView) convertView.findViewById(R.id.aiv_user_photo);
        }

        @Override
        public int getConvertViewRid() {
            return R.layout.item_hotel_question_detail;
        }

    }

    private void loadImage(FrescoImageView imageView, String imageUrl) {
        // The suffix test is case-sensitive, so ".JPG" takes the plain setImageURI path.
        Uri uri = Uri.parse(imageUrl);
        if (imageUrl.endsWith(".jpg") || imageUrl.endsWith(".jpeg")) {
            // JPEGs render progressively
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).setProgressiveRenderingEnabled
                    (true).build();
            // Passing the old controller lets Fresco reuse it for the new request.
            imageView.setController(Fresco.newDraweeControllerBuilder()
                    .setImageRequest(request).setOldController(imageView.getController()).build());
        } else {
            imageView.setImageURI(uri);
        }
    }
}
