/*
 * Immutable pair of a link type and a module id, defaulting to 0.
 */
package app.link

class ModuleLink {
    val linkType: Int
    val moduleId: Long

    constructor(linkType: Int,moduleId:Long=0L) {
        this.linkType = linkType
        this.moduleId=moduleId
    }
}
