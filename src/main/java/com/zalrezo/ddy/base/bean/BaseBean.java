package com.zalrezo.ddy.base.bean;

/**
 * Marks the SDK's public helpers, which are kept by its obfuscation rules.
 */
public interface BaseBean {
}
