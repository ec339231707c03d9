/*
 * Builds the presenter that opens a red packet. The caller's RPOpenPacketCallBack is wrapped,
 * together with this util and the activity, in an OpenPacketDialogCallback, and that object is
 * what the presenter reports to.
 */
package com.easemob.redpacketui.utils;

import android.support.v4.app.FragmentActivity;

import com.easemob.redpacketsdk.bean.RedPacketInfo;
import com.easemob.redpacketsdk.presenter.impl.OpenPacketPresenter;

/**
 * Opens a red packet: builds the presenter whose outcome goes through OpenPacketDialogCallback.
 */
public class RPOpenPacketUtil {

    public OpenPacketPresenter openPacket(RedPacketInfo info, FragmentActivity activity, RPOpenPacketCallBack callback) {
        return new OpenPacketPresenter(activity, new OpenPacketDialogCallback(this, callback, activity));
    }

    /**
     * Receives the outcome of opening a packet; it is passed to OpenPacketDialogCallback, which
     * decides when each method runs.
     */
    public interface RPOpenPacketCallBack {

        void onSuccess(String senderId, String senderNickname);

        void onError(String code, String message);

        void showLoading();

        void hideLoading();
    }
}
