/*
 * Maps the update check reply: the newest version name, the package size as text, and the download
 * address.
 */
package com.pelrevex.pelrevex.bean;

/**
 * 版本检查：success 1 有新版本，2 已是最新
 */
public class VersionBean {
    private int success;
    private String msg;
    private ListBean list;

    public int getSuccess() {
        return success;
    }

    public String getMsg() {
        return msg;
    }

    public ListBean getList() {
        return list;
    }

    /**
     * These fields describe a newer build only when success is 1. With 2 there is nothing newer to
     * fetch.
     */
    public static class ListBean {
        private String version;
        private String apk_size;
        private String android_url;

        public String getVersion() {
            return version;
        }

        public String getApk_size() {
            return apk_size;
        }

        public String getAndroid_url() {
            return android_url;
        }
    }
}
