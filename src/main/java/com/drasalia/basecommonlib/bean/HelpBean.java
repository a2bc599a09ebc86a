package com.drasalia.basecommonlib.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A help-centre group with its questions. The question's title and link use the same JSON names
 * as the group, hence the X suffix on their fields.
 */
public class HelpBean {
    private String icon;
    private String title;
    private List<HelpCenterVosBean> helpCenterVos;

    public String getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public List<HelpCenterVosBean> getHelpCenterVos() {
        return helpCenterVos;
    }

    public static class HelpCenterVosBean {
        /**
         * The annotation maps the JSON key onto titleX. Renaming the field is harmless; changing
         * the string breaks parsing.
         */
        @SerializedName("title")
        private String titleX;
        /**
         * Gson leaves the field null when the key is absent.
         */
        @SerializedName("jumpUrl")
        private String jumpUrlX;

        public String getTitleX() {
            return titleX;
        }

        public String getJumpUrlX() {
            return jumpUrlX;
        }
    }
}
