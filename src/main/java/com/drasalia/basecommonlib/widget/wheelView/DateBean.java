/*
 * Holds either a start/end time pair or a single status string; each constructor fills only its
 * own fields and leaves the others null.
 */
package com.drasalia.basecommonlib.widget.wheelView;

public class DateBean {
    public String starttime;
    public String endtime;
    public String mstatus;

    public DateBean(String starttime, String endtime) {
        this.starttime = starttime;
        this.endtime = endtime;
    }

    public  DateBean( String mstatus){
      this.mstatus=mstatus;

    }
}
