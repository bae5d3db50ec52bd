package app.callback

/**
 * Opens the owner's door QR code and password page.
 */
interface OwnerKeyCaseImpl {
    fun startQrAndPsw()
}
