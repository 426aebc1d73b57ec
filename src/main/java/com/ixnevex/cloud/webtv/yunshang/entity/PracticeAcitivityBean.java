/*
 * Describes one practice activity for its list and detail screens: its types, timing, score and
 * volunteer counts, the user's sign-in record in VolSignInfo, a volunteer in Vol, and separate
 * sign-in and sign-out points, each given as a latitude, a longitude and a radius. All fields are
 * read-only, and the nested types are Serializable because serializing the outer bean also writes
 * them.
 */
package com.ixnevex.cloud.webtv.yunshang.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A practice activity: its time, place, sign-in range and the user's sign-in.
 */
public class PracticeAcitivityBean implements Serializable {
    private int id;
    private String name;
    private String logo;
    private List<Type> types;
    /**
     * An int that reads 0 when missing; its meaning is not defined in this class.
     */
    private int signinType;
    private String address;
    private String startTime;
    private String endTime;
    /**
     * Kept apart from startTime and endTime; every time field is a string as sent, so ordering
     * them needs parsing first.
     */
    private String registrationStart;
    private String registrationDeadline;
    private String serviceTime;
    private String score;
    /**
     * An int, while volunteerNum beside it is a string, so comparing the two needs a parse.
     */
    private int quantityDemanded;
    private String volunteerNum;
    private String source;
    private String status;
    private int actSignType;
    /**
     * Null when the data omits it, so callers check it before reading the sign-in fields.
     */
    private VolSignInfo volSignInfo;
    private Vol vol;
    /**
     * Coordinates are strings while the radius is a double, so a distance check must parse them
     * first, and a null string fails that parse.
     */
    private String signInLatitude;
    private String signInLongitude;
    /**
     * Reads 0.0 when the data omits it.
     */
    private double signInRadius;
    /**
     * Sign-out has its own point and radius, so the two checks can use different places and
     * ranges.
     */
    private String signOutLatitude;
    private String signOutLongitude;
    private double signOutRadius;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public List<Type> getTypes() {
        return types;
    }

    public int getSigninType() {
        return signinType;
    }

    public String getAddress() {
        return address;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRegistrationStart() {
        return registrationStart;
    }

    public String getRegistrationDeadline() {
        return registrationDeadline;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public String getScore() {
        return score;
    }

    public int getQuantityDemanded() {
        return quantityDemanded;
    }

    public String getVolunteerNum() {
        return volunteerNum;
    }

    public String getSource() {
        return source;
    }

    public String getStatus() {
        return status;
    }

    public int getActSignType() {
        return actSignType;
    }

    public VolSignInfo getVolSignInfo() {
        return volSignInfo;
    }

    public Vol getVol() {
        return vol;
    }

    public String getSignInLatitude() {
        return signInLatitude;
    }

    public String getSignInLongitude() {
        return signInLongitude;
    }

    public double getSignInRadius() {
        return signInRadius;
    }

    public String getSignOutLatitude() {
        return signOutLatitude;
    }

    public String getSignOutLongitude() {
        return signOutLongitude;
    }

    public double getSignOutRadius() {
        return signOutRadius;
    }

    /**
     * Static and Serializable: serializing the outer bean writes every Type in types, so any new
     * nested field type must be Serializable too.
     */
    public static class Type implements Serializable {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * The sign-in and sign-out pairs are separate fields, so one side can be filled while the
     * other stays null.
     */
    public static class VolSignInfo implements Serializable {
        /**
         * An int rather than a boolean, so code compares it with numbers; it reads 0 when absent.
         */
        private int isSign;
        private String signTime;
        private String signInAddr;
        private String signOutTime;
        private String signOutAddr;

        public int getIsSign() {
            return isSign;
        }

        public String getSignTime() {
            return signTime;
        }

        public String getSignInAddr() {
            return signInAddr;
        }

        public String getSignOutTime() {
            return signOutTime;
        }

        public String getSignOutAddr() {
            return signOutAddr;
        }
    }

    /**
     * Holds a volunteer's logo, name and qrcode as strings, read-only.
     */
    public static class Vol implements Serializable {
        private String logo;
        private String name;
        private String qrcode;

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getQrcode() {
            return qrcode;
        }
    }
}
