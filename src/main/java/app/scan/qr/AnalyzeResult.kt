package app.scan.qr

/**
 * What an Analyzer found in one camera frame, with the frame's size (the codes' positions are
 * relative to it).
 */
class AnalyzeResult<T>(val imageWidth: Int, val imageHeight: Int, val result: T)
