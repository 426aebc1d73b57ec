/*
 * Serializable record of one user's sign-up to an activity. It is built through its constructor
 * from a user name, an activity id and a list of OffLineCampaignDetailBean.SignUpProps entries,
 * and toString prints all three.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

public class SignUpDetailBean implements Serializable {
    public String userName;//报名用户
    /**
     * The field is named ActivityId and is public. The constructor and setActivityId assign it
     * without this because the parameter name differs only in case.
     */
    public String ActivityId;//报名的活动
    public List<OffLineCampaignDetailBean.SignUpProps> signUpPropsList;//多个报名数据

    public SignUpDetailBean(String userName, String activityId, List<OffLineCampaignDetailBean.SignUpProps> signUpPropsList) {
        this.userName = userName;
        ActivityId = activityId;
        this.signUpPropsList = signUpPropsList;
    }

    public String getActivityId() {
        return ActivityId;
    }

    public List<OffLineCampaignDetailBean.SignUpProps> getSignUpPropsList() {
        return signUpPropsList;
    }

    public String getUserName() {
        return userName;
    }

    public void setActivityId(String activityId) {
        ActivityId = activityId;
    }

    public void setSignUpPropsList(List<OffLineCampaignDetailBean.SignUpProps> signUpPropsList) {
        this.signUpPropsList = signUpPropsList;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    @Override
    public String toString() {
        // The list is printed through its own toString, so each SignUpProps appears as whatever
        // its toString returns, and a null list prints as "null".
        return "SignUpDetailBean{" +
                "userName='" + userName + '\'' +
                ", ActivityId='" + ActivityId + '\'' +
                ", signUpPropsList=" + signUpPropsList +
                '}';
    }
}
