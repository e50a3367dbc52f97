/*
 * Picker listener for one dictionary type: onSelect maps the type to its row on the profile screen
 * and hands the choice, the row and the option list to UserInfoEditActivity.applyLabelSelection,
 * which does the work.
 */
package app.base.module.profile;

import android.widget.TextView;

import com.spring.sunflower.userinfo.UserInfoEditActivity;

import java.util.List;

import app.base.module.callback.OnSelectListener;

/** A dictionary picker's choice (position, name): shown in the type's row and saved. */
public class OptionSelectListener implements OnSelectListener {
    private final UserInfoEditActivity activity;
    private final String type;
    /**
     * The same list the picker showed, passed through unchanged to applyLabelSelection.
     */
    private final List options;

    public OptionSelectListener(UserInfoEditActivity activity, String type, List options) {
        this.activity = activity;
        this.type = type;
        this.options = options;
    }

    @Override
    public void onSelect(String position, String name) {
        TextView view;
        // Only education, occupation, maritalStatus and income have their own rows; any other
        // type, housing or not, writes to housingView.
        switch (type) {
            case "education":
                view = activity.educationView;
                break;
            case "occupation":
                view = activity.jobView;
                break;
            case "maritalStatus":
                view = activity.emotionView;
                break;
            case "income":
                view = activity.incomeView;
                break;
            default:
                view = activity.housingView;
                break;
        }
        UserInfoEditActivity.applyLabelSelection(activity, position, name, type, view, options);
    }
}
