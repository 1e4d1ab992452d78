package com.zendelix.oomtt.data.model;

/**
 * A video bundled in the assets: its file name, its path inside the assets and the picture shown
 * for it.
 */
public class VideoItem {
    private final String fileName;
    private final String path;
    /**
     * Public and not set by the constructor, so it stays 0 until a caller assigns a picture.
     */
    public int imageResId;

    public VideoItem(String fileName, String path) {
        this.fileName = fileName;
        this.path = path;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPath() {
        return path;
    }

    /**
     * The file name without its extension.
     */
    public String getTitle() {
        // "lesson.1.mp4" gives "lesson.1", ".mp4" gives "", and a name with no dot is returned
        // whole.
        int dot = fileName.lastIndexOf('.');
        return dot < 0 ? fileName : fileName.substring(0, dot);
    }
}
