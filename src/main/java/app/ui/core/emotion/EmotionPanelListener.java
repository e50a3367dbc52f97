/*
 * Keeps one panel fragment per tapped button, keyed by the button's view id. onPanel looks the
 * fragment up, builds it through newPanel on the first tap and stores it. It then hands the
 * fragment, with the owning EmotionFragment, to EmotionFragment.showFragment.
 */
package app.ui.core.emotion;

import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lsns.lian.R;

import app.ui.page.pager.CacheControl;

/**
 * Puts the panel of the tapped button into the chat input's panel area: the topic phrases for the
 * topic button, a panel of its own for each other one. Each panel is made once.
 */
public class EmotionPanelListener {
    private final EmotionFragment fragment;
    /**
     * Lives as long as the listener, so a second tap on the same button shows the same instance,
     * with its state, again.
     */
    private final SparseArray<Fragment> panels = new SparseArray<>();

    public EmotionPanelListener(EmotionFragment fragment) {
        this.fragment = fragment;
    }

    public void onPanel(View button) {
        Fragment panel = panels.get(button.getId());
        if (panel == null) {
            panel = newPanel(button.getId());
            panels.put(button.getId(), panel);
        }
        EmotionFragment.showFragment(fragment, panel);
    }

    private static Fragment newPanel(int id) {
        if (id == R.id.tvTopic) {
            return new CacheControl();
        }
        // Every id other than the voice and gift buttons gets the third name, so a new button gets
        // that panel unless a branch is added here.
        return PanelFragment.of(id == R.id.ivVoice ? "语音" : id == R.id.ivGift ? "礼物" : "表情");
    }
}
