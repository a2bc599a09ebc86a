package com.zalrezo.ddy.base.bean;

/**
 * Marks the SDK's public contracts, which are kept by its obfuscation rules.
 */
public interface KeepBean {
}
