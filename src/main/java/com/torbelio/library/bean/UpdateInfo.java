/*
 * Plain holder of the update check answer, with getters and setters that store values as given, so
 * unset fields stay null. Versions and build are kept as strings, and nothing here compares them.
 * The nested MinimumSupported carries the oldest supported version with its describe text, and it
 * is static, so it can be created without an UpdateInfo.
 */
package com.torbelio.library.bean;

/**
 * The latest release of the app, as the update check answers it.
 */
public class UpdateInfo {

    private String version;
    private String build;
    private String link;
    private String changelog;
    /** the oldest version still supported; older ones must update */
    private MinimumSupported minimum_supported;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getBuild() {
        return build;
    }

    public void setBuild(String build) {
        this.build = build;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getChangelog() {
        return changelog;
    }

    public void setChangelog(String changelog) {
        this.changelog = changelog;
    }

    public MinimumSupported getMinimum_supported() {
        return minimum_supported;
    }

    public void setMinimum_supported(MinimumSupported minimum_supported) {
        this.minimum_supported = minimum_supported;
    }

    public static class MinimumSupported {

        private String version;
        private String describe;

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
