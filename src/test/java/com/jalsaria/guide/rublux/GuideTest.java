/*
 * Robolectric tests that launch VideoActivity and check its title, its nine rows, autoplay while
 * scrolling, downloading ahead, stopping, the up arrow and the ourWebView client. A static URL
 * handler serves https requests from target/test-classes, so no network is reached. The helpers
 * read views through the shared controller, so launch must run before list or video.
 */
package com.jalsaria.guide.rublux;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.*;

import com.jalsaria.guide.rublux.module.ourWebView;
import com.jalsaria.guide.rublux.playvideos.activity.VideoActivity;

import java.io.File;
import java.net.*;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    static {
        // https urls are served from the test resources by file name.
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws java.io.IOException {
                return new File("target/test-classes", new File(url.getPath()).getName()).toURI().toURL().openConnection();
            }
        });
    }

    /**
     * JUnit builds a new instance for each test, so every test gets a fresh controller and
     * activity.
     */
    private final ActivityController<VideoActivity> controller = Robolectric.buildActivity(VideoActivity.class);

    private VideoActivity launch() {
        return controller.setup().get();
    }

    private RecyclerView list() {
        return controller.get().findViewById(R.id.rv_home);
    }

    private VideoView video(int cell) {
        // The index counts attached children, not adapter positions, so after a scroll cell 0 is
        // the first visible row.
        return list().getChildAt(cell).findViewById(R.id.video);
    }

    @Test
    public void opensTheGuidesUnderTheToolbarOverTheAd() {
        VideoActivity activity = launch();
        assertEquals("Videos", activity.getSupportActionBar().getTitle().toString());
        assertEquals(9, list().getAdapter().getItemCount());
        assertEquals("Guide1", ((TextView) activity.findViewById(R.id.name)).getText().toString());
        assertEquals("Ad", ((TextView) activity.findViewById(R.id.adViewV)).getText().toString());
    }

    @Test
    public void playsOnlyTheFirstVideoShownEnough() {
        launch();
        assertTrue(video(0).isPlaying());
        assertFalse(video(1).isPlaying());
        // This scroll leaves about 15% of the first row on screen. The test expects that row to
        // pause and the second to start.
        list().scrollBy(0, list().getChildAt(0).getHeight() * 85 / 100);
        assertFalse(video(0).isPlaying());
        assertTrue(video(1).isPlaying());
    }

    @Test
    public void downloadsAheadAndPlaysTheDownloadedFile() throws Exception {
        File last = new File(Environment.getExternalStorageDirectory(), "MyVideos/videoplayback9.mp4");
        launch();
        // The loop polls up to 100 times at 50 ms, about five seconds, for the background
        // download. length() is 0 while the file does not exist yet.
        for (int i = 0; i < 100 && last.length() == 0; i++) {
            Thread.sleep(50);
        }
        assertEquals("video 9\n", new String(Files.readAllBytes(last.toPath())));
        // The first row is expected to have been bound from the https URL.
        assertTrue(shadowOf(video(0)).getVideoPath().startsWith("https://"));
        list().scrollBy(0, 100000);
        // The last row is bound only after this scroll, when its file exists, so its path should
        // be local.
        assertEquals(last.getPath(), shadowOf(video(list().getChildCount() - 1)).getVideoPath());
    }

    @Test
    public void stopStopsEveryVideo() {
        launch();
        controller.pause().stop();
        assertFalse(video(0).isPlaying());
    }

    @Test
    public void upArrowFinishes() {
        shadowOf(launch()).clickMenuItem(android.R.id.home);
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void ourWebViewLoadsLinksInItsOwnWebView() {
        WebView webView = new WebView(launch());
        ourWebView client = new ourWebView();
        webView.setWebViewClient(client);
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://example.org/guide"));
        assertEquals("https://example.org/guide", shadowOf(webView).getLastLoadedUrl());
    }
}
