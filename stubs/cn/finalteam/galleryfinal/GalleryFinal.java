/*
 * Replacement for the GalleryFinal photo picker library, which no registry serves here: only the
 * members the app calls. open* keeps the caller's request code and callback and starts
 * PhotoSelectActivity, which lists the photos on external storage and reports the choice back.
 */
package cn.finalteam.galleryfinal;

import android.content.Intent;

import java.util.List;

import cn.finalteam.galleryfinal.model.PhotoInfo;

public class GalleryFinal {

    static CoreConfig mCoreConfig;
    static int mRequestCode;
    static int mMaxSize;
    static OnHanlderResultCallback mCallback;

    public static void init(CoreConfig coreConfig) {
        mCoreConfig = coreConfig;
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        openGallerySingle(requestCode, mCoreConfig.getFunctionConfig(), callback);
    }

    public static void openGallerySingle(int requestCode, FunctionConfig config, OnHanlderResultCallback callback) {
        open(requestCode, 1, callback);
    }

    public static void openGalleryMuti(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        open(requestCode, maxSize, callback);
    }

    private static void open(int requestCode, int maxSize, OnHanlderResultCallback callback) {
        mRequestCode = requestCode;
        mMaxSize = maxSize;
        mCallback = callback;
        // The config may hold the application context, so the picker starts in a new task.
        Intent intent = new Intent(mCoreConfig.getContext(), PhotoSelectActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mCoreConfig.getContext().startActivity(intent);
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
