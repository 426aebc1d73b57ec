/*
 * Holds a user's points data: Alipay account and name, WeChat name and openid, coinRate, current
 * coin and money, a sign flag and todayCoin. Each field has a plain getter and setter with no
 * checks or conversions.
 */
package com.ixnevex.cloud.webtv.yunshang.entity.json;

import java.io.Serializable;

/**
 * 积分的用户信息
 */

public class IntegralUserInfoBean implements Serializable {
    private String alipayAccount;
    private String alipayName;
    /**
     * All numeric and flag fields use wrapper types, so a value never set is null rather than 0 or
     * false.
     */
    private Integer coinRate;
    private Integer currCoin;
    private Double currMoney;
    private Boolean sign;
    private Integer todayCoin;
    private String wxName;
    private String wxOpenid;

    public String getAlipayAccount() {
        return alipayAccount;
    }

    public String getAlipayName() {
        return alipayName;
    }

    public Integer getCoinRate() {
        return coinRate;
    }

    public Integer getCurrCoin() {
        return currCoin;
    }

    public Double getCurrMoney() {
        return currMoney;
    }

    /**
     * Returns a Boolean, so using it directly in an if or assigning it to a boolean throws
     * NullPointerException when the field is null.
     */
    public Boolean getSign() {
        return sign;
    }

    public Integer getTodayCoin() {
        return todayCoin;
    }

    public String getWxName() {
        return wxName;
    }

    public String getWxOpenid() {
        return wxOpenid;
    }

    public void setAlipayAccount(String alipayAccount) {
        this.alipayAccount = alipayAccount;
    }

    public void setAlipayName(String alipayName) {
        this.alipayName = alipayName;
    }

    public void setCoinRate(Integer coinRate) {
        this.coinRate = coinRate;
    }

    public void setCurrCoin(Integer currCoin) {
        this.currCoin = currCoin;
    }

    public void setCurrMoney(Double currMoney) {
        this.currMoney = currMoney;
    }

    public void setSign(Boolean sign) {
        this.sign = sign;
    }

    public void setTodayCoin(Integer todayCoin) {
        this.todayCoin = todayCoin;
    }

    public void setWxName(String wxName) {
        this.wxName = wxName;
    }

    public void setWxOpenid(String wxOpenid) {
        this.wxOpenid = wxOpenid;
    }
}
