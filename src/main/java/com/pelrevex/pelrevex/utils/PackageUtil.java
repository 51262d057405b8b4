/*
 * Supplies device and app identity from the platform: the device id prefers ANDROID_ID and
 * otherwise uses a random UUID kept in the private "device" preferences, and the version name
 * comes from the package manager.
 */
package com.pelrevex.pelrevex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class PackageUtil {

    /**
     * 设备号：ANDROID_ID，取不到时用一个保存下来的 UUID
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
        String uuid = sp.getString("device_uuid", "");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            // commit writes synchronously, so the new id is stored before it is returned.
            sp.edit().putString("device_uuid", uuid).commit();
        }
        return uuid;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName == null ? "" : info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
