/*
 * Shows the about screen, picks a logo that matches the build channel, and sends the two agreement
 * rows to the web page screen and the report row to feedback. Two hidden tap counters add extra
 * behaviour: repeated taps on the title show the channel suffix in a toast, and twenty taps on the
 * logo set the switchEnvironmentDialogShow flag and reveal the toggle row. That flag is shared
 * state. It is read when the screen starts and on each logo tap. It is written by the logo handler
 * and by the toggle, which clears it, hides the row and resets the logo counter.
 */
package com.spring.sunflower.common;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lsns.lian.R;
import com.spring.sunflower.widget.ToggleView;

import app.common.util.toast.ToastUtils;
import app.base.BaseActivity;
import app.util.channel.reader.apk.ChannelUtils;

public class AboutActivity extends BaseActivity implements View.OnClickListener {
    public String channelName;
    public RelativeLayout reportLayout;
    public RelativeLayout toggleLayout;
    public RelativeLayout privateAgreementLayout;
    public ToggleView toggleView;
    public ImageView logoView;
    public RelativeLayout agreementLayout;

    public int switchClickCount = 0;
    public int versionClickCount = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initView() {
        titleView.setText("关于我们");
        agreementLayout = findViewById(R.id.rlAgreement);
        privateAgreementLayout = findViewById(R.id.rlPrivateAgreement);
        reportLayout = findViewById(R.id.rlReport);
        toggleLayout = findViewById(R.id.rlToggle);
        logoView = findViewById(R.id.ivLogo);
        toggleView = findViewById(R.id.toggle);

        // Pick the logo that matches the build channel.
        channelName = ChannelUtils.getChannel(this);
        // The two exact channel names are checked before the general sunflower prefix, because
        // otherwise they would get ic_launcher. Any channel that matches no branch also falls back
        // to ic_launcher.
        if (channelName.equals("sunflower_xiaomi") || channelName.equals("sunflower_huawei")) {
            logoView.setImageResource(R.mipmap.ic_sunflower_mi);
        } else if (channelName.startsWith("sunflower")) {
            logoView.setImageResource(R.mipmap.ic_launcher);
        } else if (channelName.startsWith("strange")) {
            logoView.setImageResource(R.mipmap.ic_strange);
        } else if (channelName.startsWith("si")) {
            logoView.setImageResource(R.mipmap.ic_si);
        } else if (channelName.startsWith("lian")) {
            logoView.setImageResource(R.mipmap.ic_durian);
        } else if (channelName.startsWith("cuke")) {
            logoView.setImageResource(R.mipmap.ic_cuke);
        } else if (channelName.startsWith("cherry")) {
            logoView.setImageResource(R.mipmap.ic_cherry);
        } else if (channelName.startsWith("durian")) {
            logoView.setImageResource(R.mipmap.ic_durian);
        } else if (channelName.startsWith("loofah")) {
            logoView.setImageResource(R.mipmap.ic_loofah);
        } else if (channelName.startsWith("eggplant")) {
            logoView.setImageResource(R.mipmap.ic_eggplant);
        } else {
            logoView.setImageResource(R.mipmap.ic_launcher);
        }

        agreementLayout.setOnClickListener(this);
        privateAgreementLayout.setOnClickListener(this::onClick);
        reportLayout.setOnClickListener(this::onClick);

        toggleView.setDelayChecked(false);
        // The toggle row stays hidden unless the flag was saved earlier, and in that case the
        // toggle is shown checked.
        boolean isSwitchEnvironment = getBoolean("switchEnvironmentDialogShow", Boolean.FALSE);
        if (isSwitchEnvironment) {
            toggleLayout.setVisibility(View.VISIBLE);
            toggleView.setChecked(true);
        }

        // Tapping the title repeatedly shows the channel name.
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                versionClickCount++;
                // From the 16th tap on, each tap shows a toast. Resetting the counter to 10 means
                // the next toast comes after six more taps (11 through 16).
                if (versionClickCount >= 16) {
                    // The text after the first underscore is upper-cased, so sunflower_xiaomi
                    // shows XIAOMI. With no underscore, indexOf returns -1 and the whole name is
                    // used.
                    int index = channelName.indexOf("_");
                    String realChannelName = channelName.substring(index + 1, channelName.length());
                    ToastUtils.show("your channel is " + realChannelName.toUpperCase());
                    versionClickCount = 10;
                }
            }
        });
        // Tapping the logo 20 times turns on the environment switch mode.
        logoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is read again on each tap so that a change made through the toggle is
                // picked up.
                boolean isSwitchEnvironment = getBoolean("switchEnvironmentDialogShow", Boolean.FALSE);
                switchClickCount++;
                // Taps 16 to 19 count down, so the 17th tap shows 3 remaining. Once the flag is
                // set, every tap in either range only reports that the mode is already on.
                if (switchClickCount >= 16 && switchClickCount < 20) {
                    if (isSwitchEnvironment) {
                        ToastUtils.show("你已开启切换环境模式");
                        return;
                    }
                    ToastUtils.show("剩余" + (20 - switchClickCount) + "次即可开启切换环境模式");
                } else if (switchClickCount >= 20) {
                    if (isSwitchEnvironment) {
                        ToastUtils.show("你已开启切换环境模式");
                        return;
                    }
                    ToastUtils.show("你已开启切换环境模式，下次登录可切换环境");
                    putBoolean("switchEnvironmentDialogShow", Boolean.TRUE);
                    toggleLayout.setVisibility(View.VISIBLE);
                    toggleView.setChecked(true);
                }
            }
        });

        toggleView.setOnToggleClickListener(new ToggleView.OnToggleClickListener() {
            @Override
            public void onToggleChanged(boolean checked) {
                // Turning the toggle off clears the flag, hides the row and sets the logo counter
                // to zero, so twenty taps are needed again to bring the row back.
                if (checked) {
                    putBoolean("switchEnvironmentDialogShow", Boolean.TRUE);
                } else {
                    putBoolean("switchEnvironmentDialogShow", Boolean.FALSE);
                    toggleLayout.setVisibility(View.GONE);
                    switchClickCount = 0;
                }
                toggleView.setChecked(checked);
            }
        });
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this, WebViewActivity.class);
        // Both agreement rows open the web page screen with title and address extras. The report
        // row opens feedback, and any other view is ignored.
        switch (view.getId()) {
            case R.id.rlAgreement:
                intent.putExtra("webView_title", "用户协议");
                intent.putExtra("webView_url", "http://203.0.113.10:8090/agreement?appId=YOUR_APP_ID&type=register");
                startActivity(intent);
                break;
            case R.id.rlPrivateAgreement:
                intent.putExtra("webView_title", "隐私协议");
                intent.putExtra("webView_url", "http://203.0.113.10:8090/agreement?appId=YOUR_APP_ID&type=privacy");
                startActivity(intent);
                break;
            case R.id.rlReport:
                openActivity(FeedbackActivity.class);
                break;
        }
    }
}
