/*
 * Keeps login identity and per-user settings in the private SharedPreferences file "config",
 * cached in a static field after the first lookup. The typed put and get methods prefix each key
 * with the stored user id, so their values are scoped per user; storing a different user id
 * changes which entries they see, and with no user id the prefix is empty. removeString and the
 * list methods use keys as given. Every write uses commit(), which saves synchronously.
 */
package com.pelrevex.pelrevex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SPUtil {
    /**
     * Set by the first call to getSharedPreferences and reused after that; clearAllData reads it
     * directly, so some other method must have run first.
     */
    private static SharedPreferences mSp;

    private static SharedPreferences getSharedPreferences(Context context) {
        if (mSp == null) {
            mSp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        return mSp;
    }

    public static String getUserId(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        String userId = sp.getString("user_id", "");
        return userId;
    }

    public static String getUserPhone(Context context) {
        SharedPreferences sp = getSharedPreferences(context);
        String userPhone = sp.getString("user_mobile", "");
        return userPhone;
    }

    public static void putUserId(Context context, String userId) {
        getSharedPreferences(context).edit().putString("user_id", userId).commit();
    }

    public static void putUserPhone(Context context, String userPhone) {
        getSharedPreferences(context).edit().putString("user_mobile", userPhone).commit();
    }

    /**
     * The stored key is the user id and key joined, e.g. user "42" and key "sound" give "42sound".
     */
    public static void putBoolean(Context context, String key, boolean value) {
        String userId = getUserId(context);
        getSharedPreferences(context).edit().putBoolean(userId + key, value).commit();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        String userId = getUserId(context);
        return getSharedPreferences(context).getBoolean(userId + key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        String userId = getUserId(context);
        getSharedPreferences(context).edit().putString(userId + key, value).commit();
    }

    public static String getString(Context context, String key, String defValue) {
        String userId = getUserId(context);
        return getSharedPreferences(context).getString(userId + key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        String userId = getUserId(context);
        getSharedPreferences(context).edit().putInt(userId + key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue) {
        String userId = getUserId(context);
        return getSharedPreferences(context).getInt(userId + key, defValue);
    }

    /**
     * Removes the key exactly as given, with no user-id prefix, so a value written by putString
     * needs the prefixed key passed here.
     */
    public static void removeString(Context context, String key) {
        getSharedPreferences(context).edit().remove(key).commit();
    }

    /**
     * Reads the stream to its end in 1 KB chunks and decodes the bytes with the platform default
     * charset. It closes the input stream on return.
     */
    public static String streamToString(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] bts = new byte[1024];
        int len;
        while ((len = is.read(bts)) != -1) {
            baos.write(bts, 0, len);
        }
        String result = baos.toString();
        baos.close();
        is.close();
        return result;
    }

    /**
     * A null or empty list is stored as "", which getDataList turns back into an empty list;
     * otherwise the list is saved as a Gson JSON array.
     */
    public static void setDataList(Context context, String key, List<String> datalist) {
        if (null == datalist || datalist.size() <= 0)
            getSharedPreferences(context).edit().putString(key, "").commit();
        else {
            Gson gson = new Gson();
            //转换成json数据，再保存
            String strJson = gson.toJson(datalist);
            getSharedPreferences(context).edit().clear();
            getSharedPreferences(context).edit().putString(key, strJson).commit();
        }
    }


    /**
     * A missing key and a stored "" both yield a new empty ArrayList; otherwise the list is
     * whatever Gson parses from the saved JSON.
     */
    public static List<String> getDataList(Context context, String key) {
        List<String> datalist = new ArrayList<String>();
        String strJson = getSharedPreferences(context).getString(key, "");
        if ("".equals(strJson)){
            return datalist;
        }
        Gson gson = new Gson();
        datalist = gson.fromJson(strJson, new TypeToken<List<String>>(){}.getType());
        return datalist;
    }



    /**
     * Clears the whole file, including the user id, the phone and every user's prefixed entries.
     */
    public static void clearAllData() {
        SharedPreferences.Editor editor = mSp.edit();
        editor.clear();
        //一定要提交
        editor.commit();
    }

}
