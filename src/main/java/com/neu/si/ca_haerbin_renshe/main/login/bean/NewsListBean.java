/*
 * Maps the notice-list response: infocode and infomessage at the top level, plus a data object
 * with paging values and the xxzx list of entries. Each entry has objectid, showname and time.
 * Every level ignores unknown keys, so extra server fields do not break parsing.
 */
package com.neu.si.ca_haerbin_renshe.main.login.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.util.List;

/**
 * 通知公告列表（YH010901）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NewsListBean {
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
         * Unlike the int paging fields, pageNo is kept as a String, so parse it before comparing
         * it or doing arithmetic with it.
         */
        private String pageNo;
        private int pageCount;
        /**
         * Stays null when data has no xxzx key, so check for null before iterating.
         */
        private List<XxzxBean> xxzx;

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

        public List<XxzxBean> getXxzx() {
            return xxzx;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class XxzxBean {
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
