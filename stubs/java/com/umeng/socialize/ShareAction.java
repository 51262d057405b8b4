// Stand-in for the Umeng share SDK (com.umeng.socialize); the share service is not rebuilt.
// The board is a plain list dialog; share() hands the page to the system share sheet.
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {

    private final Activity mActivity;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private ShareBoardlistener mBoardListener;
    private SHARE_MEDIA mPlatform;
    private UMShareListener mCallback;
    private UMWeb mMedia;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list == null ? new SHARE_MEDIA[0] : list;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    /** Shows the display list; a tap reports the chosen target to the board listener. */
    public void open(ShareBoardConfig config) {
        String[] names = new String[mDisplayList.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = mDisplayList[i].getShowWord();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SHARE_MEDIA media = mDisplayList[which];
                        if (mBoardListener != null) {
                            mBoardListener.onclick(new SnsPlatform(media.name().toLowerCase(), media.getShowWord(), media), media);
                        }
                    }
                });
        // Only the title and the cancel button come from the config; Umeng's board also applies
        // its position, colours, indicator and item shape.
        if (config != null && config.mTitleText != null) {
            builder.setTitle(config.mTitleText);
        }
        if (config == null || config.mCancelButtonVisibility) {
            builder.setNegativeButton("取消", null);
        }
        builder.show();
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        mMedia = web;
        return this;
    }

    public SHARE_MEDIA getPlatform() {
        return mPlatform;
    }

    public UMWeb getMedia() {
        return mMedia;
    }

    /** Sends "title url" as text through the system share sheet, then reports start and result. */
    public void share() {
        // The thumbnail and description of the UMWeb are not sent; Umeng puts them in the shared
        // web card.
        String title = mMedia == null || mMedia.getTitle() == null ? "" : mMedia.getTitle();
        String url = mMedia == null || mMedia.toUrl() == null ? "" : mMedia.toUrl();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, (title + " " + url).trim());
        try {
            // The chosen platform does not pick the receiving app here; Umeng shares straight to
            // that platform.
            mActivity.startActivity(Intent.createChooser(send, "分享"));
        } catch (RuntimeException e) {
            if (mCallback != null) {
                mCallback.onError(mPlatform, e);
            }
            return;
        }
        // onStart and onResult fire as soon as the chooser opens, whatever the user then does, and
        // onCancel never fires; Umeng reports the platform's real outcome.
        if (mCallback != null) {
            mCallback.onStart(mPlatform);
            mCallback.onResult(mPlatform);
        }
    }
}
