/*
 * Each test starts MainActivity through StatusGridTest.start on four files of set ages, taps cells
 * through tap, and builds FullscreenActivity from the recorded Intent. What is on screen is read
 * with currentPage and imagePath, which StartApp reuses. AppConfig.adProvider is static and shared
 * across tests, so tearDown restores it after the tests that change it.
 */
package com.welriren.statussaver.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static com.welriren.statussaver.fragment.StatusGridTest.file;
import static com.welriren.statussaver.fragment.StatusGridTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welriren.statussaver.FullscreenActivity;
import com.welriren.statussaver.MainActivity;
import com.welriren.statussaver.model.MediaItem;
import com.welriren.statussaver.statusdownloader.whatsappstatus.R;
import com.welriren.statussaver.util.AppConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class FullscreenTest {

    /**
     * Written fresh in setUp before each test.
     */
    File folder;

    @Before
    public void setUp() throws IOException {
        folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        folder.mkdirs();
        // Ages of 10, 20 and 30 seconds make the image order first, second, third, newest first;
        // clip.mp4 is the only video.
        file(folder, "first.jpg", 10);
        file(folder, "second.png", 20);
        file(folder, "third.gif", 30);
        file(folder, "clip.mp4", 10);
    }

    @After
    public void tearDown() {
        AppConfig.adProvider = "admob";
    }

    static void tap(StatusFragment fragment, int position) {
        // Idling first lets the grid lay out its cells; findViewHolderForAdapterPosition returns
        // null for a position that is not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = fragment.getView().findViewById(R.id.my_recycler_view_0);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** The page the pager shows: the child laid out at the pager's scroll position. */
    public static Object currentPage(ViewPager pager) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // A page is current when its left edge equals the scroll offset. With page width W and
            // no margin, page n starts at n·W, so after setCurrentItem(2) scrollX is 2W and the
            // third child matches.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    public static String imagePath(Object page) {
        // Reads the source path that Robolectric records on a bitmap made by
        // BitmapFactory.decodeFile; the page must be an ImageView holding a decoded bitmap.
        return shadowOf(((BitmapDrawable) ((ImageView) page).getDrawable()).getBitmap()).getCreatedFromPath();
    }

    @Test
    public void tapOpensThatItemFullScreenAndSwipesOn() {
        StatusFragment fragment = start();
        // Position 1 is second.png. This first tap shows an ad, so the idle that follows runs the
        // posted close callback that starts the activity.
        tap(fragment, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        ArrayList<MediaItem> items = intent.getParcelableArrayListExtra("images");
        // Only the three images are in the list; the video is left out.
        assertEquals(3, items.size());
        assertEquals(1, intent.getIntExtra("position", -1));
        assertEquals("image", intent.getStringExtra("type"));

        // The system hands the intent on in a Parcel.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        intent = Intent.CREATOR.createFromParcel(parcel);
        // Without the class loader the unparcelled extras cannot find MediaItem's CREATOR; this
        // round trip exercises writeToParcel and CREATOR.
        intent.setExtrasClassLoader(MediaItem.class.getClassLoader());
        FullscreenActivity screen = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.pager);
        assertEquals(new File(folder, "second.png").getAbsolutePath(), imagePath(currentPage(pager)));
        // smoothScroll false moves scrollX at once, so currentPage sees the new page.
        pager.setCurrentItem(2, false);
        assertEquals(new File(folder, "third.gif").getAbsolutePath(), imagePath(currentPage(pager)));

        fragment.videosButton.performClick();
        // This is the second tap, which shows no ad, so the start is recorded without idling.
        tap(fragment, 0);
        intent = shadowOf(fragment.getActivity()).getNextStartedActivity();
        assertEquals("video", intent.getStringExtra("type"));
        screen = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get();
        VideoView video = (VideoView) currentPage((ViewPager) screen.findViewById(R.id.pager));
        assertEquals(new File(folder, "clip.mp4").getAbsolutePath(), shadowOf(video).getVideoPath());
        // Playing because setPrimaryItem started the first page during setup.
        assertTrue(video.isPlaying());
    }

    /** A loaded ad is shown first and the screen opens when it closes; a new ad every fourth tap. */
    void adComesFirstAndAgainOnTheFourthTap(String provider) {
        AppConfig.adProvider = provider;
        StatusFragment fragment = start();
        ShadowActivity activity = shadowOf(fragment.getActivity());
        // Expected trace: tap 1 shows an ad and starts nothing until the idle; taps 2 and 3 start
        // at once; tap 4 shows an ad again; tap 5 starts at once.
        for (int tap = 1; tap <= 5; tap++) {
            tap(fragment, 0);
            boolean adShown = tap == 1 || tap == 4;
            // A null next intent means the ad took the tap and nothing has started yet.
            assertEquals("tap " + tap, adShown, activity.getNextStartedActivity() == null);
            shadowOf(Looper.getMainLooper()).idle();
            if (adShown) {
                assertEquals(FullscreenActivity.class.getName(),
                        activity.getNextStartedActivity().getComponent().getClassName());
            }
            // Checks that each tap starts exactly one activity and leaves nothing queued.
            assertNull(activity.getNextStartedActivity());
        }
    }

    @Test
    public void admobAdComesFirstAndAgainOnTheFourthTap() {
        adComesFirstAndAgainOnTheFourthTap("admob");
    }

    @Test
    public void facebookAdComesFirstAndAgainOnTheFourthTap() {
        adComesFirstAndAgainOnTheFourthTap("facebook");
    }

    @Test
    public void destroyDropsTheFacebookAd() {
        AppConfig.adProvider = "facebook";
        // Granted before setup so the fragment loads, and its ad exists, on the first resume.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        StatusFragment fragment = StatusGridTest.fragmentOf(controller.get());
        assertTrue(fragment.facebookInterstitial.isAdLoaded());
        controller.pause().stop().destroy();
        // The InterstitialAd class built here clears its loaded flag only in destroy, so this
        // shows the fragment's teardown calls it.
        assertFalse(fragment.facebookInterstitial.isAdLoaded());
    }
}
