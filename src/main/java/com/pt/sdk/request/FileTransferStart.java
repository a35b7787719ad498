/*
 * Builds the FT_START request that opens a file transfer, sending the file's name, id and size as
 * text values.
 */
package com.pt.sdk.request;

import com.pt.sdk.BaseRequest;

public class FileTransferStart extends BaseRequest {

    public FileTransferStart(String fileId, String fileName, Integer fileSize) {
        super(Type.FT_START);

        getKV().put("C", "R");
        getKV().put("F", fileName);
        getKV().put("I", fileId);
        // fileSize must not be null, because its toString result is sent.
        getKV().put("Z", fileSize.toString());
    }
}
