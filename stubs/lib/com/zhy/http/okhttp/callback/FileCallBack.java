// Stand-in for okhttputils' FileCallBack: saves the response body to destDir/destName.
package com.zhy.http.okhttp.callback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public abstract class FileCallBack extends Callback<File> {

    private final String mDestDir;
    private final String mDestName;

    public FileCallBack(String destDir, String destName) {
        mDestDir = destDir;
        mDestName = destName;
    }

    @Override
    public File parseNetworkResponse(Response response, int id) throws Exception {
        File dir = new File(mDestDir);
        dir.mkdirs();
        File file = new File(dir, mDestName);
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            // The body is copied without calling any progress callback, unlike okhttputils'
            // FileCallBack, which reports download progress through inProgress while it saves the
            // file.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
        }
        return file;
    }
}
