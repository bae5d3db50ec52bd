/*
 * Parameters for hiding one resource. They wrap a single MoveResParams together with gdId, access
 * token and owner id.
 */
package com.pelnono.work.zenrezo.model.param

import com.google.gson.annotations.Expose

class HideToPrivateSpaceParams {
    /**
     * movingData : {"rid":"rid","isSpaceMoving":false,"sourceRid":"sourceRid","destinationRId":"destinationRId","sourceSpaceId":"sourceSpaceId","destinationSpaceId":"destinationSpaceId","ownerId":1234,"folderCount":"文件夹大小","filesCount":23456,"isDir":"是否文件夹","title":"问题","size":23456}
     * gdId : 32af9357-feb7-4cc9-8da3-20e6a5381fd1
     * accessToken : token
     * ownerId : 12345
     */
    @Expose
    var movingData: MoveResParams? = null

    @Expose
    var gdId: String? = null

    @Expose
    var accessToken: String? = null

    /**
     * MoveResParams has its own ownerId. These are separate fields, and nothing here keeps them
     * equal.
     */
    @Expose
    var ownerId: Long = 0
}
