// Stand-in for Kongzue BaseFramework (com.kongzue.baseframework): no registry here serves it.
package com.kongzue.baseframework.util;

/** Parameters handed to BaseActivity.initDatas; the project passes none through it. */
public class JumpParameter {
}
