/*
 * Turns arrays of WebRTC StatsReport into readable text and into speaking-state events.
 * reportStats walks every report once and sends each, by type or id, to a helper. The helper
 * appends "name=value" lines to its own StringBuilder and hands a running value (fps, codec,
 * service flag) back to the loop. After the loop it stores the service flag on VideoChatManager
 * and posts a ConnectionStats event built from the connection and encoder text.
 * processAudioOutputLevels is a lighter pass that only logs received bytes and updates speaking
 * flags. Speaking changes are announced by posting a UserItem on the default EventBus.
 */
package com.pelnono.imbase.kurento.extensions

import app.logging.Logger
import app.room.ConnectionStats
import app.room.UserItem
import com.pelnono.base.App
import com.pelnono.base.extensions.toJson
import com.pelnono.imbase.kurento.VideoChatManager
import com.pelnono.imbase.kurento.model.entity.RoomJoinSurfaceViewEntity
import com.pelnono.imbase.kurento.utils.VideoChatConfig
import org.webrtc.StatsReport
import org.greenrobot.eventbus.EventBus

object WebRtcStatsReporter {
    private val logTag: String = "IM消息"
    /**
     * Divisor used only to log received bytes in KB.
     */
    private val kilobyte: Long = 1024L
    /**
     * Reads the encoder bitrates before the loop, then appends the report id and every value. Each
     * name has "goog" and "Available" removed, e.g. googAvailableSendBandwidth becomes
     * SendBandwidth. The Pair holds actual first and target second, which is the order reportStats
     * unpacks it in.
     */
    private fun appendBweStats(report: StatsReport, bweStat: StringBuilder): Pair<String?, String?> {
        var targetBitrate: String? = null
        var actualBitrate: String? = null
        val statsMap: Map<String, String> = reportToMap(report)
        targetBitrate = statsMap["googTargetEncBitrate"]
        actualBitrate = statsMap["googActualEncBitrate"]
        bweStat.append(report.id).append("\n")
        for (value in report.values) {
            val name: String? = value.name.replace("goog", "").replace("Available", "")
            bweStat.append(name).append("=").append(value.value).append("\n")
        }
        return Pair(actualBitrate, targetBitrate)
    }

    /**
     * Only whitelisted keys are appended. For RemoteAddress, the value is compared with the
     * service IP: a match tags it " service" and sets the flag true, any other value tags it "
     * p2p" and sets it false. The serviceIp line is written just before it. Every other key passes
     * the incoming flag through unchanged.
     */
    private fun appendConnectionField(
        name: String?,
        value: StatsReport.Value,
        isServiceCache1: Boolean,
        connectionStat: StringBuilder
    ): Boolean {
        var isServiceCache: Boolean = isServiceCache1
        if (isConnectionKey(name)) {
            var valTxt: String? = value.value
            if (name == "RemoteAddress") {
                isServiceCache = value.value == VideoChatManager.instance().getServiceIp()
                valTxt += if (isServiceCache) " service" else " p2p"
                connectionStat.append("serviceIp").append("=")
                    .append(VideoChatManager.instance().getServiceIp()).append("\n")
            }
            connectionStat.append(name).append("=").append(valTxt).append("\n")
        }
        return isServiceCache
    }

    /**
     * Only the first tile whose userId matches is updated. A missing level counts as 0, and a
     * level that is not an integer makes toInt throw. Speaking means a level above 500, e.g. 501
     * is speaking and 500 is not.
     */
    private fun updateSpeakingStatus(
        report: StatsReport,
        userId: Long,
        adapterList: ArrayList<RoomJoinSurfaceViewEntity>
    ) {
        Logger.logWarn(logTag, "dealAudioOutputLevel:${report.toJson()}")
        val audioLevel = reportToMap(report)["audioOutputLevel"]
        val currentItem = adapterList.firstOrNull { it.userId == userId }
        if (currentItem != null) {
            val speakStatus: Boolean = (audioLevel?.toInt() ?: 0) > 500
            // The event is posted only when the speaking state flips, so repeated reports with the
            // same state post nothing.
            if (speakStatus != currentItem.isSpeaking) {
                currentItem.isSpeaking = speakStatus
                val userItem = UserItem(userId, currentItem)
                Logger.logWarn(logTag, "userId:${userId}, audioOutputLevel:${audioLevel?.toInt()}, myuserID:${App.instance.getUserInfo.id}")
                EventBus.getDefault().post(userItem)
            }
        }
    }

    private fun logReceivedBytes(report: StatsReport) {
        val statsMap: Map<String, String> = reportToMap(report)
        // Only the active candidate pair is logged. A missing bytesReceived logs 0, and 2048 bytes
        // logs 2 on the second line.
        if (statsMap["googActiveConnection"] != null && statsMap["googActiveConnection"] == "true") {
            val receivedBytes = statsMap["bytesReceived"]
            var bytesReceived = 0L
            if (receivedBytes != null) {
                bytesReceived = receivedBytes.toLong()
            }
            Logger.logWarn(logTag, "bytesReceived1: $bytesReceived")
            Logger.logWarn(logTag, "bytesReceived2: ${bytesReceived/kilobyte} + return bytesReceived")
        }
    }

    private fun appendEncoderStats(
        closeCamera: Boolean,
        fps: String?,
        encoderStat: StringBuilder,
        targetBitrate: String?,
        actualBitrate: String?
    ) {
        // With the camera closed, no encoder lines are written, so the encoder text stays empty.
        if (closeCamera) {
            return
        }
        if (fps != null) {
            encoderStat.append("Fps:  ").append(fps).append("\n")
        }
        if (targetBitrate != null) {
            encoderStat.append("Target BR: ").append(targetBitrate).append("\n")
        }
        if (actualBitrate != null) {
            encoderStat.append("Actual BR: ").append(actualBitrate).append("\n")
        }
    }

    fun getLogTag(): String {
        return logTag
    }


    /**
     * A null report gives an empty map. If a name repeats, the later value wins.
     */
    private fun reportToMap(report: StatsReport?): Map<String, String> {
        val statsMap: MutableMap<String, String> = HashMap()
        if (report != null) {
            val map = report.values
            for (value in map) {
                statsMap[value.name] = value.value
            }
        }
        return statsMap
    }

    private fun appendActiveConnection(
        report: StatsReport,
        connectionStat: StringBuilder,
        isServiceCache: Boolean
    ): Boolean {
        var isServiceCacheLocal: Boolean = isServiceCache
        val statsMap: Map<String, String> = reportToMap(report)
        // Inactive pairs are skipped and the incoming flag is returned as is. The final flag
        // therefore comes from the last active pair that has a RemoteAddress.
        if (statsMap["googActiveConnection"] == null || statsMap["googActiveConnection"] != "true") {
            return isServiceCacheLocal
        }
        connectionStat.append(report.id).append("\n")
        for (value in report.values) {
            // "goog" is stripped here, so the whitelist matches googActiveConnection as
            // ActiveConnection.
            val name: String? = value.name.replace("goog", "")
            isServiceCacheLocal =
                appendConnectionField(name, value, isServiceCacheLocal, connectionStat)
        }
        return isServiceCacheLocal
    }

    private fun isConnectionKey(name: String?): Boolean {
        return "ActiveConnection" == name
                || "bytesReceived" == name
                || "bytesSent" == name
                || "LocalAddress" == name
                || "LocalCandidateType" == name
                || "RemoteAddress" == name
                || "RemoteCandidateType" == name
    }

    private fun isReceivingSsrc(report: StatsReport): Boolean {
        // Direction is taken from substrings of the report id, so an id containing both "recv" and
        // "send" is treated as sending, because reportStats checks that first.
        return "ssrc" == report.type && report.id.contains("ssrc") && report.id.contains("recv")
    }

    private fun isSendingSsrc(report: StatsReport): Boolean {
        return "ssrc" == report.type && report.id.contains("ssrc") && report.id.contains("send")
    }

    /**
     * Only reports carrying googFrameWidthReceived, meaning video receive, are appended. Others
     * return the codec unchanged. A match becomes text such as "CodecName=" followed by the value.
     */
    private fun appendVideoRecvStats(
        report: StatsReport,
        videoRecvStat: StringBuilder,
        codecName: String?
    ): String? {
        var codecNameLocal: String? = codecName
        val statsMap: Map<String, String> = reportToMap(report)
        if (statsMap["googFrameWidthReceived"] == null) {
            return codecNameLocal
        }
        videoRecvStat.append(report.id).append("\n")
        for (value in report.values) {
            var name: String? = value.name.replace("goog", "")
            if (name == "CodecName") {
                codecNameLocal = "$name=${value.value}"
            }
            videoRecvStat.append(name).append("=").append(value.value).append("\n")
        }
        return codecNameLocal
    }

    /**
     * Only sending reports whose googTrackId contains the VideoChatConfig stream id are used.
     * Their googFrameRateSent replaces fps, so with several matches the last one wins, and it can
     * become null if that key is absent.
     */
    private fun appendVideoSendStats(
        report: StatsReport,
        fps: String?,
        videoSendStat: StringBuilder
    ): String? {
        var fpsLocal: String? = fps
        val statsMap: Map<String, String> = reportToMap(report)
        val trackId = statsMap["googTrackId"]
        if (trackId == null || !trackId.contains(VideoChatConfig.getStreamIdV0())) {
            return fpsLocal
        }
        fpsLocal = statsMap["googFrameRateSent"]
        videoSendStat.append(report.id).append("\n")
        var name: String?
        for (value in report.values) {
            name = value.name.replace("goog", "")
            videoSendStat.append(name).append("=").append(value.value).append("\n")
        }
        return fpsLocal
    }

    /**
     * The else-if chain sends each report to at most one branch. Running values carry across
     * reports, so their final values depend on report order.
     */
    fun reportStats(
        reports: Array<StatsReport>,
        roomId: Long,
        isImPeerType: Boolean,
        userId: Long,
        adapterList: ArrayList<RoomJoinSurfaceViewEntity>
    ) {
        val encoderStat = StringBuilder(128)
        val bweStat = StringBuilder()
        val connectionStat = StringBuilder()
        val videoSendStat = StringBuilder()
        val videoRecvStat = StringBuilder()
        var fps: String? = null
        var targetBitrate: String? = null
        var actualBitrate: String? = null
        var isServiceCache = false
        var codecName: String? = ""
        for (report in reports) {
            if (isSendingSsrc(report)) {
                fps = appendVideoSendStats(report, fps, videoSendStat)
            } else if (isReceivingSsrc(report)) {
                if (isImPeerType && report.type == "ssrc") {
                    var str = report.toString()
                    // The speaking check runs only for peer-type calls whose report text mentions
                    // audioOutputLevel. The same report still goes on to the video-receive helper.
                    if (str.contains("audioOutputLevel")) {
                        updateSpeakingStatus(report, userId, adapterList)
                    }
                }
                codecName = appendVideoRecvStats(report, videoRecvStat, codecName)
            } else if (report.id == "bweforvideo") {
                appendBweStats(report, bweStat).let {
                    actualBitrate = it.first
                    targetBitrate = it.second
                }
            } else if (report.type == "googCandidatePair") {
                isServiceCache = appendActiveConnection(report, connectionStat, isServiceCache)
            }
        }
        // Written on every call, so a run with no matching active pair resets the flag to false.
        VideoChatManager.instance().setServiceCache(isServiceCache)
        var callConfigTable = VideoChatManager.instance().getCallConfig(roomId)

        // A missing config is treated as camera open, so encoder stats are still written.
        var closeCamera = false
        if ((callConfigTable != null)) {
            closeCamera = callConfigTable.closeCamera
        }
        appendEncoderStats(closeCamera, fps, encoderStat, targetBitrate, actualBitrate)
        connectionStat.append("$codecName\n")

        EventBus.getDefault().post(ConnectionStats(connectionStat.toString(), encoderStat.toString()))
    }

    /**
     * Returns 0L on both paths. A null array returns at once without logging or posting.
     */
    fun processAudioOutputLevels(
        userId: Long,
        reports: Array<StatsReport>?,
        adapterList: ArrayList<RoomJoinSurfaceViewEntity>
    ): Long {
        if (reports == null) return 0L
        reports.forEach { report ->
            val reportStr: String = report.toString()
            // Candidate pairs only log bytes. Ssrc reports whose text mentions audioOutputLevel
            // update speaking state, and all other reports are ignored.
            when {
                report.type == "googCandidatePair" -> {
                    logReceivedBytes(report)
                }

                report.type == "ssrc" && reportStr.contains("audioOutputLevel") -> {
                    // audio level to check if we're talking
                    updateSpeakingStatus(report, userId, adapterList)
                }
            }
        }

        return 0L
    }
}
