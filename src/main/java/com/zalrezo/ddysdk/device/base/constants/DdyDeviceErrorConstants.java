package com.zalrezo.ddysdk.device.base.constants;

/**
 * Why a device command failed.
 */
public enum DdyDeviceErrorConstants {
    /**
     * Ordinals follow this order. Add new values at the end if ordinals are stored.
     */
    DDE_Exception_Param,
    DDE_Environment_Exception,
    DDE_App_Net_Failure,
    DDE_App_Download_Failure,
    DDE_App_Install_Failure,
    DDE_File_Error,
    DDE_File_Upload_Failue,
    DDE_File_Download_Failue,
    DDE_Screencap_Net_Failure,
    DDE_Preset_Exception
}
