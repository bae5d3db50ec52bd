package wb

/** Carries data handed to the QR invite screen, which passes it on in the "data" extra. */
class DataEvent(val data: String?)
