/*
 * Pairs a nullable token and name, both null until set.
 */
package onvif.config

class NameTokenPair {
    var token: String? = null
    var name: String? = null
}
