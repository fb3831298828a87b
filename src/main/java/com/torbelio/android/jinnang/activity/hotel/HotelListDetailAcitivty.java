/*
 * Shows one hotel's details, room offers and comments in a list whose header scrolls with the
 * content, and hands booking off to another screen. The hotel detail comes from getRequest through
 * the parent frame and is drawn by invalidateContent. Rooms and comments are fetched separately by
 * getRoomList and getCommentList, which write into the shared adapter. The header holds the
 * check-in and check-out dates and the night count. Whenever the dates change, getRoomList reloads
 * rooms with them and the adapter's night count is updated. Intent extras set by startActivityById
 * supply the hotel id, the source key and optional dates.
 */
package com.torbelio.android.jinnang.activity.hotel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.rentalor.adapter.OnItemViewClickListener;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.LogMgr;
import com.ixletro.http.JoyError;
import com.ixletro.http.JoyHttp;
import com.ixletro.http.qyer.QyerReqFactory;
import com.ixletro.http.qyer.QyerRequest;
import com.ixletro.http.volley.Request;
import com.torbelio.android.jinnang.R;
import com.torbelio.android.jinnang.activity.aframe.QaHttpFrameLvActivity;
import com.torbelio.android.jinnang.activity.common.QaGridePhotoActivity;
import com.torbelio.android.jinnang.activity.common.QaListPhotoViewActivity;
import com.torbelio.android.jinnang.activity.deal.BookingHotelActivity;
import com.torbelio.android.jinnang.activity.dest.map.MapActivity;
import com.torbelio.android.jinnang.activity.user.UserProfileActivity;
import com.torbelio.android.jinnang.adapter.hotel.HotelDetailAdapter;
import com.torbelio.android.jinnang.bean.dest.PoiDetail;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentItem;
import com.torbelio.android.jinnang.bean.hotel.HotelCommentList;
import com.torbelio.android.jinnang.bean.hotel.HotelDetailInfor;
import com.torbelio.android.jinnang.bean.hotel.HotelRoomInfor;
import com.torbelio.android.jinnang.httptask.HotelHtpUtil;
import com.torbelio.android.jinnang.httptask.HttpApi;
import com.torbelio.android.jinnang.utils.QaTimeUtil;
import com.torbelio.android.jinnang.view.UploadView;
import com.torbelio.android.jinnang.widget.CoverTitleWidget;
import com.torbelio.android.lib.QyerErrorAction;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

@Deprecated
public class HotelListDetailAcitivty extends QaHttpFrameLvActivity<HotelDetailInfor> implements  OnItemViewClickListener{
	private String mHotelID;
	private String mFromKey;
	private HotelDetailHeader header;
	private QyerRequest<List<HotelRoomInfor>> inforRequest;
	private QyerRequest<HotelCommentList> CommentRequest;
	private CoverTitleWidget mTitleWidget;
	private HotelDetailAdapter adapter;
	/**
	 * start and end come from the intent. A value of 0 means no dates were given, and
	 * initContentView then picks default dates instead.
	 */
	private long start;
	private long end;
	/**
	 * Stays null until the hotel detail loads, which is why the map button is hidden until then.
	 */
	private PoiDetail detail;
	private ImageView mapBtn;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentListView();
		// Both fetches dereference header and adapter, so these must already exist when they run.
		getCommentList();
		getRoomList();
		launchRefreshOnly();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	public void onResume() {
		super.onResume();
		// header is only created in initContentView, so it is guarded here and in onPause.
		// Auto-scroll runs only while the screen is in the foreground.
		if(header!=null){
			header.startAutoScroll();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if(header!=null){
			header.stopAutoScroll();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 11 with RESULT_OK carries new dates. They are applied to the header before
		// the room count is copied to the adapter and rooms are reloaded, so prices use the new
		// stay.
		if(requestCode==11 && resultCode==RESULT_OK){
			long start=data.getLongExtra("beginDate",0);
			long end=data.getLongExtra("endDate", 0);
			header.setCheckInAndCheckOut(start,end);
			adapter.setNum(header.getNum());
			getRoomList();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected Request<HotelDetailInfor> getRequest() {
		return  QyerReqFactory.newGet(HttpApi.URL_GET_HOTEL_DETAIL, HotelDetailInfor.class, HotelHtpUtil.getHotelDetailInfor(mHotelID));
	}

	@Override
	protected void initData() {
		mHotelID=getIntent().getStringExtra("HOTEL_ID");
		mFromKey=getIntent().getStringExtra("FROM_KEY");
		start=getIntent().getLongExtra("START",0);
		end=getIntent().getLongExtra("END",0);
	}

	@Override
	protected void initTitleView() {
		// The title bar starts with empty texts, which invalidateContent fills with the hotel's
		// Chinese and English names.
		mTitleWidget=new CoverTitleWidget(this, R.color.qa_bg_title_bar_main_hotel, addTitleMiddleTextViewMainStyle(""), addTitleMiddleTextViewSubStyle(""));
		addTitleLeftBackView();
		mapBtn=addTitleRightImageView(R.drawable.ic_map_white, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MapActivity.startActivityForHotel(HotelListDetailAcitivty.this,detail);
			}
		});
		// The map button stays hidden until invalidateContent has built detail. Before that, a
		// click would pass null to MapActivity.
		goneView(mapBtn);
	}

	@Override
	protected void initContentView() {
		header=new HotelDetailHeader(this);
		header.setListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getRoomList();
			}
		});
		adapter=new HotelDetailAdapter(this);
		adapter.setNum(header.getNum());
		adapter.setOnItemViewClickListener(HotelListDetailAcitivty.this);
		adapter.setOnPhotoItemOnClickListener(new UploadView.OnItemClickListener() {
			@Override
			public void onPhotoClick(ArrayList<String> photos, int position) {
				QaListPhotoViewActivity.startListPhotoViewActivity(HotelListDetailAcitivty.this, photos, position);
			}

			@Override
			public void onAddClick() {}
		});
		getListView().addHeaderView(header.getContentView());
		getListView().setAdapter(adapter);
		getListView().setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// Alpha grows with how far the header has scrolled up, relative to the screen
				// width. With width 1080 and header top -540: 540/1080*255 = 127.5, truncated to
				// 127. At top 0 the alpha is 0.
				int alpha=(int)(-header.getContentView().getTop()*1.0/(DeviceUtil.getScreenWidth()/1.0f)*255);
				mTitleWidget.exchangeAlpha(alpha);
			}
		});
		// Both dates must be non-zero to be used. Otherwise both come from
		// QaTimeUtil.getLastOffsetDay(28), whose first and second elements are the check-in and
		// check-out.
		if(start!=0&&end!=0){
			header.setCheckInAndCheckOut(start,end);
		}else{
			long[] time=QaTimeUtil.getLastOffsetDay(28);
			header.setCheckInAndCheckOut(time[0], time[1]);
		}

	}

	@Override
	protected boolean invalidateContent(HotelDetailInfor result) {
		if(result==null){
			return false;
		}else{
			mTitleWidget.setText(result.getCnname(),result.getEnname());
			header.invalidate(result);
			detail=new PoiDetail();
			// mHotelID must be a decimal integer string here, or parseInt throws.
			detail.setId(Integer.parseInt(mHotelID));
			detail.setLat(result.getLat()+"");
			detail.setLng(result.getLon()+"");
			detail.setEnglishname(result.getEnname());
			detail.setChinesename(result.getCnname());
			showView(mapBtn);
			return true;
		}
	}


	private void getRoomList() {
		// Any request still running is aborted first, so a slow earlier response cannot overwrite
		// rooms for newer dates. Rooms are cleared and the loading state is shown before the new
		// request starts.
		JoyHttp.abort(inforRequest);
		header.showLoading();
		adapter.clearHotelRoom();
		adapter.notifyDataSetChanged();
		inforRequest =  QyerReqFactory.newGet(HotelHtpUtil.URL_GET_HOTEL_ROOM_LIST, HotelRoomInfor.class, HotelHtpUtil.getHotelRoomInforParams(mHotelID, header.getStartStr(),header.getEndStr(),mFromKey), HotelHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(inforRequest).subscribe(new Action1<List<HotelRoomInfor>>() {
			@Override
			public void call(List<HotelRoomInfor> result) {
				// The response can arrive after the screen is closing, when its views should no
				// longer be updated.
				if(isFinishing()){
					return ;
				}
				hideLoading();
				// The loop runs backwards so that removing index i does not shift entries it has
				// yet to visit. For [A shown, B hidden, C hidden] it removes C at 2, then B at 1,
				// and leaves [A].
				for(int i=result.size()-1;i>=0;i--){
					if(!result.get(i).isShow()){
						result.remove(i);
					}
				}
				adapter.setHotelRoomInfor(result);
				adapter.notifyDataSetChanged();
				header.hideLoading();
				header.hideEmtyView();
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable e) {
				if(isFinishing()){
					return ;
				}
				// On failure the header shows its empty view, and the room list is cleared so no
				// offers from earlier dates remain.
				header.showEmtyView();
				header.hideLoading();
				adapter.clearHotelRoom();
				adapter.notifyDataSetChanged();
				super.call(e);
			}
			@Override
			public void call(JoyError e) {
				super.call(e);
			}
		});

	}

	private void getCommentList(){
		JoyHttp.abort(CommentRequest);
		CommentRequest=QyerReqFactory.newGet(HotelHtpUtil.URL_GET_HOTEL_COMMENT_LIST, HotelCommentList.class, HotelHtpUtil.getHotelCommentInforParams(mHotelID, "3", "1"), HotelHtpUtil.getBaseHeader());
		JoyHttp.getLauncher().launchRefreshOnly(CommentRequest).subscribe(new Action1<HotelCommentList>() {
			@Override
			public void call(HotelCommentList result) {
				// An empty or missing comment list leaves the adapter's comments untouched.
				if(isFinishing()||CollectionUtil.isEmpty(result.getList())){
					return ;
				}
				adapter.setCommentInfor(result.getList());
			}
		}, new QyerErrorAction() {
			@Override
			public void call(Throwable e) {
				super.call(e);
			}
			@Override
			public void call(JoyError e) {
				super.call(e);
			}
		});
	}

	@Override
	public void onItemViewClick(int position, View view) {
		switch (view.getId()){
			case R.id.tv_accept:
				HotelRoomInfor baseInfor= adapter.getHotelRoomInfor(position);
				// If the offer's quantity is below the requested room count, a toast is shown and
				// nothing is booked.
				if(baseInfor.getQuantity()<baseInfor.getRoomnum()){
					showToast("暂无房间");
					return;
				}
				onUmengEvent("allbookclick");
				if(adapter.isBookingBtn()){
					onUmengEvent("clickbooking");
				}else{
					onUmengEvent("clicknow");
				}
				StringBuilder builder=baseInfor.getHotelLink();
				LogMgr.i("getHotelLink:"+builder.toString());
				// The hotel URL gets the check-in date, the night count and a nr_rooms_ parameter
				// keyed by the block id. For block 12, 3 nights and 2 rooms the tail is
				// &checkin=…&interval=3&nr_rooms_12=2. That whole URL is encoded into a single url
				// parameter on the hotel link.
				builder.append("&url=" + URLEncoder.encode(new StringBuilder(baseInfor.getHotel_url()).append("&checkin=").append(header.getStartStr())
								.append("&interval=").append(header.getNum()).append("&nr_rooms_").append(baseInfor.getBlock_id()).append("=").append(baseInfor.getRoomnum()).toString()));
				LogMgr.i("http:"+builder.toString());
				BookingHotelActivity.startActivity(this, builder.toString());
				break;
			case R.id.tv_showall:
				HotelCommentActivity.startActivity(this,mHotelID,null);
				break;
			case R.id.aiv_photo:
				HotelRoomInfor baseInfor2= adapter.getHotelRoomInfor(position);
				if(baseInfor2==null){
					return;
				}
				QaGridePhotoActivity.startActivityByList(this, header.getTitle(),baseInfor2.getAll_photos());
				break;
			case R.id.aivUserHead:

				HotelCommentItem item= adapter.getHotelCommentInfor(position);
				if(item==null){
					return;
				}
				UserProfileActivity.startActivity(this, item.getUid() + "");
				break;
		}
	}

	/**
	 * Passes 0 for both dates, so the screen falls back to default dates in initContentView.
	 */
	public static void startActivityById(Activity activity,String hotelId,String fromKey){
		startActivityById(activity,hotelId,fromKey,0,0);
	}

	public static void startActivityById(Activity activity,String hotelId,String fromKey,long start,long end){
		Intent intent=new Intent(activity,HotelListDetailAcitivty.class);
		intent.putExtra("HOTEL_ID",hotelId );
		intent.putExtra("FROM_KEY",fromKey );
		intent.putExtra("START",start );
		intent.putExtra("END",end );
		activity.startActivity(intent);
	}

}
