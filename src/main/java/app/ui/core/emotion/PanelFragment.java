/*
 * Builds a fragment whose only view is a TextView showing the name from its arguments. of() stores
 * the name in the arguments bundle, which the framework restores when it recreates the fragment,
 * so the text survives recreation.
 */
package app.ui.core.emotion;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.lsns.lian.R;

/**
 * A panel of the chat input the app has no content for: it shows its name.
 */
public class PanelFragment extends Fragment {

    public static PanelFragment of(String name) {
        PanelFragment panel = new PanelFragment();
        Bundle arguments = new Bundle();
        arguments.putString("name", name);
        panel.setArguments(arguments);
        return panel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must be a TextView, or this cast throws.
        TextView view = (TextView) inflater.inflate(R.layout.fragment_panel, container, false);
        view.setText(getArguments().getString("name"));
        return view;
    }
}
