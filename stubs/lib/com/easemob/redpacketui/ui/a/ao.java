// Stand-in for the Easemob red-packet UI's (obfuscated) group member packet dialog, showing the balance;
// like an, its "开" button answers unpaid.
package com.easemob.redpacketui.ui.a;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.bean.RedPacketInfo;

public class ao extends an {

    public static ao a(RedPacketInfo info, String balance, RPCallback callback) {
        ao dialog = new ao();
        dialog.mMessage = info.fromNickName + " 的红包\n余额 " + balance;
        dialog.mCallback = callback;
        return dialog;
    }
}
