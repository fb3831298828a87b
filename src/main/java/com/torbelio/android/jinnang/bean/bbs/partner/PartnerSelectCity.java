package com.torbelio.android.jinnang.bean.bbs.partner;

import java.util.ArrayList;

/**
 * Chosen country plus its cities; either may be null until set.
 */
public class PartnerSelectCity {
	private CityDetail country;
	private ArrayList<CityDetail> citys;

	public CityDetail getCountry() {
		return country;
	}

	public ArrayList<CityDetail> getCitys() {
		return citys;
	}

	public void setCountry(CityDetail country) {
		this.country = country;
	}

	public void setCitys(ArrayList<CityDetail> citys) {
		this.citys = citys;
	}
}
