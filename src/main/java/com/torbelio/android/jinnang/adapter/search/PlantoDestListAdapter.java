/*
 * Lists destinations in one of two modes chosen at construction: with state true each row has a
 * planto toggle, otherwise a beento toggle. Tapping a toggle first checks the network and then the
 * login. A logged-in tap sends a Bundle with the id, row position, requested flag and a type to
 * the AdapterClickListener, updates the item and redraws the list. A logged-out tap opens the
 * login screen instead. A type of "poi" swaps the parent line for the item's label, and setShow
 * can hide all rows without dropping the data.
 */
package com.torbelio.android.jinnang.adapter.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.TextUtil;
import com.rentalor.util.ToastUtil;
import com.torbelio.android.jinnang.QaApplication;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.search.AdapterClickListener;
import com.torbelio.android.jinnang.activity.setting.LoginActivity;
import com.torbelio.android.jinnang.bean.search.DestItem;
import com.torbelio.android.jinnang.widget.FrescoImageView;

public class PlantoDestListAdapter extends ExAdapter<DestItem> {

	private Activity mContext;
	/**
	 * True picks PlantoViewHolder and false BeentoViewHolder, read each time a holder is created.
	 */
	boolean state;
	/**
	 * When false, getCount reports 0, so the list shows nothing while the data stays in place.
	 */
	boolean isShow;
	/**
	 * True only when the type passed in equals "poi". It replaces the parent line with the label
	 * and sets the type sent by the beento bundles.
	 */
	boolean isPoi;
	private AdapterClickListener listener;
	private String type;

	public PlantoDestListAdapter(Activity mContext, boolean state, String type) {
		super();
		this.mContext = mContext;
		this.state = state;
		// Rows are visible by default.
		isShow = true;
		// A null or empty type leaves isPoi false.
		if(TextUtil.isNotEmpty(type))
			if(type.equals("poi")){
				isPoi = true;
			}
	}

	@Override
	public int getCount() {
		if (isShow)
			return super.getCount();
		else
			return 0;
	}

	public void setShow(boolean show) {
		// Returns early on the same value, so no redraw is triggered.
		if (isShow == show)
			return;
		isShow = show;
		notifyDataSetChanged();
	}

	public void setListener(AdapterClickListener mlistener) {
		listener = mlistener;
	}

	/**
	 * This activity is the one used to start the login screen for a result, and it can be replaced
	 * after construction.
	 */
	public void setmContext(Activity mContext) {
		this.mContext = mContext;
	}

	@Override
	protected ExViewHolder getViewHolder(int viewType) {
		if (state)
			return new PlantoViewHolder();
		else
			return new BeentoViewHolder();

	}

	class PlantoViewHolder extends ExViewHolderBase {
		private FrescoImageView image;
		private TextView title_cn;
		private TextView title_en;
		private TextView recommand;
		private TextView destparent;
		private ImageView ivWanto;
		private TextView tvWanto;
		private View planto;

		private int size;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_planto_dest;
		}

		@Override
		public void initConvertView(View root) {
			// 94dp is converted to pixels once per holder and used for both sides of the image.
			size = DensityUtil.dip2px(94);
			root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			title_cn = (TextView) root.findViewById(R.id.tv_title_cn);
			title_en = (TextView) root.findViewById(R.id.tv_title_en);
			recommand = (TextView) root.findViewById(R.id.tv_isrecommand);
			destparent = (TextView) root.findViewById(R.id.tv_dest_parent);
			tvWanto = (TextView) root.findViewById(R.id.tvWantto);
			ivWanto = (ImageView) root.findViewById(R.id.ivWantto);
			planto = root.findViewById(R.id.llWantto);
			image = (FrescoImageView) root.findViewById(R.id.iv_dest_photo);
		}

		@Override
		public void invalidateConvertView() {

			final DestItem item = getItem(mPosition);
			// Has_mguide is a string, and Boolean.parseBoolean gives true only for "true" in any
			// letter case.
			if (Boolean.parseBoolean(item.getHas_mguide()))
				recommand.setVisibility(View.VISIBLE);
			else
				recommand.setVisibility(View.GONE);
			title_cn.setText(item.getCnname());
			title_en.setText(item.getEnname());

			// When getCnname is blank but getEnname is not, getEnname moves to the first line and
			// the second line is cleared.
			if (TextUtil.isEmptyTrim(item.getCnname()) && !TextUtil.isEmptyTrim(item.getEnname())) {
				title_cn.setText(item.getEnname());
				title_en.setText("");
			}
			image.resize(item.getPhoto(), size, size);
			ivWanto.setSelected(item.isPlanto());
			tvWanto.setText(item.isPlanto() ? R.string.wantto_already : R.string.wantto);
			// A type of "2" gets the "城市/" prefix and any other type gets "国家/".
			if (!TextUtil.isEmpty(item.getParentname())) {
				if (item.getType().equals("2"))
					destparent.setText("城市/" + item.getParentname());
				else
					destparent.setText("国家/" + item.getParentname());
				destparent.setVisibility(View.VISIBLE);
			} else {
				destparent.setVisibility(View.GONE);
			}
			// Runs after the parent logic, so for poi rows the label replaces the parent text.
			// With a label, visibility stays as the parent branch left it.
			if(isPoi){
				if (!TextUtil.isEmpty(item.getLabel()))
					destparent.setText(item.getLabel());
				else
					destparent.setVisibility(View.GONE);
			}
			// Set again on every bind, so a recycled view acts on the item it now shows.
			planto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkNetWorK(item);
				}
			});
		}

		private void checkNetWorK(DestItem item) {
			// Without a network only a toast is shown and the item is left unchanged.
			if (DeviceUtil.isNetworkDisable()) {
				ToastUtil.showToast(R.string.toast_common_no_network);
				return;
			}
			if (QaApplication.getUserManager().isLogin()) {
				// The flag sent is the inverse of isPlanto, read before setNotPlanto runs. Type
				// "2" goes to the city path and any other type to the country path.
				if (item.getType().equals("2")) {
					setCityPlanto(item.getId(), !item.isPlanto());
					item.setNotPlanto();
				} else {
					setCountryPlanto(item.getId(), !item.isPlanto());
					item.setNotPlanto();
				}
				// Redraws so the toggle and its text reflect the item's updated state.
				notifyDataSetChanged();
			} else {
				// Starts login with request code 0 and sends nothing.
				LoginActivity.startLoginActivityForResult(mContext, 0);
			}
		}

		/**说明:城市想去单击事件
		 * @param destId 城市 id  item.getId()
		 * @param isPlanto 是否想去
		 */
		private void setCityPlanto(String destId, boolean isPlanto) {
			// Without a listener no bundle is sent, though checkNetWorK still updates the item.
			if (listener != null) {
				// The listener reads DestID, Position, isCity, isPlanto and type, which is "city"
				// here and "country" in setCountryPlanto.
				Bundle bundle = new Bundle();
				bundle.putString("DestID", destId);
				bundle.putInt("Position", mPosition);
				bundle.putBoolean("isCity", true);
				bundle.putBoolean("isPlanto", isPlanto);
				bundle.putString("type", "city");
				listener.OnClickListener(bundle);
			}
		}

		/**说明:国家想去单击事件
		 * @param destId 国家 id  item.getId()
		 * @param isPlanto 是否想去
		 */
		private void setCountryPlanto(String destId, boolean isPlanto) {
			if (listener != null) {
				Bundle bundle = new Bundle();
				bundle.putString("DestID", destId);
				bundle.putInt("Position", mPosition);
				bundle.putBoolean("isCity", false);
				bundle.putBoolean("isPlanto", isPlanto);
				bundle.putString("type", "country");
				listener.OnClickListener(bundle);
			}
		}
	}

	class BeentoViewHolder extends ExViewHolderBase {
		private FrescoImageView image;
		private TextView title_cn;
		private TextView title_en;
		private TextView recommand;
		private TextView destparent;
		private ImageView mIvBeento;
		private TextView mTvBeento;
		private View mLlBeento;

		private int size;

		@Override
		public int getConvertViewRid() {
			return R.layout.item_search_beento_dest;
		}

		@Override
		public void initConvertView(View root) {
			size = DensityUtil.dip2px(94);
			root.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					callbackOnItemViewClickListener(mPosition, v);
				}
			});
			title_cn = (TextView) root.findViewById(R.id.tv_title_cn);
			title_en = (TextView) root.findViewById(R.id.tv_title_en);
			recommand = (TextView) root.findViewById(R.id.tv_isrecommand);
			destparent = (TextView) root.findViewById(R.id.tv_dest_parent);
			mTvBeento = (TextView) root.findViewById(R.id.tvBeen);
			mIvBeento = (ImageView) root.findViewById(R.id.ivBeen);
			mLlBeento = root.findViewById(R.id.llBeenDiv);
			image = (FrescoImageView) root.findViewById(R.id.iv_dest_photo);
		}

		@Override
		public void invalidateConvertView() {

			final DestItem item = getItem(mPosition);
			// Matches only the exact lowercase "true", and a null value counts as false.
			if ("true".equals(item.getHas_mguide()))
				recommand.setVisibility(View.VISIBLE);
			else
				recommand.setVisibility(View.GONE);
			title_cn.setText(item.getCnname());
			title_en.setText(item.getEnname());
			if (TextUtil.isEmptyTrim(item.getCnname()) && !TextUtil.isEmptyTrim(item.getEnname())) {
				title_cn.setText(item.getEnname());
				title_en.setText("");
			}
			image.resize(item.getPhoto(), size, size);
			mIvBeento.setSelected(item.isBeento());
			mTvBeento.setText(item.isBeento() ? R.string.been_already : R.string.been);
			if (!TextUtil.isEmpty(item.getParentname())) {
				if (item.getType().equals("2"))
					destparent.setText("城市/" + item.getParentname());
				else
					destparent.setText("国家/" + item.getParentname());
				destparent.setVisibility(View.VISIBLE);
			} else
				destparent.setVisibility(View.GONE);
			// As in PlantoViewHolder, poi rows show the label in place of the parent text.
			if(isPoi){
				if (!TextUtil.isEmpty(item.getLabel()))
					destparent.setText(item.getLabel());
				else
					destparent.setVisibility(View.GONE);
			}
			mLlBeento.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					checkNetWorK(item);
				}
			});

		}

		private void checkNetWorK(DestItem item) {
			if (DeviceUtil.isNetworkDisable()) {
				ToastUtil.showToast(R.string.toast_common_no_network);
				return;
			}
			if (QaApplication.getUserManager().isLogin()) {
				// The flag sent is the inverse of isBeento, read before setNotBeento runs. Type
				// "2" goes to the city path and others to the country path.
				if (item.getType().equals("2")) {
					setCityBeento(item.getId(), !item.isBeento());
					item.setNotBeento();
				} else {
					setCountryBeento(item.getId(), !item.isBeento());
					item.setNotBeento();
				}
				notifyDataSetChanged();
			} else {
				LoginActivity.startLoginActivityForResult(mContext, 0);
			}
		}

		/**说明:城市去过单击事件
		 * @param destId 城市 id   item.getId()
		 * @param isBeento 是否去过
		 */
		private void setCityBeento(String destId, boolean isBeento) {
			if (listener != null) {
				Bundle bundle = new Bundle();
				bundle.putString("DestID", destId);
				bundle.putInt("Position", mPosition);
				// For poi rows the type sent is "poi" rather than "city". Unlike the planto
				// bundles, no isCity key is added.
				if(isPoi){
					bundle.putString("type", "poi");
				}else{
					bundle.putString("type", "city");
				}
				bundle.putBoolean("isBeento", isBeento);
				listener.OnClickListener(bundle);
			}
		}

		/**说明:国家去过单击事件
		 * @param destId 国家 id  item.getId()
		 * @param isBeento 是否去过
		 */
		private void setCountryBeento(String destId, boolean isBeento) {
			if (listener != null) {
				Bundle bundle = new Bundle();
				bundle.putString("DestID", destId);
				bundle.putInt("Position", mPosition);
				// As in setCityBeento, poi rows send type "poi" in place of "country".
				if(isPoi){
					bundle.putString("type", "poi");
				}else{
					bundle.putString("type", "country");
				}
				bundle.putBoolean("isBeento", isBeento);
				listener.OnClickListener(bundle);
			}
		}

	}

}
