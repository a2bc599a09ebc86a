package com.drasalia.basecommonlib.bean;

/**
 * The login reply: the access token and the logged-in user's details.
 */
public class LoginBean {
    private UserTokenBean userToken;
    private UserDetailBean userDetail;

    public UserTokenBean getUserToken() {
        return userToken;
    }

    public UserDetailBean getUserDetail() {
        return userDetail;
    }

    /**
     * The access token. RefreshTokenInfo carries a renewed one with the same token and expiresIn
     * fields, but without expiredTime.
     */
    public static class UserTokenBean {
        private String token;
        private int expiresIn; // seconds
        /**
         * The same expiry as a time string. expiresIn counts seconds from when the reply arrived
         * instead.
         */
        private String expiredTime;

        public String getToken() {
            return token;
        }

        public int getExpiresIn() {
            return expiresIn;
        }

        public String getExpiredTime() {
            return expiredTime;
        }
    }

    /**
     * The user's profile; SPUtils.saveUserDetail keeps it in the preferences.
     */
    public static class UserDetailBean {
        private int userId;
        private String username;
        private String nickname;
        private String avatar;
        private String birthday;
        private int sex;
        private String phone;
        private int passwordStatus; // 0: no password set yet
        private int usernameStatus;
        private int developerStatus;
        private String developerLevelName;
        /**
         * An int code that is separate from vipEndTime; the text end time is not parsed here.
         */
        private int vipStatus;
        private String vipEndTime;
        /**
         * An int code, not a boolean, so check it against its exact value.
         */
        private int realNameAuthentication;

        public int getUserId() {
            return userId;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBirthday() {
            return birthday;
        }

        public int getSex() {
            return sex;
        }

        public String getPhone() {
            return phone;
        }

        public int getPasswordStatus() {
            return passwordStatus;
        }

        public int getUsernameStatus() {
            return usernameStatus;
        }

        public int getDeveloperStatus() {
            return developerStatus;
        }

        public String getDeveloperLevelName() {
            return developerLevelName;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public String getVipEndTime() {
            return vipEndTime;
        }

        public int getRealNameAuthentication() {
            return realNameAuthentication;
        }
    }
}
