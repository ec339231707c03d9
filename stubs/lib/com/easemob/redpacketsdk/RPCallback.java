// Stand-in for the Easemob red-packet SDK's RPCallback (a payment service that can't be had).
package com.easemob.redpacketsdk;

public interface RPCallback {

    void onSuccess();

    void onError(String code, String message);
}
