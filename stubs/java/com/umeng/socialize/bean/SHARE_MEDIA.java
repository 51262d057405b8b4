// Stand-in for the Umeng share SDK (com.umeng.socialize); the share service is not rebuilt: share targets.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ("QQ"),
    QZONE("QQ空间"),
    WEIXIN("微信"),
    WEIXIN_CIRCLE("朋友圈"),
    SINA("新浪微博");

    private final String mShowWord;

    SHARE_MEDIA(String showWord) {
        mShowWord = showWord;
    }

    /** The name shown on the share board. */
    public String getShowWord() {
        return mShowWord;
    }
}
