/*
 * Parameterless event that signals integral points have changed.
 */
package com.drasalia.basecommonlib.event;

// 积分充值成功 刷新积分
public class IntegralChangeEvent {

    public IntegralChangeEvent() {
    }
}
