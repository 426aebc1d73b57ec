/*
 * Holds a Serializable summary of pending circle activity: two boolean flags, hasNew and mail, and
 * two int counts, reminder and message. toString prints all four for logging.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;

public class CircleMessageBean implements Serializable {

    /**
     * hasNew : false
     * mail : false
     * reminder : 0
     * message : 0
     */

    private boolean hasNew;
    private boolean mail;
    private int reminder; //提醒
    private int message; //私信

    /**
     * Prints every field in declaration order; the sample values in the doc comment above give
     * "CircleMessageBean{hasNew=false, mail=false, reminder=0, message=0}".
     */
    @Override
    public String toString() {
        return "CircleMessageBean{" +
                "hasNew=" + hasNew +
                ", mail=" + mail +
                ", reminder=" + reminder +
                ", message=" + message +
                '}';
    }

    /**
     * Boolean getters use the is prefix, so hasNew is read through isHasNew.
     */
    public boolean isHasNew() {
        return hasNew;
    }

    public void setHasNew(boolean hasNew) {
        this.hasNew = hasNew;
    }

    public boolean isMail() {
        return mail;
    }

    public void setMail(boolean mail) {
        this.mail = mail;
    }

    public int getReminder() {
        return reminder;
    }

    public void setReminder(int reminder) {
        this.reminder = reminder;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }
}
