package com.torvenix.downframework.data.entity;

/**
 * Posted when an app was uninstalled, so download lists rebuild.
 */
public class UnInstallAppEvent {
}
