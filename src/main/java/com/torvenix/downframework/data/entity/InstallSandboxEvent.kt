package com.torvenix.downframework.data.entity

/**
 * Posted when installing into the sandbox ends; isInstallStatus is true on success.
 */
class InstallSandboxEvent(var isInstallStatus: Boolean)
