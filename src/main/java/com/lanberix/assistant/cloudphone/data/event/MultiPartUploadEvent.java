/*
 * Event wrapping one FileUploadEntity given at construction. There is no no-argument constructor,
 * so an entity reference must always be supplied, and the setter can replace it.
 */
package com.lanberix.assistant.cloudphone.data.event;

import com.lanberix.assistant.cloudphone.data.FileUploadEntity;

public class MultiPartUploadEvent {

    private FileUploadEntity fileUploadEntity;

    public MultiPartUploadEvent(FileUploadEntity fileUploadEntity) {
        this.fileUploadEntity = fileUploadEntity;
    }

    public FileUploadEntity getFileUploadEntity() {
        return fileUploadEntity;
    }

    public void setFileUploadEntity(FileUploadEntity fileUploadEntity) {
        this.fileUploadEntity = fileUploadEntity;
    }
}
