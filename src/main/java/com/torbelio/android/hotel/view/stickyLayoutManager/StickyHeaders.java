package com.torbelio.android.hotel.view.stickyLayoutManager;

import android.view.View;

/**
 * 该接口允许你的类来指定哪些项目可能会作为你的网格布局中的粘性标题。
 */
public interface StickyHeaders {

	/**
	 * 提供视图来粘贴和从粘贴标题位置删除时调用回调的接口。
	 */
	interface ViewSetup {

		/**
		 * 在视图附加到浮动位置或从浮动位置移除时发生的设置操作。
		 *
		 * @param stickyHeader 即将粘贴的标题视图。
		 */
		public void setupStickyHeaderView(View stickyHeader);

		/**
		 * 在视图附加到其原始位置之前，操作需要发生以删除 {@link #setupStickyHeaderView(View)}
		 *
		 * @param stickyHeader 正在返回正常整体位置的标题视图。
		 */
		public void teardownStickyHeaderView(View stickyHeader);
	}

	/**
	 * 查询适配器在指定位置是否是粘贴标题，被调用。 返回是否是粘贴标题的布尔值
	 *
	 * @param position 适配器中项目的位置。
	 * @return 如果适配器在该位置包含一个粘性标题项目，则为真
	 */
	boolean isStickyHeader(int position);
}
