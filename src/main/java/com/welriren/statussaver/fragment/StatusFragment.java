/*
 * Shows the status images and videos found in a folder on external storage in a two-column grid,
 * with a pair of radio buttons switching between an image list and a video list. Each resume
 * rebuilds both lists: refreshFiles picks the folder, clears the lists and, if the folder exists
 * and storage permission allows, passes it to loadFiles, which sorts entries newest first and
 * splits them by extension. Tapping an item opens FullscreenActivity with the whole current list
 * and the tapped position, sometimes after an interstitial ad. The two lists, the ad objects and
 * the click counter are fields shared by these calls.
 */
package com.welriren.statussaver.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.welriren.statussaver.FullscreenActivity;
import com.welriren.statussaver.adapter.StatusAdapter2;
import com.welriren.statussaver.model.MediaItem;
import com.welriren.statussaver.statusdownloader.whatsappstatus.R;
import com.welriren.statussaver.util.AppConfig;
import com.welriren.statussaver.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class StatusFragment extends Fragment {

    /**
     * Path relative to the external storage root; set in onCreateView and read by refreshFiles
     * when no custom folder is stored.
     */
    public String statusPath = "";
    RecyclerView recyclerView;
    StatusAdapter2 adapter;
    File statusFolder;
    RecyclerView.LayoutManager gridLayoutManager;
    TextView emptyView;
    RadioButton imagesButton, videosButton;
    /**
     * Filled by loadFiles and cleared by refreshFiles; the adapters and click handlers hold these
     * same list objects, so clearing them changes what is shown.
     */
    ArrayList<MediaItem> imageItems = new ArrayList<>(), videoItems = new ArrayList<>();
    com.google.android.gms.ads.InterstitialAd admobInterstitial;
    com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Number of item opens since the last interstitial reload, compared with AppConfig.adInterval
     * in openFullscreen.
     */
    int adCounter = 0;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View rootView = layoutInflater.inflate(R.layout.fragment_status, viewGroup, false);

        statusPath = "WhatsApp/Media/.Statuses";

        recyclerView = rootView.findViewById(R.id.my_recycler_view_0);
        recyclerView.setHasFixedSize(true);

        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        emptyView = rootView.findViewById(R.id.isEmptyList);
        imagesButton = rootView.findViewById(R.id.buttonimages);
        videosButton = rootView.findViewById(R.id.buttonVideos);

        // Requests the first interstitial up front, so one may already be loaded by the time an
        // item is tapped.
        loadInterstitial();

        return rootView;
    }

    /**
     * Returns the folder's entries ordered by modification time, newest first, or null when the
     * argument is not a directory; arrays of zero or one entry are returned unsorted since there
     * is nothing to order.
     */
    public static File[] listSortedFiles(File file) {
        if (!file.isDirectory()) {
            return null;
        }

        File[] contents = file.listFiles();
        if (contents != null && contents.length > 1) {
            Arrays.sort(contents, new Comparator<File>() {
                @Override
                public int compare(File file1, File file2) {
                    // Arguments are swapped for descending order: a file modified at 2000 sorts
                    // before one modified at 1000.
                    return Long.compare(file2.lastModified(), file1.lastModified());
                }

            });
        }
        return contents;
    }

    @Override
    public void onDestroy() {
        // Only the facebook ad object is released here; it stays null when another provider is
        // configured.
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }

        super.onDestroy();
    }

    //reload the status files when the fragment resumes

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs after onCreateView, so the views that loadFiles uses are already bound.
        refreshFiles();
    }

    void loadFiles(File folder, RecyclerView rView) {

        File[] allFiles = listSortedFiles(folder);
        // The empty message reflects every entry in the folder, including entries that match
        // neither extension list.
        if (allFiles.length != 0) {
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }

        for (int i = 0; i < allFiles.length; i++) {

            String path = allFiles[i].getAbsolutePath();
            // The regex is tested on the full path, anchored at the end and case-sensitive;
            // extractMatch returns the captured extension or an empty string, so a.jpg becomes an
            // image while a.JPG or a.txt matches neither list.
            if (!allFiles[i].isDirectory() && !FileUtils.extractMatch(path, "((\\.jpg|\\.png|\\.gif|\\.jpeg|\\.bmp)$)").isEmpty()) {

                imageItems.add(new MediaItem(allFiles[i].getAbsolutePath(), allFiles[i].getName()));

            } else if (!allFiles[i].isDirectory() && !FileUtils.extractMatch(path, "((\\.mp4|\\.webm|\\.ogg|\\.mpK|\\.avi|\\.mkv|\\.flv|\\.mpg|\\.wmv|\\.vob|\\.ogv|\\.mov|\\.qt|\\.rm|\\.rmvb|\\.asf|\\.m4p|\\.m4v|\\.mp2|\\.mpeg|\\.mpe|\\.mpv|\\.m2v|\\.3gp|\\.f4p|\\.f4a|\\.f4b|\\.f4v)$)").isEmpty()) {

                videoItems.add(new MediaItem(allFiles[i].getAbsolutePath(), allFiles[i].getName()));

            }

        }


        // The first adapter uses whichever button is already checked; any state other than images
        // checked shows videos.
        if (imagesButton.isChecked()) {
            adapter = new StatusAdapter2(getActivity(), imageItems, new StatusAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openFullscreen(imageItems, position, "image");
                }
            });
        } else {
            adapter = new StatusAdapter2(getActivity(), videoItems, new StatusAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    openFullscreen(videoItems, position, "video");
                }
            });
        }

        rView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Both buttons get a listener, but only the one becoming checked rebuilds the adapter on
        // its list; the callback of the button being unchecked does nothing.
        imagesButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    adapter = new StatusAdapter2(getActivity(), imageItems, new StatusAdapter2.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            openFullscreen(imageItems, position, "image");
                        }
                    });
                    rView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        });

        videosButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    adapter = new StatusAdapter2(getActivity(), videoItems, new StatusAdapter2.OnItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            openFullscreen(videoItems, position, "video");
                        }
                    });
                    rView.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                }

            }
        });

    }

    void openFullscreen(ArrayList<MediaItem> list, int position, String type) {

        // With adInterval 3 the counter goes 1, 2, 3 over three opens; on the fourth open it
        // equals 3, so a fresh interstitial is requested and the counter resets. Whatever ad is
        // shown below is the one loaded earlier.
        if (adCounter == AppConfig.adInterval) {
            loadInterstitial();
            adCounter = 0;
        } else {
            adCounter = adCounter + 1;
        }

        final Intent intent = new Intent(getActivity(), FullscreenActivity.class);
        // Passing the full list plus the tapped position lets the fullscreen screen page through
        // neighbouring items.
        intent.putParcelableArrayListExtra("images", list);
        intent.putExtra("position", position);
        intent.putExtra("type", type);
        intent.putExtra("statusdownload", "status");

        // if ad provider is admob and if admob in is initialized and ad is loaded

        if (AppConfig.isNetworkAvailable(getActivity()) && AppConfig.adsEnabled) {

            if (AppConfig.adProvider.equals("admob") && admobInterstitial != null
                    && admobInterstitial.isLoaded()) {

                // The activity starts only in onAdClosed, so a shown ad delays navigation until
                // the user dismisses it.
                admobInterstitial.show();

                admobInterstitial.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void onAdClosed() {
                        startActivity(intent);
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        super.onAdFailedToLoad(errorCode);
                    }
                });

            }
            // if ad provider is facebook and if facebook in is initialized and ad is loaded
            else if (AppConfig.adProvider.equals("facebook") && facebookInterstitial != null
                    && facebookInterstitial.isAdLoaded()) {

                facebookInterstitial.show();

                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {

                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Same pattern as the admob branch: navigation waits for the ad to be
                        // dismissed.
                        startActivity(intent);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });

            } else {
                // No loaded ad exists for the configured provider, so the item opens at once.
                startActivity(intent);
            }

        } else {
            startActivity(intent);

        }

    }

    void loadFacebookAd() {

        // A new ad object is created on each call, so the field always holds the most recently
        // requested ad.
        facebookInterstitial = new com.facebook.ads.InterstitialAd(getActivity(), AppConfig.facebookInterstitialId);

        facebookInterstitial.loadAd();

    }

    void loadAdmobAd() {

        admobInterstitial = new com.google.android.gms.ads.InterstitialAd(getActivity());
        admobInterstitial.setAdUnitId(AppConfig.admobInterstitialId);

        // A default request with no targeting options.
        com.google.android.gms.ads.AdRequest request = new com.google.android.gms.ads.AdRequest.Builder().build();

        admobInterstitial.loadAd(request);

    }

    void loadInterstitial() {

        // Nothing is loaded when offline, when ads are turned off, or when the provider is neither
        // admob nor facebook; creation errors are printed and swallowed so the fragment keeps
        // working without ads.
        if (AppConfig.isNetworkAvailable(getActivity()) && AppConfig.adsEnabled) {

            if (AppConfig.adProvider.equals("admob")) {
                try {
                    loadAdmobAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (AppConfig.adProvider.equals("facebook")) {
                try {
                    loadFacebookAd();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                return;
            }

        } else {
            return;
        }

    }

    /**
     * Reads the stored status-path key: when it is missing and reads as DEFAULT, the default
     * folder under external storage is used; otherwise the folder comes from the value stored
     * under "path".
     */
    public void refreshFiles() {

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences(
                getResources().getString(R.string.pref_appname),
                Context.MODE_PRIVATE);

        if (sharedPreferences.getString("WhatsApp/Media/.Statuses", "DEFAULT").equals("DEFAULT")) {
            statusFolder = new File(Environment.getExternalStorageDirectory() + File.separator
                    + statusPath + File.separator);
        } else {
            statusFolder = new File(sharedPreferences.getString("path", "DEFAULT"));
        }

        // Clearing before loading means each refresh starts from empty lists, so loadFiles never
        // appends duplicates of earlier entries.
        imageItems.clear();
        videoItems.clear();

        if (!statusFolder.isDirectory()) {
            return;
        }

        // Runtime storage permission exists from API 23; when it is not granted nothing is loaded
        // and the lists stay empty.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (androidx.core.content.ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

            } else
                loadFiles(statusFolder, recyclerView);
        } else {
            loadFiles(statusFolder, recyclerView);

        }
    }

}
