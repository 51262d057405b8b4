// Stand-in for the Umeng share SDK (com.umeng.socialize); the share service is not rebuilt: share board look.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {

    public static final int SHAREBOARD_POSITION_CENTER = 2;
    public static final int SHAREBOARD_POSITION_BOTTOM = 3;
    public static final int BG_SHAPE_NONE = 0;
    public static final int BG_SHAPE_CIRCULAR = 1;

    public String mTitleText;
    public int mTitleTextColor;
    public int mShareboardPosition = SHAREBOARD_POSITION_BOTTOM;
    public boolean mIndicatorVisibility = true;
    public boolean mCancelButtonVisibility = true;
    public int mShareboardBackgroundColor;
    public int mMenuItemBackgroundShape = BG_SHAPE_NONE;

    public ShareBoardConfig setTitleText(String text) {
        mTitleText = text;
        return this;
    }

    public ShareBoardConfig setTitleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public ShareBoardConfig setShareboardPostion(int position) {
        mShareboardPosition = position;
        return this;
    }

    public ShareBoardConfig setIndicatorVisibility(boolean visible) {
        mIndicatorVisibility = visible;
        return this;
    }

    public ShareBoardConfig setCancelButtonVisibility(boolean visible) {
        mCancelButtonVisibility = visible;
        return this;
    }

    public ShareBoardConfig setShareboardBackgroundColor(int color) {
        mShareboardBackgroundColor = color;
        return this;
    }

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        mMenuItemBackgroundShape = shape;
        return this;
    }
}
