package com.drasalia.basecommonlib.bean;

import java.util.List;

/**
 * The open VIP group-buy teams, with the server time their countdowns are measured from.
 */
public class GroupPoolBean {
    /**
     * Countdowns take endTime minus this, not the device clock; both are strings and must be
     * parsed alike.
     */
    private String systemTime;
    private List<TeamVosBean> teamVos;

    public String getSystemTime() {
        return systemTime;
    }

    public List<TeamVosBean> getTeamVos() {
        return teamVos;
    }

    /**
     * An open team. It carries no population or state, unlike GroupInfoBean.
     */
    public static class TeamVosBean {
        private int id;
        private String endTime;
        /**
         * This nested member type duplicates GroupInfoBean.TeamUserVosBean field for field, but
         * the two are separate types and not interchangeable.
         */
        private List<TeamUserVosBean> teamUserVos;

        public int getId() {
            return id;
        }

        public String getEndTime() {
            return endTime;
        }

        public List<TeamUserVosBean> getTeamUserVos() {
            return teamUserVos;
        }

        /**
         * A team member; captain 1 marks the one who started the team.
         */
        public static class TeamUserVosBean {
            private int userId;
            private String username;
            private String avatar;
            private int captain;

            public int getUserId() {
                return userId;
            }

            public String getUsername() {
                return username;
            }

            public String getAvatar() {
                return avatar;
            }

            public int getCaptain() {
                return captain;
            }
        }
    }
}
