// Stand-in for the sandbox engine's install result (host program, not served by any registry).
package com.torvenix.shahe.c;

public class InstallResult {
    public boolean isSuccess;
    public boolean isUpdate;
    public String packageName;
    public String error;

    public static InstallResult makeFailure(String error) {
        InstallResult res = new InstallResult();
        res.error = error;
        return res;
    }
}
