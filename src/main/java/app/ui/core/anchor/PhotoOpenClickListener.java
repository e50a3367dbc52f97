/*
 * Shows photos in a new full-screen Dialog holding a ViewPager. Tiles created with a position read
 * activity.getPhotoPaths() when tapped; other callers use the static openViewer with their own
 * list and start page.
 */
package app.ui.core.anchor;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.spring.sunflower.anchor.PersonalDetailActivity;

import java.util.List;

import app.ui.page.pager.PhotoPagerAdapter;

/** A photo tile: opens the photo viewer over the tiles' photos at this one. */
public class PhotoOpenClickListener implements View.OnClickListener {
    protected final PersonalDetailActivity activity;
    protected final int position;

    public PhotoOpenClickListener(PersonalDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        openViewer(activity, activity.getPhotoPaths(), position);
    }

    /** The viewer: a full-screen pager of the photos; a tap on a photo closes it. */
    public static Dialog openViewer(Activity activity, List<String> urls, int position) {
        // A new dialog, pager and adapter are built on every call; nothing is kept between opens.
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ViewPager pager = new ViewPager(activity);
        PhotoPagerAdapter adapter = new PhotoPagerAdapter(activity, urls);
        // The listener captures this dialog, so a tap on any page dismisses it; long presses do
        // nothing.
        adapter.listener = new PhotoPagerAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(int page) {
                dialog.dismiss();
            }

            @Override
            public void onPhotoLongClick(int page) {
            }
        };
        pager.setAdapter(adapter);
        // Must follow setAdapter, since ViewPager ignores a current item while it has no adapter.
        pager.setCurrentItem(position);
        dialog.setContentView(pager);
        dialog.show();
        return dialog;
    }
}
