/*
 * Shows a scrolling list of nine titled video entries with thumbnails that autoplay as they come
 * into view, plus a toolbar with an up button and a banner ad. onCreate fills the model list,
 * which feeds both the adapter and a pre-download queue of video URLs saved to a folder on
 * external storage. The setup order matters: views are bound after the layout is set, and the list
 * is configured before the adapter is attached. onStop halts playback, and the up button acts as
 * back.
 */
package com.jalsaria.guide.rublux.playvideos.activity;

import android.app.ActionBar;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.allattentionhere.autoplayvideos.AAH_CustomRecyclerView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;
import com.jalsaria.guide.rublux.R;
import com.jalsaria.guide.rublux.playvideos.Adapter.MyVideosAdapter;
import com.jalsaria.guide.rublux.playvideos.Model.MyModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class VideoActivity extends AppCompatActivity {

    ActionBar actionBar;
    Toolbar toolbar;

    int arrow;


    @BindView(R.id.rv_home)
    AAH_CustomRecyclerView recyclerView;

    /**
     * Built once in onCreate; the same list is handed to the adapter and scanned for download
     * URLs, so any later change to it would need the adapter notified.
     */
    private final List<MyModel> modelList = new ArrayList<>();

    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_main);

        // Fills the @BindView fields such as recyclerView; it must follow setContentView because
        // the views only exist once the layout is inflated.
        ButterKnife.bind(this);
        Picasso picasso = Picasso.with(this);

        // Each entry holds a video URL, a thumbnail image URL and a title; all nine entries share
        // the same thumbnail.
        modelList.add(new MyModel("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/videoplayback.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2_rp0zyy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","Guide1"));
        modelList.add(new MyModel("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/videoplayback2.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2_rp0zyy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","Guide2"));
        modelList.add(new MyModel("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/videoplayback3.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2_rp0zyy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","Guide3"));
        modelList.add(new MyModel("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/videoplayback4.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2_rp0zyy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","Guide4"));
        modelList.add(new MyModel("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/videoplayback5.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2_rp0zyy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","Guide5"));
        modelList.add(new MyModel("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/videoplayback6.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2_rp0zyy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","Guide6"));
        modelList.add(new MyModel("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/videoplayback7.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2_rp0zyy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","Guide7"));
        modelList.add(new MyModel("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/videoplayback8.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2_rp0zyy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","Guide8"));
        modelList.add(new MyModel("https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/videoplayback9.mp4?alt=media&token=YOUR_DOWNLOAD_TOKEN","https://firebasestorage.googleapis.com/v0/b/YOUR_PROJECT_ID.appspot.com/o/2_rp0zyy.png?alt=media&token=YOUR_DOWNLOAD_TOKEN","Guide9"));


        //set up toolbar
        toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the support action bar, so the getSupportActionBar calls below
        // configure this toolbar.
        setSupportActionBar(toolbar);
        actionBar = getActionBar();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(arrow);
        getSupportActionBar().setTitle(getString(R.string.videos));


        // The adapter receives the shared model list and the Picasso instance created above.
        MyVideosAdapter mAdapter = new MyVideosAdapter(modelList, picasso);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        //SUPER IMPORTANT- SET THE ACTIVITY
        recyclerView.setActivity(this);

        //SETTING THIS TO TRUE WILL MAKE ONLY THE FIRST VIDEO AUTOPLAY
        recyclerView.setPlayOnlyFirstVideo(true);

        //NEEDED ONLY IF YOUR RECYCLERVIEW HAS OTHER VIEW TYPES
        //APART FROM THE ONES WITH VIDEOS
        recyclerView.setCheckForMp4(false);


        //download the videos so that you don't have to download them everytime
        //from the server
        String myDir = Environment.getExternalStorageDirectory() + "/MyVideos";

        // Creates the single MyVideos folder if it is absent; mkdir makes only that last level, so
        // the storage root must already exist.
        File f = new File(myDir);
        if (!f.exists()) {
            f.mkdir();
        }


        // Points downloads at the folder prepared above, which is why the folder is created before
        // this call.
        recyclerView.setDownloadPath(myDir);
        recyclerView.setDownloadVideos(true);

        recyclerView.setVisiblePercent(20); // percentage of View that must be on screen

        //queue the video urls for download ahead of playback
        List<String> urls = new ArrayList<>();
        for (MyModel object : modelList) {

            if (object.getVideo_url() != null && object.getVideo_url().contains("http")) {
                urls.add(object.getVideo_url());
            }
        }
        recyclerView.preDownload(urls);

        // The adapter is attached only after every list setting and the download queue are in
        // place, so the first rows are created under that configuration.
        recyclerView.setAdapter(mAdapter);


        // Scrolling down one pixel and back up leaves the position unchanged but fires the list's
        // scroll handling, which can start autoplay of the first visible video without waiting for
        // the user to scroll.
        recyclerView.smoothScrollBy(0, 1);
        recyclerView.smoothScrollBy(0, -1);

        //adView

        mAdView = findViewById(R.id.adViewV);
        // An empty builder gives a default ad request with no extra options; the banner loads into
        // the adViewV view found above.
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        mAdView.loadAd(adRequest);

    }

    @Override
    protected void onStop() {
        // onStop runs whenever the activity leaves the screen, so stopping here keeps videos from
        // playing in the background.
        super.onStop();
        //kill all videos
        recyclerView.stopVideos();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like the back button; returning true reports the
        // navigation as handled.
        onBackPressed();
        return true;
    }

}
