package com.drasalia.basecommonlib.bean;

/**
 * One record of a script bought on its own. The record list screen only passes these on.
 */
public class AloneBuyScriptRecordBean {
}
