/*
 * Holds a list of entries with the fields of AnchorDetailBean's hobby items plus a checked flag;
 * the entries are Serializable, so they can be passed on in serialized form.
 */
package com.spring.sunflower.bean;

import java.io.Serializable;
import java.util.List;

// Server answer with the entries of one dictionary type.
public class LabelBean extends BaseBean {
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public static class DatasBean implements Serializable {
        private String id;
        private String name;
        private String color;
        private String type;
        private String orderId;
        /**
         * The only field with a setter; it defaults to false, so a fresh entry starts unchecked
         * until setChecked(true) is called.
         */
        private boolean checked;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }

        public String getType() {
            return type;
        }

        public String getOrderId() {
            return orderId;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
