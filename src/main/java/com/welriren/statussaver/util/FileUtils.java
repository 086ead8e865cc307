/*
 * Static helpers: regex extraction used to classify files by extension, moving a file by copying
 * it and then deleting the source, and sharing media or text through the system share flow.
 */
package com.welriren.statussaver.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileUtils {

    //common function to extract a part of the matched string stored in "data"

    public static String extractMatch(String data, String pattern) {

        Pattern p = Pattern.compile(pattern); //The pattern to be matched

        Matcher m = p.matcher(data); // Data in which the pattern is to be matched

        // Returns capture group 1 of the first match, so patterns must contain a group; no match
        // gives an empty string, which callers test with isEmpty.
        if (m.find())
            //check if pattern present in the data
            return m.group(1);

        else
            return "";
    }

    public static void moveFile(File f, File destinationDir) throws IOException {
        // The file keeps its name in the target folder, and an existing file of that name there is
        // overwritten by the output stream.
        File destFile = new File(destinationDir, f.getName());
        FileChannel src = null;
        FileChannel dst = null;
        try {
            dst = new FileOutputStream(destFile).getChannel();
            src = new FileInputStream(f).getChannel();

            // The source is deleted only after the copy returns; any exception is printed and
            // swallowed, which leaves the source in place, and the finally block closes both
            // channels.
            src.transferTo(0, src.size(), dst);

            src.close();
            f.delete();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if(src != null) src.close();
            if(dst != null) dst.close();
        }
    }


    //share media(image,video)

    public static void shareMedia(String img, Activity activity) {

        final Intent shareIntent = new Intent(Intent.ACTION_SEND, Uri.parse(img));
        final String title = "Share Image using";
        // The FileProvider authority used is the package name, so the manifest's provider has to
        // be registered under that authority.
        Uri contentUri = FileProvider.getUriForFile(activity, activity.getPackageName(), new File(img));

        // Any path containing .mp4 anywhere is shared as video; every other path is shared as an
        // image.
        if (img.contains(".mp4")) {
            shareIntent.setDataAndType(contentUri, "video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            activity.startActivity(Intent.createChooser(shareIntent, "Share video using"));

        } else {

            shareIntent.setDataAndType(contentUri, "image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION |
                    Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            activity.startActivity(Intent.createChooser(shareIntent, title));
        }
    }


    //for sharing any text

    public static void shareText(String text, Activity activity) {

        // The intent is sent without a chooser, so the system picks a handler or asks for one.
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(shareIntent);

    }
}
