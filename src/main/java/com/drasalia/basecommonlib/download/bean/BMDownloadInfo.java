package com.drasalia.basecommonlib.download.bean;

/**
 * Download state shared by every downloadable app: progress in percent, sizes in bytes and the
 * running task.
 */
public class BMDownloadInfo {
    private String downloadUrl;
    private String gameId;
    private String gameName;
    private String iconUrl;
    /**
     * The state is stored as given; its codes are not checked here.
     */
    private int state;
    /**
     * Progress is a percent, but the setter stores any int, so nothing here holds it to 0–100.
     */
    private int progress;
    /**
     * gameSize and fileLength are both in bytes and each is set separately; neither is derived
     * from the other.
     */
    private long gameSize;
    private long fileLength;
    private boolean autoResume;
    private boolean autoRename;
    /**
     * The task fields stay null until a download is set up, so check them before use.
     */
    private TaskEntity taskEntity;
    private TaskHandler taskHandler;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public long getGameSize() {
        return gameSize;
    }

    public void setGameSize(long gameSize) {
        this.gameSize = gameSize;
    }

    public void setFileLength(long fileLength) {
        this.fileLength = fileLength;
    }

    public boolean isAutoResume() {
        return autoResume;
    }

    public void setAutoResume(boolean autoResume) {
        this.autoResume = autoResume;
    }

    public boolean isAutoRename() {
        return autoRename;
    }

    public void setAutoRename(boolean autoRename) {
        this.autoRename = autoRename;
    }

    public TaskEntity getTaskEntity() {
        return taskEntity;
    }

    public void setTaskEntity(TaskEntity taskEntity) {
        this.taskEntity = taskEntity;
    }

    public TaskHandler getTaskHandler() {
        return taskHandler;
    }

    public void setTaskHandler(TaskHandler taskHandler) {
        this.taskHandler = taskHandler;
    }
}
