/*
 * Describes one order-form module: a name and a Chinese label, both starting as empty strings and
 * stored as given, plus an OrderModuleConfig that stays null until set.
 */
package com.torbelio.android.jinnang.bean.deal.order;

public class OrderModule {

	private String				module_name	= "";
	private String				module_zh	= "";
	private OrderModuleConfig	module_config;

	public String getModule_name() {
		return module_name;
	}

	public void setModule_name(String module_name) {
		this.module_name = module_name;
	}

	public String getModule_zh() {
		return module_zh;
	}

	public void setModule_zh(String module_zh) {
		this.module_zh = module_zh;
	}

	public OrderModuleConfig getModule_config() {
		return module_config;
	}

	public void setModule_config(OrderModuleConfig module_config) {
		this.module_config = module_config;
	}

}
