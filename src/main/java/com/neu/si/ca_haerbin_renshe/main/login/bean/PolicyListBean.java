/*
 * Maps the policy-list response: infocode and infomessage at the top level, plus a data object
 * with paging values and the zcfg list of entries. Each entry has objectid, showname and time.
 * Every level ignores unknown keys, so extra server fields do not break parsing.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

/**
 * 政策法规列表（YH011001）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PolicyListBean {
    private int infocode;
    private String infomessage;
    private DataBean data;

    public int getInfocode() {
        return infocode;
    }

    public String getInfomessage() {
        return infomessage;
    }

    public DataBean getData() {
        return data;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DataBean {
        private int recordCount;
        private int pageSize;
        /**
         * pageNo arrives and stays a String, unlike the int counts beside it, so parse it before
         * comparing it or doing arithmetic with it.
         */
        private String pageNo;
        private int pageCount;
        /**
         * Stays null when data has no zcfg key, so check for null before iterating.
         */
        private List<ZcfgBean> zcfg;

        public int getRecordCount() {
            return recordCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        public String getPageNo() {
            return pageNo;
        }

        public int getPageCount() {
            return pageCount;
        }

        public List<ZcfgBean> getZcfg() {
            return zcfg;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class ZcfgBean {
            private String objectid;
            private String showname;
            private String time;

            public String getObjectid() {
                return objectid;
            }

            public String getShowname() {
                return showname;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
