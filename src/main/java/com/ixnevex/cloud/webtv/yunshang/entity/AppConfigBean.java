package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The app's config: the start ad, the home screen's tabs and the second-level menus.
 */
public class AppConfigBean implements Serializable {
    private String advStyle;
    private startAdvNew startAdvNew;
    private List<tabMenus> tabMenus;
    private List<SecMenus> seconedMenus;

    public String getAdvStyle() {
        return advStyle;
    }

    public startAdvNew getStartAdvNew() {
        return startAdvNew;
    }

    public List<tabMenus> getTabMenus() {
        return tabMenus;
    }

    public List<SecMenus> getSeconedMenus() {
        return seconedMenus;
    }

    /** The start ad: its advertisements, seconds shown, and whether it may be skipped ("1"). */
    public static class startAdvNew implements Serializable {
        private int id;
        private String name;
        private int duration;
        private String jumpover;
        private List<AdvertiseBean> advertise;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getDuration() {
            return duration;
        }

        public String getJumpover() {
            return jumpover;
        }

        public List<AdvertiseBean> getAdvertise() {
            return advertise;
        }
    }

    /** One tab of the home screen. */
    public static class tabMenus implements Serializable {
        private int typeId;
        private String menuName;
        /** What the tab shows, where it takes one: the picture scoop tab's plate. */
        private int secondId;

        public int getTypeId() {
            return typeId;
        }

        public String getMenuName() {
            return menuName;
        }

        public int getSecondId() {
            return secondId;
        }
    }

    /** One second-level menu. */
    public static class SecMenus implements Serializable {
        private int typeId;

        public int getTypeId() {
            return typeId;
        }
    }
}
