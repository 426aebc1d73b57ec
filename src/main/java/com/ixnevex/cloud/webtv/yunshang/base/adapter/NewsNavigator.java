/*
 * Turns a tapped list row into navigation. open() checks the row, handles top vote and
 * offline-activity rows first, then switches on the type string to build a route carrying the
 * row's id, title or catalog, and starts it with the given context. Ad rows go through openAdv(),
 * which reads its link details from reused row fields, and every web link ends in openUrl(). The
 * class holds no state, so the single shared instance serves every caller.
 */
package com.ixnevex.cloud.webtv.yunshang.base.adapter;

import android.content.Context;

import com.chenenyu.router.Router;
import com.ixnevex.cloud.webtv.yunshang.entity.GlobalNewsBean;
import com.ixnevex.cloud.webtv.yunshang.utils.StringUtils;

/**
 * Opens the screen of a list row by its type (see GlobalNewsBean), through the routes the app's
 * screens carry.
 */
public class NewsNavigator {
    /**
     * Created eagerly when the class loads, and getInstance() always returns this one object.
     */
    private static final NewsNavigator INSTANCE = new NewsNavigator();

    public static NewsNavigator getInstance() {
        return INSTANCE;
    }

    public void open(GlobalNewsBean bean, Context context) {
        // These checks run before the switch because a switch on a null String throws
        // NullPointerException.
        if (bean == null || bean.getType() == null) {
            return;
        }
        // Only top rows take this branch. A non-top 11 or 12 falls through to the switch and opens
        // the town or gov screen by catalog.
        if (bean.isTop() && ("11".equals(bean.getType()) || "12".equals(bean.getType()))) {
            // A top activity: 11 is a vote, 12 an offline activity.
            Router.build("11".equals(bean.getType()) ? "activity_vote" : "activity_offline")
                    .with("id", bean.getId())
                    .with("title", bean.getTitle())
                    .with("cover", bean.getLogo())
                    .go(context);
            return;
        }
        switch (bean.getType()) {
            case "1":
                Router.build("news_normal").with("id", bean.getId()).go(context);
                break;
            case "2":
                Router.build("news_picture").with("id", bean.getId()).with("section", bean.getCatalogID()).go(context);
                break;
            case "3":
                Router.build("news_video").with("id", bean.getId()).go(context);
                break;
            case "4":
                openAdv(bean, context);
                break;
            case "5":
                // Integer.parseInt turns the id into an int extra, and a non-numeric id throws
                // NumberFormatException, which open() does not catch. Types 18 and 19 parse their
                // ids the same way.
                Router.build("room_act").with("roomId", Integer.parseInt(bean.getId())).go(context);
                break;
            // Types 6, 7 and 8 all open their URL as a web page through openUrl().
            case "6":
            case "7":
            case "8":
                openUrl(bean.getTitle(), bean.getId(), bean.getUrl(), context);
                break;
            case "9":
                // "audio".equals accepts a null live type, so any value other than audio,
                // including null, opens the video screen.
                Router.build("audio".equals(bean.getLivetype()) ? "live_radio" : "live_video")
                        .with("id", bean.getId())
                        .go(context);
                break;
            case "10":
                Router.build("news_catch").with("id", bean.getId()).go(context);
                break;
            case "11":
                // The catalog rows 11 to 13 pass the catalog id as sectionId rather than the row
                // id.
                Router.build("town").with("title", bean.getTitle()).with("sectionId", bean.getCatalogID()).go(context);
                break;
            case "12":
                Router.build("gov").with("title", bean.getTitle()).with("sectionId", bean.getCatalogID()).go(context);
                break;
            case "13":
                Router.build("special").with("title", bean.getTitle()).with("sectionId", bean.getCatalogID()).go(context);
                break;
            case "14":
                Router.build("teletext_video").with("id", bean.getId()).go(context);
                break;
            case "15":
                Router.build("circle_detail").with("id", bean.getId()).go(context);
                break;
            case "16":
                Router.build("circle_topic").with("id", bean.getId()).go(context);
                break;
            case "17":
                Router.build("scoop_topic").with("id", bean.getId()).with("title", bean.getTitle()).go(context);
                break;
            case "18":
                Router.build("scoop_detail").with("id", Integer.parseInt(bean.getId())).go(context);
                break;
            case "19":
                Router.build("activity_newdetail").with("actId", Integer.parseInt(bean.getId())).go(context);
                break;
            default:
                // Express ads (101) handle their own taps; unknown types open nothing.
                break;
        }
    }

    /**
     * An ad row: a web page when it has a link, else the content its link type names (1 text
     * live, 2 scoop, 3 activity, 4 news of its content type). The ad's catalog, content type,
     * link id and link type sit in the row's date, source, catalogID and livetype.
     */
    private void openAdv(GlobalNewsBean bean, Context context) {
        // A non-empty URL wins over every link type, so an ad that has both opens the web page.
        if (StringUtils.isNotEmpty(bean.getUrl())) {
            openUrl(bean.getTitle(), bean.getId(), bean.getUrl(), context);
            return;
        }
        String linkId = bean.getCatalogID();
        // String.valueOf turns a null live type into "null", which matches no case, so the ad
        // opens nothing instead of throwing in the switch.
        switch (String.valueOf(bean.getLivetype())) {
            case "1":
                Router.build("teletext_video").with("id", linkId).go(context);
                break;
            case "2":
                Router.build("scoop_detail").with("id", Integer.parseInt(linkId)).go(context);
                break;
            case "3":
                Router.build("activity_newdetail").with("actId", Integer.parseInt(linkId)).go(context);
                break;
            case "4":
                // These content codes differ from the row types: video is 5 and catch news is 101,
                // not 3 and 10. For example, source "2", catalogID "37" and date "12" open picture
                // news 37 in section 12.
                switch (String.valueOf(bean.getSource())) {
                    case "1":
                        Router.build("news_normal").with("id", linkId).go(context);
                        break;
                    case "2":
                        Router.build("news_picture").with("id", linkId).with("section", bean.getDate()).go(context);
                        break;
                    case "5":
                        Router.build("news_video").with("id", linkId).go(context);
                        break;
                    case "8":
                        Router.build("room_act").with("roomId", Integer.parseInt(linkId)).go(context);
                        break;
                    case "101":
                        Router.build("news_catch").with("id", linkId).go(context);
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Used by link rows and by ads with a URL. All of them pass title, row id and URL to the same
     * web-page route.
     */
    private void openUrl(String title, String id, String url, Context context) {
        Router.build("adv").with("title", title).with("id", id).with("url", url).go(context);
    }
}
