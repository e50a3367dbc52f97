/*
 * An Android screen for editing a nickname received in the "userNickname" extra, with input
 * filters and a clear icon that shows only while the trimmed text is non-empty. Tapping the
 * function view trims the text, rejects an empty value with a toast, and sends it as the
 * "nickname" field of an update request through the presenter. onSaveSuccess hands the trimmed
 * value back to the calling screen as a result and closes this one; onSaveFailed only shows a
 * toast.
 */
package com.spring.sunflower.userinfo;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lsns.lian.R;

import java.util.HashMap;

import app.common.util.toast.ToastUtils;
import app.base.BaseActivity;
import app.base.BasePresenter;
import app.pay.util.MaxLengthFilter;
import app.core.ui.presenter.NicknamePresenter;
import app.core.ui.presenter.RequestCallback;
import app.core.ui.presenter.TextFilters;
import app.ui.page.pager.NicknameEditView;

//编辑昵称页面。
public class NicknameEditActivity extends BaseActivity implements NicknameEditView {
    public InputFilter nicknameFilter = TextFilters.NICKNAME_FILTER;

    public EditText nicknameInput;
    public ImageView clearButton;

    public static final int initialFlag = 0x00;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname_edit;
    }

    @Override
    public void initView() {
        String nickname = getIntent().getStringExtra("userNickname");
        titleView.setText("编辑昵称");
        functionView.setText("保存");
        nicknameInput = findViewById(R.id.etNickname);
        nicknameInput.setText(nickname);
        nicknameInput.setSelection(nicknameInput.length());  //使输入光标位于输入框内容尾部
        nicknameInput.setFilters(new InputFilter[] {nicknameFilter});

        clearButton = findViewById(R.id.ivClear);
        InputFilter inputFilter = new MaxLengthFilter(16,this);
        InputFilter arr[] =new  InputFilter[]{nicknameFilter, inputFilter};
        // This array replaces the one set above, so the nickname filter and the length filter
        // built with 16 apply together.
        nicknameInput.setFilters(arr);
        // The watcher is attached after the initial setText, so the icon's starting visibility
        // comes from the layout, not from this check.
        nicknameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty here, so typing "   " hides the clear icon.
                if (nicknameInput.getText().toString().trim().length() == 0) {
                    clearButton.setVisibility(View.INVISIBLE);
                } else {
                    clearButton.setVisibility(View.VISIBLE);
                }
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nicknameInput.setText("");
            }
        });

        functionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trimming means "  Bob " is sent as "Bob", and all-space input hits the empty
                // check.
                String newNickname = nicknameInput.getText().toString().trim();
                if (TextUtils.isEmpty(newNickname)) {
                    ToastUtils.show("昵称不能为空");
                    return;
                }

                HashMap<String, String> paramMap = new HashMap<>();
                paramMap.put("nickname", newNickname);
                // The cast holds because createPresenter below always builds a NicknamePresenter.
                NicknamePresenter nicknamePresenter = (NicknamePresenter) presenter;
                nicknamePresenter.subscribe(nicknamePresenter.apiService.updateMember(paramMap),
                        new RequestCallback(nicknamePresenter, nicknamePresenter.view));
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        return new NicknamePresenter(this);
    }

    //保存成功，返回上一页。
    //同时，通知上一页面传递的结果集。此处的结果集仅用来记录编辑保存后的值。
    @Override
    public void onSaveSuccess() {
        // This intent only carries result data for setResult, so it does not start the target
        // screen.
        Intent intent = new Intent(this, UserInfoEditActivity.class);
        intent.putExtra("userNickname", nicknameInput.getText().toString().trim());
        setResult(Activity.RESULT_OK, intent);

        ToastUtils.show("保存成功");
        finish();
    }

    @Override
    public void onSaveFailed() {
        ToastUtils.show("保存失败:(");
    }
}
