/*
 * Runs a withdrawal screen: it loads the member's balance, lets the user enter an amount, an
 * Alipay account and a real name, requests an SMS code for the bound phone and submits the
 * withdrawal after a confirmation dialog. initView reads the user id, phone and last-applied date
 * from preferences and asks the WithdrawPresenter for the account balance. onClick sends each
 * button to its own checks, each showing a toast and stopping at the first failed field. Network
 * calls go through the presenter's subscribe with an observer. A saved date key limits submissions
 * to one per day.
 */
package com.spring.sunflower.common

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseActivity
import app.base.BasePresenter
import app.login.ConfirmCallback
import app.login.view.net.RetrofitClient
import app.pay.util.AccountInfo
import app.core.main.withdraw.AccountMoneyObserver
import app.core.main.withdraw.AuthCodeObserver
import app.core.main.withdraw.BaseView
import app.core.main.withdraw.BeautyDialog
import app.core.main.withdraw.BindPhoneListener
import app.core.main.withdraw.CloseClickListener
import app.core.main.withdraw.PreviewClickListener
import app.core.main.withdraw.WithdrawObserver
import app.core.main.withdraw.WithdrawPresenter
import app.common.util.toast.ToastUtils
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.enums.PopupType
import com.lsns.lian.R
import com.spring.sunflower.api.HeaderInterceptor
import com.spring.sunflower.bean.AccountMoneyBean
import com.spring.sunflower.dialog.BindPhoneDialog
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Acts as the BaseView for WithdrawPresenter and as the single click listener for the
 * withdraw-all, get-code and done buttons.
 */
class WithDrawActivity : BaseActivity(), BaseView, View.OnClickListener {
    var aliPayInput: EditText? = null

    var realNameInput: EditText? = null

    var phoneCodeInput: EditText? = null

    var getCodeButton: TextView? = null

    var doneButton: TextView? = null

    var tipIcon: ImageView? = null

    var ruleText: TextView? = null

    /**
     * Balance from the last fillAccountData call; the withdraw-all button reads it, and it stays
     * 0.0 until the account data arrives.
     */
    var money = 0.0

    /**
     * Set in initView when the stored apply date equals today's formatted date; tvDone refuses to
     * submit while it is true.
     */
    var hasApplied = false

    var withdrawInput: EditText? = null

    var withdrawAllButton: TextView? = null

    var moneyRmbText: TextView? = null

    var moneyText: TextView? = null

    /**
     * User id from the "USERID" preference, sent with the balance request and the withdrawal
     * parameters.
     */
    var memberId = ""

    /**
     * Phone from the "MOBILE" preference; it must be 11 characters and pass AccountInfo.isValid
     * before a code can be requested.
     */
    var bindPhone = ""

    var newPhone = ""

    /**
     * Writes today's date under "hasApplyWithdraw", the key initView reads, so reopening the
     * screen on the same day sets hasApplied; then shows a toast and closes the activity.
     */
    public override fun onEmptyHook() {
        putPreference(
            "hasApplyWithdraw", SimpleDateFormat(
                "yyyy/MM/DD"
            ).format(Date(System.currentTimeMillis()))
        )
        ToastUtils.show("申请成功，已为您提交审核")
        finish()
    }

    /**
     * 初始化控件.
     */
    public override fun initView() {
        memberId = getPreference(
            "USERID",
            ""
        )
        bindPhone = getPreference(
            "MOBILE",
            ""
        )
        // An empty stored value means no earlier application, so hasApplied stays false.
        val appliedDate = getPreference(
            "hasApplyWithdraw",
            ""
        )
        // Only one withdrawal is allowed per day
        hasApplied =
            if (TextUtils.isEmpty(appliedDate)) false else appliedDate == SimpleDateFormat("yyyy/MM/DD").format(
                Date(System.currentTimeMillis())
            )
        titleView!!.setText("提现")
        functionView!!.setText("提现记录")
        // The presenter comes from createPresenter, so this cast holds only while that method
        // returns a WithdrawPresenter.
        var presenter: WithdrawPresenter = presenter as WithdrawPresenter
        presenter.subscribe(RetrofitClient.getInstance().getApi().getAccountMoney(memberId),
            AccountMoneyObserver(presenter, presenter.view))
        moneyText = findViewById<TextView>(R.id.tvMoney)
        moneyRmbText = findViewById<TextView>(R.id.tvMoneyRMB)
        withdrawInput = findViewById<EditText>(R.id.etWithdraw)
        withdrawAllButton = findViewById<TextView>(R.id.tvWithdrawAll)
        aliPayInput = findViewById<EditText>(R.id.etAliPayAccount)
        realNameInput = findViewById<EditText>(R.id.etRealName)
        phoneCodeInput = findViewById<EditText>(R.id.etPhoneCode)
        getCodeButton = findViewById<TextView>(R.id.tvGetCode)
        doneButton = findViewById<TextView>(R.id.tvDone)
        tipIcon = findViewById<ImageView>(R.id.ivTip)
        ruleText = findViewById<TextView>(R.id.tvRule)
        // Only the background changes here; the button stays clickable and the hasApplied check in
        // onClick blocks the submission.
        if (hasApplied) {
            doneButton!!.setBackgroundResource(R.drawable.ic_btn_bg_click_disable)
        }
        withdrawAllButton?.setOnClickListener(this)
        getCodeButton?.setOnClickListener(this)
        doneButton?.setOnClickListener(this)
        functionView?.setOnClickListener(PreviewClickListener(this))
        tipIcon?.setOnClickListener(
            BeautyDialog(
                this
            )
        )
        ruleText?.setOnClickListener(
            CloseClickListener(
                this
            )
        )
    }

    public override fun createPresenter(): BasePresenter<*> {
        return WithdrawPresenter(this)
    }

    /**
     * The view id selects the branch; a null view or an unknown id does nothing.
     */
    public override fun onClick(view: View?) {
        val id = view?.id
        if (id != null && id == R.id.tvWithdrawAll) {
            // Example: a money value of 137.5 passes, 137.5 / 50 = 2.75 truncates to 2, and the
            // field gets "100" with the cursor at its end.
            if (money < 50.0) {
                ToastUtils.show("可提现金额低于50元，无法提现")
                return
            } else {
                // Round the balance down to a multiple of 50
                val withDrawSeVal = (50 * (money / 50).toInt()).toString() + ""
                withdrawInput!!.setText(withDrawSeVal)
                withdrawInput!!.setSelection(withDrawSeVal.length)
            }
        } else if (id != null && id == R.id.tvGetCode) {
            val account =
                aliPayInput!!.getText().toString().trim()
            val amount =
                withdrawInput!!.getText().toString().trim()
            val realName =
                realNameInput!!.getText().toString().trim()
            // Amount, account and name are checked in that order before the phone, so the bind
            // dialog only appears once these fields are filled.
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.show("提现金额不能为空")
                return
            } else if (TextUtils.isEmpty(account)) {
                ToastUtils.show("支付宝账号不能为空")
                return
            } else if (TextUtils.isEmpty(realName)) {
                ToastUtils.show("姓名不能为空")
                return
            } else if (TextUtils.isEmpty(bindPhone) || bindPhone.length != 11 || !AccountInfo.isValid(
                    bindPhone
                )
            ) {
                // No valid phone bound yet: ask the user to bind one first
                val bindPhoneDialog =
                    BindPhoneDialog(this)
                bindPhoneDialog.setOnBindPhoneListener(
                    BindPhoneListener(
                        this
                    )
                )
                // The popup closes neither on an outside touch nor on back, so the user has to
                // finish or close it inside the dialog.
                val popupConfig = PopupInfo()
                popupConfig.popupType = PopupType.Center
                popupConfig.isDismissOnTouchOutside = false
                popupConfig.isDismissOnBackPressed = false
                bindPhoneDialog.popupInfo = popupConfig
                bindPhoneDialog.show()
                return
            } else {
                var presenter: WithdrawPresenter = presenter as WithdrawPresenter
                // A code is requested only for a phone that passed the checks above; the request
                // sends bindPhone and the fixed argument "0".
                presenter.subscribe(HeaderInterceptor.instance.getAuthCode(bindPhone, "0"), AuthCodeObserver(presenter.view))
            }
        } else if (id != null && id == R.id.tvDone) {
            // Blocks a second submission on the same day, even before any field is checked.
            if (this.hasApplied) {
                ToastUtils.show("今日提现次数已用完")
                return
            }
            val account =
                aliPayInput!!.getText().toString().trim()
            val amount =
                withdrawInput!!.getText().toString().trim()
            val code =
                phoneCodeInput!!.getText().toString().trim()
            val realName =
                realNameInput!!.getText().toString().trim()
            if (TextUtils.isEmpty(amount)) {
                ToastUtils.show("提现金额不能为空")
                return
            } else if (TextUtils.isEmpty(account)) {
                ToastUtils.show("支付宝账号不能为空")
                return
            } else if (TextUtils.isEmpty(code)) {
                ToastUtils.show("验证码不能为空")
                return
            } else if (TextUtils.isEmpty(realName)) {
                ToastUtils.show("姓名不能为空")
                return
            } else if (amount.toDouble() % 50 != 0.0) {
                ToastUtils.show("填写提现金额错误，请查看《提现规则》")
                return
            } else if (Pattern.compile("^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$")
                    .matcher(account).matches()
            ) {
                if (AccountInfo.isValid(account)) {
                    // These keys and the trimmed field values form the request body for
                    // applyWithdraw.
                    val params: MutableMap<String, String> =
                        HashMap()
                    params.put("alipay", account)
                    params.put("amount", amount)
                    params.put("code", code)
                    params.put("memberId", memberId)
                    params.put("realName", realName)
                    // Nothing is sent until the user confirms; onConfirm then builds the
                    // applyWithdraw request from the captured params.
                    showConfirmDialog(
                        "提现确认提示",
                        "提现账户为：" + account,
                        "确定提现到该账户吗？确定前请仔细核验账户是否正确",
                        "确定",
                        object : ConfirmCallback {
                            public override fun onConfirm() {
                                var presenter: WithdrawPresenter = presenter as WithdrawPresenter
                                presenter.subscribe(RetrofitClient.getInstance().getApi().applyWithdraw(params),
                                    WithdrawObserver(presenter, presenter.view))
                            }
                        })
                } else {
                    ToastUtils.show("支付宝账号不是有效格式")
                }
            } else {
                ToastUtils.show("支付宝账号不是有效格式")
            }
        }
    }

    /**
     * Called after a successful bind; it copies newPhone into bindPhone so the next get-code click
     * uses the new number.
     */
    public override fun onBindPhoneSuccess() {
        bindPhone = newPhone
        ToastUtils.show("绑定手机号成功")
    }

    /**
     * Every id looked up in initView must exist in this layout.
     */
    public override fun getLayoutId(): Int {
        return R.layout.activity_withdraw
    }

    /**
     * Shows the amount twice, plain and as " (￥amount)", and stores it in money for the
     * withdraw-all rule; account and name are filled in only when the bean has them.
     */
    public override fun fillAccountData(bean: AccountMoneyBean.DatasBean?) {
        moneyText!!.setText(bean!!.amount.toString() + "")
        moneyRmbText!!.setText(" (￥" + bean.amount + ")")
        money = bean.amount.toDouble()
        if (bean.account != null) {
            aliPayInput?.setText(bean.account)
        }
        if (bean.realName != null) {
            realNameInput?.setText(bean.realName)
        }
    }

    companion object {
        val DEFAULT_POSITION = 0
    }
}
