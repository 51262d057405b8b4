package com.talroren.talroren.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信回调入口类。
 */
public class WXEntryActivity extends WXCallbackActivity {
}
