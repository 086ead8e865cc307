/*
 * Tests of FileUtils' static helpers, with intents recorded by the activity's shadow instead of
 * being launched. The share helper checks the shape common to every file share and hands back the
 * inner SEND intent for the type checks.
 */
package com.welriren.statussaver.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.welriren.statussaver.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    File folder;
    MainActivity activity;

    @Before
    public void setUp() {
        folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        folder.mkdirs();
        // The activity is the Context that shareMedia and shareText start from, and its shadow
        // records what they start.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void extractMatchReturnsGroupOneOrEmpty() {
        // Returns group one of the pattern; because "$" anchors the extension at the end,
        // "clip.mp4.part" gives the empty string.
        assertEquals(".mp4", FileUtils.extractMatch("/s/clip.mp4", "((\\.mp4|\\.webm)$)"));
        assertEquals("", FileUtils.extractMatch("/s/clip.mp4.part", "((\\.mp4|\\.webm)$)"));
    }

    @Test
    public void moveFileKeepsTheBytesAndRemovesTheSource() throws IOException {
        File source = new File(folder, "a.jpg");
        byte[] bytes = {1, 2, 3, 4, 5};
        Files.write(source.toPath(), bytes);
        File saved = new File(Environment.getExternalStorageDirectory(), "Saved");
        saved.mkdirs();

        // The second argument is the target folder, and the file keeps its name there.
        FileUtils.moveFile(source, saved);
        assertArrayEquals(bytes, Files.readAllBytes(new File(saved, "a.jpg").toPath()));
        assertFalse(source.exists());
    }

    /** The chooser's target for a shared file of the status folder. */
    Intent share(String name) throws IOException {
        File file = new File(folder, name);
        Files.write(file.toPath(), name.getBytes());
        FileUtils.shareMedia(file.getAbsolutePath(), activity);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getData();
        assertEquals("content", uri.getScheme());
        // The content Uri's authority is the package name itself.
        assertEquals(activity.getPackageName(), uri.getAuthority());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        // Without this flag the receiving app could not read the content Uri.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        return send;
    }

    @Test
    public void shareMediaSendsAContentUriTypedByTheFile() throws IOException {
        assertEquals("image/*", share("a.jpg").getType());
        assertEquals("video/*", share("b.mp4").getType());
    }

    @Test
    public void shareTextSendsPlainText() {
        FileUtils.shareText("hello", activity);
        // shareText starts the SEND intent directly, with no chooser, unlike shareMedia.
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("hello", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
