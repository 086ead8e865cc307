/*
 * Each step depends on the main looper being idled, because grid loading and ad dismissal arrive
 * as posted tasks. The method clicks through the same paths as the tests and prints text instead
 * of asserting. Its page lookup reuses FullscreenTest's helpers.
 */
package com.welriren.statussaver;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.welriren.statussaver.fragment.FullscreenTest;
import com.welriren.statussaver.statusdownloader.whatsappstatus.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Starts the app under Robolectric on the files of the folder given as -Dstatus.files (see the
 * README): copies them into the status folder, grants the storage permission as the person would
 * at the prompt, starts MainActivity and prints what the screen shows. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class StartApp {

    /**
     * Kept as a field because open reads the activity's started intents through its shadow.
     */
    MainActivity activity;

    @Test
    public void start() throws IOException {
        File status = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        status.mkdirs();
        // Defaults to the working directory. listFiles returns null when the path is not a
        // directory, which the next line turns into an empty array.
        File[] files = new File(System.getProperty("status.files", ".")).listFiles();
        for (File file : files == null ? new File[0] : files) {
            if (file.isFile()) {
                // COPY_ATTRIBUTES keeps each file's modification time, so the newest-first grid
                // order matches the source folder.
                Files.copy(file.toPath(), new File(status, file.getName()).toPath(), StandardCopyOption.COPY_ATTRIBUTES);
            }
        }
        // Granted before the activity is built, so the first resume already loads the files and no
        // permission prompt is needed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        RecyclerView grid = activity.findViewById(R.id.my_recycler_view_0);
        TextView empty = activity.findViewById(R.id.isEmptyList);
        System.out.println("== Images");
        print(grid, empty);
        // Read before switching only as a test of how many cells exist; getChildAt returns null
        // past the last child. Switching rebinds the same views, so cells are fetched again just
        // before each tap.
        View firstImage = grid.getChildAt(0), secondImage = grid.getChildAt(1);
        activity.findViewById(R.id.buttonVideos).performClick();
        System.out.println("== Videos");
        print(grid, empty);
        View firstVideo = grid.getChildAt(0);

        activity.findViewById(R.id.buttonimages).performClick();
        // Lets the switch back to images rebind the grid before its children are read.
        idle();
        if (secondImage != null) {
            ViewPager pager = open(grid.getChildAt(1), "second image");
            // No animation, so the move is immediate; from the second image this reaches the third
            // if there is one, otherwise ViewPager clamps and the page stays put.
            pager.setCurrentItem(pager.getCurrentItem() + 1, false);
            System.out.println("== After a swipe: " + page(pager));
        }
        activity.findViewById(R.id.buttonVideos).performClick();
        idle();
        if (firstVideo != null) {
            open(grid.getChildAt(0), "first video");
        }
    }

    void print(RecyclerView grid, TextView empty) {
        idle();
        if (empty.getVisibility() == View.VISIBLE) {
            System.out.println("[" + empty.getText() + "]");
        }
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Labels cells by index parity, which matches a two-column grid.
            System.out.println((i % 2 == 0 ? "  left:  " : "  right: ") + grid.getChildAt(i).getContentDescription());
        }
    }

    /** Taps a cell and builds the screen that the tap starts (after the ad, if one is shown). */
    ViewPager open(View cell, String what) {
        // With an ad shown, the activity starts only when the posted close callback runs, so
        // idling here is what makes the started intent available.
        cell.performClick();
        idle();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        ViewPager pager = Robolectric.buildActivity(FullscreenActivity.class, intent).setup().get().findViewById(R.id.pager);
        System.out.println("== Tap on the " + what + ": " + page(pager));
        return pager;
    }

    String page(ViewPager pager) {
        Object page = FullscreenTest.currentPage(pager);
        if (page instanceof VideoView) {
            return "FullscreenActivity plays " + shadowOf((VideoView) page).getVideoPath()
                    + (((VideoView) page).isPlaying() ? " in a VideoView" : " (paused)");
        }
        // null means no child is aligned with the scroll position.
        return page == null ? "nothing" : "FullscreenActivity shows the image " + FullscreenTest.imagePath(page);
    }

    static void idle() {
        // Runs every task already queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
