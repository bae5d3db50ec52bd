/*
 * Helpers on monitor entities that derive a display peer id and a stream type, and build a
 * single-channel monitor entity from a device entity.
 */
package app.monitor

import com.pelnono.device.model.entity.DeviceEntity
import com.pelnono.monitor.entity.MonitorChannelEntity
import com.pelnono.monitor.entity.MonitorEntity

/**
 * 获取监控设备的ID
 */
fun MonitorEntity.getDisplayPeerId(scene:Int):String{
    var id = ""
    if(hasStreamMediaPeer()){
       // The peer id is shown only when a stream-media peer exists, and not for typeValue 6002 in
       // scene 0; for example, typeValue 6002 in scene 1 returns the peer id, and otherwise the
       // result is "".
       if(6002 != this.typeValue || scene != 0){
           id = this.peerId.toString()
       }
    }
    return id
}

/**
 * 获取监控设备的流类型
 *
 */
fun MonitorEntity.getChannelStreamType():Int{
   // A missing channel body, or any stream type other than 1, gives 0.
   return if(this.channelBody?.streamType == 1) 1 else 0
}

/**
 * 是否有流媒体peerId
 */
fun MonitorEntity.hasStreamMediaPeer():Boolean{
    return  this.streamMediaPeerId != 0L
}

/** 静态设备转成监控Entity */
fun DeviceEntity.toMonitorEntity(): MonitorEntity {
    return MonitorEntity().also {
        it.groupId = this.deviceId

        // A null userId becomes peer id 0.
        it.peerId = this.userId?.toLong() ?: 0
        it.devId = this.code
        it.id = this.id
        it.streamMediaPeerId = this.streamMediaPeerId
        it.streamMediaDevId = this.streamMediaDevId
        it.secondStreamMediaPeerId = this.secondStreamMediaPeerId
        it.secondStreamMediaDevId = this.secondStreamMediaDevId

        val channelEntity = MonitorChannelEntity()
        channelEntity.id = this.deviceId
        channelEntity.nvrType = 5
        channelEntity.groupId = this.deviceId
        //比较特殊
        channelEntity.channelNum = 0
        channelEntity.channelName = this.name

        it.channelBody = channelEntity
        it.source = this.source
        it.typeValue = this.typeValue
    }
}
