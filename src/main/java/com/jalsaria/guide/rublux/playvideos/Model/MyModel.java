/*
 * An immutable holder for one list entry, with a video URL, a thumbnail URL and a display name,
 * all set once by the constructor.
 */
package com.jalsaria.guide.rublux.playvideos.Model;

public class MyModel {

    private final String video_url;
    private final String image_url;
    private final String name;

    public MyModel(String video_url, String image_url, String name) {
        this.video_url = video_url;
        this.image_url = image_url;
        this.name = name;
    }

    public String getVideo_url() {
        return video_url;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getName() {
        return name;
    }
}
