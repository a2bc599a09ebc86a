package com.drasalia.basecommonlib.bean;

/**
 * A payment channel offered at checkout; checked marks the one picked in the list.
 */
public class PayChannelBean {
    private int id;
    private String identification;
    private String payButtonName;
    private String payButtonIconUrl;
    /**
     * Set by the list, not the reply. Clear it on the other channels when one is picked.
     */
    private boolean checked;

    public int getId() {
        return id;
    }

    public String getIdentification() {
        return identification;
    }

    public String getPayButtonName() {
        return payButtonName;
    }

    public String getPayButtonIconUrl() {
        return payButtonIconUrl;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
