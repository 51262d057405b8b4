/*
 * Sends form POST requests through OkHttpUtils and hands each reply to a RequestCallback as a
 * string. postRequest builds the form from the caller's params or, when none are given, from the
 * stored user id. It then adds any files, fixed platform, os and appid fields, and the device id,
 * logs the URL with the params, and reports success or failure. getUserInfo and both sendCode
 * overloads build on postRequest: the first turns profile JSON into a UserInfoBean list bean, and
 * sendCode signs the phone number with a timestamp and the device id before posting.
 */
package com.pelrevex.pelrevex.utils;

import android.content.Context;
import android.text.TextUtils;

import com.pelrevex.pelrevex.bean.CommonBean;
import com.pelrevex.pelrevex.bean.UserInfoBean;
import com.pelrevex.pelrevex.callback.GetUserInfoCallback;
import com.pelrevex.pelrevex.callback.RequestCallback;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;

public class NetUtils {

    /**
     * The caller's params map is written to later (openudid, platform, appid are put into it), so
     * a non-empty map passed here must be mutable. The callback runs on OkHttpUtils' response path
     * and may be null, in which case results are dropped.
     */
    public static void postRequest(final Context context, String url, Map<String, String> params,
                                   HashMap<String, File> fileParams, final RequestCallback callback) {
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(url);
        if (null != params && params.size() > 0) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                postFormBuilder.addParams(entry.getKey(), entry.getValue());
            }
        } else {
            // A fresh LinkedHashMap replaces a null or empty params so the later put calls have a
            // map to write to. user_id enters this map only when one is stored, but the form gets
            // user_id here either way, as an empty string when none is stored.
            params = new LinkedHashMap<>();
            if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
                params.put("user_id", SPUtil.getUserId(context));
            }
            postFormBuilder.addParams("user_id", SPUtil.getUserId(context));
        }
        // Each file becomes a multipart part named by its map key, with file.getName() as the
        // filename, so a null File value would throw here.
        if (null != fileParams && fileParams.size() > 0) {
            Iterator<Map.Entry<String, File>> iter = fileParams.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, File> entry = iter.next();
                String key = entry.getKey();
                File file = entry.getValue();
                postFormBuilder.addFile(key, file.getName(), file);
            }
        }
        // These fixed fields go on every request; platform is always the string "2".
        postFormBuilder.addParams("platform", 2 + "");
        postFormBuilder.addParams("os", "android");
        postFormBuilder.addParams("appid", "YOUR_APP_ID");
        // With no caller params and a stored user id, the form carries user_id from both this line
        // and the empty-params branch above.
        if (!TextUtils.isEmpty(SPUtil.getUserId(context))) {
            postFormBuilder.addParams("user_id", SPUtil.getUserId(context));
        }
        // openudid is added only when a device id is available.
        if (!TextUtils.isEmpty(PackageUtil.getDeviceId(context))) {
            String deviceId = PackageUtil.getDeviceId(context);
            postFormBuilder.addParams("openudid", deviceId);
            params.put("openudid", deviceId);
        }
        // The params map is used only for the log line below, so fields put here or above are
        // logged but os is not.
        params.put("platform", 2 + "");
        params.put("appid", "YOUR_APP_ID");
        // Build a "key/value/key/value" string of the non-empty params for logging
        StringBuilder sb = null;
        if (null != params && !params.isEmpty()) {
            for (String key : params.keySet()) {
                if (TextUtils.isEmpty(params.get(key))) {
                    continue;
                }
                // TextUtils.isEmpty treats a null builder as empty, so the first non-empty entry
                // starts it; e.g. {user_id:"7", platform:"2"} logs as "user_id/7/platform/2", with
                // entry order following the map's iteration order.
                if (TextUtils.isEmpty(sb)) {
                    sb = new StringBuilder(key + "/" + params.get(key));
                } else {
                    sb.append("/" + key + "/" + params.get(key));
                }
            }
        }
        // If every value was empty, sb stays null and the log reads the URL followed by "/null".
        Logger.e(url + "/" + sb);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The network-error toast appears only when a callback was supplied.
                if (null != callback) {
                    callback.onFailed(call, e, id);
                    ToastUtils.showToast(context, "网络连接错误,请稍后再试");
                }
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    // An empty body, including the "" StringCallback returns for a null response,
                    // is reported as a failure with null call and exception.
                    if (StringUtils.isEmpty(response)) {
                        ToastUtils.showToast(context, "服务端数据出错了！");
                        if (null != callback) {
                            callback.onFailed(null, null, id);
                        }
                        return;
                    }
                    Logger.e(response);
                    // onSuccess runs inside the try, so an exception thrown by the caller's own
                    // success handling is caught below and also reported through onFailed.
                    if (null != callback) {
                        callback.onSuccess(response, id);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onFailed(null, e, id);
                        ToastUtils.showToast(context, "网络连接错误,请稍后再试");
                    }
                }
            }
        });
    }

    /**
     * Posts with no params, so the stored user id is the only identifying field. The callback is
     * called only on success; failures, and any exception thrown while parsing (routed to onFailed
     * by postRequest), end in the empty onFailed below.
     */
    public static void getUserInfo(final Context context, final GetUserInfoCallback callback) {
        postRequest(context, "https://api.example/api/UCenter/get_user_profile", null, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                UserInfoBean userInfoBean = JsonUtil.parseJsonToBean(json, UserInfoBean.class);
                UserInfoBean.ListBean listBean = userInfoBean.getList();
                if (callback != null) {
                    callback.onSuccess(listBean);
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * msg_token is Sha1Utils.shaEncrypt over phone, timestamp, device id and "msg" joined
     * directly; e.g. phone "555", timestamp 1000, device "d1" gives "5551000d1msg". The timestamp
     * is sent with it so the token's inputs travel together.
     */
    public static void sendCode(final Context context, String phone, String type) {
        String deviceId = PackageUtil.getDeviceId(context);
        long timestamp = System.currentTimeMillis();
        String s = phone + timestamp + deviceId + "msg";
        String msg_token = Sha1Utils.shaEncrypt(s);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code_type", type);
        params.put("timestamp", "" + timestamp);
        params.put("msg_token", msg_token);
        postRequest(context, "https://api.example/api/User/send_sms_check", params, null, new RequestCallback() {
            @Override
            public void onSuccess(String json, int id) {
                CommonBean bean = JsonUtil.parseJsonToBean(json, CommonBean.class);
                // A success value of 2 shows the server's message; any other value shows the
                // "sent" toast.
                if (bean.getSuccess() == 2) {
                    ToastUtils.showToast(context, bean.getMsg());
                } else {
                    ToastUtils.showToast(context, "发送成功,请注意查收");
                }
            }

            @Override
            public void onFailed(Call call, Exception e, int id) {
            }
        });
    }

    /**
     * Same signing as the overload above, but handling the reply is left entirely to the supplied
     * callback.
     */
    public static void sendCode(final Context context, String phone, String type, RequestCallback callback) {
        String deviceId = PackageUtil.getDeviceId(context);
        long timestamp = System.currentTimeMillis();
        String s = phone + timestamp + deviceId + "msg";
        String msg_token = Sha1Utils.shaEncrypt(s);
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        params.put("code_type", type);
        params.put("timestamp", "" + timestamp);
        params.put("msg_token", msg_token);
        postRequest(context, "https://api.example/api/User/send_sms_check", params, null, callback);
    }

}
