package app.ui.page.pager;

import com.spring.sunflower.bean.SignInBean;
import com.spring.sunflower.bean.TaskBean;

import app.ui.page.base.BaseView;

/**
 * Callbacks a presenter uses to hand sign-in and task data to the screen.
 */
public interface SignInView extends BaseView{
    void showSignIn(SignInBean.DatasBean resultsBean);
    void showTasks(TaskBean.DatasBean tasksBean);
    void showError();

}
