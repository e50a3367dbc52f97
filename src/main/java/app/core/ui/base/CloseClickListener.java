/*
 * Fills a NoticeDialog's title and content once its view is made; the strings are fixed at
 * construction.
 */
package app.core.ui.base;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lsns.lian.R;
import com.spring.sunflower.dialog.NoticeDialog;

/** Fills a notice dialog's title and content once it is made. */
public class CloseClickListener implements NoticeDialog.OnCreateViewListener {
    public final Activity activity;
    public final NoticeDialog dialog;
    private final String title;
    private final String content;

    public CloseClickListener(Activity activity, NoticeDialog dialog, String title, String content) {
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.content = content;
    }

    /**
     * The layout must hold tvTitle and tvContent as TextViews; a missing id or another view type
     * throws when the view is filled.
     */
    @Override
    public void onCreateView(View contentView) {
        ((TextView) contentView.findViewById(R.id.tvTitle)).setText(title);
        ((TextView) contentView.findViewById(R.id.tvContent)).setText(content);
    }
}
