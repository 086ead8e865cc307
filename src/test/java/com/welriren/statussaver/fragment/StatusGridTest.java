/*
 * Files are written with controlled ages by file. The app is launched with permission already
 * granted by start, and shown reads the grid's content descriptions after idling the main looper.
 * FullscreenTest imports these helpers, so changing their signatures affects both classes.
 */
package com.welriren.statussaver.fragment;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welriren.statussaver.MainActivity;
import com.welriren.statussaver.statusdownloader.whatsappstatus.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StatusGridTest {

    /**
     * The default status folder, created before each test.
     */
    File folder;

    @Before
    public void setUp() {
        folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        folder.mkdirs();
    }

    /** Writes a file whose last change lies ageSeconds in the past. */
    static File file(File dir, String name, long ageSeconds) throws IOException {
        File f = new File(dir, name);
        // The tests rely only on each file's name and modification time, so the content is just
        // the name's bytes.
        Files.write(f.toPath(), name.getBytes());
        // Example: ageSeconds 300 sets the modification time to now minus 300000 ms. A larger age
        // means an older file, which sorts later.
        f.setLastModified(System.currentTimeMillis() - ageSeconds * 1000);
        return f;
    }

    static StatusFragment start() {
        // Granted before the activity is built so the first resume loads at once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return fragmentOf(activity);
    }

    static StatusFragment fragmentOf(MainActivity activity) {
        // MainActivity places the fragment in android.R.id.content, so it is found by that
        // container ID.
        return (StatusFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The names of the grid's cells, as laid out on the screen. */
    static List<String> shown(StatusFragment fragment) {
        // Idling lets pending loads and layout run before the cells are read.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = fragment.getView().findViewById(R.id.my_recycler_view_0);
        List<String> names = new ArrayList<>();
        // Only laid-out cells are children, which is why the tests keep the file count small.
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(String.valueOf(grid.getChildAt(i).getContentDescription()));
        }
        return names;
    }

    @Test
    public void startAsksForStoragePermissionAndLoadsOnceGranted() throws IOException {
        file(folder, "a.jpg", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The permission is requested in onCreate because it was not granted yet.
        assertEquals(WRITE_EXTERNAL_STORAGE, shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(Arrays.asList(), shown(fragmentOf(controller.get())));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        // pause then resume makes the fragment scan the folder again now that the grant is in
        // place.
        controller.pause().resume();
        assertEquals(Arrays.asList("a.jpg"), shown(fragmentOf(controller.get())));
    }

    @Test
    public void gridShowsImagesNewestFirstAndVideosOnSwitch() throws IOException {
        // By age the image order is new (10 s), mid (100 s), old (300 s); clip.mp4 goes to videos,
        // and note.txt and the sub directory are not shown.
        file(folder, "old.png", 300);
        file(folder, "new.jpg", 10);
        file(folder, "mid.gif", 100);
        file(folder, "clip.mp4", 50);
        file(folder, "note.txt", 5);
        new File(folder, "sub").mkdir();

        StatusFragment fragment = start();
        assertEquals(Arrays.asList("new.jpg", "mid.gif", "old.png"), shown(fragment));
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        fragment.videosButton.performClick();
        assertEquals(Arrays.asList("clip.mp4"), shown(fragment));
        fragment.imagesButton.performClick();
        assertEquals(Arrays.asList("new.jpg", "mid.gif", "old.png"), shown(fragment));
    }

    @Test
    public void emptiedFolderShowsEmptyViewOnResume() throws IOException {
        File only = file(folder, "a.jpg", 1);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        StatusFragment fragment = fragmentOf(controller.setup().get());
        assertEquals(View.GONE, fragment.emptyView.getVisibility());

        only.delete();
        // The scan on resume finds the folder empty and turns the empty view on.
        controller.pause().resume();
        assertEquals(View.VISIBLE, fragment.emptyView.getVisibility());
        assertEquals(Arrays.asList(), shown(fragment));
    }

    @Test
    public void extensionsAreMatchedCaseSensitivelyAtTheEnd() throws IOException {
        // Only a.jpeg and b.bmp count as images, a.jpeg first as the newer. UPPER.JPG fails on
        // case, a.jpg.tmp has its extension in the middle, and dir.jpg is a directory.
        file(folder, "a.jpeg", 1);
        file(folder, "b.bmp", 2);
        file(folder, "c.3gp", 3);
        file(folder, "UPPER.JPG", 4);
        file(folder, "a.jpg.tmp", 5);
        new File(folder, "dir.jpg").mkdir();

        StatusFragment fragment = start();
        assertEquals(Arrays.asList("a.jpeg", "b.bmp"), shown(fragment));
        fragment.videosButton.performClick();
        assertEquals(Arrays.asList("c.3gp"), shown(fragment));
    }

    @Test
    public void listSortedFilesReturnsNullForAFile() throws IOException {
        // Given a file instead of a folder the result is null, as File.listFiles gives.
        assertNull(StatusFragment.listSortedFiles(file(folder, "a.jpg", 1)));
    }

    @Test
    public void customFolderFromThePreferences() throws IOException {
        file(folder, "default.jpg", 1);
        File custom = new File(Environment.getExternalStorageDirectory(), "custom");
        custom.mkdirs();
        file(custom, "custom.png", 1);
        Context app = RuntimeEnvironment.getApplication();
        // Setting the key that equals the default folder path to CUSTOM, with a path entry, makes
        // the fragment read the custom folder instead. commit writes the preferences synchronously
        // before start.
        app.getSharedPreferences(app.getString(R.string.pref_appname), Context.MODE_PRIVATE).edit()
                .putString("WhatsApp/Media/.Statuses", "CUSTOM")
                .putString("path", custom.getAbsolutePath())
                .commit();

        assertEquals(Arrays.asList("custom.png"), shown(start()));
    }
}
