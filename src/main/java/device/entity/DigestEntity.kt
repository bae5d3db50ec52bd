/*
 * Groups a user name, nonce, encoded password and creation time, and toString prints all four.
 */
package device.entity

class DigestEntity {
    var userName: String? = null
    var nonce: String? = null
    var encodePsw: String? = null
    var createdTime: String? = null

    override fun toString(): String {
        return "DigestEntity(userName=$userName, nonce=$nonce, encodePsw=$encodePsw, createdTime=$createdTime)"
    }


}
