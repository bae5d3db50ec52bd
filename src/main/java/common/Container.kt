package common

/**
 * Values shared by the map-service requests: commonHeader goes with every request (none are
 * needed by default).
 */
object Container {
    val commonHeader: Map<String, String> = emptyMap()
}
