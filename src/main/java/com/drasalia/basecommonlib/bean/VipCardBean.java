package com.drasalia.basecommonlib.bean;

/**
 * A VIP card offered when releasing a paid script.
 */
public class VipCardBean {
}
