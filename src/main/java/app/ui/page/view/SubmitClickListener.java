/*
 * On a click it collects the ids of the activity's selected labels and builds the registration
 * parameters. It then shows loading and submits them through the activity's presenter. On success
 * it stores the returned sex, nickname and type through presenter.putString, then asks the
 * activity for location permission. On failure it only shows the message.
 */
package app.ui.page.view;

import android.view.View;

import com.spring.sunflower.bean.LabelBean;
import com.spring.sunflower.bean.LoginByAuthCodeBean;
import com.spring.sunflower.common.TagSelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.base.BasePresenter;
import app.base.ResponseCallback;
import app.common.util.toast.ToastUtils;

/**
 * The label step's "next": registers the user with the chosen gender, the nickname stored for it
 * and the chosen labels (member/register-personal), keeps what the server answers, then asks for
 * location.
 */
public class SubmitClickListener implements View.OnClickListener {
    private final TagSelectActivity activity;
    /**
     * Both nicknames are held so the one matching the chosen gender can be sent.
     */
    private final String nicknameMale;
    private final String nicknameFemale;

    public SubmitClickListener(TagSelectActivity activity, String nicknameMale, String nicknameFemale) {
        this.activity = activity;
        this.nicknameMale = nicknameMale;
        this.nicknameFemale = nicknameFemale;
    }

    @Override
    public void onClick(View v) {
        List<String> labelIds = new ArrayList<>();
        // The ids follow the order of selectedLabels.
        for (LabelBean.DatasBean label : activity.selectedLabels) {
            labelIds.add(label.getId());
        }
        Map<String, String> params = new HashMap<>();
        params.put("sex", activity.genderType);
        // Only the genderType "2" picks the female nickname; any other value, null included, sends
        // the male one.
        params.put("nickname", "2".equals(activity.genderType) ? nicknameFemale : nicknameMale);
        // The ids are joined with commas, so labels with ids 3 and 7 are sent as "3,7".
        params.put("visualizeLabel", String.join(",", labelIds));
        BasePresenter presenter = activity.presenter;
        activity.showLoading();
        presenter.subscribe(presenter.apiService.registerPersonal(params), new ResponseCallback(activity) {
            @Override
            public void onSuccess(Object bean) {
                LoginByAuthCodeBean.DatasBean datas = ((LoginByAuthCodeBean) bean).getDatas();
                // The stored values come from the server's answer, not from the parameters sent,
                // so the server's nickname is the one kept.
                presenter.putString("GENDER", datas.getSex());
                presenter.putString("NICKNAME", datas.getNickname());
                presenter.putString("TYPE", datas.getType());
                // Permission is requested only after all three values are stored.
                activity.requestLocationPermission();
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.show(msg);
            }
        });
    }
}
