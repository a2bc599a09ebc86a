package com.drasalia.basecommonlib.bean;

import java.util.List;

/**
 * One VIP group-buy team and its members.
 */
public class GroupInfoBean {
    private int id;
    /**
     * The target size. Places left is this minus the number of members, e.g. 3 with 1 member
     * leaves 2.
     */
    private int population;
    private int state;
    private String endTime;
    /**
     * Members include the captain. The list is null if the reply leaves it out.
     */
    private List<TeamUserVosBean> teamUserVos;

    public int getId() {
        return id;
    }

    /**
     * How many members complete the team.
     */
    public int getPopulation() {
        return population;
    }

    /**
     * 0 open, 1 complete, 2 failed.
     */
    public int getState() {
        return state;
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
        /**
         * An int, not a boolean: any value other than 1 is an ordinary member.
         */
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
