/*
 * Adapts RPCallback for the dialog used with the "member" group type. Its behaviour is the same as
 * DefaultDialogCallback: success sends the packet's fromUserId and fromNickName, and errors
 * forward code and message to the owner's callback.
 */
package com.easemob.redpacketui.utils;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.bean.RedPacketInfo;

class MemberDialogCallback implements RPCallback {

    final OpenPacketDialogCallback outer;

    final RedPacketInfo info;

    MemberDialogCallback(OpenPacketDialogCallback outer, RedPacketInfo info) {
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
