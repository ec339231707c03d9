/*
 * Turns OpenPacketCallback results into UI for the RPOpenPacketCallBack it was given. Each path
 * first hides loading, then shows an open dialog, starts RPDetailActivity with the packet's
 * fields, or forwards the error. The dialogs get a MemberDialogCallback or DefaultDialogCallback
 * that points back here, so their outcomes reach the same RPOpenPacketCallBack.
 */
package com.easemob.redpacketui.utils;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.callback.OpenPacketCallback;
import com.easemob.redpacketui.ui.a.an;
import com.easemob.redpacketui.ui.a.ao;
import com.easemob.redpacketui.ui.activity.RPDetailActivity;

class OpenPacketDialogCallback implements OpenPacketCallback {

    final FragmentActivity activity;

    final RPOpenPacketUtil.RPOpenPacketCallBack callback;

    final RPOpenPacketUtil util;

    OpenPacketDialogCallback(RPOpenPacketUtil util, RPOpenPacketUtil.RPOpenPacketCallBack callback, FragmentActivity activity) {

        this.util = util;
        this.callback = callback;
        this.activity = activity;

    }

    @Override
    public void openPacketDialog(RedPacketInfo info, String balance) {

        callback.hideLoading();
        // Only a groupMoneyType equal to exactly "member" takes this branch, whose call also
        // receives the balance. A null, empty or any other value falls through to the default
        // branch.
        if (!TextUtils.isEmpty(info.groupMoneyType) && TextUtils.equals(info.groupMoneyType, "member")) {
            ao memberDialog = ao.a(info, balance, new MemberDialogCallback(this, info));
            // Both branches show under the same "openDialog" tag through the activity's support
            // fragment manager and skip show when isAdded reports true.
            if (!memberDialog.isAdded()) {
                memberDialog.show(activity.getSupportFragmentManager(), "openDialog");
            }
        } else {
            an defaultDialog = an.a(info, new DefaultDialogCallback(this, info));
            if (!defaultDialog.isAdded()) {
                defaultDialog.show(activity.getSupportFragmentManager(), "openDialog");
            }
        }

    }

    @Override
    public void showPacketDetail(RedPacketInfo info) {

        callback.hideLoading();
        Intent intent = new Intent(activity, RPDetailActivity.class);
        intent.putExtra("ID", info.moneyID);
        intent.putExtra("chat_type", info.chatType);
        intent.putExtra("message_direct", info.moneyMsgDirect);
        intent.putExtra("to_user_id", info.toNickName);
        intent.putExtra("user_to_avatar", info.toAvatarUrl);
        intent.putExtra("group_red_packet_type", info.groupMoneyType);
        activity.startActivity(intent);
    }

    @Override
    public void onError(String code, String message) {


        // Loading is hidden before the error is forwarded, so the caller's error handling runs
        // with the spinner already gone.
        callback.hideLoading();
        callback.onError(code, message);

    }

}
