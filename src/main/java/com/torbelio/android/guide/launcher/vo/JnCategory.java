/*
 * Holds one category of recommended guides as plain data: a category name plus either a list of
 * countries or a list of guides, each a nested holder with getters and setters. After the lists
 * are filled, addInfo2Jn copies the category name into guides that lack a continent name, so every
 * JnNode can answer continentName(). JnNode also implements BaseJnInfo, mapping that interface's
 * accessors onto its own fields, so code that takes a BaseJnInfo can show these guides. Its update
 * time is kept in milliseconds because setUpdate_time scales the value it is given.
 */
package com.torbelio.android.guide.launcher.vo;

import java.util.List;

/**
 * A category of the recommended guides: either its countries (child_nodes) or its guides
 * (guide_list).
 */
public class JnCategory {

    private String cn_name;
    private List<JnCountry> child_nodes;
    private List<JnNode> guide_list;

    public String getCn_name() {
        return cn_name;
    }

    public void setCn_name(String cn_name) {
        this.cn_name = cn_name;
    }

    public List<JnCountry> getChild_nodes() {
        return child_nodes;
    }

    public void setChild_nodes(List<JnCountry> child_nodes) {
        this.child_nodes = child_nodes;
    }

    public List<JnNode> getGuide_list() {
        return guide_list;
    }

    public void setGuide_list(List<JnNode> guide_list) {
        this.guide_list = guide_list;
    }

    /**
     * Gives each guide of the list this category's name where it has no continent name of its own.
     */
    public void addInfo2Jn() {
        // Nothing to fill in when the category carries countries rather than guides; null entries
        // inside the list are skipped below.
        if (guide_list == null) {
            return;
        }
        for (JnNode node : guide_list) {
            // An empty continent name counts as missing, e.g. with cn_name "Asia" a guide whose
            // continent_name is "" gets "Asia", while one that already has "Europe" keeps it.
            if (node != null && (node.continent_name == null || node.continent_name.length() == 0)) {
                node.continent_name = cn_name;
            }
        }
    }

    /**
     * A country entry of child_nodes: id, cn_name, en_name and cover, with no behaviour beyond
     * getters and setters.
     */
    public static class JnCountry {
        private String id;
        private String cn_name;
        private String en_name;
        private String cover;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getEn_name() {
            return en_name;
        }

        public void setEn_name(String en_name) {
            this.en_name = en_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }

    /**
     * A guide of a category.
     */
    public static class JnNode implements BaseJnInfo {
        private String id;
        private String cn_name;
        private String country_name;
        private String continent_name;
        private String cover;
        private long update_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCn_name() {
            return cn_name;
        }

        public void setCn_name(String cn_name) {
            this.cn_name = cn_name;
        }

        public String getCountry_name() {
            return country_name;
        }

        public void setCountry_name(String country_name) {
            this.country_name = country_name;
        }

        public String getContinent_name() {
            return continent_name;
        }

        public void setContinent_name(String continent_name) {
            this.continent_name = continent_name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public long getUpdate_time() {
            return update_time;
        }

        /**
         * Example: a value of 90 is stored as 90000, so both getUpdate_time and updateTime return
         * milliseconds.
         */
        public void setUpdate_time(long update_time) {
            // Converts seconds to milliseconds, as JnInfoJson.setUpdate_time does.
            this.update_time = update_time * 1000;
        }

        /**
         * The BaseJnInfo accessors below return the same fields as the getters above, so the two
         * ways of reading a guide always agree.
         */
        @Override
        public String id() {
            return id;
        }

        @Override
        public String name() {
            return cn_name;
        }

        @Override
        public String countryName() {
            return country_name;
        }

        @Override
        public String continentName() {
            return continent_name;
        }

        @Override
        public String coverUrl() {
            return cover;
        }

        @Override
        public long updateTime() {
            return update_time;
        }

        /** Guides of the list are not on the device. */
        @Override
        public long localUpdateTime() {
            return 0;
        }
    }
}
