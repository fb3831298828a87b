/*
 * Plain holder of a version string and a list of HybridInfo, each with url, check_sum and package
 * properties, exposed only through getter/setter pairs.
 */
package com.torbelio.android.jinnang.utils.hybrid;

import java.util.List;

/**
 * 离线 H5 资源包配置：版本号和各模块资源包（下载地址、模块名、加密的校验和）
 */
public class HybridBean {

    private String version;
    private List<HybridInfo> hybrid_info;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<HybridInfo> getHybrid_info() {
        return hybrid_info;
    }

    public void setHybrid_info(List<HybridInfo> hybrid_info) {
        this.hybrid_info = hybrid_info;
    }

    public static class HybridInfo {

        private String url;
        private String check_sum;
        /**
         * Named _package because package is a Java keyword; its accessors expose it as the
         * property "package".
         */
        private String _package;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getCheck_sum() {
            return check_sum;
        }

        public void setCheck_sum(String check_sum) {
            this.check_sum = check_sum;
        }

        public String getPackage() {
            return _package;
        }

        public void setPackage(String _package) {
            this._package = _package;
        }
    }
}
