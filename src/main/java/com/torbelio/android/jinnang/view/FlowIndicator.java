package com.torbelio.android.jinnang.view;

/**
 * An indicator that is told about page switches and about ViewFlow scroll offsets.
 */
public interface FlowIndicator extends ViewFlow.ViewSwitchListener{
	
	/**
	 * Connects ViewFlow with the Indicator.
	 */
	public void setViewFlow(ViewFlow view);

	/**
	 * Can be invoked from ViewFlow, to inform the indicator that a new item is
	 * scrolled.
	 */
	public void onScrolled(int h, int v, int oldh, int oldv);
	
}
