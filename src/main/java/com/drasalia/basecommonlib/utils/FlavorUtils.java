/*
 * Maps a flavor string to a newly built AppItemBean describing one featured app, setting its name,
 * main name, icon address and numeric id. Several flavor strings share one bean's values, and any
 * flavor not listed yields null. Nothing is cached, so each call returns a separate object the
 * caller may change.
 */
package com.drasalia.basecommonlib.utils;

import com.drasalia.basecommonlib.entity.AppItemBean;

public class FlavorUtils {

    /**
     * Matching is exact and case-sensitive because this is a String switch. A null flavor throws
     * NullPointerException at the switch. Callers must check the result for null, since unmatched
     * flavors get null.
     */
    public static AppItemBean getFlavorGame(String flavor) {

        // Left null so that the default branch, which assigns nothing, makes the method return
        // null.
        AppItemBean bean=null;

        switch (flavor) {
            // Each branch gives setName and setMainName the same text, while icon is written
            // straight to the field rather than through a setter.
            case "rywlhyldyxw":
                 bean=new AppItemBean();
                 bean.setName("荒野乱斗");
                 bean.icon = "http://dl.assets.example/img/act1594353081193ExiD.png";
                 bean.setId(278L);
                 bean.setMainName("荒野乱斗");
                break;
            // A case label with no body falls through to the next one, so each group of labels
            // shares one bean; both "rywlyscqlvse" and "rywlyscqpc6" here produce id 357.
            case "rywlyscqlvse":
            case "rywlyscqpc6":
                 bean=new AppItemBean();
                 bean.setName("原始传奇");
                 bean.icon = "http://dl.assets.example/img/act1599699034732Fip8.png";
                 bean.setId(357L);
                 bean.setMainName("原始传奇");
                break;
            case "rywlwzcqlvse":
            case "rywlwzcqpc6":
                 bean=new AppItemBean();
                 bean.setName("王者传奇");
                 bean.icon = "http://dl.assets.example/img/wzcq.png";
                 bean.setId(159L);
                 bean.setMainName("王者传奇");
                break;
            case "rywlydcslvse":
            case "rywlydcspc6":
                 bean=new AppItemBean();
                 bean.setName("一刀传世");
                 bean.icon = "http://dl.assets.example/img/yidaochuansh.png";
                 bean.setId(13L);
                 bean.setMainName("一刀传世");
                break;
            case "rywlbxfglvse":
            case "rywlbxfgpc6":
            case "rywlbxfgdami":
                 bean=new AppItemBean();
                 bean.setName("冰雪复古");
                 bean.icon = "http://dl.assets.example/img/act1605058504243E7eK.png";
                 bean.setId(388L);
                 bean.setMainName("冰雪复古");
                break;
            case "rywlaldznlvse":
            case "rywlaldznpc6":
            case "rywlaldzndami":
            case "rywlaldznyxw":
                 bean=new AppItemBean();
                 bean.setName("阿拉德之怒");
                 bean.icon = "http://dl.assets.example/img/aldzn.png";
                 bean.setId(168L);
                 bean.setMainName("阿拉德之怒");
                break;
            // Eleven labels with three different stems all fall through to this one bean, id 187,
            // so changing its values changes what every one of those flavors gets.
            case "rywlwzrylvse":
            case "rywlwzrypc6":
            case "rywlwzrydami":
            case "rywlpbpkqlvse":
            case "rywlpbpkqpc6":
            case "rywlpbpkqdami":
            case "rywlwzryxiang1":
            case "rywlwzryxiang2":
            case "rywlmhxylvse":
            case "rywlmhxypc6":
            case "rywlmhxydami":
                 bean=new AppItemBean();

                 bean.setName("王者荣耀");
                 bean.icon = "http://dl.assets.example/img/wzry.png";
                 bean.setId(187L);
                 bean.setMainName("王者荣耀");
                break;
            case "rywlczymflvse":
            case "rywlczymfpc6":
            case "rywlczymfdami":
                 bean=new AppItemBean();
                 bean.setName("创造与魔法");
                 bean.icon = "http://dl.assets.example/img/czymf.png";
                 bean.setId(166L);
                 bean.setMainName("创造与魔法");
                break;
            // Seven labels, four of them with a different leading stem, share id 332 here.
            case "rywlwxshxiang1":
            case "rywlwxshdami":
            case "rywlwxshxiang2":
            case "ryzzwxshnf":
            case "ryzzwxshxx":
            case "ryzzwxshtq":
            case "ryzzwxshyg":
                 bean = new AppItemBean();
                 bean.setName("妄想山海");
                 bean.icon = "http://dl.assets.example/img/act1609980748372ZxMP.png";
                 bean.setId(332L);
                 bean.setMainName("妄想山海");
                break;
            case "rywltlbblvse":
            case "rywltlbbpc6":
            case "rywltlbbdami":
                 bean = new AppItemBean();
                 bean.setName("天龙八部");
                 bean.icon = "http://dl.assets.example/img/tlbb.png";
                 bean.setId(124L);
                 bean.setMainName("天龙八部");
                break;
            case "rywlblctlvse":
            case "rywlblctpc6":
            case "rywlblctdami":
                 bean = new AppItemBean();
                 bean.setName("部落冲突");
                 bean.icon = "http://dl.assets.example/img/blct.png";
                 bean.setId(99L);
                 bean.setMainName("部落冲突");
                break;
            case "rywldylvse":
            case "rywldypc6":
            case "rywldydami":
                 bean = new AppItemBean();
                 bean.setName("抖音");
                 bean.icon = "http://dl.assets.example//img/dy.png";
                 bean.setId(95L);
                 bean.setMainName("抖音");
                break;
            case "rywllollvse":
            case "rywllolpc6":
            case "rywlloldami":
                 bean = new AppItemBean();
                 bean.setName("英雄联盟");
                 bean.icon = "http://dl.assets.example/img/act1604890836069riyE.jpg";
                 bean.setId(409L);
                 bean.setMainName("英雄联盟");
                break;
            // Any other flavor leaves bean null.
            default:
                break;
        }

        // A matching call builds a new bean each time, so two calls with the same flavor never
        // return the same instance.
        return bean;
    }
}
