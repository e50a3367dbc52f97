/*
 * Not a BaseBean; each instance pairs a name with a list of CityBean entries that hold only a
 * name, giving a two-level tree.
 */
package com.spring.sunflower.bean;

import java.util.List;

// A province and its cities, read from the bundled city JSON.
public class CityJsonBean {
    private String name;
    private List<CityBean> cityList;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return cityList;
    }

    public static class CityBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
