package com.drasalia.basecommonlib.bean;

import java.util.List;

/**
 * One VIP group-buy team and its members.
 */
public class GroupInfoBean {
    private List<TeamUserVosBean> teamUserVos;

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
