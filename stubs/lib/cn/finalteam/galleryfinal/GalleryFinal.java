// Stand-in for the GalleryFinal photo picker (cn.finalteam:galleryfinal, not on Maven Central): the gallery
// lists the pictures really on the device's storage (PhotoSelectActivity); the camera is a device, so it fails.
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    private static Context sContext;
    static OnHanlderResultCallback sCallback;
    static int sRequestCode;

    /** The app's Application calls this once: the static open methods take no Context. */
    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, 0, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, callback);
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        callback.onHanlderFailure(requestCode, "相机不可用");
    }

    /** maxSize 0: single choice, a tap returns the picture. */
    private static void open(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        sRequestCode = requestCode;
        sCallback = callback;
        Intent intent = new Intent(sContext, PhotoSelectActivity.class);
        intent.putExtra("max", maxSize);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sContext.startActivity(intent);
    }
}
