/*
 * Holds the city page as read-only data: a list of top menus and a list of named groups, where
 * each group holds its own list of menu items. No method here sets a field, so each getter returns
 * whatever the object was filled with. A list that was never filled comes back as null rather than
 * empty. The nested types are Serializable along with the outer class, so the whole page can be
 * serialized as one object.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The city page: its top menus and its groups of menu items. Each menu opens a screen by its
 * type, as the home menus do.
 */
public class CityBean implements Serializable {
    private List<TopMenus> topMenus;
    private List<MenuItems> menuItems;

    public List<TopMenus> getTopMenus() {
        return topMenus;
    }

    public List<MenuItems> getMenuItems() {
        return menuItems;
    }

    public static class TopMenus implements Serializable {
        private int typeId;
        private int styleId;
        private int secondId;
        private String menuName;
        private String menuImg;
        private String url;

        public int getTypeId() {
            return typeId;
        }

        public int getStyleId() {
            return styleId;
        }

        public int getSecondId() {
            return secondId;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getMenuImg() {
            return menuImg;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * A named group of items. Its inner list has the same name, menuItems, as the outer field:
     * getMenuItems on CityBean returns groups, while on a group it returns items.
     */
    public static class MenuItems implements Serializable {
        private String groupName;
        private List<MenuItem> menuItems;

        public String getGroupName() {
            return groupName;
        }

        public List<MenuItem> getMenuItems() {
            return menuItems;
        }

        public static class MenuItem implements Serializable {
            private int itemType;
            private int styleId;
            private String itemName;
            /**
             * The section id is kept as a String here, unlike the int secondId of a top menu, so
             * the two cannot be compared without converting.
             */
            private String itemSectionId;
            private String itemOuturl;
            private String itemImg;

            public int getItemType() {
                return itemType;
            }

            public int getStyleId() {
                return styleId;
            }

            public String getItemName() {
                return itemName;
            }

            public String getItemSectionId() {
                return itemSectionId;
            }

            public String getItemOuturl() {
                return itemOuturl;
            }

            public String getItemImg() {
                return itemImg;
            }
        }
    }
}
