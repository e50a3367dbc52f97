/*
 * View interface the ChatX presenter drives: a loading call and credentials data.
 */
package app.core.mvp.topic;

import com.spring.sunflower.bean.STSCertBean;

/** The ChatX screen as its presenter's view. */
public interface QuaternaryRecord {
    void showLoading2();

    void showChatData(STSCertBean.DatasBean data);
}
