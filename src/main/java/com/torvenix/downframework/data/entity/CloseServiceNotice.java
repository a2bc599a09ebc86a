package com.torvenix.downframework.data.entity;

/**
 * Posted when no download is running, so the download service can stop.
 */
public class CloseServiceNotice {
}
