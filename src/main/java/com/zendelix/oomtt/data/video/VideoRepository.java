package com.zendelix.oomtt.data.video;

import android.content.Context;
import android.net.Uri;

import com.zendelix.oomtt.App;
import com.zendelix.oomtt.data.model.VideoItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The videos bundled in the assets.
 */
public class VideoRepository {

    public interface Callback {
        /**
         * Called off the main thread; videos is null when the folder can't be read.
         */
        void onLoaded(List<VideoItem> videos);
    }

    /**
     * One shared instance, created when the class loads.
     */
    private static final VideoRepository instance = new VideoRepository();

    public static VideoRepository getInstance() {
        return instance;
    }

    /**
     * Lists the files in the given assets folder on a background thread.
     */
    public void load(final String folder, final Callback callback) {
        // Each call starts a new thread. The callback runs on it, so callers must switch to the
        // main thread before touching views.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<VideoItem> videos = null;
                try {
                    String[] names = App.getContext().getAssets().list(folder);
                    // An empty folder gives null, the same as a read failure, never an empty list.
                    if (names != null && names.length > 0) {
                        videos = new ArrayList<>();
                        for (String name : names) {
                            // The path is folder plus name, the form getAssets().open and getUrl
                            // take.
                            videos.add(new VideoItem(name, folder + "/" + name));
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                callback.onLoaded(videos);
            }
        }).start();
    }

    /**
     * The player can't read inside the package's assets, so the file is copied once to the cache
     * folder and its file URL is returned.
     */
    public String getUrl(String path) {
        Context context = App.getContext();
        // The cache copy keeps the asset's relative path, so the same path maps to the same file
        // on every call.
        File file = new File(context.getCacheDir(), path);
        // Runs on the caller's thread. The whole file is copied only on the first call for a path,
        // and later calls reuse it.
        if (!file.exists()) {
            file.getParentFile().mkdirs();
            try (InputStream in = context.getAssets().open(path);
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) > 0) {
                    out.write(buffer, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file).toString();
    }
}
