/*
 * Describes one module by its name, its Chinese display name and an OrderModuleConfig. The strings
 * start empty and are returned unfiltered, and the config starts null. Unlike the order beans
 * beside it, this class does not implement Serializable.
 */
package com.torbelio.android.order.bean;

public class OrderModule {
    private String module_name = ""; // 模块名
    private String module_zh = ""; // 模块中文名
    private OrderModuleConfig module_config;// 模块配置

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
