package com.zalrezo.ddy.base.bean;

/**
 * Marks classes whose members are kept as they are by the SDK's obfuscation rules.
 */
public interface BeanMarker {
}
