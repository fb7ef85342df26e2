/*
 * Two id-and-name lists parsed from one reply: houses, named by tname, and larea, named by
 * area_name.
 */
package com.qualalia.android.xiaocheng.model;

import java.util.List;

public class HouseRentalAreaInfo {

    private List<HousesBean> houses;
    private List<LareaBean> larea;

    public List<HousesBean> getHouses() {
        return houses;
    }

    public List<LareaBean> getLarea() {
        return larea;
    }

    /**
     * The id is kept as a string, not a number.
     */
    public static class HousesBean {

        private String id;
        private String tname;

        public String getId() {
            return id;
        }

        public String getTname() {
            return tname;
        }
    }

    /**
     * Same shape as HousesBean, but the name field is area_name.
     */
    public static class LareaBean {

        private String id;
        private String area_name;

        public String getId() {
            return id;
        }

        public String getArea_name() {
            return area_name;
        }
    }
}
