// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallBack (a cloud service with native code).
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
