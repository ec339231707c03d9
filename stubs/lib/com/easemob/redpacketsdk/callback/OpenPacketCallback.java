// Stand-in for the Easemob red-packet SDK's OpenPacketCallback: the outcomes of asking to open a packet.
package com.easemob.redpacketsdk.callback;

import com.easemob.redpacketsdk.bean.RedPacketInfo;

public interface OpenPacketCallback {

    void openPacketDialog(RedPacketInfo info, String balance);

    void showPacketDetail(RedPacketInfo info);

    void onError(String code, String message);
}
