/*
 * Runs after an earlier RPCallback step succeeds. It gets an OpenPacketPresenter from
 * RPOpenPacketUtil.openPacket, which receives the same RPOpenPacketCallBack. If the connection
 * check passes, it starts opening the packet by its moneyID and shows loading. Otherwise it hides
 * loading and shows a no-network toast. Errors skip all of this and go straight to the caller's
 * callback.
 */
package com.easemob.redpacketui.utils;

import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.presenter.impl.OpenPacketPresenter;
import com.easemob.redpacketui.R;

class NetworkCheckedOpenCallback implements RPCallback {

    final RedPacketInfo info;

    final FragmentActivity activity;

    final RPOpenPacketUtil.RPOpenPacketCallBack callback;

    final RPOpenPacketUtil util;

    NetworkCheckedOpenCallback(RPOpenPacketUtil util, RedPacketInfo info, FragmentActivity activity, RPOpenPacketUtil.RPOpenPacketCallBack callback) {
        this.info = info;
        this.activity = activity;
        this.callback = callback;
        this.util = util;
    }


    @Override
    public void onSuccess() {
        // The presenter is obtained before the connection check, so openPacket runs even when the
        // offline branch is taken and nothing is opened.
        OpenPacketPresenter presenter = util.openPacket(info, activity, callback);

        // only open the packet when a network connection is available
        if (com.easemob.redpacketui.netstatus.b.b(activity)) {
            presenter.openMoney(info.moneyID, 0, 12);
            callback.showLoading();

        } else {
            callback.hideLoading();
            String unConnected = activity.getResources().getString(R.string.no_network_connected);
            Toast.makeText(activity, unConnected, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(String code, String message) {
        callback.onError(code, message);
    }

}
