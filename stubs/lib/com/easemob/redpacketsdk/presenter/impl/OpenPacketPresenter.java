// Stand-in for the Easemob red-packet SDK's OpenPacketPresenter: the payment service can't be had, so every
// request is answered (later, on the main thread, as a network answer would be) with an error.
package com.easemob.redpacketsdk.presenter.impl;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.easemob.redpacketsdk.callback.OpenPacketCallback;

public class OpenPacketPresenter {

    private final OpenPacketCallback mCallback;

    public OpenPacketPresenter(Context context, OpenPacketCallback callback) {
        mCallback = callback;
    }

    public void openMoney(String moneyId, int offset, int length) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onError("-1", "红包服务不可用");
            }
        });
    }
}
