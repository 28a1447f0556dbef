package com.jaltelix.qysdk.ad;

import android.content.Context;

/**
 * A channel's SDK entry: start, login, exit and the channel's game center.
 */
public interface IADSDKHolder {
    /**
     * AppActivity calls this before login, in onCreate.
     */
    void init(Context context);

    void login();

    void exit(Context context);

    void jumpToGameCenter();
}
