package com.torbelio.analytics;

//从资源文件自动生成
public final class R {
	
	private R(){}

	public static final class string {
		
		private string(){}
		
		/** 应用名 */
		public static final int app_name = 2131820633;
	}
	
}
