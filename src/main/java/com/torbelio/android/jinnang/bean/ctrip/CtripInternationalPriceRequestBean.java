/*
 * Builds a price search request. The constructor creates a header with fixed defaults, while the
 * search criteria stay null until a caller supplies them through setSearchCriteria. The criteria
 * hold a list of departure date strings and a list of origin and destination pairs; both lists
 * start empty, so callers can add to them through the getters.
 */
package com.torbelio.android.jinnang.bean.ctrip;

import java.util.ArrayList;
import java.util.List;

public class CtripInternationalPriceRequestBean {

    private RequestHeaderBean RequestHeader;

    private SearchCriteriaBean SearchCriteria;

    /**
     * Only the header is created here; getSearchCriteria returns null until setSearchCriteria
     * runs.
     */
    public CtripInternationalPriceRequestBean() {
        RequestHeader = new RequestHeaderBean();
    }

    public RequestHeaderBean getRequestHeader() {
        return RequestHeader;
    }

    public void setRequestHeader(RequestHeaderBean RequestHeader) {
        this.RequestHeader = RequestHeader;
    }

    public SearchCriteriaBean getSearchCriteria() {
        return SearchCriteria;
    }

    public void setSearchCriteria(SearchCriteriaBean SearchCriteria) {
        this.SearchCriteria = SearchCriteria;
    }

    public static class RequestHeaderBean {
        /**
         * Header defaults are ChannelID "Affiliate", SubChannelID 0 and Version "1.0"; each can be
         * replaced through its setter.
         */
        private String ChannelID = "Affiliate";
        private int SubChannelID;
        // affiliate source app id at the flight service
        private int SourceAppID = 0;
        private String Version = "1.0";

        public String getChannelID() {
            return ChannelID;
        }

        public void setChannelID(String ChannelID) {
            this.ChannelID = ChannelID;
        }

        public int getSubChannelID() {
            return SubChannelID;
        }

        public void setSubChannelID(int SubChannelID) {
            this.SubChannelID = SubChannelID;
        }

        public int getSourceAppID() {
            return SourceAppID;
        }

        public void setSourceAppID(int SourceAppID) {
            this.SourceAppID = SourceAppID;
        }

        public String getVersion() {
            return Version;
        }

        public void setVersion(String Version) {
            this.Version = Version;
        }
    }

    public static class SearchCriteriaBean {
        /**
         * The lists start empty and the getters return them directly, so
         * getDepartDateList().add(...) changes this request; calling a setter with null makes its
         * getter return null.
         */
        private List<String> DepartDateList = new ArrayList<>();
        private List<OrigDestRequestListBean> OrigDestRequestList = new ArrayList<>();

        public List<String> getDepartDateList() {
            return DepartDateList;
        }

        public void setDepartDateList(List<String> DepartDateList) {
            this.DepartDateList = DepartDateList;
        }

        public List<OrigDestRequestListBean> getOrigDestRequestList() {
            return OrigDestRequestList;
        }

        public void setOrigDestRequestList(List<OrigDestRequestListBean> OrigDestRequestList) {
            this.OrigDestRequestList = OrigDestRequestList;
        }

        public static class OrigDestRequestListBean {
            private String DEST;
            private String ORIG;

            /**
             * Takes the destination first and the origin second; passing the arguments the other
             * way round reverses the route without any error.
             */
            public OrigDestRequestListBean(String DEST, String ORIG) {
                this.DEST = DEST;
                this.ORIG = ORIG;
            }

            public String getDEST() {
                return DEST;
            }

            public void setDEST(String DEST) {
                this.DEST = DEST;
            }

            public String getORIG() {
                return ORIG;
            }

            public void setORIG(String ORIG) {
                this.ORIG = ORIG;
            }
        }
    }
}
