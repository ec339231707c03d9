/*
 * Adapts the SDK's RPCallback for the default open dialog. Success reports the packet sender's id
 * and nickname, and an error passes its code and message through; both go to the callback held by
 * the owning OpenPacketDialogCallback.
 */
package com.easemob.redpacketui.utils;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.bean.RedPacketInfo;

class DefaultDialogCallback implements RPCallback {

    final OpenPacketDialogCallback outer;

    final RedPacketInfo info;

    DefaultDialogCallback(OpenPacketDialogCallback outer, RedPacketInfo info) {
        this.outer = outer;
        this.info = info;
    }


    @Override
    public void onSuccess() {
        outer.callback.onSuccess(info.fromUserId, info.fromNickName);
    }

    @Override
    public void onError(String code, String message) {
        outer.callback.onError(code, message);
    }

}
