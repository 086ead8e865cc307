/*
 * Builds each page view only when the ViewPager asks for a position and removes it when the pager
 * lets it go, so only pages near the current one exist at a time. The page view itself is the key
 * object handed back to the pager. setPrimaryItem is the single place that starts or pauses video,
 * keeping at most one VideoView running.
 */
package com.welriren.statussaver;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welriren.statussaver.model.MediaItem;
import com.welriren.statussaver.statusdownloader.whatsappstatus.R;

import java.util.ArrayList;

/**
 * Shows the list passed in "images" full screen, one item a page, starting at "position". The
 * "type" extra tells whether the list holds images or videos; a video page plays its file.
 */
public class FullscreenActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        // The extra must be present, because getCount reads its size on the first layout.
        final ArrayList<MediaItem> items = getIntent().getParcelableArrayListExtra("images");
        // Any other value, including a missing extra, gives image pages; calling equals on the
        // constant keeps a null value from throwing.
        final boolean video = "video".equals(getIntent().getStringExtra("type"));

        ViewPager pager = findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            // The VideoView started last, or null before the first video page became primary;
            // comparing against it stops a repeated setPrimaryItem call for the same page from
            // restarting playback.
            private VideoView playing;

            @Override
            public int getCount() {
                return items.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The view is returned as the page object, which is why isViewFromObject can
                // compare by identity.
                View page;
                if (video) {
                    VideoView videoView = new VideoView(FullscreenActivity.this);
                    videoView.setVideoPath(items.get(position).getPath());
                    page = videoView;
                } else {
                    ImageView imageView = new ImageView(FullscreenActivity.this);
                    // BitmapFactory.decodeFile returns null for a file it cannot decode, and the
                    // ImageView then shows nothing.
                    imageView.setImageBitmap(BitmapFactory.decodeFile(items.get(position).getPath()));
                    page = imageView;
                }
                // instantiateItem must add the view to the container itself; destroyItem undoes
                // exactly this step.
                container.addView(page);
                return page;
            }

            @Override
            public void setPrimaryItem(ViewGroup container, int position, Object object) {
                // Only the page on screen plays.
                if (video && object != playing) {
                    // Example: after a swipe from page 0 to page 1, the pager passes page 1's
                    // view, playing still holds page 0's, so page 0 is paused and page 1 starts.
                    if (playing != null) {
                        playing.pause();
                    }
                    playing = (VideoView) object;
                    playing.start();
                }
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        // Called after the adapter is set so the index can be checked against getCount; ViewPager
        // clamps an out-of-range value, and a missing extra opens page 0.
        pager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
