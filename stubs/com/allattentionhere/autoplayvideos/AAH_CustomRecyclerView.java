package com.allattentionhere.autoplayvideos;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

/** Replacement for the autoplayvideos library: plays the videos shown enough, downloads ahead. */
public class AAH_CustomRecyclerView extends RecyclerView {

    private boolean playOnlyFirstVideo;
    private boolean downloadVideos;
    private String downloadPath;
    private int visiblePercent;

    public AAH_CustomRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivity(Activity activity) {
    }

    public void setPlayOnlyFirstVideo(boolean playOnlyFirstVideo) {
        this.playOnlyFirstVideo = playOnlyFirstVideo;
    }

    public void setCheckForMp4(boolean checkForMp4) {
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    public void setDownloadVideos(boolean downloadVideos) {
        this.downloadVideos = downloadVideos;
    }

    public void setVisiblePercent(int visiblePercent) {
        this.visiblePercent = visiblePercent;
    }

    public void setVideo(View cell, VideoView video, String url) {
        File file = file(url);
        video.setVideoPath(file.exists() ? file.getPath() : url);
        cell.setTag(video);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        boolean played = false;
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            VideoView video = (VideoView) cell.getTag();
            int shown = Math.min(cell.getBottom(), getHeight()) - Math.max(cell.getTop(), 0);
            if (shown * 100 >= cell.getHeight() * visiblePercent && !(played && playOnlyFirstVideo)) {
                video.start();
                played = true;
            } else {
                video.pause();
            }
        }
    }

    public void stopVideos() {
        for (int i = 0; i < getChildCount(); i++) {
            ((VideoView) getChildAt(i).getTag()).stopPlayback();
        }
    }

    public void preDownload(List<String> urls) {
        if (downloadVideos) {
            new Thread(() -> {
                for (String url : urls) {
                    File file = file(url);
                    if (!file.exists()) {
                        try (InputStream in = new URL(url).openStream()) {
                            Files.copy(in, file.toPath());
                        } catch (IOException e) {
                            file.delete();
                        }
                    }
                }
            }).start();
        }
    }

    private File file(String url) {
        return new File(downloadPath, Uri.parse(url).getLastPathSegment());
    }
}
