/*
 * Fills the permission intro dialog's list when the dialog builds its content view: for each index
 * it appends a title line at 16sp followed by that permission's explanation to llPermissionList.
 */
package app.base;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.dialog.PermissionIntroDialog;

/** Lists each permission's title and why it is asked for in the intro dialog's llPermissionList. */
public class IntroDialogViewListener implements PermissionIntroDialog.OnCreateViewListener {
    public final BaseFragment fragment;
    public final PermissionIntroDialog dialog;
    private final String[] titles;
    private final String[] descs;

    public IntroDialogViewListener(BaseFragment fragment, PermissionIntroDialog dialog, String[] titles, String[] descs) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.titles = titles;
        this.descs = descs;
    }

    @Override
    public void onCreateView(View contentView) {
        LinearLayout list = contentView.findViewById(R.id.llPermissionList);
        // Titles drive the count; a title without a matching desc gets an empty line and extra
        // descs are ignored, so 2 titles with 1 desc give title, desc, title, empty.
        for (int i = 0; i < titles.length; i++) {
            TextView title = new TextView(contentView.getContext());
            title.setText(titles[i]);
            title.setTextSize(16);
            TextView desc = new TextView(contentView.getContext());
            desc.setText(i < descs.length ? descs[i] : "");
            list.addView(title);
            // Views are appended, so any children already in the list stay above them.
            list.addView(desc);
        }
    }
}
