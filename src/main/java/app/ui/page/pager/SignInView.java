/*
 * View contract for a sign-in page, which receives sign-in data, task data or an error signal.
 */
package app.ui.page.pager;

import com.spring.sunflower.bean.SignInBean;
import com.spring.sunflower.bean.TaskBean;

import app.base.ResultView;

public interface SignInView extends ResultView{
    void showSignIn(SignInBean.DatasBean resultsBean);
    void showTasks(TaskBean.DatasBean tasksBean);
    void showError();

}
