/*
 * Receives the nested profile data once the user information has loaded.
 */
package com.pelrevex.pelrevex.callback;

import com.pelrevex.pelrevex.bean.UserInfoBean;

public interface GetUserInfoCallback {
    void onSuccess(UserInfoBean.ListBean userInfo);
}
