// Stand-in for the Easemob red-packet UI's (obfuscated) open-packet dialog: its "开" button answers unpaid,
// since the payment service can't be had.
package com.easemob.redpacketui.ui.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.easemob.redpacketsdk.RPCallback;
import com.easemob.redpacketsdk.bean.RedPacketInfo;

public class an extends DialogFragment {

    String mMessage;
    RPCallback mCallback;

    public static an a(RedPacketInfo info, RPCallback callback) {
        an dialog = new an();
        dialog.mMessage = info.fromNickName + " 的红包";
        dialog.mCallback = callback;
        return dialog;
    }

    public void show(FragmentManager manager, String tag) {
        show(manager.getFrameworkManager(), tag);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(mMessage)
                .setPositiveButton("开", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mCallback.onError("-1", "红包服务不可用");
                    }
                })
                .create();
    }
}
