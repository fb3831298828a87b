/*
 * Pixel-size constants: each DP_N_PX is computed once, at interface initialization, as
 * DimenCons.DP(N), and the screen sizes are copied from DimenCons at that same moment.
 */
package com.torbelio.android.jinnang.utils;

import com.ixletro.ui.utils.DimenCons;

public interface QaDimenConstant {

	/**
	 * Unlike the DP_ values, this is a raw 56 that is not converted through DimenCons.DP.
	 */
	int TITLE_BAR_HEIGHT = 56;

	int SCREEN_WIDTH = DimenCons.SCREEN_WIDTH;
	int SCREEN_HEIGHT = DimenCons.SCREEN_HEIGHT;

	int DP_1_PX = DimenCons.DP(1);
	int DP_10_PX = DimenCons.DP(10);
	int DP_14_PX = DimenCons.DP(14);
	int DP_16_PX = DimenCons.DP(16);
	int DP_20_PX = DimenCons.DP(20);
	int DP_30_PX = DimenCons.DP(30);
	int DP_40_PX = DimenCons.DP(40);
	int DP_45_PX = DimenCons.DP(45);
	int DP_60_PX = DimenCons.DP(60);
	int DP_80_PX = DimenCons.DP(80);
	int DP_100_PX = DimenCons.DP(100);
	int DP_120_PX = DimenCons.DP(120);
	int DP_154_PX = DimenCons.DP(154);
}
